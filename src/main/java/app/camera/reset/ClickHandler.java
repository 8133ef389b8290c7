/*
 * Handles clicks on the two buttons of CameraResetGalleryDialog, which are told apart by kind.
 * Kind 0 dismisses the dialog and, if the parent fragment is a GallerySessionCallback, walks the
 * camera view model's media sources. It pops each source that sits on top of the recording
 * timeline stack, applies that source's video details, and then refreshes the fragment's
 * durations. Any other kind only dismisses the dialog.
 */
package app.camera.reset;

import android.view.View;

import app.audio.mixer.MediaSource;
import app.camera3.CameraFragment;
import app.camera3.CameraViewModel;
import app.capture.VideoRecordingTimeline;

import java.util.List;

import app.editor4.p0_2;

public final class ClickHandler implements View.OnClickListener {
    public final int kind;
    public final CameraResetGalleryDialog owner;

    public ClickHandler(CameraResetGalleryDialog cameraResetGalleryDialog, int kind) {
        this.kind = kind;
        this.owner = cameraResetGalleryDialog;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        CameraResetGalleryDialog cameraResetGalleryDialog = this.owner;
        switch (kind) {
            case 0:
                p0_2.x(cameraResetGalleryDialog, "this$0");
                cameraResetGalleryDialog.dismiss();
                // The callback is the dialog's parent screen, as the dialog itself finds it.
                GallerySessionCallback intSpan = cameraResetGalleryDialog.getParentFragment() instanceof GallerySessionCallback
                        ? (GallerySessionCallback) cameraResetGalleryDialog.getParentFragment() : null;
                if (intSpan != null) {
                    // The callback is cast to CameraFragment, so the parent must be that fragment.
                    CameraFragment cameraFragment = (CameraFragment) intSpan;
                    CameraViewModel cameraViewModel = cameraFragment.getViewModel();
                    for (MediaSource mediaSource : (List<MediaSource>) nf.p_2.p1(cameraViewModel.getMediaSources())) {
                        VideoRecordingTimeline videoRecordingTimeline = cameraViewModel.recordingTimeline;
                        // An empty stack has no last element to compare against, so the source is
                        // skipped.
                        if (videoRecordingTimeline.stack.isEmpty()) {
                            continue;
                        }
                        Object lastElement = videoRecordingTimeline.stack.lastElement();
                        p0_2.w(lastElement, "stack.lastElement()");
                        // Drop the source from the recording stack when it is the latest one
                        if (p0_2.e(mediaSource, (MediaSource) lastElement)) {
                            if (!videoRecordingTimeline.isEmpty()) {
                                videoRecordingTimeline.stack.pop();
                            }
                            cameraViewModel.applyVideoDetails(mediaSource);
                        }
                    }
                    // Runs once per click after the loop, even when nothing was popped.
                    cameraFragment.updateVideoDurations();
                    cameraFragment.J().U();
                    return;
                }
                return;
            default:
                p0_2.x(cameraResetGalleryDialog, "this$0");
                cameraResetGalleryDialog.dismiss();
                return;
        }
    }
}
