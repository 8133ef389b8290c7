package extensions;

import android.view.View;

import androidx.fragment.app.Fragment;

/**
 * Fragment helpers for touches a sheet hands on to the screen under it.
 */
public final class FragmentExtensions {
    private FragmentExtensions() {
    }

    /**
     * How far below the top of the activity's window the fragment's view starts: added to the y of an event taken in the
     * fragment's view, it gives the y in the activity's window. 0 while the view is not laid out.
     */
    public static float getVerticalOffset(Fragment fragment) {
        View view = fragment.getView();
        if (view == null) {
            return 0.0f;
        }
        int[] viewLocation = new int[2];
        int[] windowLocation = new int[2];
        view.getLocationOnScreen(viewLocation);
        fragment.requireActivity().getWindow().getDecorView().getLocationOnScreen(windowLocation);
        return (float) (viewLocation[1] - windowLocation[1]);
    }
}
