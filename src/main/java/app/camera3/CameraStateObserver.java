/*
 * Reacts to four kinds of one-time camera events, chosen by id: 0 recording errors, 1
 * finished-recording durations, 2 capture-mode changes, and any other id a no-space-left notice.
 * onChanged casts its value to a OneTimeEvent and forwards it to onResult, which consumes the
 * content and ignores a null event or null content. Errors and the no-space case show snackbars on
 * the root layout. Durations update the overlay's recorded segments and its timeline, and a
 * capture mode is applied to the overlay at once if it is laid out, or after its next layout
 * otherwise.
 */
package app.camera3;

import android.util.Log;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;

import com.fenriro.sdk.cameraui.ui.widget.CameraOverlayView;
import com.fenriro.sdk.cameraui.ui.widget.TimeLineRecorderView;
import com.fenriro.sdk.ve.demo.R;
import app.ui.binding.CameraBinding;
import app.editor4.AppLogs;
import app.effects.ui.OneTimeEvent;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import app.files.Logger2;
import animation2.UiHelpersKt;

import java.util.List;
import modes.CaptureMode;

public final class CameraStateObserver implements Observer {
    public final int id;
    public final CameraBinding binding;

    public CameraStateObserver(CameraBinding binding, int id) {
        this.id = id;
        this.binding = binding;
    }

    public final void onResult(OneTimeEvent event) {
        int id = this.id;
        CameraBinding binding = this.binding;
        switch (id) {
            case 0:
                if (event != null) {
                    Object content = event.consume();
                    if (content != null) {
                        // Content must be a Throwable for this id; any other type fails the cast.
                        Throwable error = (Throwable) content;
                        ConstraintLayout parentView = binding.root;
                        Intrinsics.checkNotNullExpressionValue(parentView, "cameraParentView");
                        UiHelpersKt.showSnackbar(parentView, R.string.err_camera_recording);
                        String message = "Camera error: " + error;
                        Intrinsics.checkNotNullParameter(message, "message");
                        // The error goes into the message text and null is passed as the
                        // throwable, so the log line holds no stack trace.
                        Log.w("CameraFragment", message, null);
                    }
                }
                return;
            case 1:
                if (event != null) {
                    Object content = event.consume();
                    if (content != null) {
                        // Content is the list of recorded durations; only its last element feeds
                        // the timeline below.
                        List list = (List) content;
                        String message = "cameraRecordingFinished VIDEO_DURATIONS:" + list;
                        Intrinsics.checkNotNullParameter(message, "message");
                        Log.d("CameraFragment", message);
                        Logger2 logger = AppLogs.logger;
                        // The durations are handed to the overlay first, and then the recording
                        // progress is reset to 0.
                        binding.overlay.setVideoDurations(list);
                        CameraOverlayView overlayView = binding.overlay;
                        // getClass dereferences the overlay, so a null overlay fails here before
                        // any progress is set.
                        overlayView.getClass();
                        overlayView.setVideoRecordingProgress(0);
                        TimeLineRecorderView timeLineView = overlayView.getCameraOverlayBinding().cameraOverlayTimeLineRecorderView;
                        Long duration = (Long) kotlin.collections.CollectionsKt.lastOrNull(list);
                        // An empty list gives null, which is passed to the timeline as 0.
                        timeLineView.syncLastEntryProgress(duration != null ? duration.longValue() : 0L);
                    }
                }
                return;
            case 2:
                if (event != null) {
                    Object content = event.consume();
                    if (content != null) {
                        CaptureMode recordMode = (CaptureMode) content;
                        View overlayView = binding.overlay;
                        Intrinsics.checkNotNullExpressionValue(overlayView, "cameraOverlayView");
                        
                        // Apply the record mode only once the overlay has been laid out
                        if (androidx.core.view.ViewCompat.isLaidOut(overlayView) && !overlayView.isLayoutRequested()) {
                            // The overlay is already laid out with no layout pending, so the mode
                            // is set at once.
                            binding.overlay.setCaptureMode(recordMode);
                        } else {
                            // Otherwise a layout-change listener applies the mode once layout
                            // happens.
                            overlayView.addOnLayoutChangeListener(new CaptureModeLayoutAction(binding, recordMode));
                        }
                    }
                }
                return;
            default:
                if (event != null) {
                    Object content = event.consume();
                    if (content != null) {
                        // Content is only checked for null; the Unit value carries no data.
                        Unit unit = (Unit) content;
                        ConstraintLayout parentView = binding.root;
                        Intrinsics.checkNotNullExpressionValue(parentView, "cameraParentView");
                        UiHelpersKt.showSnackbar(parentView, R.string.err_no_space_left_recording);
                    }
                }
                return;
        }
    }

    @Override
    public final void onChanged(Object o) {
        switch (id) {
            case 0:
                onResult((OneTimeEvent) o);
                return;
            case 1:
                onResult((OneTimeEvent) o);
                return;
            case 2:
                onResult((OneTimeEvent) o);
                return;
            default:
                onResult((OneTimeEvent) o);
                return;
        }
    }
}
