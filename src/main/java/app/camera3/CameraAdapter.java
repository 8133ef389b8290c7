package app.camera3;

import app.camera.timeline.TimelineCallback;

/**
 * Timeline callback that hands the duration the pointer asks for on to its host dialog.
 */
public final class CameraAdapter implements TimelineCallback {
    public final HandsFreeDialog host;

    public CameraAdapter(HandsFreeDialog handsFreeDialog) {
        this.host = handsFreeDialog;
    }

    @Override
    public void updateCurrentDurationLabel(long durationMs) {
        host.updateCurrentDurationLabel(durationMs);
    }
}
