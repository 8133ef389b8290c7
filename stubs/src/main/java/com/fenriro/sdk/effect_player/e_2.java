/*
 * Stand-in for the AR effect engine (an outside native library with a Java API; see stubs/README):
 * plain state holders with the members this app calls. No effect is rendered.
 */
package com.fenriro.sdk.effect_player;

/**
 * Makes a processor configuration with every option off.
 */
public final class e_2 {
    private e_2() {
    }

    public static ProcessorConfiguration a() {
        return new ProcessorConfiguration();
    }
}
