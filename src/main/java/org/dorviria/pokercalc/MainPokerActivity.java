/*
 * Shows a poker table of up to ten two-card hands and five community cards, lets the user change
 * any group of cards through PickCards, and computes each hand's win and tie percentages in a
 * background task. All state flows through the static 25-slot boardCards list. A tap snapshots the
 * list, clears the tapped group and sends the list to the picker. The returned list goes to
 * showBoard, which acts only when the board changed: it stops the running task, redraws the cards
 * and result panels, and starts a new calculateTheOdds on a copy. The task formats its results
 * into resultsValues, and onPostExecute writes them into the panels.
 */
package org.dorviria.pokercalc;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;

public class MainPokerActivity extends Activity
{
	static final String TAG = "MainPokerCalc";
	
	private InterstitialAd mInterstitialAd;
	
	/**
	 * Twenty-five card slots, with 0 meaning empty: slots 2i and 2i+1 hold player i's hole cards
	 * for i from 0 to 9, 20 to 22 the flop, 23 the turn and 24 the river; any other value indexes
	 * Constants_max.Cards and CardsMarks.
	 */
	public static ArrayList<Integer> boardCards;
	/**
	 * One display string per player, filled by the background task and read by onPostExecute; an
	 * empty string hides that player's result panel.
	 */
	public static ArrayList<String> resultsValues;
	/**
	 * Copy of boardCards taken before each picker launch; showBoard compares the returned board
	 * against it to skip work when nothing changed.
	 */
	public static ArrayList<Integer> oldBoardCards;
	/**
	 * Starts as an unexecuted task, so the first cancel call in showBoard has an object to act on.
	 */
	calculateTheOdds calculationsTemp = new calculateTheOdds();
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main_poker);
		
		boardCards = new ArrayList<Integer>();
		oldBoardCards = new ArrayList<Integer>();
		
		// All slots start at 0, so every image shows Cards[0] until a card is picked and no result
		// is computed.
		for (int i=0; i<25; i++){
			boardCards.add(0);
		}

		// Every hole-card and board image shares one listener, which tells the groups apart by
		// view id.
		ImageView karta = (ImageView) findViewById(R.id.card01);
		karta.setOnClickListener(cardChange);
		karta = (ImageView) findViewById(R.id.card02);
		karta.setOnClickListener(cardChange);
		karta = (ImageView) findViewById(R.id.card11);
		karta.setOnClickListener(cardChange);
		karta = (ImageView) findViewById(R.id.card12);
		karta.setOnClickListener(cardChange);
		karta = (ImageView) findViewById(R.id.card21);
		karta.setOnClickListener(cardChange);
		karta = (ImageView) findViewById(R.id.card22);
		karta.setOnClickListener(cardChange);
		karta = (ImageView) findViewById(R.id.card31);
		karta.setOnClickListener(cardChange);
		karta = (ImageView) findViewById(R.id.card32);
		karta.setOnClickListener(cardChange);
		karta = (ImageView) findViewById(R.id.card41);
		karta.setOnClickListener(cardChange);
		karta = (ImageView) findViewById(R.id.card42);
		karta.setOnClickListener(cardChange);
		karta = (ImageView) findViewById(R.id.card51);
		karta.setOnClickListener(cardChange);
		karta = (ImageView) findViewById(R.id.card52);
		karta.setOnClickListener(cardChange);
		karta = (ImageView) findViewById(R.id.card61);
		karta.setOnClickListener(cardChange);
		karta = (ImageView) findViewById(R.id.card62);
		karta.setOnClickListener(cardChange);
		karta = (ImageView) findViewById(R.id.card71);
		karta.setOnClickListener(cardChange);
		karta = (ImageView) findViewById(R.id.card72);
		karta.setOnClickListener(cardChange);
		karta = (ImageView) findViewById(R.id.card81);
		karta.setOnClickListener(cardChange);
		karta = (ImageView) findViewById(R.id.card82);
		karta.setOnClickListener(cardChange);
		karta = (ImageView) findViewById(R.id.card91);
		karta.setOnClickListener(cardChange);
		karta = (ImageView) findViewById(R.id.card92);
		karta.setOnClickListener(cardChange);

		karta = (ImageView) findViewById(R.id.flop1);
		karta.setOnClickListener(cardChange);
		karta = (ImageView) findViewById(R.id.flop2);
		karta.setOnClickListener(cardChange);
		karta = (ImageView) findViewById(R.id.flop3);
		karta.setOnClickListener(cardChange);
		karta = (ImageView) findViewById(R.id.turn1);
		karta.setOnClickListener(cardChange);
		karta = (ImageView) findViewById(R.id.river1);
		karta.setOnClickListener(cardChange);
		
		// Create the interstitial.
	    mInterstitialAd = new InterstitialAd(this);
	    mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");

	    // Create ad request.
	    AdRequest adRequest = new AdRequest.Builder().build();

	    // Begin loading your interstitial.
	    mInterstitialAd.loadAd(adRequest);
	    
	    if (mInterstitialAd.isLoaded()) {
	    	mInterstitialAd.show();
	    }
	    
	    AdView mAdView = (AdView) findViewById(R.id.adView);
	    mAdView.loadAd(adRequest);
	}
	
	@Override
	public void onDestroy(){
		super.onDestroy();
	}
	
	@Override
	protected void onStart(){
		super.onStart();
	}
	
	@Override
	protected void onStop(){
		super.onStop();
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
	     super.onCreateOptionsMenu(menu);
	     MenuInflater inflater = getMenuInflater();
	     inflater.inflate(R.menu.settings, menu);
	     return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(final MenuItem item) {
        // Returns true for every id, so all items count as handled.
        switch (item.getItemId()) {

            // Opens the store listing through a market: URI.
            case R.id.donate:
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("market://details?id=org.dorviria.pokercalc.addfree"));
                startActivity(intent);
                break;
        }
        return true;
    }
	
	private View.OnClickListener cardChange = new View.OnClickListener() {
		public void onClick(View v) {
			Intent intent = new Intent(getBaseContext(), PickCards.class);
			Boolean allow=true;
			// The snapshot is taken before any slot is cleared, so showBoard can tell a real
			// change from the same cards being picked again.
			oldBoardCards.clear();
			for (int i=0; i<boardCards.size(); i++){
				oldBoardCards.add(boardCards.get(i));
			}
			// The tapped group's slots are cleared before launch so the picker offers those cards
			// again, because it greys out every value still in the list it receives.
			if (v.getId() == R.id.flop1 || v.getId() == R.id.flop2 || v.getId() == R.id.flop3) {
				boardCards.set(20, 0);
				boardCards.set(21, 0);
				boardCards.set(22, 0);
				intent.putExtra("CHANGE", Constants_max.FLOP);
			} else if (v.getId() == R.id.turn1) {
				boardCards.set(23, 0);
				intent.putExtra("CHANGE", Constants_max.TURN);
				// The turn needs the flop's first slot filled, and below the river needs the turn;
				// when refused, only a toast is shown and no picker starts.
				if (boardCards.get(20) == 0){
					allow=false;
					Toast.makeText(getBaseContext(), R.string.flopFirst, Toast.LENGTH_SHORT).show();
				}
			} else if (v.getId() == R.id.river1) {
				boardCards.set(24, 0);
				intent.putExtra("CHANGE", Constants_max.RIVER);
				if (boardCards.get(23) == 0){
					allow=false;
					Toast.makeText(getBaseContext(), R.string.turnFirst, Toast.LENGTH_SHORT).show();
				}
			} else if (v.getId() == R.id.card01 || v.getId() == R.id.card02) {
				boardCards.set(0, 0);
				boardCards.set(1, 0);
				intent.putExtra("CHANGE", Constants_max.PLAYER1);
			} else if (v.getId() == R.id.card11 || v.getId() == R.id.card12) {
				boardCards.set(2, 0);
				boardCards.set(3, 0);
				intent.putExtra("CHANGE", Constants_max.PLAYER2);
			} else if (v.getId() == R.id.card21 || v.getId() == R.id.card22) {
				boardCards.set(4, 0);
				boardCards.set(5, 0);
				intent.putExtra("CHANGE", Constants_max.PLAYER3);
			} else if (v.getId() == R.id.card31 || v.getId() == R.id.card32) {
				boardCards.set(6, 0);
				boardCards.set(7, 0);
				intent.putExtra("CHANGE", Constants_max.PLAYER4);
			} else if (v.getId() == R.id.card41 || v.getId() == R.id.card42) {
				boardCards.set(8, 0);
				boardCards.set(9, 0);
				intent.putExtra("CHANGE", Constants_max.PLAYER5);
			} else if (v.getId() == R.id.card51 || v.getId() == R.id.card52) {
				boardCards.set(10, 0);
				boardCards.set(11, 0);
				intent.putExtra("CHANGE", Constants_max.PLAYER6);
			} else if (v.getId() == R.id.card61 || v.getId() == R.id.card62) {
				boardCards.set(12, 0);
				boardCards.set(13, 0);
				intent.putExtra("CHANGE", Constants_max.PLAYER7);
			} else if (v.getId() == R.id.card71 || v.getId() == R.id.card72) {
				boardCards.set(14, 0);
				boardCards.set(15, 0);
				intent.putExtra("CHANGE", Constants_max.PLAYER8);
			} else if (v.getId() == R.id.card81 || v.getId() == R.id.card82) {
				boardCards.set(16, 0);
				boardCards.set(17, 0);
				intent.putExtra("CHANGE", Constants_max.PLAYER9);
			} else if (v.getId() == R.id.card91 || v.getId() == R.id.card92) {
				boardCards.set(18, 0);
				boardCards.set(19, 0);
				intent.putExtra("CHANGE", Constants_max.PLAYER10);
			}
			if (allow){
				intent.putExtra("BOARD", boardCards);
				// Request code 100 routes the returned board to showBoard in onActivityResult.
				startActivityForResult(intent, 100);
			}
		}
	};
	
	public void showBoard(ArrayList<Integer> cards){
		// On an unchanged board nothing is redrawn and the running calculation keeps going, but
		// boardCards still takes the picked cards back into the slots cleared for the picker.
		boardCards=cards;
		if (!oldBoardCards.equals(cards)){
			// Stops the previous task and breaks its running equity calculation, so stale results
			// don't overwrite the new board and the new task doesn't wait for it.
			calculationsTemp.cancel(true);
			EquityCalculation.breakCalculations();
			ImageView karta;
			// Keeps the streets in order: no turn without a full flop and no river without a turn.
			// For example, cancelling the flop picker leaves slot 22 at 0, which clears slot 23
			// here and then slot 24.
			if (boardCards.get(22) == 0) {
				boardCards.set(23, 0);
			}
			if (boardCards.get(23) == 0){
				boardCards.set(24, 0);
			}
			// Redraws all 25 images; value 0 draws Cards[0].
			for (int i=0; i<25; i++){
				karta = (ImageView) findViewById(Constants_max.boardID[i]);
				karta.setImageResource(Constants_max.Cards[boardCards.get(i)]);
			}
			LinearLayout result;
			TextView percentage;
	
			// Resets every player's string before the new task fills them.
			resultsValues = new ArrayList<String>();
			for (int i=0; i<10; i++){
				resultsValues.add("");
			}

			// A panel shows "wait..." when the player's first hole card is set and is hidden
			// otherwise; checking only slot 2i is enough because the picker fills both slots
			// together.
			for (int i=0; i<10; i++){
				if (boardCards.get(i*2)!=0){
					result = (LinearLayout) findViewById(Constants_max.resultsView[i]);
					result.setVisibility(View.VISIBLE);
					percentage = (TextView) findViewById(Constants_max.resultsDesc[i]);
					percentage.setText("wait...");
					percentage = (TextView) findViewById(Constants_max.resultsText[i]);
					percentage.setText("");

				} else {
					result = (LinearLayout) findViewById(Constants_max.resultsView[i]);
					result.setVisibility(View.GONE);
				}
			}

			calculationsTemp = new calculateTheOdds();
			// The task works on its own copy, as the picker clears slots of boardCards meanwhile.
			calculationsTemp.board = new ArrayList<Integer>(boardCards);
			calculationsTemp.execute();

		}
	}
	
	/**
	 * Turns its board copy into text inputs for EquityCalculation, runs the calculation off the UI
	 * thread and shows the per-player percentages when it is done; a cancelled task never reaches
	 * onPostExecute.
	 */
	class calculateTheOdds extends AsyncTask<String, String, ArrayList<String>>{
		
		EquityCalculation equityCalculation = new EquityCalculation();
		Result calculationsResult;
		/**
		 * Set by showBoard before execute and read only in doInBackground.
		 */
		ArrayList<Integer> board;
		
		protected ArrayList<String> doInBackground(String... arg0){
			
			ArrayList<String> results = new ArrayList<String>();
			String HandCards = "";
			String TableCards = "";
			String DeadCards = "";
			int numPlayers=0;
			
			// Each seated player adds the marks of both hole cards and a comma, and the trailing
			// comma is cut below, so two players give "first,second".
			for (int i=0; i<10; i++){
				if (board.get(i*2)!=0){
					HandCards += Constants_max.CardsMarks[board.get(i*2)];
					HandCards += Constants_max.CardsMarks[board.get(i*2+1)];
					HandCards += ",";
					numPlayers++;
				}
			}
			if (!HandCards.equals("")){
				HandCards = HandCards.substring(0, HandCards.length()-1);
			}

			// Board cards from slots 20 to 24 are joined without separators, and empty slots are
			// skipped.
			for (int i=20; i<25; i++){
				if (board.get(i)!=0){
					TableCards += Constants_max.CardsMarks[board.get(i)];
				}
			}
			// With fewer than two hands no calculation runs and every string stays empty, which
			// hides all panels.
			if (numPlayers>1){
				Log.d(TAG, "calculating");
				calculationsResult = equityCalculation.calculate(HandCards, TableCards, DeadCards);
				
				HandInfo handInfo;
				// j counts only the hands sent to the calculator, so results are taken in the
				// order the hands were added to HandCards; an empty seat gets an empty string so
				// that index i still matches its panel.
				int j=0;
				resultsValues = new ArrayList<String>();
				for (int i=0; i<10; i++){
					if (board.get(i*2)!=0 && board.get(i*2+1)!=0){
						handInfo = calculationsResult.getHandInfo(j);
						j++;
						// Win and tie fractions become percents with one decimal, e.g. win 0.4567
						// and tie 0.012 give "45.7%\n1.2%", one line for each of the "win:" and
						// "tie:" labels.
						Double ties = handInfo.getTie()*100;
						Double equities = handInfo.getWin()*100;
						resultsValues.add(String.format("%.1f", equities) + "%\n" + String.format("%.1f", ties) + "%");
					} else {
						resultsValues.add("");
					}
				}
			} else {
				resultsValues = new ArrayList<String>();
				for (int i=0; i<10; i++){
					resultsValues.add("");
				}
			}
			
			return results;
		}
		
		protected void onPostExecute(ArrayList<String> results){
			LinearLayout result;
			TextView percentage;
			// Runs on the UI thread after doInBackground and fills or hides each of the ten
			// panels.
			for (int i=0; i<10; i++){
				if (!resultsValues.get(i).equals("")){
					result = (LinearLayout) findViewById(Constants_max.resultsView[i]);
					result.setVisibility(View.VISIBLE);
					percentage = (TextView) findViewById(Constants_max.resultsDesc[i]);
					percentage.setText("win:" + "\n" + "tie:");
					percentage = (TextView) findViewById(Constants_max.resultsText[i]);
					percentage.setText(resultsValues.get(i));

				} else {
					result = (LinearLayout) findViewById(Constants_max.resultsView[i]);
					result.setVisibility(View.GONE);
				}
			}
			super.onPostExecute(results);
		}
		
		protected void onCancelled(){
			super.onCancelled();
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A result for request 666 that is not RESULT_OK closes the activity.
		if (requestCode == 666 && resultCode!=RESULT_OK){
			finish();
		}
		if (requestCode == 100 && resultCode == RESULT_OK){
			ArrayList<Integer> cards = data.getIntegerArrayListExtra("BOARD");
			showBoard(cards);
		} else if (requestCode == 100 && resultCode!=RESULT_OK) {
			// A cancelled picker returns no data, so the cleared boardCards is shown instead; the
			// tapped group's cards are removed, and the board is redrawn if that group held any.
			showBoard(boardCards);
		}
	}

}
