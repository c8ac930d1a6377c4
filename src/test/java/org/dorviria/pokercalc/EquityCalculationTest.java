/*
 * Checks EquityCalculation's win and tie shares against hand-counted fractions of boards, on
 * finished boards and on a turn, always with no dead cards.
 */
package org.dorviria.pokercalc;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class EquityCalculationTest {
	static Result calculate(String hands, String board) {
		return new EquityCalculation().calculate(hands, board, "");
	}

	static void assertOdds(Result result, int hand, double win, double tie) {
		assertEquals(win, result.getHandInfo(hand).getWin(), 1e-9);
		assertEquals(tie, result.getHandInfo(hand).getTie(), 1e-9);
	}

	@Test
	public void aDecidedRiverGoesToTheBetterHandAndABoardThatPlaysIsTied() {
		// With the river dealt only one board is counted, so each share is exactly 0 or 1; on a
		// royal flush both seats play the board and tie.
		Result decided = calculate("AsAh,KsKh", "AcKc2d7h9s");
		assertOdds(decided, 0, 1, 0);
		assertOdds(decided, 1, 0, 0);
		Result played = calculate("2c3d,4h5s", "AsKsQsJsTs");
		assertOdds(played, 0, 0, 1);
		assertOdds(played, 1, 0, 1);
	}

	@Test
	public void oneCardToComeCountsTheOutsEvenAfterABreak() {
		// calculate clears the stop flag before dealing, so this earlier break leaves the count
		// whole; 52 - 4 - 4 = 44 rivers remain.
		EquityCalculation.breakCalculations();
		// Only the two kings left among 44 cards beat the aces.
		Result result = calculate("AsAh,KsKh", "2c7d9hJs");
		assertOdds(result, 0, 42.0 / 44, 0);
		assertOdds(result, 1, 2.0 / 44, 0);
	}

	@Test
	public void handClassesAndKickersDecide() {
		// The wheel over a pair, a flush over a straight, a full house over a flush, then a kicker.
		assertOdds(calculate("Ah2c,KdKs", "3d4h5s9cJd"), 0, 1, 0);
		assertOdds(calculate("Ah3h,9c8c", "2h7hThJdQs"), 0, 1, 0);
		assertOdds(calculate("AhKh,7c7s", "2h7hThTcQs"), 1, 1, 0);
		assertOdds(calculate("AsKd,AhQc", "Ac7d5h3s2c"), 0, 1, 0);
	}

	@Test
	public void threeHandsTieOnlyAmongTheBest() {
		// Both ace-king hands pair aces with a king kicker, so only they share the tie, and the
		// queens get nothing.
		Result result = calculate("AsKd,AhKc,QsQh", "Ac7d9hJs3c");
		assertOdds(result, 0, 0, 1);
		assertOdds(result, 1, 0, 1);
		assertOdds(result, 2, 0, 0);
	}
}
