package androidx.appcompat.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import app.camera.ExposureIndicator;
import focus.FocusIndicator;

/**
 * Shared animator listener of the app; {@link #kind} selects the body. Kind 4 follows the camera's
 * focus indicator animation, kind 5 its exposure indicator: the indicator view shows while its
 * pulse runs and goes back to invisible (as it is made) when the animation ends or is cancelled.
 */
public final class d_2 extends AnimatorListenerAdapter {
    public final int kind;
    public final Object target;

    public d_2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    private View indicatorView() {
        switch (this.kind) {
            case 4:
                return ((FocusIndicator) this.target).view;
            default:
                return ((ExposureIndicator) this.target).exposureView;
        }
    }

    @Override
    public void onAnimationStart(Animator animation) {
        View view = indicatorView();
        if (view != null) {
            view.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        View view = indicatorView();
        if (view != null) {
            view.setVisibility(View.INVISIBLE);
        }
    }
}
