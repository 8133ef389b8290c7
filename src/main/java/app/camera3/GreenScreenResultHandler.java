/*
 * Serves three green-screen dialog actions from one function, chosen by kind. A pick (kind 0) is
 * checked for broken or unsupported files, which get a snackbar anchored to the dialog's empty
 * view. Other picks go to the host fragment, which checks again and then has its view model apply
 * the resource with the fragment's image loader. Clicks (kind 1 and any other) go through
 * handleClick: kind 1 opens the gallery or asks for media permission, and others always ask for
 * permission. The host callback is cast to CameraFragment, and a null callback makes every path do
 * nothing beyond the dialog's own messages.
 */
package app.camera3;

import android.app.Dialog;
import android.util.Log;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenriro.sdk.ve.demo.R;

import animation2.UiHelpersKt;
import app.capture.CheckableGalleryResource;
import app.draft.ImportStatus;
import app.media.CameraLaunchMode;
import app.media.source.MediaSource;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import app.editor4.EffectUtils;

// kind 0: a gallery resource was picked; 1: select from gallery clicked; other: permission request clicked
public final class GreenScreenResultHandler extends Lambda implements Function1 {
    public final int kind;
    public final GreenScreenDialog dialog;

    public GreenScreenResultHandler(GreenScreenDialog greenScreenDialog, int kind) {
        super(1);
        this.kind = kind;
        this.dialog = greenScreenDialog;
    }

    @Override
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        switch (this.kind) {
            case 0: {
                // For kind 0 the argument must be a CheckableGalleryResource; it is checked under
                // the name "resource".
                CheckableGalleryResource checkableGalleryResource = (CheckableGalleryResource) obj;
                EffectUtils.checkParameterNotNull(checkableGalleryResource, "resource");
                GreenScreenDialog greenScreenDialog = this.dialog;
                MediaSource mediaSource = checkableGalleryResource.data;
                ImportStatus status = mediaSource.getValidationResultType();
                // Only BROKEN_FILE and UNSUPPORTED_FORMAT are rejected here; any other status goes
                // on to the host.
                if (status == ImportStatus.BROKEN_FILE) {
                    View snackbarAnchor = greenScreenDialog.getBinding().emptyView;
                    String message = greenScreenDialog.getString(R.string.err_green_screen_broken_file);
                    UiHelpersKt.showAnchoredSnackbar(greenScreenDialog.requireView(), snackbarAnchor, message);
                } else if (status == ImportStatus.UNSUPPORTED_FORMAT) {
                    View snackbarAnchor = greenScreenDialog.getBinding().emptyView;
                    String message = greenScreenDialog.getString(R.string.err_green_screen_not_supported_file);
                    UiHelpersKt.showAnchoredSnackbar(greenScreenDialog.requireView(), snackbarAnchor, message);
                } else {
                    GreenScreenHost callback = greenScreenDialog.getCallback();
                    // With no host callback, a valid pick is dropped silently: no message and no
                    // apply.
                    if (callback != null) {
                        // Any GreenScreenHost that isn't a CameraFragment throws
                        // ClassCastException at this cast.
                        CameraFragment cameraFragment = (CameraFragment) callback;
                        ImportStatus fragmentStatus = mediaSource.getValidationResultType();
                        if (fragmentStatus == ImportStatus.BROKEN_FILE) {
                            ConstraintLayout cameraParentView = cameraFragment.getViewBinding().root;
                            String message = cameraFragment.getString(R.string.err_green_screen_broken_file);
                            // Snackbars at this level attach to the fragment's root layout rather
                            // than to the dialog.
                            UiHelpersKt.showGroupSnackbar(cameraParentView, message);
                        } else if (fragmentStatus == ImportStatus.UNSUPPORTED_FORMAT) {
                            ConstraintLayout cameraParentView = cameraFragment.getViewBinding().root;
                            String message = cameraFragment.getString(R.string.err_green_screen_not_supported_file);
                            UiHelpersKt.showGroupSnackbar(cameraParentView, message);
                        } else {
                            // Only here is the pick applied, using the fragment's own image
                            // loader.
                            cameraFragment.getViewModel().applyGalleryResource(checkableGalleryResource, cameraFragment.getImageLoader());
                        }
                    }
                }
                return unit;
            }
            // Both click kinds pass the view to handleClick, which switches on kind again to
            // choose the behaviour.
            case 1:
                handleClick((View) obj);
                return unit;
            default:
                handleClick((View) obj);
                return unit;
        }
    }

    public final void handleClick(View view) {
        int kind = this.kind;
        GreenScreenDialog greenScreenDialog = this.dialog;
        switch (kind) {
            case 1: {
                EffectUtils.checkParameterNotNull(view, "it");
                GreenScreenHost callback = greenScreenDialog.getCallback();
                if (callback != null) {
                    CameraFragment cameraFragment = (CameraFragment) callback;
                    // The grant state decides whether the gallery opens right away with
                    // GREEN_SCREEN mode or the mode is first stored on the fragment and permission
                    // requested.
                    boolean granted = UiHelpersKt.hasPermissions(cameraFragment.requireActivity(), UiHelpersKt.MEDIA_PERMISSIONS);
                    Log.d("CameraFragment", "onGreenScreenSelectFromGallery, granted = " + granted);
                    CameraLaunchMode mode = CameraLaunchMode.GREEN_SCREEN;
                    if (granted) {
                        cameraFragment.openGallery(mode);
                    } else {
                        cameraFragment.setGalleryMode(mode);
                        cameraFragment.requestGalleryPermission();
                    }
                }
                return;
            }
            // The permission button never checks the current grant; it always stores
            // GREEN_SCREEN_REQUEST and requests, unlike the kind 1 path.
            default: {
                EffectUtils.checkParameterNotNull(view, "it");
                GreenScreenHost callback = greenScreenDialog.getCallback();
                if (callback != null) {
                    CameraFragment cameraFragment = (CameraFragment) callback;
                    Log.d("CameraFragment", "onGreenScreenRequestPermission");
                    cameraFragment.setGalleryMode(CameraLaunchMode.GREEN_SCREEN_REQUEST);
                    cameraFragment.requestGalleryPermission();
                }
                return;
            }
        }
    }
}
