package ui;

import android.content.res.Resources;

/**
 * Static helpers that the code calls under this name: dp to pixels with the system display density.
 */
public final class TextUtils {

    private TextUtils() {
    }

    public static float dpToPx(int dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }
}
