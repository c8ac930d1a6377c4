/*
 * Lets the user choose the cards for one group of the board passed in the "BOARD" extra, with the
 * group named by the "CHANGE" code. A horizontal list shows four suit images per position, and
 * each image's view id is set to its card value, so the click handler reads the picked card
 * straight from the id. Taps collect up to three values in chosenCards. Once the group has enough
 * cards (two for a player, three for the flop, one for the turn or river), they are written into
 * the matching slots and the whole list is returned with RESULT_OK. Leaving any other way sends
 * back no board, which MainPokerActivity treats as a cancel.
 */
package org.dorviria.pokercalc;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.devsmart.android.ui.HorizontalListView;

import java.util.ArrayList;

public class PickCards extends Activity {

	static final String TAG= "PickCards";
	/**
	 * Up to three picked card values, each placed in the first free slot, with 0 meaning an empty
	 * slot.
	 */
	public static ArrayList<Integer> chosenCards;
	/**
	 * The board received from MainPokerActivity with the edited group's slots already cleared; the
	 * values it holds are the cards that can't be picked.
	 */
	public static ArrayList<Integer> cardsList;
	/**
	 * The group being filled: a player code below Constants_max.FLOP, FLOP, TURN, or any other
	 * value, which is handled as the river.
	 */
	public static Integer choseType;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        setContentView(R.layout.listviewdemo);

