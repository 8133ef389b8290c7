package com.fenriro.sdk.core.effects;

/**
 * Makes a new effect object (a drawable or an equalizer) each time it is asked.
 */
public interface EffectProvider<T> {
    T provide();
}
