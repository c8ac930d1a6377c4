package org.dorviria.pokercalc;

/**
 * What an equity calculation gives: a HandInfo for each hand, in the order the hands came.
 */
public class Result {
	private final HandInfo[] handInfos;

	Result(HandInfo[] handInfos) {
		this.handInfos = handInfos;
	}

	public HandInfo getHandInfo(int hand) {
		return handInfos[hand];
	}
}
