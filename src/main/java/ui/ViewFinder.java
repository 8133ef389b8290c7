package ui;

import java.util.Map;

import androidx.fragment.app.Fragment;

import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;

/** Static view and collection helpers that the screens call under this name. */
public final class ViewFinder {

    private ViewFinder() {
    }

    /**
     * Runs action only while the fragment has a view (between onCreateView and onDestroyView), so
     * an action that reads the fragment's binding never runs against a destroyed view.
     */
    public static void runWithView(Fragment fragment, Function0<?> action) {
        if (fragment.getView() != null) {
            action.invoke();
        }
    }

    public static <K, V> Map<K, V> mapOf(Pair<? extends K, ? extends V>... pairs) {
        return MapsKt.mapOf(pairs);
    }
}
