/*
 * Stand-in for the AR effect engine (an outside native library with a Java API; see stubs/README):
 * plain state holders with the members this app calls. No effect is rendered.
 */
package com.fenriro.sdk.effect_player;

/**
 * Reads an effect's requirements from its folder path.
 */
public final class a_2 {
    private a_2() {
    }

    public static EffectInfo a(String path) {
        return new EffectInfo(path);
    }
}
