package org.dorviria.pokercalc;

import org.dorviria.pokercalc.common.model.testbed.klaatu.CardSet;

public class BaseRangeStrategy extends RangeStrategy {
	/**
	 * Reads hands separated by commas, one CardSet a hand: "AsKh,QdQc" gives two.
	 */
	@Override
	public CardSet[] getRange(final String range) {
		String[] hands = range.split(",");
		CardSet[] sets = new CardSet[hands.length];
		for (int i = 0; i < hands.length; i++) {
			sets[i] = new CardSet(hands[i]);
		}
		return sets;
	}
}
