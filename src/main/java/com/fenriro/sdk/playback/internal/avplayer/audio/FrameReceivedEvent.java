/*
 * Command carrying one AudioFrameParams, with equality and hash that follow the frame.
 * AudioController.flush cancels queued instances of this class before it queues a seek.
 */
package com.fenriro.sdk.playback.internal.avplayer.audio;

import static app.editor4.EffectUtils.areEqual;

import app.export.AudioFrameParams;

public final class FrameReceivedEvent extends PlayerCommand {
    public final AudioFrameParams frame;

    public FrameReceivedEvent(
            final AudioFrameParams frame
    ) {
        this.frame = frame;
    }

    public final boolean equals(Object b) {
        if (this == b) {
            return true;
        } else if (!(b instanceof FrameReceivedEvent)) {
            return false;
        }
        FrameReceivedEvent f = (FrameReceivedEvent) b;
        if (!areEqual(this.frame, f.frame)) {
            return false;
        }
        return true;
    }

    /**
     * Requires a non-null frame, since the hash is taken from it directly.
     */
    public final int hashCode() {
        final int result = this.frame.hashCode();
        return result;
    }

    public String toString() {
        return "OnFrameReceived(frame=" + this.frame + ")";
    }
}
