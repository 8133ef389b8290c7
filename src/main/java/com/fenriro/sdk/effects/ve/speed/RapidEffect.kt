package com.fenriro.sdk.effects.ve.speed

/**
 * Plays its range twice as fast.
 */
class RapidEffect : BaseSpeedEffect(2f)
