package com.fenriro.sdk.core.effects;

import android.util.Size;

/**
 * An effect drawn on the video frames. Renderers with the same cache key can be shared between
 * instances.
 */
public interface VisualEffectDrawable extends EffectDrawable {
    /**
     * Builds the GL renderer for frames of drawSize, so a GL context must be current.
     */
    EffectRenderer createEffectRenderer(Size drawSize);

    RenderParamsProvider getRenderParamsProvider();

    String getCacheKey();
}
