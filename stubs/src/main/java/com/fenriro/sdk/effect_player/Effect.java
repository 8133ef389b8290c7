/*
 * Stand-in for the AR effect engine (an outside native library with a Java API; see stubs/README):
 * plain state holders with the members this app calls. No effect is rendered.
 */
package com.fenriro.sdk.effect_player;

import java.util.ArrayList;
import java.util.List;

/**
 * A loaded effect. Scripts and method calls sent to it are kept in order.
 */
public final class Effect {
    private final String url;
    private final List<String> calls = new ArrayList<>();

    public Effect(String url) {
        this.url = url;
    }

    public String url() {
        return url;
    }

    /**
     * Runs script in the effect; the callback gets an empty result.
     */
    public synchronized void evalJs(String script, JsCallback callback) {
        calls.add(script);
        if (callback != null) {
            callback.onResult("");
        }
    }

    public synchronized void callJsMethod(String method, String params) {
        calls.add(method + "(" + params + ")");
    }

    public synchronized List<String> calls() {
        return new ArrayList<>(calls);
    }
}
