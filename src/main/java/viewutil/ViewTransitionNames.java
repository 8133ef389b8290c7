package viewutil;

import java.util.WeakHashMap;

/**
 * Static members that the code reads under this name: ViewCompat's per-view map.
 */
public final class ViewTransitionNames {

    public static final WeakHashMap map = new WeakHashMap();

    private ViewTransitionNames() {
    }
}
