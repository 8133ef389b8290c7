/*
 * Editor-action listener that runs a Boolean-returning callback only for action code 6. Both
 * variants behave the same.
 */
package app.search;

import android.view.KeyEvent;
import android.widget.TextView;

import kotlin.jvm.functions.Function0;

public final class SearchEditorActionListener implements TextView.OnEditorActionListener {
    public final int variant;

    public final Function0 listener;

    public SearchEditorActionListener(Function0 function0, int i) {
        this.variant = i;
        this.listener = function0;
    }

    @Override
    public final boolean onEditorAction(TextView v, int i, KeyEvent keyEvent) {
        // 6 is EditorInfo.IME_ACTION_DONE; any other action counts as handled
        switch (this.variant) {
            case 0:
                // The callback must return a Boolean, which becomes the handled flag for action 6.
                return i == 6 ? ((Boolean) this.listener.invoke()).booleanValue() : true;
            default:
                return i == 6 ? ((Boolean) this.listener.invoke()).booleanValue() : true;
        }
    }
}
