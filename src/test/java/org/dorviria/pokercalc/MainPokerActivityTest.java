/*
 * Drives MainPokerActivity under Robolectric: a board slot is tapped, the PickCards picker it
 * requests is built by hand, cards are tapped in it and its result is routed back. The tests then
 * check the shared board list, slot images, result panels, the early-turn toast and the donate
 * menu. Robolectric does not launch started activities itself, so open builds the picker from a
 * copy of the request, and tap delivers the result only once the picker finishes.
 */
package org.dorviria.pokercalc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainPokerActivityTest {
	// Card ids as the picker gives them.
	static final int ACE_SPADES = 1, EIGHT_SPADES = 7, SEVEN_SPADES = 8;
	/**
	 * Ids follow the picker's order, ace first in each suit: spades 1 to 13, hearts 14 to 26,
	 * clubs 27 to 39, diamonds 40 to 52; the picker's card views use these numbers as their view
	 * ids.
	 */
	static final int ACE_HEARTS = 14, KING_HEARTS = 15, TWO_HEARTS = 26;
	static final int ACE_CLUBS = 27, KING_CLUBS = 28, ACE_DIAMONDS = 40, KING_DIAMONDS = 41;

	MainPokerActivity main;
	/**
	 * The intent of the picker opened last; each open replaces it, and results are handed back
	 * against it.
	 */
	Intent request;

	@Before
	public void start() {
		main = Robolectric.buildActivity(MainPokerActivity.class).setup().get();
	}

	PickCards open(int slot) {
		main.findViewById(slot).performClick();
		request = shadowOf(main).getNextStartedActivityForResult().intent;
		// As on a device, the picker gets its own copy of the board.
		Intent copy = new Intent(request).replaceExtras(request.getExtras().deepCopy());
		return Robolectric.buildActivity(PickCards.class, copy).setup().get();
	}

	/** Taps the cards in the picker and, once it closes, hands its result back. */
	PickCards tap(PickCards picker, int... cards) {
		for (int card : cards) {
			picker.findViewById(card).performClick();
		}
		// Only a picker that has finished returns a result; a pick that is not complete stays open
		// for more taps.
		if (picker.isFinishing()) {
			shadowOf(main).receiveResult(request, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
		}
		return picker;
	}

	String text(int id) {
		return ((TextView) main.findViewById(id)).getText().toString();
	}

	int image(Activity activity, int id) {
		return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
	}

	@Test
	public void twoSeatsAndAFlopPickedDuringTheCalculationShowTheFlopsOdds() throws Exception {
		tap(open(R.id.card01), ACE_SPADES, ACE_HEARTS);
		tap(open(R.id.card12), ACE_DIAMONDS, ACE_CLUBS);
		// The flop comes while the hands' calculation before the flop still runs.
		tap(open(R.id.flop2), SEVEN_SPADES, EIGHT_SPADES, TWO_HEARTS);
		// Slots 20 to 22 of the shared board list hold the flop, and 23 and 24 the turn and river,
		// still empty here.
		assertEquals(Arrays.asList(SEVEN_SPADES, EIGHT_SPADES, TWO_HEARTS, 0, 0), MainPokerActivity.boardCards.subList(20, 25));
		assertEquals(R.drawable.card_7s, image(main, R.id.flop1));

		main.calculationsTemp.get();
		// Runs the tasks queued on the main looper so the result views are current before they are
		// read.
		shadowOf(Looper.getMainLooper()).idle();
		// The first seat wins only when both cards to come are spades: 45 of 990 boards.
		assertEquals("win:\ntie:", text(R.id.resultsDesc0));
		// 45 of 990 is 4.5%; neither seat can win any other board, so the other 945, 95.5%, are
		// ties, and the second seat never wins.
		assertEquals("4.5%\n95.5%", text(R.id.resultsText0));
		assertEquals("0.0%\n95.5%", text(R.id.resultsText1));
		assertEquals(View.GONE, main.findViewById(R.id.results2).getVisibility());
	}

	@Test
	public void aSeatReopenedAndGivenTheSameCardsKeepsItsOdds() throws Exception {
		tap(open(R.id.card01), ACE_SPADES, ACE_HEARTS);
		tap(open(R.id.card12), ACE_DIAMONDS, ACE_CLUBS);
		// The calculation ends while the first seat's picker is open.
		PickCards picker = open(R.id.card02);
		main.calculationsTemp.get();
		tap(picker, ACE_SPADES, ACE_HEARTS);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.VISIBLE, main.findViewById(R.id.results0).getVisibility());
		// Two pairs of aces with no board are mirror images, so both seats show the same text.
		assertEquals(text(R.id.resultsText1), text(R.id.resultsText0));

		tap(open(R.id.flop2), SEVEN_SPADES, EIGHT_SPADES, TWO_HEARTS);
		main.calculationsTemp.get();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("4.5%\n95.5%", text(R.id.resultsText0));
	}

	@Test
	public void aCardOnTheBoardCantBePickedAndASecondTapUnpicksOne() {
		tap(open(R.id.card01), ACE_SPADES, ACE_HEARTS);
		PickCards picker = tap(open(R.id.card11), ACE_SPADES, KING_DIAMONDS);
		// The ace of spades, already held by the first seat, is ignored, so only the king of
		// diamonds fills the picker's three-slot list.
		assertEquals(Arrays.asList(KING_DIAMONDS, 0, 0), PickCards.chosenCards);
		assertEquals(R.drawable.card_empty, image(picker, ACE_SPADES));
		View highlight = ((View) picker.findViewById(KING_DIAMONDS).getParent()).findViewById(R.id.selectorDiamonds);
		assertEquals(View.VISIBLE, highlight.getVisibility());

		tap(picker, KING_DIAMONDS);
		// A second tap on a chosen card empties its slot and hides its suit's highlight; with no
		// card left chosen the picker stays open.
		assertEquals(Arrays.asList(0, 0, 0), PickCards.chosenCards);
		highlight = ((View) picker.findViewById(KING_DIAMONDS).getParent()).findViewById(R.id.selectorDiamonds);
		assertEquals(View.GONE, highlight.getVisibility());
		assertFalse(picker.isFinishing());

		tap(picker, KING_HEARTS, KING_CLUBS);
		// Two cards fill a seat, so the picker closes and the kings land in the second seat's
		// slots 2 and 3.
		assertEquals(Arrays.asList(ACE_SPADES, ACE_HEARTS, KING_HEARTS, KING_CLUBS), MainPokerActivity.boardCards.subList(0, 4));
	}

	@Test
	public void theTurnBeforeTheFlopAsksForTheFlopAndOpensNothing() {
		main.findViewById(R.id.turn1).performClick();
		assertEquals(main.getString(R.string.flopFirst), ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(main).getNextStartedActivityForResult());
	}

	@Test
	public void cancellingThePickerLeavesTheEditedSlotsEmpty() {
		tap(open(R.id.card01), ACE_SPADES, ACE_HEARTS);
		tap(open(R.id.card02), ACE_CLUBS);
		// Cancelling after a one-card pick empties both of the seat's slots rather than keeping
		// the earlier aces.
		shadowOf(main).receiveResult(request, Activity.RESULT_CANCELED, null);
		assertEquals(Arrays.asList(0, 0), MainPokerActivity.boardCards.subList(0, 2));
		assertEquals(R.drawable.card_empty, image(main, R.id.card01));
		assertEquals(View.GONE, main.findViewById(R.id.results0).getVisibility());
	}

	@Test
	public void donateOpensTheMarket() {
		Menu menu = new RoboMenu(main);
		main.onCreateOptionsMenu(menu);
		main.onOptionsItemSelected(menu.findItem(R.id.donate));
		// The menu item starts an activity that views the market page for the app's package.
		assertEquals(Uri.parse("market://details?id=org.dorviria.pokercalc.addfree"), shadowOf(main).getNextStartedActivity().getData());
	}
}
