/*
 * Builds the same kind of table with only ordinal 0 mapped to case 1; every other ImportStatus
 * ordinal reads 0.
 */
package gallery2;

import app.draft.ImportStatus;

public abstract class ActionTypeOrdinalsFallback {

	public static final int[] $SwitchMap$app$draft$ImportStatus;

	static {
		int[] iArr = new int[ImportStatus.values().length];
		try {
			iArr[0] = 1;
		} catch (NoSuchFieldError e) {}
		$SwitchMap$app$draft$ImportStatus = iArr;
	}
}
