package ui;

import android.content.res.Resources;
import android.util.TypedValue;

/**
 * Static helpers that the code calls under this name: dp to pixels with the system display metrics (as
 * com.bumptech.glide.d_2.dpToPx does with a context's).
 */
public final class TextUtils {

    private TextUtils() {
    }

    public static float dpToPx(int dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().getDisplayMetrics());
    }
}
