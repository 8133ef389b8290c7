/*
 * The contract of an effect player as used here, implemented by SimpleEffectPlayer, which
 * DefaultPlayerProvider and PlayerFactory return. It groups surface lifecycle callbacks, effect
 * loading and unloading, frame input, playback control, drawing and rendering settings.
 */
package player;

import android.view.View;

import app.effects3.SyncMode;

import app.effects3.TextOnMaskInfo;

import com.fenriro.sdk.core.effects.ArEffectInfo;

import com.fenriro.sdk.core.params.FullImageDataParams;

public interface EffectPlayer2 {
    void captureBlit(int width, int height);

    void destroy();

    long draw();

    void enableBlur();

    ArEffectInfo getArEffectInfo(final String str);

    View.OnTouchListener getOnTouchListener();

    void invokeAction(final String str);

    void loadEffect(final String str);

    /**
     * The asynchronous counterpart of loadEffect, and the only method here that takes an
     * EffectActivationListener.
     */
    void loadEffectAsync(final String str, final EffectActivationListener effectActivationListener);

    void playbackPause();

    void playbackPlay();

    void playbackStop();

    void pushFrame(final FullImageDataParams fullImageDataParams);

    void pushFrameWithNumber(final FullImageDataParams fullImageDataParams, long j);

    void setBackgroundColor(final String str);

    void setEffectSize(int i, int i2);

    void setExternalCameraTexture(int i, int i2, int i3);

    void setIntensity(final float f);

    void setRenderConsistencyMode(final SyncMode renderConsistencyMode);

    void setTextOnMask(final TextOnMaskInfo textOnMaskInfo);

    void setUseExtCamTex(boolean z);

    void surfaceChanged(int i, int i2);

    void surfaceCreated(int i, int i2);

    void surfaceDestroyed();

    void unloadEffect();

    /**
     * The asynchronous counterpart of unloadEffect; unlike loadEffectAsync, it takes no listener.
     */
    void unloadEffectAsync();
}
