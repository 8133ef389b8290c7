package app.trimmer;

import com.fenriro.sdk.ve.flow.VideoCreationActivity;

/**
 * The trimmer's host. The fragment's actionCallback has this type and is cast to
 * VideoCreationActivity.
 */
public interface VideoCreationCallbacks {

    /** Shows the screen under the trimmer again when media picking added nothing. */
    default void restoreFragmentIfNeeded() {
        ((VideoCreationActivity) this).popToCurrentFragment();
    }
}
