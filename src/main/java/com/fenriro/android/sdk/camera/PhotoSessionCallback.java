/*
 * Session state callback for taking a photo. Once the session is configured, it submits a single
 * capture built from the stored builder, with camera.requestListener as the listener on
 * camera.handler. A configuration failure or a camera access failure sends message 1 with a text
 * reason to the camera's message target.
 */
package com.fenriro.android.sdk.camera;

import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureRequest;
import android.os.Handler;
import android.util.Log;

import recording.CameraMessageHandler;

/**
 * Internal class for {@link Camera2}.
 */
public final class PhotoSessionCallback extends CameraCaptureSession.StateCallback {

    public final Camera2 camera;
    /**
     * The builder is only built when onConfigured runs, so any change made to it before
     * configuration ends up in the capture.
     */
    public final CaptureRequest.Builder captureBuilder;

    public PhotoSessionCallback(Camera2 camera, CaptureRequest.Builder captureBuilder) {
        this.camera = camera;
        this.captureBuilder = captureBuilder;
    }

    @Override
    public void onConfigured(CameraCaptureSession cameraCaptureSession) {
        // With no device, nothing is captured and no message is sent.
        if (camera.cameraDevice == null) {
            return;
        }

        try {
            cameraCaptureSession.capture(captureBuilder.build(), camera.requestListener, camera.handler);
        } catch (CameraAccessException e) {
            // An access failure is logged, and the caller gets a failure message.
            Log.e("CameraLumora", "Cannot access to camera while capturing!", e);
            Handler handler = (CameraMessageHandler) camera.messageTarget;
            handler.sendMessage(handler.obtainMessage(1, "Cannot access to camera while capturing"));
        }
    }

    @Override
    public void onConfigureFailed(CameraCaptureSession cameraCaptureSession) {
        Log.w("CameraLumora", "Failed to configure camera to take photo with cameraCaptureSession = " + cameraCaptureSession, null);

        Handler handler = (CameraMessageHandler) camera.messageTarget;
        handler.sendMessage(handler.obtainMessage(1, "Cannot create session to take photo"));
    }
}
