/*
 * AudioOutput over a streaming platform AudioTrack for 48 kHz stereo 16-bit PCM. Because writes
 * are non-blocking, it counts the bytes written so that hasBufferSpace can tell how much audio is
 * still queued.
 */
package com.fenriro.sdk.playback.internal.avplayer.audio;

import android.media.AudioAttributes;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;

import java.nio.ByteBuffer;

public final class AudioTrackOutput implements AudioOutput {

	public final AudioTrack audioTrack;
	public final int bufferSize;

	public volatile boolean playing;
	public long bytesWritten;

	public AudioTrackOutput() {

		final AudioAttributes audioAttr = new AudioAttributes.Builder()
				.setContentType(AudioAttributes.CONTENT_TYPE_MOVIE)
				.setUsage(AudioAttributes.USAGE_MEDIA)
				.build();

		final AudioFormat format = new AudioFormat.Builder()
				.setEncoding(AudioFormat.ENCODING_PCM_16BIT)
				.setSampleRate(48000)
				.setChannelMask(AudioFormat.CHANNEL_OUT_STEREO)
				.build();

		{
			// Two channels of 16-bit samples make 4 bytes per frame. The fallback size is 4 *
			// 48000 / 4 = 48000 bytes, a quarter second, and it is used whenever the platform
			// minimum is smaller.
			int bytesPerFrame = 4;
			bufferSize = Math.max(
					AudioTrack.getMinBufferSize(
							48000,
							AudioFormat.CHANNEL_OUT_STEREO,
							AudioFormat.ENCODING_PCM_16BIT
					),
					(int) ((long) bytesPerFrame * 48000) / 4
			);
		}
		audioTrack = new AudioTrack(
				audioAttr,
				format,
				bufferSize,
				AudioTrack.MODE_STREAM,
				AudioManager.AUDIO_SESSION_ID_GENERATE
		);
	}

	public final long getPlaybackPosition() {
		return audioTrack.getPlaybackHeadPosition();
	}

	public final void setPlaying(boolean value) {
		if (playing == value) {
			return;
		}
		playing = value;
		if (value) {
			audioTrack.play();
		} else {
			audioTrack.pause();
		}
	}

	public final boolean hasBufferSpace() {
		// Queued bytes are the bytes written minus 4 per played frame. For example, 96000 bytes
		// written with the head at 12000 frames leaves 48000 queued, which fills a 48000-byte
		// buffer.
		return bytesWritten - 4L * (audioTrack.getPlaybackHeadPosition() & 0xFFFFFFFFL) < (long) bufferSize;
	}

	public final void flush() {
		// AudioTrack only discards queued data while paused or stopped, so this pauses first and
		// then resumes afterwards if it was playing.
		audioTrack.pause();
		audioTrack.flush();
		bytesWritten = 0L;
		if (playing) {
			audioTrack.play();
		}
	}

	public final void release() {
		audioTrack.release();
	}

	public final void write(ByteBuffer buf) {
		bytesWritten += (long) audioTrack.write(buf, buf.remaining(), AudioTrack.WRITE_NON_BLOCKING);
	}

}
