package org.dorviria.pokercalc;

import org.dorviria.pokercalc.common.model.testbed.klaatu.CardSet;

/**
 * Exact equity: deals every way to complete the board to five cards from the cards that no hand,
 * board card or dead card holds, and counts for each hand the boards on which its best five
 * cards win alone or tie for the best.
 */
public class EquityCalculation {
	private static volatile boolean stopped;

	private int[][] hands;
	private int[] values;
	private final int[] board = new int[5];
	private int[] deck;
	private long[] wins;
	private long[] ties;
	private long boards;

	/**
	 * Stops the calculation that is running now. The next calculate starts afresh.
	 */
	public static void breakCalculations() {
		stopped = true;
	}

	/**
	 * Hands as "AsKh,QdQc", the board as 0, 3, 4 or 5 marks run together, dead cards as marks.
	 */
	public Result calculate(String handCards, String tableCards, String deadCards) {
		stopped = false;
		CardSet[] range = RangeStrategy.getDefaultRangeStrategy().getRange(handCards);
		int[] table = new CardSet(tableCards).getCards();
		boolean[] used = new boolean[52];
		hands = new int[range.length][];
		for (int i = 0; i < range.length; i++) {
			hands[i] = range[i].getCards();
			for (int card : hands[i]) {
				used[card] = true;
			}
		}
		for (int card : table) {
			used[card] = true;
		}
		for (int card : new CardSet(deadCards).getCards()) {
			used[card] = true;
		}
		deck = new int[52];
		int left = 0;
		for (int card = 0; card < 52; card++) {
			if (!used[card]) {
				deck[left++] = card;
			}
		}
		System.arraycopy(table, 0, board, 0, table.length);
		values = new int[hands.length];
		wins = new long[hands.length];
		ties = new long[hands.length];
		boards = 0;
		deal(table.length, 0, left);

		HandInfo[] handInfos = new HandInfo[hands.length];
		for (int i = 0; i < hands.length; i++) {
			handInfos[i] = new HandInfo((double) wins[i] / boards, (double) ties[i] / boards);
		}
		return new Result(handInfos);
	}

	private void deal(int dealt, int from, int left) {
		if (dealt == 5) {
			count();
			return;
		}
		for (int i = from; i < left && !stopped; i++) {
			board[dealt] = deck[i];
			deal(dealt + 1, i + 1, left);
		}
	}

	private void count() {
		int best = -1;
		int bestHands = 0;
		for (int i = 0; i < hands.length; i++) {
			values[i] = value(hands[i]);
			if (values[i] > best) {
				best = values[i];
				bestHands = 1;
			} else if (values[i] == best) {
				bestHands++;
			}
		}
		for (int i = 0; i < hands.length; i++) {
			if (values[i] == best) {
				if (bestHands == 1) {
					wins[i]++;
				} else {
					ties[i]++;
				}
			}
		}
		boards++;
	}

	/**
	 * Ranks the best five of the hand's two cards and the board's five: a higher value is a
	 * better hand, and equal values tie.
	 */
	private int value(int[] hand) {
		int[] counts = new int[13];
		int[] suits = new int[4];
		int ranks = 0;
		for (int i = 0; i < 7; i++) {
			int card = i < 2 ? hand[i] : board[i - 2];
			counts[card / 4]++;
			suits[card % 4] |= 1 << card / 4;
			ranks |= 1 << card / 4;
		}
		// With seven cards a flush leaves no room for four of a kind or a full house.
		for (int suited : suits) {
			if (Integer.bitCount(suited) >= 5) {
				int high = straight(suited);
				return high >= 0 ? score(8, high, 0, 0) : score(5, 0, 0, top(suited, 5));
			}
		}
		int four = -1;
		int three = -1;
		int pair = -1;
		int secondPair = -1;
		for (int rank = 12; rank >= 0; rank--) {
			if (counts[rank] == 4) {
				four = rank;
			} else if (counts[rank] == 3 && three < 0) {
				three = rank;
			} else if (counts[rank] >= 2 && pair < 0) {
				pair = rank;
			} else if (counts[rank] == 2 && secondPair < 0) {
				secondPair = rank;
			}
		}
		if (four >= 0) {
			return score(7, four, 0, top(ranks & ~(1 << four), 1));
		}
		if (three >= 0 && pair >= 0) {
			return score(6, three, pair, 0);
		}
		int high = straight(ranks);
		if (high >= 0) {
			return score(4, high, 0, 0);
		}
		if (three >= 0) {
			return score(3, three, 0, top(ranks & ~(1 << three), 2));
		}
		if (secondPair >= 0) {
			return score(2, pair, secondPair, top(ranks & ~(1 << pair) & ~(1 << secondPair), 1));
		}
		if (pair >= 0) {
			return score(1, pair, 0, top(ranks & ~(1 << pair), 3));
		}
		return score(0, 0, 0, top(ranks, 5));
	}

	/** The class, then the ranks that decide within it, then the kickers as a set of ranks. */
	private static int score(int handClass, int first, int second, int kickers) {
		return handClass << 21 | first << 17 | second << 13 | kickers;
	}

	/** The highest rank that ends five ranks in a row, the ace also counting below the two. */
	private static int straight(int ranks) {
		int withLowAce = ranks << 1 | ranks >> 12 & 1;
		for (int high = 12; high >= 3; high--) {
			if ((withLowAce >> high - 3 & 0x1F) == 0x1F) {
				return high;
			}
		}
		return -1;
	}

	/** Keeps the highest count ranks of the set. */
	private static int top(int ranks, int count) {
		while (Integer.bitCount(ranks) > count) {
			ranks &= ranks - 1;
		}
		return ranks;
	}
}
