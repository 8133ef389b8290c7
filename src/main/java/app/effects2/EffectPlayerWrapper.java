/*
 * Wraps the engine's EffectPlayer behind the app's EffectPlayer2 interface. Rendering, playback,
 * surface and frame calls go straight to the player, and effect loading goes through its effect
 * manager, which must not be null. Actions, intensity, background color and text on mask are sent
 * as script calls to the current effect; each call is skipped when no effect is current. The blur
 * flag and the single registered activation listener carry state between calls. Frames pass
 * through FullImageDataConverter before they reach the engine.
 */
package app.effects2;

import android.graphics.Color;
import android.net.Uri;
import android.util.Log;
import android.view.View;

import app.effects3.SyncMode;
import app.effects3.TextOnMaskInfo;
import app.files.Logger2;
import app.ime.MultiCallback;

import com.fenriro.sdk.Recycler;
import com.fenriro.sdk.core.effects.ArEffectInfo;
import com.fenriro.sdk.core.params.FullImageDataParams;
import com.fenriro.sdk.effect_player.ConsistencyMode;
import com.fenriro.sdk.effect_player.Effect;
import com.fenriro.sdk.effect_player.EffectInfo;
import com.fenriro.sdk.effect_player.EffectManager;
import com.fenriro.sdk.effect_player.EffectPlayer;

import effectconfig.CameraCompanion;

import java.util.concurrent.TimeUnit;

import kotlin.Lazy;

import org.json.JSONException;
import org.json.JSONObject;

import player.EffectActivationListener;
import player.EffectPlayer2;

import app.editor4.AppLogs;
import app.editor4.EffectUtils;

import views.ViewFinder;

public final class EffectPlayerWrapper implements EffectPlayer2 {
    /**
     * Only enableBlur sets this, and nothing here clears it. Each later loadEffectAsync asks the
     * newly loaded effect to enable blur.
     */
    public boolean blurEnabled;
    /**
     * The one activation listener this class has registered with the effect manager.
     * loadEffectAsync replaces it and unloadEffect removes it.
     */
    public MultiCallback activationListenerWrapper;
    public final CameraCompanion effectConfigParser;
    public final TouchInputAdapter inputAdapter;
    public final EffectPlayer player;
    /**
     * Resolved by getOnTouchListener; the value it produces is cast to View.OnTouchListener.
     */
    public final Lazy touchListenerLazy;

    public EffectPlayerWrapper(EffectPlayer effectPlayer, CameraCompanion cameraCompanion) {
        this.player = effectPlayer;
        this.effectConfigParser = cameraCompanion;
        this.inputAdapter = new TouchInputAdapter(effectPlayer.getInputManager());
        this.touchListenerLazy = ViewFinder.createLazy(3, new androidx.lifecycle.i_2(12, this));
        // Effects start muted. This call also fails at construction if the player has no effect
        // manager.
        requireEffectManager(effectPlayer).setEffectVolume(0.0f);
    }

    /**
     * Every effect-manager access in this class goes through here, so a missing manager shows up
     * as an IllegalStateException with a clear message.
     */
    public static EffectManager requireEffectManager(EffectPlayer effectPlayer) {
        EffectManager effectManager = effectPlayer.effectManager();
        if (effectManager == null) {
            throw new IllegalStateException("Effect manager must not be null");
        }
        return effectManager;
    }

    @Override
    public final void captureBlit(int width, int height) {
        this.player.captureBlit(width, height);
    }

    @Override
    public final void destroy() {
        Recycler.recycle(this.player);
    }

    @Override
    public final long draw() {
        return this.player.draw();
    }

    @Override
    public final void enableBlur() {
        this.blurEnabled = true;
    }

