package com.fenriro.sdk.effects.ve.speed

/**
 * Plays its range at half speed.
 */
class SlowMotionEffect : BaseSpeedEffect(0.5f)
