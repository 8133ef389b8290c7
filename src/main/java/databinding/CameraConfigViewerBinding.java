/*
 * Inflates the camera information panel and binds its two children by id. inflate attaches the new
 * root to the parent only on request and then hands it to bind. bind checks both ids in turn and
 * either builds the binding or throws with the name of the missing id.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenriro.sdk.ve.demo.R;

/**
 * View binding of the camera information panel, layout view_camera_config_viewer (included in the camera overlay as
 * cameraOverlayConfigViewer): the panel's content and its close button.
 */
public final class CameraConfigViewerBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final ImageView cameraConfigViewerCloseView;
    @NonNull
    public final LinearLayout cameraConfigViewerParentView;

    private CameraConfigViewerBinding(@NonNull FrameLayout rootView, @NonNull ImageView cameraConfigViewerCloseView,
            @NonNull LinearLayout cameraConfigViewerParentView) {
        this.rootView = rootView;
        this.cameraConfigViewerCloseView = cameraConfigViewerCloseView;
        this.cameraConfigViewerParentView = cameraConfigViewerParentView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CameraConfigViewerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching gives the root the parent's layout params
        // while still returning the inflated view, which bind needs; with attachToParent true,
        // parent must be non-null.
        View root = inflater.inflate(R.layout.view_camera_config_viewer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks every view up; the exception names the first id the layout lacks. */
    @NonNull
    public static CameraConfigViewerBinding bind(@NonNull View rootView) {
        int id = R.id.cameraConfigViewerCloseView;
        // findChildViewById searches the root's children, not the root itself, and returns null if
        // nothing matches.
        ImageView closeView = ViewBindings.findChildViewById(rootView, id);
        if (closeView != null) {
            id = R.id.cameraConfigViewerParentView;
            LinearLayout parentView = ViewBindings.findChildViewById(rootView, id);
            if (parentView != null) {
                // The cast requires the layout's root to be a FrameLayout; any other type throws
                // ClassCastException.
                return new CameraConfigViewerBinding((FrameLayout) rootView, closeView, parentView);
            }
        }
        // id still holds the id that failed: if the close button is found but the content is not,
        // the message names cameraConfigViewerParentView.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
