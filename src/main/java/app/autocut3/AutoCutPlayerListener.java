/*
 * EffectListener for the auto-cut preview that does nothing beyond logging. State changes and
 * loaded item durations are written with Log.d under the AutoCut tag. The progress, error and
 * frame callbacks have empty bodies, and onEffectChanged only passes its viewport to
 * checkParameterNotNull. It keeps no state between calls.
 */
package app.autocut3;

import android.graphics.Bitmap;
import android.util.Log;

import java.util.List;

import effects.status.EffectListener;
import effects.status.PlayerError;
import effects.status.PlayerState;

import gl.Viewport;

import app.editor4.EffectUtils;

public final class AutoCutPlayerListener implements EffectListener {

    @Override
    public final void onStateChanged(PlayerState state) {
        String msg = "onPlayStateChanged = " + state;
        EffectUtils.checkParameterNotNull(msg, "message");
        Log.d("AutoCut", msg);
    }

    @Override
    public final void onProgress(int progressMs) {
    }

    @Override
    public final void onError(PlayerError error) {

    }

    @Override
    public final void onEffectChanged(Viewport size) {
        EffectUtils.checkParameterNotNull(size, "viewport");
    }

    @Override
    public final void onFrame(Bitmap bitmap) {
    }

    @Override
    public final void onItemsLoaded(List durationsMs) {
        EffectUtils.checkParameterNotNull(durationsMs, "durationsMs");
        String msg = "onRangeDurationsMsUpdated = " + durationsMs;
        EffectUtils.checkParameterNotNull(msg, "message");
        Log.d("AutoCut", msg);
    }

}
