package viewutil;

import android.view.View;

/**
 * Static helpers that the code calls under this name: View.isLaidOut.
 */
public final class LayoutUtils {

    private LayoutUtils() {
    }

    public static boolean isLaidOut(View view) {
        return view.isLaidOut();
    }
}
