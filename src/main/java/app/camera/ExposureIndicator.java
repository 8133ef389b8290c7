/*
 * PipListener that lazily builds one square, initially invisible exposure view, and starts or
 * cancels an AnimatorSet as it is shown or hidden.
 */
package app.camera;

import android.animation.AnimatorSet;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.fenriro.sdk.ve.demo.R;

import app.camera.ui.PipListener;

import androidx.lifecycle.i_2;

import b7.a_2;

import kotlin.Lazy;

public final class ExposureIndicator implements PipListener {
    public View exposureView;
    /**
     * The Lazy creates its value on first getValue; onShown and onHidden both cast that value to
     * AnimatorSet.
     */
    public final Lazy animator = a_2.r0(3, new i_2(25, this));

    @Override
    public final View createView(Context context) {
        View view = this.exposureView;
        // The view is built once and cached, so later calls return the same instance whatever
        // context they pass; its side comes from camera_exposure_view_size.
        if (view == null) {
            view = new View(context);
            int dimensionPixelSize = context.getResources().getDimensionPixelSize(R.dimen.camera_exposure_view_size);
            view.setLayoutParams(new ViewGroup.LayoutParams(dimensionPixelSize, dimensionPixelSize));
            view.setVisibility(4);
            this.exposureView = view;
        }
        return view;
    }

    @Override
    public final void onHidden() {
        ((AnimatorSet) this.animator.getValue()).cancel();
    }

    @Override
    public final void onShown() {
        ((AnimatorSet) this.animator.getValue()).start();
    }
}
