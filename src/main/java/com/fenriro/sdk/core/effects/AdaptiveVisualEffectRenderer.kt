/*
 * Passes its shaders and draw size straight to BaseRenderer, defaulting the size to 720 by 1280.
 */
package com.fenriro.sdk.core.effects

import android.util.Size

abstract class AdaptiveVisualEffectRenderer(
    vertexShader: String,
    fragmentShader: String,
    drawSize: Size = Size(720, 1280),
) : BaseRenderer(
    vertexShader,
    fragmentShader,
    drawSize,
)
