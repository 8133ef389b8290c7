/*
 * Singleton request that makes the worker run first-frame collection.
 */
package com.fenriro.sdk.ve.thumbs;

public final class CollectFirstFrames extends ThumbRequest {
    public static final CollectFirstFrames INSTANCE;

    static {
        INSTANCE = new CollectFirstFrames();
    }
}
