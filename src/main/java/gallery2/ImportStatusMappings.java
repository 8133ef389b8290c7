/*
 * Lookup table from an ImportStatus ordinal to a 1-based case number, read by SelectedItemAdapter
 * to pick a thumbnail for a validation result. Ordinal 2, for example, maps to case 3. Ordinals 0
 * to 3 are filled here; any slot beyond them stays 0.
 */
package gallery2;

import app.draft.ImportStatus;

public abstract class ImportStatusMappings {

    public static final int[] $SwitchMap$app$draft$ImportStatus;

    static {
        int[] mapping = new int[ImportStatus.values().length];
        try {
            mapping[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[3] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$draft$ImportStatus = mapping;
    }
}
