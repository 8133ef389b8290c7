package inflation;

import android.content.Context;
import android.view.LayoutInflater;

/**
 * Static helpers for layout inflation, under the name the list adapters call.
 */
public final class Inflaters {
    private Inflaters() {
    }

    /** The layout inflater of context (LayoutInflater.from). */
    public static LayoutInflater from(Context context) {
        return LayoutInflater.from(context);
    }
}
