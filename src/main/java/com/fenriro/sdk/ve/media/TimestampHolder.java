/*
 * Holds one volatile microsecond timestamp visible across threads, starting at -1.
 */
package com.fenriro.sdk.ve.media;

public final class TimestampHolder {
    public volatile long timestampUs = -1L;
}
