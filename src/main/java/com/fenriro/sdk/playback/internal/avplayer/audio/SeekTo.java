/*
 * Command carrying a CountDownLatch. Equality and hash delegate to the latch, and CountDownLatch
 * keeps Object's identity equals, so two SeekTo commands are equal only when they share one latch.
 */
package com.fenriro.sdk.playback.internal.avplayer.audio;

import java.util.concurrent.CountDownLatch;

import app.editor4.EffectUtils;

public final class SeekTo extends PlayerCommand {

    public final CountDownLatch latch;

    public SeekTo(CountDownLatch latch) {
        this.latch = latch;
    }

    @Override
    public String toString() {
        return "SeekTo(latch=" + this.latch + ")";
    }

    @Override
    public int hashCode() {
        // latch must be non-null, or hashing throws NullPointerException.
        return this.latch.hashCode();
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof SeekTo)) {
            return false;
        } else {
            if (!EffectUtils.areEqual(this.latch, ((SeekTo) other).latch)) {
                return false;
            }

            return true;
        }
    }
}
