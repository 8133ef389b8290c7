package com.fenriro.sdk.effects.ve.equalizer

import com.fenriro.sdk.core.effects.EqualizerEffect

/**
 * Lowers the pitch by a quarter and keeps the tempo.
 */
class BaritoneEqualizerEffect : EqualizerEffect {
    override val filterGraph = "aresample=44100,asetrate=33075,aresample=44100,atempo=1.333333"
}
