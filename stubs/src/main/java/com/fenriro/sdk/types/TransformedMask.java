/*
 * Stand-in for the AR effect engine (an outside native library with a Java API; see stubs/README):
 * plain state holders with the members this app calls. No effect is rendered.
 */
package com.fenriro.sdk.types;

/** The placement of a mask that the engine hands out with its texture (TransformedMaskGpu). */
public final class TransformedMask {
}
