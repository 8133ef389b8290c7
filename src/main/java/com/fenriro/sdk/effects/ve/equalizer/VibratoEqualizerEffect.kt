package com.fenriro.sdk.effects.ve.equalizer

import com.fenriro.sdk.core.effects.EqualizerEffect

/**
 * Modulates the pitch 7 times a second at half depth.
 */
class VibratoEqualizerEffect : EqualizerEffect {
    override val filterGraph = "vibrato=f=7:d=0.5"
}
