/*
 * Stand-in for the AR effect engine (an outside native library with a Java API; see stubs/README):
 * plain state holders with the members this app calls. No effect is rendered.
 */
package com.fenriro.sdk.effect_player;

import com.fenriro.sdk.types.Size;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads and unloads the player's effect. Loading an empty path unloads; listeners hear of each
 * effect activated.
 */
public final class EffectManager {
    private final EffectPlayer player;
    private final List<EffectActivatedListener> listeners = new ArrayList<>();
    private Effect current;
    private float volume = 1f;
    private Size effectSize;

    EffectManager(EffectPlayer player, int width, int height) {
        this.player = player;
        this.effectSize = new Size(width, height);
    }

    public synchronized Effect load(String url) {
        if (url == null || url.isEmpty()) {
            current = null;
            return null;
        }
        current = new Effect(url);
        for (EffectActivatedListener listener : new ArrayList<>(listeners)) {
            listener.onEffectActivated(url);
        }
        return current;
    }

    public Effect loadAsync(String url) {
        return load(url);
    }

    public synchronized void unload(Effect effect) {
        if (current == effect) {
            current = null;
        }
    }

    public synchronized Effect current() {
        return current;
    }

    public synchronized void addEffectActivatedListener(EffectActivatedListener listener) {
        listeners.add(listener);
    }

    public synchronized void removeEffectActivatedListener(EffectActivatedListener listener) {
        listeners.remove(listener);
    }

    public synchronized void setEffectVolume(float volume) {
        this.volume = volume;
    }

    public synchronized float getEffectVolume() {
        return volume;
    }

    public synchronized void setEffectSize(int width, int height) {
        effectSize = new Size(width, height);
    }

    public synchronized Size effectSize() {
        return effectSize;
    }

    public Size surfaceSize() {
        return player.surfaceSize();
    }
}
