/*
 * Drives a drag helper's settle animation one frame at a time. It re-posts itself on the view's
 * animation timeline while settling continues. Once settling ends, if it was built with dismiss
 * set, it tells the behavior's AutoCutState listener that the view was dismissed.
 */
package swipe;

import android.view.View;

import com.google.android.material.behavior.SwipeDismissBehavior;

import viewutil.PostHelper;
import viewutil.ViewTagHelper;

import java.util.WeakHashMap;

import app.loader.AutoCutState;

import drag.DragHelper;

public final class SettleRunnable implements Runnable {
    public final SwipeDismissBehavior behavior;
    public final View view;
    public final boolean dismiss;

    public SettleRunnable(SwipeDismissBehavior behavior, View view, boolean dismiss) {
        super();
        this.behavior = behavior;
        this.view = view;
        this.dismiss = dismiss;
    }

    @Override
    public final void run() {
        DragHelper dragHelper = this.behavior.a;
        // keep posting until the settle animation has finished
        if (dragHelper != null && dragHelper.continueSettling()) {
            WeakHashMap tags = ViewTagHelper.tags;
            PostHelper.postOnAnimation(this.view, this);
        } else {
            // Reached when settling has finished or no drag helper exists; a settle back to the
            // origin is built with dismiss false, so it reports nothing.
            if (this.dismiss) {
                AutoCutState listener = this.behavior.b;
                if (listener != null) {
                    listener.onDismiss(this.view);
                }
            }

        }
    }
}
