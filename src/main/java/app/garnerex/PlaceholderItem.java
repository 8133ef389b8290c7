/*
 * A single shared ResultUtils value, built with 0, that CategoryActionTask puts in the track
 * footer.
 */
package app.garnerex;

import states.ResultUtils;

public final class PlaceholderItem extends ResultUtils {

    public static final PlaceholderItem instance = new PlaceholderItem();

    protected PlaceholderItem() {
        super(0);
    }
}
