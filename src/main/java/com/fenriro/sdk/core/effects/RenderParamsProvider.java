package com.fenriro.sdk.core.effects;

import java.nio.FloatBuffer;

/**
 * Gives the per-frame parameters handed to EffectRenderer.render, or null when the effect has none.
 */
public interface RenderParamsProvider {
    FloatBuffer getRenderParams();
}
