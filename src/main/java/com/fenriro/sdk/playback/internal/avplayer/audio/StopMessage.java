/*
 * Shared message that ends AudioSinkThread; requestFlush keeps it queued.
 */
package com.fenriro.sdk.playback.internal.avplayer.audio;

public final class StopMessage extends AudioMessage {
	public static final StopMessage INSTANCE = new StopMessage();
}
