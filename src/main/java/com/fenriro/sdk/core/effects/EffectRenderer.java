/*
 * Contract for an effect pass: render draws textureId using viewport parameters and timing, and
 * release frees its resources.
 */
package com.fenriro.sdk.core.effects;

import java.nio.FloatBuffer;

import app.audio.mixer.Releasable;

public interface EffectRenderer extends Releasable {
    @Override
    void release();

    void render(int textureId, int textureTarget, FloatBuffer viewPortParams, float iTime, float iTimeDelta);
}
