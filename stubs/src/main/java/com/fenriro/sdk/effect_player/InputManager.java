/*
 * Stand-in for the AR effect engine (an outside native library with a Java API; see stubs/README):
 * plain state holders with the members this app calls. No effect is rendered.
 */
package com.fenriro.sdk.effect_player;

import com.fenriro.sdk.types.Touch;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps the touches that are down, by pointer id.
 */
public final class InputManager {
    private final Map<Long, Touch> touches = new HashMap<>();

    public synchronized void onTouchesBegan(HashMap<Long, Touch> began) {
        touches.putAll(began);
    }

    public synchronized void onTouchesMoved(HashMap<Long, Touch> moved) {
        touches.putAll(moved);
    }

    public synchronized void onTouchesEnded(HashMap<Long, Touch> ended) {
        touches.keySet().removeAll(ended.keySet());
    }

    public synchronized void onTouchesCancelled(HashMap<Long, Touch> cancelled) {
        touches.keySet().removeAll(cancelled.keySet());
    }

    public synchronized Map<Long, Touch> touches() {
        return new HashMap<>(touches);
    }
}
