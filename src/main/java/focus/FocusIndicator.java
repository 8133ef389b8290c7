package focus;

import android.animation.AnimatorSet;
import android.view.View;

import androidx.lifecycle.i_2;

import b7.a_2;

import kotlin.Lazy;

/**
 * The camera's tap-to-focus indicator: its view and the pulse-and-fade animation that
 * androidx.lifecycle.i_2 kind 23 builds for it (the exposure indicator's twin).
 */
public final class FocusIndicator {
    public final View view;
    public final Lazy animator = a_2.r0(3, new i_2(23, this));

    public FocusIndicator(View view) {
        this.view = view;
    }

    public final void startAnimation() {
        ((AnimatorSet) this.animator.getValue()).start();
    }

    public final void cancelAnimation() {
        ((AnimatorSet) this.animator.getValue()).cancel();
    }
}