    @Override
    public final ArEffectInfo getArEffectInfo(String str) {
        EffectUtils.checkParameterNotNull(str, "path");
        EffectInfo effectInfo = com.fenriro.sdk.effect_player.a_2.a(str);
        // Stays 0 when no config text is found.
        long recordDuration = 0;
        boolean usesBgSeparation = effectInfo.getUsesBgSeparation();
        boolean usesTouches = effectInfo.getUsesTouches();
        Uri parse = Uri.parse(str);
        EffectUtils.requireNonNullMsg(parse, "parse(path)");
        CameraCompanion cameraCompanion = this.effectConfigParser;
        cameraCompanion.getClass();
        String json = CameraCompanion.readText(CameraCompanion.configFile(parse));
        if (json != null) {
            try {
                // getLong also throws JSONException when the key is missing or is not a number, so
                // such configs give 0 as well.
                recordDuration = TimeUnit.SECONDS.toMillis(new JSONObject(json).getLong("recordDuration"));
            } catch (JSONException e) {
                String message = "Cannot extract recording duration from = ".concat(json);
                EffectUtils.checkParameterNotNull(message, "message");
                Log.w("EffectConfigParser", message, e);
                Logger2 logger = AppLogs.logger;
                recordDuration = 0L;
            }
        }
        // The fourth flag is always false.
        return new ArEffectInfo(str, usesBgSeparation, usesTouches, false, recordDuration);
    }

    @Override
    public final View.OnTouchListener getOnTouchListener() {
        return (View.OnTouchListener) this.touchListenerLazy.getValue();
    }

    @Override
    public final void invokeAction(String str) {
        EffectUtils.checkParameterNotNull(str, "code");
        // With no current effect the script is silently dropped.
        Effect effect = requireEffectManager(this.player).current();
        if (effect != null) {
            effect.evalJs(str, null);
        }
    }

    @Override
    public final void loadEffect(String str) {
        EffectUtils.checkParameterNotNull(str, "path");
        requireEffectManager(this.player).load(str);
    }

    @Override
    public final void loadEffectAsync(String str, EffectActivationListener effectActivationListener) {
        EffectUtils.checkParameterNotNull(str, "path");
        MultiCallback multiCallback = this.activationListenerWrapper;
        EffectPlayer effectPlayer = this.player;
        // Removes the previous wrapper first, so at most one activation listener from this class
        // is registered at a time.
        if (multiCallback != null) {
            requireEffectManager(effectPlayer).removeEffectActivatedListener(multiCallback);
        }
        if (effectActivationListener != null) {
            // The listener is wrapped in a MultiCallback before it is registered, so removal later
            // uses this wrapper object, not the caller's listener.
            this.activationListenerWrapper = new MultiCallback(20, effectActivationListener);
            requireEffectManager(effectPlayer).addEffectActivatedListener(this.activationListenerWrapper);
        }
        Effect loadAsync = requireEffectManager(effectPlayer).loadAsync(str);
        // Blur is applied at load time, so an effect loaded before enableBlur is not asked to
        // blur.
        if (this.blurEnabled && loadAsync != null) {
            loadAsync.evalJs("enableBlur()", null);
        }
    }

    @Override
    public final void playbackPause() {
        this.player.playbackPause();
    }

    @Override
    public final void playbackPlay() {
        this.player.playbackPlay();
    }

    @Override
    public final void playbackStop() {
        this.player.playbackStop();
    }

    @Override
    public final void pushFrame(FullImageDataParams fullImageDataParams) {
        EffectUtils.checkParameterNotNull(fullImageDataParams, "fullImageDataParams");
        // Conversion throws NoWhenBranchMatchedException when the processing type or camera
        // orientation is null or unmapped.
        this.player.pushFrame(FullImageDataConverter.toFullImageData(fullImageDataParams));
    }

    @Override
    public final void pushFrameWithNumber(FullImageDataParams fullImageDataParams, long frameNumber) {
        // Same conversion as pushFrame; the frame number is passed through to the engine.
        this.player.pushFrameWithNumber(FullImageDataConverter.toFullImageData(fullImageDataParams), frameNumber);
    }

