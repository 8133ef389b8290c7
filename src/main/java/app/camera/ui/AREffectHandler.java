/*
 * Reacts to an AR effect being activated, using the shared CameraAREffectHandler for all state. A
 * non-empty path makes a new effect that is pushed into the mask state. When the beautification
 * state holds a true event, the handler's beauty level is reapplied to the camera's frame
 * capturer.
 */
package app.camera.ui;

import android.util.Log;

import app.effects.ui.OneTimeEvent;
import player.EffectActivationListener;

/**
 * Updates the mask state and restores the beautification intensity when an AR effect is activated.
 */
public final class AREffectHandler implements EffectActivationListener {

    public final CameraAREffectHandler handler;

    public AREffectHandler(CameraAREffectHandler cameraAREffectHandler) {
        this.handler = cameraAREffectHandler;
    }

    @Override
    public final void onEffectActivated(String path) {
        pe.p0_2.x(path, "path");
        String message = "onEffectActivated = ".concat(path);
        Log.d("CameraAREffectHandler", message);
        CameraAREffectHandler cameraAREffectHandler = this.handler;
        // An empty path leaves the previous mask state in place, but the beautification restore
        // below still runs.
        if (path.length() > 0) {
            cameraAREffectHandler.getMaskState().setValue(cameraAREffectHandler.createEffect(path));
        }
        OneTimeEvent beautificationEvent = (OneTimeEvent) cameraAREffectHandler.getBeautificationState().getValue();
        // A null state value or a false event value leaves intensity unchanged; the cast expects
        // the event to carry a Boolean.
        if (beautificationEvent != null && ((Boolean) beautificationEvent.value).booleanValue()) {
            Log.d("CameraAREffectHandler", "Restore beautification intensity");
            com.fenriro.android.sdk.camera.CameraSdkManager sdkManager = cameraAREffectHandler.cameraProvider.getCamera();
            float beautyLevel = cameraAREffectHandler.getBeautyLevel();
            sdkManager.frameCapturer.setIntensity(beautyLevel);
        }
    }
}
