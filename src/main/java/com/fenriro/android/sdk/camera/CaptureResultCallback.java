/*
 * Creates the preview session again each time a capture watched by this callback completes, using
 * Camera2.createPreviewSession for its camera.
 */
package com.fenriro.android.sdk.camera;

import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.TotalCaptureResult;

public final class CaptureResultCallback extends CameraCaptureSession.CaptureCallback {

    public final Camera2 camera;

    public CaptureResultCallback(Camera2 camera) {
        this.camera = camera;
    }

    @Override
    public void onCaptureCompleted(
            CameraCaptureSession session,
            CaptureRequest request,
            TotalCaptureResult result) {
        super.onCaptureCompleted(session, request, result);
        // Nothing in the result is read; completion alone leads to the new session.
        Camera2.createPreviewSession(camera);
    }
}
