/*
 * Stand-in for the AR effect engine (an outside native library with a Java API; see stubs/README):
 * plain state holders with the members this app calls. No effect is rendered.
 */
package com.fenriro.sdk.player;

import java.nio.ByteBuffer;

/**
 * Gives the engine direct buffers for frames it hands out.
 */
public interface IDirectBufferAllocator {
    ByteBuffer allocateBuffer(int capacity);
}
