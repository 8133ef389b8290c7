/*
 * Binds the camera screen's views by id from an inflated root. bind looks up the overlay, then the
 * wait dialog, then the preview surface, and builds a binding only when all three are found; the
 * root is the passed view itself.
 */
package app.ui.binding;

import android.view.SurfaceView;
import android.view.View;

import androidx.viewbinding.ViewBindings;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenriro.sdk.cameraui.ui.widget.CameraOverlayView;
import com.fenriro.sdk.core.ui.widget.WaitDialogView;
import com.fenriro.sdk.ve.demo.R;

public final class CameraBinding implements androidx.viewbinding.ViewBinding {
    public final CameraOverlayView overlay;
    public final ConstraintLayout root;
    public final SurfaceView surface;
    public final WaitDialogView waitDialog;

    /**
     * Argument order differs from field order, and a binding built here directly gets no check for
     * missing views.
     */
    public CameraBinding(CameraOverlayView cameraOverlayView, ConstraintLayout constraintLayout, WaitDialogView waitDialogView, SurfaceView surfaceView) {
        this.overlay = cameraOverlayView;
        this.root = constraintLayout;
        this.waitDialog = waitDialogView;
        this.surface = surfaceView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Binds the camera screen (layout fragment_camera): the root ConstraintLayout holds the
     * preview surface, the overlay and the wait dialog.
     */
    public static CameraBinding bind(View rootView) {
        // id is reassigned before each lookup, so it holds the id of the first view that was not
        // found when the exception is built. For example, a root with the overlay but no
        // cameraWaitDialog gives a message naming the wait dialog's resource.
        int id = R.id.cameraOverlayView;
        CameraOverlayView overlay = ViewBindings.findChildViewById(rootView, id);
        if (overlay != null) {
            id = R.id.cameraWaitDialog;
            WaitDialogView waitDialog = ViewBindings.findChildViewById(rootView, id);
            if (waitDialog != null) {
                id = R.id.surfaceView;
                SurfaceView surface = ViewBindings.findChildViewById(rootView, id);
                if (surface != null) {
                    // The root view must itself be a ConstraintLayout, or this cast throws
                    // ClassCastException.
                    return new CameraBinding(overlay, (ConstraintLayout) rootView, waitDialog, surface);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
