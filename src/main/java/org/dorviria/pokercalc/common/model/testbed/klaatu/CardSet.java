package org.dorviria.pokercalc.common.model.testbed.klaatu;

/**
 * Cards read from marks run together, such as "AsKh": a rank of 2 to 9, T, J, Q, K or A, then a
 * suit of s, h, c or d. A card is its rank counted from the two, times four, plus its suit.
 */
public class CardSet {
	private final int[] cards;

	public CardSet(final String marks) {
		cards = new int[marks.length() / 2];
		for (int i = 0; i < cards.length; i++) {
			cards[i] = "23456789TJQKA".indexOf(marks.charAt(i * 2)) * 4
					+ "shcd".indexOf(marks.charAt(i * 2 + 1));
		}
	}

	public int[] getCards() {
		return cards;
	}
}
