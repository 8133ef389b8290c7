/*
 * Asks AudioSinkThread to flush its output. The optional latch may be null; it is counted down
 * after the flush, or when requestFlush drops this message undelivered. Equality and hash follow
 * the latch.
 */
package com.fenriro.sdk.playback.internal.avplayer.audio;

import static app.editor4.EffectUtils.areEqual;

import java.util.concurrent.CountDownLatch;

public final class FlushMessage extends AudioMessage {

	public final CountDownLatch latch;

	public FlushMessage(CountDownLatch latch) {
		this.latch = latch;
	}

	public final boolean equals(Object b) {
		if (this == b) {
			return true;
		} else if (!(b instanceof FlushMessage)) {
			return false;
		}
		FlushMessage f0 = (FlushMessage) b;
		if (!areEqual(this.latch, f0.latch)) {
			return false;
		}
		return true;
	}

	public final int hashCode() {
		return this.latch != null ? this.latch.hashCode() : 0;
	}

	public String toString() {
		return "Flush(latch=" + this.latch + ")";
	}
}
