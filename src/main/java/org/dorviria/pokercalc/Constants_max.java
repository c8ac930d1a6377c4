package org.dorviria.pokercalc;

/**
 * What the board and the picker share. Card ids run from 1 to 52 as the picker gives them:
 * spades, hearts, clubs and diamonds, each from the ace down to the two. 0 is no card.
 */
public class Constants_max {
	/** What the picker edits: a seat (slots 2n and 2n+1), the flop, the turn or the river. */
	public static final int PLAYER1 = 0;
	public static final int PLAYER2 = 1;
	public static final int PLAYER3 = 2;
	public static final int PLAYER4 = 3;
	public static final int PLAYER5 = 4;
	public static final int PLAYER6 = 5;
	public static final int PLAYER7 = 6;
	public static final int PLAYER8 = 7;
	public static final int PLAYER9 = 8;
	public static final int PLAYER10 = 9;
	public static final int FLOP = 10;
	public static final int TURN = 11;
	public static final int RIVER = 12;

	/** Images by card id, Cards[0] being the empty slot. */
	public static final int[] Cards = {
		R.drawable.card_empty, R.drawable.card_as, R.drawable.card_ks, R.drawable.card_qs,
		R.drawable.card_js, R.drawable.card_ts, R.drawable.card_9s, R.drawable.card_8s,
		R.drawable.card_7s, R.drawable.card_6s, R.drawable.card_5s, R.drawable.card_4s,
		R.drawable.card_3s, R.drawable.card_2s, R.drawable.card_ah, R.drawable.card_kh,
		R.drawable.card_qh, R.drawable.card_jh, R.drawable.card_th, R.drawable.card_9h,
		R.drawable.card_8h, R.drawable.card_7h, R.drawable.card_6h, R.drawable.card_5h,
		R.drawable.card_4h, R.drawable.card_3h, R.drawable.card_2h, R.drawable.card_ac,
		R.drawable.card_kc, R.drawable.card_qc, R.drawable.card_jc, R.drawable.card_tc,
		R.drawable.card_9c, R.drawable.card_8c, R.drawable.card_7c, R.drawable.card_6c,
		R.drawable.card_5c, R.drawable.card_4c, R.drawable.card_3c, R.drawable.card_2c,
		R.drawable.card_ad, R.drawable.card_kd, R.drawable.card_qd, R.drawable.card_jd,
		R.drawable.card_td, R.drawable.card_9d, R.drawable.card_8d, R.drawable.card_7d,
		R.drawable.card_6d, R.drawable.card_5d, R.drawable.card_4d, R.drawable.card_3d,
		R.drawable.card_2d};

	/** The clubs by rank, ace first: the picker shows a column for each. */
	public static final int[] CardsClubs = {
		R.drawable.card_ac, R.drawable.card_kc, R.drawable.card_qc, R.drawable.card_jc,
		R.drawable.card_tc, R.drawable.card_9c, R.drawable.card_8c, R.drawable.card_7c,
		R.drawable.card_6c, R.drawable.card_5c, R.drawable.card_4c, R.drawable.card_3c,
		R.drawable.card_2c};

	/** Marks by card id, as the equity calculation reads them: rank, then suit. */
	public static final String[] CardsMarks = new String[53];
	static {
		CardsMarks[0] = "";
		for (int i = 0; i < 52; i++) {
			CardsMarks[i + 1] = "AKQJT98765432".charAt(i % 13) + "" + "shcd".charAt(i / 13);
		}
	}

	/** The board's slot views in slot order. */
	public static final int[] boardID = {
		R.id.card01, R.id.card02, R.id.card11, R.id.card12, R.id.card21, R.id.card22, R.id.card31,
		R.id.card32, R.id.card41, R.id.card42, R.id.card51, R.id.card52, R.id.card61, R.id.card62,
		R.id.card71, R.id.card72, R.id.card81, R.id.card82, R.id.card91, R.id.card92, R.id.flop1,
		R.id.flop2, R.id.flop3, R.id.turn1, R.id.river1};

	/** Each seat's result: the panel, its label and its percentages. */
	public static final int[] resultsView = {
		R.id.results0, R.id.results1, R.id.results2, R.id.results3, R.id.results4, R.id.results5,
		R.id.results6, R.id.results7, R.id.results8, R.id.results9};
	public static final int[] resultsDesc = {
		R.id.resultsDesc0, R.id.resultsDesc1, R.id.resultsDesc2, R.id.resultsDesc3,
		R.id.resultsDesc4, R.id.resultsDesc5, R.id.resultsDesc6, R.id.resultsDesc7,
		R.id.resultsDesc8, R.id.resultsDesc9};
	public static final int[] resultsText = {
		R.id.resultsText0, R.id.resultsText1, R.id.resultsText2, R.id.resultsText3,
		R.id.resultsText4, R.id.resultsText5, R.id.resultsText6, R.id.resultsText7,
		R.id.resultsText8, R.id.resultsText9};
}
