/*
 * Stand-in for the AR effect engine (an outside native library with a Java API; see stubs/README):
 * plain state holders with the members this app calls. No effect is rendered.
 */
package com.fenriro.sdk.offscreen;

/** Gives the offscreen player the buffers of the images it hands out; the configurations only carry it. */
public interface BufferAllocator {
}
