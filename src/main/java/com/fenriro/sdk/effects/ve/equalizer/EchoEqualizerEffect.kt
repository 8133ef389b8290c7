package com.fenriro.sdk.effects.ve.equalizer

import com.fenriro.sdk.core.effects.EqualizerEffect

/**
 * Adds one echo 60 ms behind the input at 0.4 of its level.
 */
class EchoEqualizerEffect : EqualizerEffect {
    override val filterGraph = "aecho=0.8:0.88:60:0.4"
}
