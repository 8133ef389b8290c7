package com.fenriro.sdk.core.effects

/**
 * An audio effect applied to a music track as an FFmpeg audio filter graph (the -af argument).
 */
interface EqualizerEffect {
    val filterGraph: String
}
