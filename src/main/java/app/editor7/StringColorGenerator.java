/*
 * Turns any string into a colour int that stays the same for the same string.
 */
package app.editor7;

import android.graphics.Color;
import android.util.Log;

import app.editor4.AppLogs;
import app.editor4.EffectUtils;
import logging.Logger;

import java.util.Arrays;

public final class StringColorGenerator {
    // Derives a color from the lower 24 bits of the string's hash code.
    public static int colorFromString(String randomizer) {
        EffectUtils.checkParameterNotNull(randomizer, "randomizer");
        int parseColor;
        try {
            // For a hash of 0x12ABCDEF, masking keeps 0xABCDEF, which formats as #ABCDEF. That
            // form always has six uppercase hex digits, and parseColor gives it full alpha.
            String s = String.format("#%06X",
                    Arrays.copyOf(new Object[]{Integer.valueOf(randomizer.hashCode() & 0xffffff)}, 1));
            EffectUtils.requireNonNullMsg(s, "format(format, *args)");
            parseColor = Color.parseColor(s);
        }
        catch (IllegalArgumentException illegalArgumentException) {
            Log.w("StringColorGenerator", "generateColor", illegalArgumentException);
            Object logger = AppLogs.logger;
            // On a parse failure the result is -1, the int 0xFFFFFFFF, which as a colour is opaque
            // white.
            parseColor = -1;
        }
        return parseColor;
    }
}
