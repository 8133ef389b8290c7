/*
 * Binds a dialog title bar's cancel, done and title views together with its root. bind checks the
 * three ids in that order through b7.a_2.I; if all are non-null it builds a binding of type 7
 * through the RelativeLayout constructor, and otherwise it throws naming the missing id. The other
 * constructors take the same views in different orders and are chosen by the arguments' static
 * types. Each typed root getter casts root whatever type holds.
 */
package ui.bindings;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenriro.sdk.ve.demo.R;

public final class DialogTitleBinding implements androidx.viewbinding.ViewBinding {
    // Identifies which layout this binding was created for.
    public final int type;
    public final View root;
    public final View cancelView;
    /**
     * Typed Object, so any value fits here; bind stores the done TextView in it.
     */
    public final Object doneView;
    public final View titleView;
    // The same three views under the names the quiz answer row and the search header read:
    // firstView = titleView, secondView = cancelView, payload = doneView.
    public final View firstView;
    public final View secondView;
    public final Object payload;

    /**
     * Takes title, cancel, done. Overload resolution picks a different constructor when the second
     * argument is statically a TextView, or when the root is a ViewGroup and the last view is a
     * TextView.
     */
    public DialogTitleBinding(View root, View titleView, View cancelView, Object doneView, int type) {
        this.type = type;
        this.root = root;
        this.titleView = titleView;
        this.cancelView = cancelView;
        this.doneView = doneView;
        // These are set after the fields they copy, so each alias holds the same reference.
        this.firstView = this.titleView;
        this.secondView = this.cancelView;
        this.payload = this.doneView;
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static DialogTitleBinding bind(View view) {
        // i tracks the id being checked; for example, it is R.id.doneView when the cancel view was
        // found but the done view was not.
        int i = R.id.cancelView;
        TextView cancelText = (TextView) b7.a_2.I(view, R.id.cancelView);
        if (cancelText != null) {
            i = R.id.doneView;
            TextView textView = (TextView) b7.a_2.I(view, R.id.doneView);
            if (textView != null) {
                i = R.id.titleView;
                TextView textView2 = (TextView) b7.a_2.I(view, R.id.titleView);
                if (textView2 != null) {
                    // This cast needs the bound view to be a RelativeLayout, and the arguments go
                    // cancel, done, title to match the four-argument constructor.
                    return new DialogTitleBinding((RelativeLayout) view, cancelText, textView, textView2);
                }
            }
        }
        String resourceName = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public final FrameLayout frameRoot() {
        int type = this.type;
        View root = this.root;
        // All branches cast root alike, so type does not change the outcome.
        switch (type) {
            case 4:
                return (FrameLayout) root;
            case 5:
                return (FrameLayout) root;
            default:
                return (FrameLayout) root;
        }
    }

    public final LinearLayout linearRoot() {
        int type = this.type;
        View root = this.root;
        switch (type) {
            case 2:
                return (LinearLayout) root;
            default:
                return (LinearLayout) root;
        }
    }

    /** The root of a constraint row (the quiz answer item). */
    public final ConstraintLayout getConstraintView() {
        // Gives the same result as constraintRoot, cast included.
        return constraintRoot();
    }

    public final ConstraintLayout constraintRoot() {
        int type = this.type;
        View root = this.root;
        switch (type) {
            case 6:
                return (ConstraintLayout) root;
            case 10:
                return (ConstraintLayout) root;
            default:
                return (ConstraintLayout) root;
        }
    }

    /**
     * Order here is root, cancel, title, done.
     */
    public DialogTitleBinding(View root, TextView cancelView, View titleView, View doneView, int type) {
        this.type = type;
        this.root = root;
        this.cancelView = cancelView;
        this.titleView = titleView;
        this.doneView = doneView;
        this.firstView = this.titleView;
        this.secondView = this.cancelView;
        this.payload = this.doneView;
    }

    /**
     * Order here is root, title, done, cancel.
     */
    public DialogTitleBinding(ViewGroup root, View titleView, View doneView, TextView cancelView, int type) {
        this.type = type;
        this.root = root;
        this.titleView = titleView;
        this.doneView = doneView;
        this.cancelView = cancelView;
        this.firstView = this.titleView;
        this.secondView = this.cancelView;
        this.payload = this.doneView;
    }

    public DialogTitleBinding(RelativeLayout relativeLayout, TextView textView, TextView textView2, TextView textView3) {
        this.type = 7;
        this.root = relativeLayout;
        this.cancelView = textView;
        this.doneView = textView2;
        this.titleView = textView3;
        this.firstView = this.titleView;
        this.secondView = this.cancelView;
        this.payload = this.doneView;
    }
}
