/*
 * Builds a table from ImportStatus ordinals to case numbers: ordinal 0 maps to 1, ordinal 3 maps
 * to 2, and all others read 0.
 */
package gallery2;

import app.draft.ImportStatus;

public abstract class ActionTypeOrdinals {

	public static final int[] $SwitchMap$app$draft$ImportStatus;

	static {
		int[] iArr = new int[ImportStatus.values().length];
		try {
			iArr[0] = 1;
		} catch (NoSuchFieldError e) {}
		try {
			iArr[3] = 2;
		} catch (NoSuchFieldError e) {}
		$SwitchMap$app$draft$ImportStatus = iArr;
	}
}
