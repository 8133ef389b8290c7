/*
 * Stand-in for the AR effect engine (an outside native library with a Java API; see stubs/README):
 * plain state holders with the members this app calls. No effect is rendered.
 */
package com.fenriro.sdk.effect_player;

/**
 * Makes a frame processor with a configuration.
 */
public final class d_2 {
    private d_2() {
    }

    public static FrameProcessor a(ProcessorConfiguration configuration) {
        return new FrameProcessor(configuration);
    }
}
