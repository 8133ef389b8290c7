package com.fenriro.sdk.core.effects;

/**
 * Changes the playback speed of the range it covers: above 1 plays faster, below 1 slower.
 */
public interface SpeedEffectDrawable extends EffectDrawable {
    float getSpeed();
}
