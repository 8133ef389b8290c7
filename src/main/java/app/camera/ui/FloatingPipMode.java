/*
 * Describes the floating picture-in-picture layout: a camera window plus an extra source, with
 * offsets and radius read from dimension resources at construction. withAction changes this
 * instance and returns it: swap-vertical toggles a flag, and any other action becomes the selected
 * shape. getConfig wraps this instance in two PipCameraLayout callbacks, kind 0 for the camera and
 * kind 1 for the extra source. Those callbacks read the flag and the selected shape each time they
 * run, not when they are built.
 */
package app.camera.ui;

import android.content.Context;
import android.util.Size;

import app.pip.PiPParamsComposition;
import app.pip.PiPParamsItem;
import app.pip.PiPType;
import com.fenriro.sdk.ve.demo.R;

import java.util.List;
import java.util.Set;

public final class FloatingPipMode extends PipLayout {

    public final float bottomOffset;
    public final float cameraRadius;
    public final float centerOffset;
    public final List extraActions;
    public final Set floatingActions;
    public final Size previewSize;
    public final float scale;
    public PipAction selectedAction;
    public boolean swapVertical;

    public FloatingPipMode(Context context, Size size, float scale) {
        super(R.drawable.ic_pip_layout_floating, R.string.pip_mode_floating);
        List list = kotlin.collections.EmptyList.INSTANCE;
        float dimension = context.getResources().getDimension(R.dimen.pip_floating_bottom_offset);
        float dimension2 = context.getResources().getDimension(R.dimen.pip_floating_center_offset);
        float dimension3 = context.getResources().getDimension(R.dimen.pip_floating_camera_radius);
        this.previewSize = size;
        this.extraActions = list;
        this.scale = scale;
        this.bottomOffset = dimension;
        this.centerOffset = dimension2;
        this.cameraRadius = dimension3;
        this.floatingActions = pe.y0_2.M(new PipAction[]{PipActionSwapVertical.INSTANCE, PipActionSquare.INSTANCE, PipActionRound.INSTANCE});
        // Starts with the round shape, so the camera window's corner radius equals its width until
        // a square action is applied.
        this.selectedAction = PipActionRound.INSTANCE;
    }

    @Override
    public PipLayout withAction(PipAction pipAction) {
        pe.p0_2.x(pipAction, "action");
        if (pe.p0_2.e(pipAction, PipActionSwapVertical.INSTANCE)) {
            // Toggling rather than setting means a second swap restores the original vertical
            // order.
            this.swapVertical ^= true;
        } else {
            this.selectedAction = pipAction;
        }
        return this;
    }

    @Override
    public Set getActions() {
        // Swap-vertical is part of floatingActions and never becomes selectedAction, so it stays
        // in the returned set alongside the chosen shape.
        return nf.a0_2.Z(nf.a0_2.Y(this.floatingActions, this.selectedAction), this.extraActions);
    }

    @Override
    public PiPParamsComposition getConfig() {
        return new PiPParamsComposition(qc.k_2.d0(new PiPParamsItem[]{new PiPParamsItem(PiPType.CAMERA, new PipCameraLayout(this, 0)), new PiPParamsItem(PiPType.EXTRA, new PipCameraLayout(this, 1))}));
    }
}
