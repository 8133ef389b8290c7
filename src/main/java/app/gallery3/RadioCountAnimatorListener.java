package app.gallery3;

import android.animation.ValueAnimator;

import com.fenriro.sdk.gallery.ui.widget.RadioButtonWithNumber;

/**
 * Update callback of the button's check animation: each frame's radius of the hole is stored and
 * the button redrawn. Kind 0 is checking, any other kind unchecking; both draw the same way.
 */
public final class RadioCountAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final RadioButtonWithNumber button;
    public final int kind;

    public RadioCountAnimatorListener(RadioButtonWithNumber button, int kind) {
        this.button = button;
        this.kind = kind;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        button.setAnimatedRadius((Float) animator.getAnimatedValue());
        button.invalidate();
    }
}
