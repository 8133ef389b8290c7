package viewfinder;

import androidx.fragment.app.Fragment;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;

/**
 * The same static helpers as {@link ui.ViewFinder}, under the name some screens import; it is also
 * the base of the editor's aspect ratio options (app.editor7.FixedAspectRatio).
 */
public abstract class ViewFinder {

    /** lazy with the thread-safety mode numbered from 1: SYNCHRONIZED, PUBLICATION, NONE. */
    public static <T> Lazy<T> lazy(int mode, Function0<? extends T> initializer) {
        return b7.a_2.r0(mode, initializer);
    }

    public static void runWithView(Fragment fragment, Function0<?> action) {
        ui.ViewFinder.runWithView(fragment, action);
    }
}
