package viewutil;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import animation2.UiHelpersKt;
import com.fenriro.sdk.ve.demo.R;

/**
 * View helpers of the captions editor's rows.
 */
public final class ViewFinder {

    private ViewFinder() {
    }

    /** Hides the soft keyboard shown for view's window. */
    public static void hideKeyboard(Context context, View view) {
        InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Tells that there is no internet connection: a top toast placed just below anchor (the
     * screen's search field), so the field stays in sight.
     */
    public static void showNoConnectionWarning(Context context, View anchor) {
        UiHelpersKt.showTopToast(anchor.getBottom(), context, context.getString(R.string.internet_connection_offline));
    }
}
