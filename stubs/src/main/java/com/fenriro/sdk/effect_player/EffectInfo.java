/*
 * Stand-in for the AR effect engine (an outside native library with a Java API; see stubs/README):
 * plain state holders with the members this app calls. No effect is rendered.
 */
package com.fenriro.sdk.effect_player;

/**
 * What an effect needs from the engine. The stand-in knows no effect, so it needs nothing.
 */
public final class EffectInfo {
    private final String url;

    public EffectInfo(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public boolean getUsesBgSeparation() {
        return false;
    }

    public boolean getUsesTouches() {
        return false;
    }
}
