package com.fenriro.sdk.effects.ve.equalizer

import com.fenriro.sdk.core.effects.EqualizerEffect

/**
 * Lowers the pitch to 0.6 and keeps the tempo.
 */
class GiantEqualizerEffect : EqualizerEffect {
    override val filterGraph = "aresample=44100,asetrate=26460,aresample=44100,atempo=1.666667"
}
