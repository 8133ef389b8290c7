package app.camera3;

import app.camera.timeline.TimelineCallback;

/**
 * Timeline callback that only keeps its host dialog and declares no behaviour of its own.
 */
public final class CameraAdapter implements TimelineCallback {
    public final HandsFreeDialog host;

    public CameraAdapter(HandsFreeDialog handsFreeDialog) {
        this.host = handsFreeDialog;
    }
}
