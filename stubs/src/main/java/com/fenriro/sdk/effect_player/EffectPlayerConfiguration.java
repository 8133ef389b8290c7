/*
 * Stand-in for the AR effect engine (an outside native library with a Java API; see stubs/README):
 * plain state holders with the members this app calls. No effect is rendered.
 */
package com.fenriro.sdk.effect_player;

/**
 * The size an effect player draws its effects at.
 */
public final class EffectPlayerConfiguration {
    private final int fxWidth;
    private final int fxHeight;

    public EffectPlayerConfiguration(int fxWidth, int fxHeight) {
        this.fxWidth = fxWidth;
        this.fxHeight = fxHeight;
    }

    public int getFxWidth() {
        return fxWidth;
    }

    public int getFxHeight() {
        return fxHeight;
    }
}
