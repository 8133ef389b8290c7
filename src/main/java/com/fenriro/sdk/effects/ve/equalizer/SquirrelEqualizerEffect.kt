package com.fenriro.sdk.effects.ve.equalizer

import com.fenriro.sdk.core.effects.EqualizerEffect

/**
 * Raises the pitch to 1.8 and keeps the tempo.
 */
class SquirrelEqualizerEffect : EqualizerEffect {
    override val filterGraph = "aresample=44100,asetrate=79380,aresample=44100,atempo=0.555556"
}
