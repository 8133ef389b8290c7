/*
 * Handles camera device lifecycle events for a Camera2 instance. On open it stores the device,
 * posts a recording status, reads the device characteristics and creates the preview session.
 * Disconnection, closing and errors all pass the device to Camera2.closeDevice. A failed
 * characteristics read and every error also send message 1 with a text reason to the camera's
 * message target, which is cast to CameraMessageHandler.
 */
package com.fenriro.android.sdk.camera;

import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.os.Handler;
import android.util.Log;

import recording.CameraMessageHandler;

/**
 * Internal class for {@link Camera2}.
 */
public final class CameraDeviceCallback extends CameraDevice.StateCallback {
    public final Camera2 camera;

    public CameraDeviceCallback(Camera2 camera) {
        this.camera = camera;
    }

    @Override
    public void onOpened(CameraDevice cameraDevice) {
        Log.d("CameraLumora", "Camera opened successfully with id = " + cameraDevice.getId());
        // The device is stored first; the preview and photo session callbacks return without doing
        // anything while camera.cameraDevice is null.
        camera.cameraDevice = cameraDevice;
        ((CameraMessageHandler) camera.messageTarget).postRecordingStatus(true);
        // If reading characteristics fails, no preview session is created; the device is closed and
        // an error message is posted.
        try {
            // Characteristics are looked up by the opened device's own id and passed to
            // readCharacteristics before the preview session is created.
            CameraCharacteristics cameraCharacteristics = camera.cameraManager.getCameraCharacteristics(cameraDevice.getId());
            camera.readCharacteristics(cameraCharacteristics);
            Camera2.createPreviewSession(camera);
        } catch (CameraAccessException e) {
            Log.w("CameraLumora", "Cannot read camera characteristics", e);
            Camera2.closeDevice(camera, cameraDevice);
            Handler handler = (CameraMessageHandler) camera.messageTarget;
            handler.sendMessage(handler.obtainMessage(1, "Cannot read camera characteristics"));
        }
    }

    @Override
    public void onDisconnected(CameraDevice cameraDevice) {
        Log.d("CameraLumora", "Camera disconnected with id = " + cameraDevice.getId());
        // A disconnected device goes through the same closeDevice path as a closed one, and no
        // message is sent to the handler here.
        Camera2.closeDevice(camera, cameraDevice);
    }

    @Override
    public void onClosed(CameraDevice cameraDevice) {
        Log.d("CameraLumora", "Close camera with id = " + cameraDevice.getId());
        // closeDevice runs for this event as well as for disconnects and errors, so it has to cope
        // with the same device being passed in more than once.
        Camera2.closeDevice(camera, cameraDevice);
    }

    @Override
    public void onError(CameraDevice cameraDevice, int error) {
        String errorStr;
        // The error code is mapped to a name only for the log; a code not listed, for example 7,
        // is logged as UnknownError[7].
        switch (error) {
            case ERROR_CAMERA_IN_USE:
                errorStr = "ERROR_CAMERA_IN_USE";
                break;
            case ERROR_MAX_CAMERAS_IN_USE:
                errorStr = "ERROR_MAX_CAMERAS_IN_USE";
                break;
            case ERROR_CAMERA_DISABLED:
                errorStr = "CameraDevice.StateCallback.ERROR_CAMERA_DISABLED";
                break;
            case ERROR_CAMERA_DEVICE:
                errorStr = "CameraDevice.StateCallback.ERROR_CAMERA_DEVICE";
                break;
            case ERROR_CAMERA_SERVICE:
                errorStr = "CameraDevice.StateCallback.ERROR_CAMERA_SERVICE";
                break;
            default:
                errorStr = "UnknownError[" + error + "]";
        }
        Log.e("CameraLumora", "Cannot open camera, reason = " + error + ", error = " + errorStr, null);
        Camera2.closeDevice(camera, cameraDevice);

        // Every error code produces the same generic message text; the specific name goes only to
        // the log.
        Handler handler = (CameraMessageHandler) camera.messageTarget;
        handler.sendMessage(handler.obtainMessage(1, "Cannot open camera due to some reason"));
    }
}
