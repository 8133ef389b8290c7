/*
 * Singleton request that makes ThumbHandler quit the worker thread's looper.
 */
package com.fenriro.sdk.ve.thumbs;

public final class Shutdown extends ThumbRequest {
    public static final Shutdown INSTANCE;

    static {
        INSTANCE = new Shutdown();
    }
}
