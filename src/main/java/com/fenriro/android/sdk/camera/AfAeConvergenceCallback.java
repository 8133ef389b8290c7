/*
 * Watches each completed capture result for auto-exposure and auto-focus convergence, and restarts
 * the request once if a timeout passes while the camera is not ready. Two timestamps drive the
 * timeouts. lastResetNanos starts at the first result. stableSinceNanos is set when AE and AF
 * first both report converged. The triggered flag keeps the restart from happening more than once
 * per callback instance.
 */
package com.fenriro.android.sdk.camera;

import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.CaptureResult;
import android.hardware.camera2.TotalCaptureResult;
import android.os.SystemClock;


public final class AfAeConvergenceCallback extends CameraCaptureSession.CaptureCallback {

    public final Camera2 camera;
    /**
     * Time of the first result with both AE and AF converged, or -1 until then; nothing here
     * clears it afterwards.
     */
    public long stableSinceNanos = -1;
    public long lastResetNanos = -1;
    public boolean triggered;

    public AfAeConvergenceCallback(Camera2 camera) {
        this.camera = camera;
    }

    @Override
    public void onCaptureCompleted(
            CameraCaptureSession session,
            CaptureRequest request,
            TotalCaptureResult result
    ) {
        super.onCaptureCompleted(session, request, result);
        long now = SystemClock.elapsedRealtimeNanos();
        // The first result starts the overall timer, so the capture timeout is measured from here
        // until convergence.
        if (lastResetNanos == -1) {
            lastResetNanos = now;
        }
        Integer aeState = result.get(CaptureResult.CONTROL_AE_STATE);
        Integer afState = result.get(CaptureResult.CONTROL_AF_STATE);
        boolean isAeConverged = aeState != null
                && aeState == CaptureResult.CONTROL_AE_STATE_CONVERGED;
        // AF counts as settled when it is locked, whether or not it found focus; any other state,
        // or a missing value, is not converged.
        boolean isAfConverged = afState != null
                && (afState == CaptureResult.CONTROL_AF_STATE_FOCUSED_LOCKED
                || afState == CaptureResult.CONTROL_AF_STATE_NOT_FOCUSED_LOCKED);
        // Only the first converged result records the time, and it also restarts the overall timer
        // from that moment.
        if (isAeConverged && isAfConverged && stableSinceNanos == -1L) {
            stableSinceNanos = now;
            lastResetNanos = now;
        }

        // When the camera reports ready there is never a timeout. Otherwise a timeout occurs when
        // convergence is older than FOCUS_TIMEOUT_NS, or when more than CAPTURE_TIMEOUT_NS has
        // passed since the last reset.
        boolean focusOrExposureTimeout = camera.isReady ? false :
                (stableSinceNanos != -1 && now - stableSinceNanos > Camera2.FOCUS_TIMEOUT_NS)
                || now - lastResetNanos > Camera2.CAPTURE_TIMEOUT_NS;
        if (focusOrExposureTimeout && !triggered) {
            triggered = true;
            // The metering rectangle is cleared, then a new request is built and started; a null
            // builder skips the start, but the flag stays set.
            camera.meteringRect = null;
            CaptureRequest.Builder builder = camera.createCaptureRequest(null);
            if (builder != null) {
                camera.startRequest(true, builder, camera.sessionStateListener);
            }
        }
    }
}