		Intent intent = getIntent();
		cardsList = intent.getIntegerArrayListExtra("BOARD");
		// Defaults to 0 when the extra is missing.
		choseType = intent.getIntExtra("CHANGE", 0);
		chosenCards = new ArrayList<Integer>();
		for (int i=0; i<3; i++){
			chosenCards.add(0);
		}
        HorizontalListView listview = (HorizontalListView) findViewById(R.id.listview);
        listview.setAdapter(mAdapter );
	}

	private BaseAdapter mAdapter = new BaseAdapter() {

        // Handles taps on every card image and reads the card value from the view id set in
        // getView.
        private View.OnClickListener selectCard = new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Cards already on the board cannot be picked, and the click ends here, so the
				// turn or river picker doesn't close with an empty card.
				if (cardsList.contains(v.getId())){
					return;
				} else {
					// A chosen card tapped again is cleared from whichever slot holds it; a new
					// card takes the first free slot and is ignored when all three slots are full.
					if (chosenCards.contains(v.getId())){
						if (chosenCards.get(0)==v.getId()){
							chosenCards.set(0, 0);
						}
						if (chosenCards.get(1)==v.getId()){
							chosenCards.set(1, 0);
						}
						if (chosenCards.get(2)==v.getId()){
							chosenCards.set(2, 0);
						}
					} else {
						if (chosenCards.get(0) == 0){
							chosenCards.set(0, v.getId());
						} else if (chosenCards.get(1)==0){
							chosenCards.set(1, v.getId());
						}else if (chosenCards.get(2)==0){
							chosenCards.set(2, v.getId());
						}
					}
				}
				// Redraws the list so the selector highlights follow chosenCards.
				notifyDataSetChanged();
				
				// A player code c writes slots 2c and 2c+1 (for example, c = 3 fills slots 6 and
				// 7), but only once the second pick slot is set.
				if (choseType < Constants_max.FLOP){
					if (chosenCards.get(1)!=0){
						cardsList.set(choseType*2, chosenCards.get(0));
						cardsList.set(choseType*2+1, chosenCards.get(1));
			
						Log.d(TAG, "Player: " + choseType);
						Intent intent = new Intent();
						intent.putExtra("BOARD", cardsList);
						
						setResult(RESULT_OK, intent);
						finish();
					}
				} else if (choseType == Constants_max.FLOP){
					// The flop finishes only when the third pick slot is filled, so a card cleared
					// from slot 0 or 1 is refilled before that.
					if (chosenCards.get(2)!=0){
						cardsList.set(20, chosenCards.get(0));
						cardsList.set(21, chosenCards.get(1));
						cardsList.set(22, chosenCards.get(2));

						Intent intent = new Intent();
						intent.putExtra("BOARD", cardsList);
						
						setResult(RESULT_OK, intent);
						finish();
					}
				}else if (choseType == Constants_max.TURN){
					// The turn and the river finish on the first pick, since any tap that reaches
					// here has just filled slot 0.
					cardsList.set(23, chosenCards.get(0));

					Intent intent = new Intent();
					intent.putExtra("BOARD", cardsList);
					
					setResult(RESULT_OK, intent);
					finish();
				}else {
					cardsList.set(24, chosenCards.get(0));
					
					Intent intent = new Intent();
					intent.putExtra("BOARD", cardsList);
					
					setResult(RESULT_OK, intent);
					finish();
				}
			}
		};     
		
        @Override
        public int getCount() {
            return Constants_max.CardsClubs.length;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			LayoutInflater mInflater = LayoutInflater.from(parent.getContext());
            
            View retval = mInflater.inflate(R.layout.viewitem, null);
	        ImageView CardsSpades = (ImageView) retval.findViewById(R.id.cardsSpades);
	        ImageView CardsHearts = (ImageView) retval.findViewById(R.id.cardsHearts);
	        ImageView CardsClubs = (ImageView) retval.findViewById(R.id.cardsClubs);
	        ImageView CardsDiamonds = (ImageView) retval.findViewById(R.id.cardsDiamonds);
	        LinearLayout SelectorSpade = (LinearLayout) retval.findViewById(R.id.selectorSpade);
	        LinearLayout SelectorHearts = (LinearLayout) retval.findViewById(R.id.selectorHearts);
	        LinearLayout SelectorClubs = (LinearLayout) retval.findViewById(R.id.selectorClubs);
	        LinearLayout SelectorDiamonds = (LinearLayout) retval.findViewById(R.id.selectorDiamonds);
	        
	        // A card value is the position plus a suit offset of 1, 14, 27 or 40, so position 0
	        // gives 1, 14, 27 and 40; selectCard stores and compares these ids.
	        CardsSpades.setId(position+1);
	        CardsHearts.setId(position+14);
	        CardsClubs.setId(position+27);
	        CardsDiamonds.setId(position+40);
	        
	        // A selector shows behind each card already in chosenCards.
	        if (chosenCards.contains(CardsSpades.getId())){
	        	SelectorSpade.setVisibility(View.VISIBLE);
    		} else {
    			SelectorSpade.setVisibility(View.GONE);
    		}
	        
	        if (chosenCards.contains(CardsHearts.getId())){
	        	SelectorHearts.setVisibility(View.VISIBLE);
    		} else {
    			SelectorHearts.setVisibility(View.GONE);
    		}

	        if (chosenCards.contains(CardsClubs.getId())){
	        	SelectorClubs.setVisibility(View.VISIBLE);
    		} else {
    			SelectorClubs.setVisibility(View.GONE);
    		}
	        
	        if (chosenCards.contains(CardsDiamonds.getId())){
	        	SelectorDiamonds.setVisibility(View.VISIBLE);
    		} else {
    			SelectorDiamonds.setVisibility(View.GONE);
    		}
	        
	        // Cards already on the board draw Cards[0], the image the main screen uses for an
	        // empty slot, and selectCard ignores taps on them.
	        if (cardsList.contains(CardsSpades.getId())){
	        	CardsSpades.setImageResource(Constants_max.Cards[0]);
	        } else {
	        	CardsSpades.setImageResource(Constants_max.Cards[CardsSpades.getId()]);
	        }
	        
	        if (cardsList.contains(CardsHearts.getId())){
	        	CardsHearts.setImageResource(Constants_max.Cards[0]);
	        } else {
	        	CardsHearts.setImageResource(Constants_max.Cards[CardsHearts.getId()]);
	        }
	        
	        if (cardsList.contains(CardsClubs.getId())){
	        	CardsClubs.setImageResource(Constants_max.Cards[0]);
	        } else {
	        	CardsClubs.setImageResource(Constants_max.Cards[CardsClubs.getId()]);
	        }
	        
	        if (cardsList.contains(CardsDiamonds.getId())){
	        	CardsDiamonds.setImageResource(Constants_max.Cards[0]);
	        } else {
	        	CardsDiamonds.setImageResource(Constants_max.Cards[CardsDiamonds.getId()]);
	        }

	        CardsSpades.setOnClickListener(selectCard);
	        CardsHearts.setOnClickListener(selectCard);
	        CardsClubs.setOnClickListener(selectCard);
	        CardsDiamonds.setOnClickListener(selectCard);
	        
		return retval;
		}
	};
}
