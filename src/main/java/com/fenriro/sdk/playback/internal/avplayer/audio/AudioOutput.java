/*
 * Playback sink for AudioSinkThread, which reads getPlaybackPosition as 48 kHz frames and treats
 * negative values as unknown.
 */
package com.fenriro.sdk.playback.internal.avplayer.audio;

import java.nio.ByteBuffer;

public interface AudioOutput {

	void setPlaying(boolean value);

	long getPlaybackPosition();

	boolean hasBufferSpace();

	void write(ByteBuffer buf) throws InterruptedException;

	void flush() throws InterruptedException;

	void release() throws InterruptedException;
}
