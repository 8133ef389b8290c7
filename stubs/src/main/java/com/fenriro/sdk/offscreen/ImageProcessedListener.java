/*
 * Stand-in for the AR effect engine (an outside native library with a Java API; see stubs/README):
 * plain state holders with the members this app calls. No effect is rendered.
 */
package com.fenriro.sdk.offscreen;

/** Receives each image the offscreen player has processed. */
public interface ImageProcessedListener {
    void onImageProcessed(ImageProcessResult result);
}
