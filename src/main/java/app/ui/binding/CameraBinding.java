package app.ui.binding;

import android.view.SurfaceView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenriro.sdk.cameraui.ui.widget.CameraOverlayView;
import com.fenriro.sdk.core.ui.widget.WaitDialogView;

public final class CameraBinding implements androidx.viewbinding.ViewBinding {
    public final CameraOverlayView overlay;
    public final ConstraintLayout root;
    public final SurfaceView surface;
    public final WaitDialogView waitDialog;

    /**
     * Parameter order is overlay, root, waitDialog, surface, which differs from field order, so
     * callers must pass views in this sequence.
     */
    public CameraBinding(CameraOverlayView cameraOverlayView, ConstraintLayout constraintLayout, WaitDialogView waitDialogView, SurfaceView surfaceView) {
        this.overlay = cameraOverlayView;
        this.root = constraintLayout;
        this.waitDialog = waitDialogView;
        this.surface = surfaceView;
    }
}
