package org.dorviria.pokercalc;

/**
 * One hand's share of the boards dealt: those it wins alone and those it ties, from 0 to 1.
 */
public class HandInfo {
	private final double win;
	private final double tie;

	HandInfo(double win, double tie) {
		this.win = win;
		this.tie = tie;
	}

	public double getWin() {
		return win;
	}

	public double getTie() {
		return tie;
	}
}
