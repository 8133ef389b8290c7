/*
 * Animation listener that makes its view visible when the animation ends; start and repeat events
 * do nothing.
 */
package app.ui.support;

import android.view.View;
import android.view.animation.Animation;

public final class VisibilityAnimationListener implements Animation.AnimationListener {
    public final View view;

    public VisibilityAnimationListener(View view) {
        this.view = view;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        // 0 is View.VISIBLE, so the view shows once the animation ends, even if it was hidden or
        // gone before.
        this.view.setVisibility(0);
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }
}
