package com.fenriro.sdk.effects.ve.equalizer

import com.fenriro.sdk.core.effects.EqualizerEffect

/**
 * Raises the pitch to 1.4 and keeps the tempo.
 */
class ElfEqualizerEffect : EqualizerEffect {
    override val filterGraph = "aresample=44100,asetrate=61740,aresample=44100,atempo=0.714286"
}
