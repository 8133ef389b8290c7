package com.fenriro.sdk.effects.ve.equalizer

import com.fenriro.sdk.core.effects.EqualizerEffect

/**
 * Keeps each frequency's magnitude and drops its phase, which gives a flat robotic voice.
 */
class RobotEqualizerEffect : EqualizerEffect {
    override val filterGraph = "afftfilt=real='hypot(re,im)*sin(0)':imag='hypot(re,im)*cos(0)':win_size=512:overlap=0.75"
}
