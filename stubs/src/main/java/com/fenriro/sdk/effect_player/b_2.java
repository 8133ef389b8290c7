/*
 * Stand-in for the AR effect engine (an outside native library with a Java API; see stubs/README):
 * plain state holders with the members this app calls. No effect is rendered.
 */
package com.fenriro.sdk.effect_player;

import com.fenriro.sdk.scene.RenderBackendType;

/**
 * Makes effect players; c chooses the render backend for players made afterwards.
 */
public final class b_2 {
    private static RenderBackendType backend = RenderBackendType.OPENGL;

    private b_2() {
    }

    public static EffectPlayer a(EffectPlayerConfiguration configuration) {
        return new EffectPlayer(configuration);
    }

    public static synchronized void c(RenderBackendType renderBackendType) {
        backend = renderBackendType;
    }

    public static synchronized RenderBackendType backend() {
        return backend;
    }
}
