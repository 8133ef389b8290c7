/*
 * Reacts to a failed capture by switching the shared static preview format from RGBA_8888 to
 * YUV_420_888. It then saves that format as the default and reopens the camera with its previous
 * facing value.
 */
package com.fenriro.android.sdk.camera;

import android.graphics.ImageFormat;
import android.graphics.PixelFormat;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureFailure;
import android.hardware.camera2.CaptureRequest;


public final class CaptureFailureCallback extends CameraCaptureSession.CaptureCallback {

    public final Camera2 camera;

    public CaptureFailureCallback(Camera2 camera) {
        this.camera = camera;
    }

    @Override
    public void onCaptureFailed(
            CameraCaptureSession session,
            CaptureRequest request,
            CaptureFailure failure
    ) {
        super.onCaptureFailed(session, request, failure);
        // The camera that gets reopened is read from frameListener's own camera field, not from
        // this callback's camera field.
        CameraHolder cameraHolder = camera.frameListener;
        // Falls back from RGBA to YUV output when capture fails.
        if (Camera2.previewFormat == PixelFormat.RGBA_8888) {
            Camera2.previewFormat = ImageFormat.YUV_420_888;
            Camera2 holderCamera = cameraHolder.camera;
            holderCamera.saveDefaultPreviewFormat();
            holderCamera.closeCamera();
            holderCamera.openCamera(holderCamera.facing);
        }
    }
}