    @Override
    public final void setBackgroundColor(String str) {
        EffectUtils.checkParameterNotNull(str, "rgbaColor");
        Effect effect = requireEffectManager(this.player).current();
        if (effect != null) {
            // The RGBA string is passed as-is as the argument of Background.clearColor.
            effect.callJsMethod("Background.clearColor", str);
        }
    }

    @Override
    public final void setEffectSize(int width, int height) {
        requireEffectManager(this.player).setEffectSize(width, height);
    }

    @Override
    public final void setExternalCameraTexture(int textureId, int width, int height) {
        this.player.setExternalCameraTexture(textureId, width, height);
    }

    @Override
    public final void setIntensity(float intensity) {
        Effect effect = requireEffectManager(this.player).current();
        if (effect != null) {
            // Builds the call from the float's string form, e.g. 0.5 gives setAll(0.5).
            effect.evalJs("setAll(" + intensity + ')', null);
        }
    }

    @Override
    public final void setRenderConsistencyMode(SyncMode syncMode) {
        // SyncMode lists the engine's ConsistencyMode values in the same order.
        ConsistencyMode consistencyMode = ConsistencyMode.values()[syncMode.ordinal()];
        this.player.setRenderConsistencyMode(consistencyMode);
    }

    @Override
    public final void setTextOnMask(TextOnMaskInfo textOnMaskInfo) {
        try {
            Effect effect = requireEffectManager(this.player).current();
            if (effect != null) {
                float[] rgb = new float[3];
                int color = textOnMaskInfo.color;
                // Each channel is scaled from 0..255 to 0..1, e.g. 255 gives 1.0 and 128 about
                // 0.502. The color's own alpha is not read; A is always sent as 1.0.
                rgb[0] = Color.red(color) / 255.0f;
                rgb[1] = Color.green(color) / 255.0f;
                rgb[2] = Color.blue(color) / 255.0f;
                // The payload has the keys area, text, R, G, B and A, and is passed to
                // setTextOnMask as one JSON string.
                JSONObject put = new JSONObject().put("area", textOnMaskInfo.area).put("text", textOnMaskInfo.text).put("R", Float.valueOf(rgb[0])).put("G", Float.valueOf(rgb[1])).put("B", Float.valueOf(rgb[2])).put("A", 1.0);
                String jSONObject = put.toString();
                EffectUtils.requireNonNullMsg(jSONObject, "JSONObject().apply {\n   \u20261.0)\n        }.toString()");
                effect.callJsMethod("setTextOnMask", jSONObject);
            }
        } catch (Throwable thrown) {
            // Any throwable, including a checked JSONException from put, leaves this method
            // unchanged.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final void setUseExtCamTex(boolean useExternalTexture) {
        this.player.setUseExtCamTex(useExternalTexture);
    }

    @Override
    public final void surfaceChanged(int width, int height) {
        this.player.surfaceChanged(width, height);
    }

    @Override
    public final void surfaceCreated(int width, int height) {
        this.player.surfaceCreated(width, height);
    }

    @Override
    public final void surfaceDestroyed() {
        this.player.surfaceDestroyed();
    }

    @Override
    public final void unloadEffect() {
        MultiCallback multiCallback = this.activationListenerWrapper;
        EffectPlayer effectPlayer = this.player;
        if (multiCallback != null) {
            requireEffectManager(effectPlayer).removeEffectActivatedListener(multiCallback);
        }
        // Removes the activation listener and then loads an empty path in place of the current
        // effect. The field still refers to the removed wrapper afterwards.
        requireEffectManager(effectPlayer).load("");
    }

    @Override
    public final void unloadEffectAsync() {
        // Unlike unloadEffect, this leaves the activation listener registered.
        requireEffectManager(this.player).loadAsync("");
    }

    // Rethrows checked exceptions (such as JSONException) without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is unchecked, so the original throwable propagates as itself; no value is ever
        // returned.
        throw (T) thrown;
    }
}
