/*
 * Abstract strategy that turns a range string into card sets, with BaseRangeStrategy as the
 * default.
 */
package org.dorviria.pokercalc;

import org.dorviria.pokercalc.common.model.testbed.klaatu.CardSet;

public abstract class RangeStrategy {
	public abstract CardSet[] getRange(final String range);

	public static RangeStrategy getDefaultRangeStrategy() {
		return new BaseRangeStrategy();
	}
}
