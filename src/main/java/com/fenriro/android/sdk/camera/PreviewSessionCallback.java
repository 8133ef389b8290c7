/*
 * Session state callback for the preview. Once configured, it stores the session on the camera,
 * builds a request with createCaptureRequest and passes it to startRequest. If configuration fails
 * while the shared format is RGBA_8888, it switches to YUV_420_888, saves that default and creates
 * the preview session again; otherwise it sends message 1 with a reason.
 */
package com.fenriro.android.sdk.camera;

import android.graphics.ImageFormat;
import android.graphics.PixelFormat;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureRequest;
import android.os.Handler;
import android.util.Log;

import recording.CameraMessageHandler;

/**
 * Internal class for {@link Camera2}.
 */
public final class PreviewSessionCallback extends CameraCaptureSession.StateCallback {

    public final Camera2 camera;

    public PreviewSessionCallback(Camera2 camera) {
        this.camera = camera;
    }

    @Override
    public void onConfigured(CameraCaptureSession cameraCaptureSession) {
        // With no device, the session is not stored and no request is started.
        if (camera.cameraDevice == null) {
            return;
        }

        camera.captureSession = cameraCaptureSession;
        CaptureRequest.Builder builder = camera.createCaptureRequest(null);
        // A null builder leaves the session stored, but no request is started.
        if (builder != null) {
            camera.startRequest(true, builder, camera.sessionStateListener);
        }
    }

    @Override
    public void onConfigureFailed(CameraCaptureSession cameraCaptureSession) {
        Log.w("CameraLumora", "Cannot configure preview session = " + cameraCaptureSession, null);

        // Falls back from RGBA to YUV output before giving up.
        if (Camera2.previewFormat == PixelFormat.RGBA_8888) {
            Camera2.previewFormat = ImageFormat.YUV_420_888;
            camera.saveDefaultPreviewFormat();
            Camera2.createPreviewSession(camera);
        } else {
            Handler handler = (CameraMessageHandler) camera.messageTarget;
            handler.sendMessage(handler.obtainMessage(1, "Cannot configure session for preview."));
        }
    }
}
