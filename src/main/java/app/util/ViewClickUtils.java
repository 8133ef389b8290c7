package app.util;

import android.view.View;

import kotlin.jvm.functions.Function1;

/**
 * The name the holders use for AppUtils' throttled click listener: clicks closer together than
 * the interval are dropped.
 */
public final class ViewClickUtils {
    private ViewClickUtils() {
    }

    public static void setThrottledClickListener(View view, int interval, Function1 onClick) {
        AppUtils.setThrottledClickListener(view, interval, onClick);
    }
}
