package app.sticker.api;

import kotlinx.coroutines.a0_2;

public final class DefaultPickerMode extends a0_2 {
    /**
     * The one shared instance that bit 4 of the defaults mask selects.
     */
    public static final DefaultPickerMode DEFAULT = new DefaultPickerMode();
}
