/*
 * Holder for the collector thread, handed to the decoder so decode callbacks reach it.
 */
package com.fenriro.sdk.ve.thumbs;

public final class ThreadRef {
    public final ThumbCollectorThread thread;

    public ThreadRef(ThumbCollectorThread thread) {
        this.thread = thread;
    }
}
