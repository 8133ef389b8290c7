/*
 * Runs when the volume editor dialog closes: it dismisses the dialog, hides the editor controls
 * and moves the editor to its next state. The video flag chooses that state. True highlights the
 * editable video and enters EditVideoRangesAction, while false takes the state resolved from the
 * currently selected effect.
 */
package app.editor3;

import android.content.DialogInterface;
import android.util.Log;
import android.view.SurfaceView;

import app.camera.ui.PipFragmentFactory;
import app.files.Logger2;
import app.editor4.AppLogs;
import app.editor4.EffectUtils;

public final class EditVolumeDismissListener implements DialogInterface.OnDismissListener {
    public final VideoEditorFragment fragment;
    /**
     * Chooses the state entered on close and also appears in the log line.
     */
    public final boolean video;

    public EditVolumeDismissListener(VideoEditorFragment videoEditorFragment, boolean z) {
        this.fragment = videoEditorFragment;
        this.video = z;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        VideoEditorFragment videoEditorFragment = this.fragment;
        EffectUtils.checkParameterNotNull(videoEditorFragment, "this$0");
        dialogInterface.dismiss();
        videoEditorFragment.setEditorControlsVisible(false);
        SurfaceView surfaceView = videoEditorFragment.getBinding().videoSurfaceView;
        EffectUtils.requireNonNullMsg(surfaceView, "binding.videoSurfaceView");
        kotlinx.coroutines.a0_2.R(surfaceView, 1.0f).start();
        EditorViewModel viewModel = videoEditorFragment.getViewModel();
        viewModel.getClass();
        boolean z = this.video;
        String message = "onCloseEditVolume video = " + z;
        EffectUtils.checkParameterNotNull(message, "message");
        Log.d("VEV2VM", message);
        Logger2 logger = AppLogs.INSTANCE;
        EditAction editAction;
        if (z) {
            viewModel.highlightEditableVideo();
            editAction = EditVideoRangesAction.INSTANCE;
        } else {
            editAction = viewModel.resolveEditorState(viewModel.getSelectedEffect());
        }
        // The chosen state is applied with the same true argument in both branches.
        viewModel.setEditorState(editAction, true);
    }
}
