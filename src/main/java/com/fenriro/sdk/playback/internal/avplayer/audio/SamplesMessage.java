/*
 * Carries one SampleChunk to AudioSinkThread, which takes ownership of it. The chunk is released
 * after being written, or by requestFlush if it was still queued. Equality and hash follow the
 * chunk, which must be non-null for hashCode.
 */
package com.fenriro.sdk.playback.internal.avplayer.audio;

import static app.editor4.EffectUtils.areEqual;

import app.audio.mixer.SampleChunk;

public final class SamplesMessage extends AudioMessage {
	public final SampleChunk holder;

	public SamplesMessage(SampleChunk chunk) {
		this.holder = chunk;
	}

	public final boolean equals(Object b) {
		if (this == b) {
			return true;
		} else if (!(b instanceof SamplesMessage)) {
			return false;
		}
		SamplesMessage s = (SamplesMessage) b;
		if (!areEqual(this.holder, s.holder)) {
			return false;
		}
		return true;
	}

	public final int hashCode() {
		int result = this.holder.hashCode();
		return result;
	}

	public String toString() {
		return "Samples(holder=" + this.holder + ")";
	}
}
