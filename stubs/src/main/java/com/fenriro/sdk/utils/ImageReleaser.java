/*
 * Stand-in for the AR effect engine (an outside native library with a Java API; see stubs/README):
 * plain state holders with the members this app calls. No effect is rendered.
 */
package com.fenriro.sdk.utils;

/** Counts the engine's holds on an image's planes; the last release gives the image back. */
public interface ImageReleaser {
    void addRef();

    void addRefCount(int count);

    void release();
}
