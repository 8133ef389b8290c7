/*
 * Stand-in for the AR effect engine (an outside native library with a Java API; see stubs/README):
 * plain state holders with the members this app calls. No effect is rendered.
 */
package com.fenriro.sdk.types;

/**
 * Makes empty frame data.
 */
public final class b_2 {
    private b_2() {
    }

    public static FrameData a() {
        return new FrameData();
    }
}
