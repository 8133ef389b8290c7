/*
 * Stand-in for the AR effect engine (an outside native library with a Java API; see stubs/README):
 * plain state holders with the members this app calls. No effect is rendered.
 */
package com.fenriro.sdk.offscreen;

/** Told when the engine no longer holds an image that the caller lent it. */
public interface ReleaseCallback {
    void onRelease();
}
