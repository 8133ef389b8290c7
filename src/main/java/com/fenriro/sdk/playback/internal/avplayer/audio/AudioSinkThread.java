/*
 * Dedicated thread that drains a queue of AudioMessages. A sample chunk is written to the
 * AudioOutput, a flush message resets the output and the clock, and a stop message ends the
 * thread. While writing, the thread derives the audio clock from the output position, publishes it
 * to the shared PlaybackController and blocks when audio runs ahead of video. requestFlush runs on
 * other threads and cooperates with the loop through the volatile flushing flag, the lock with
 * playingCondition, and the sync lock with stateChanged.
 */
package com.fenriro.sdk.playback.internal.avplayer.audio;

import static app.editor4.EffectUtils.areEqual;

import android.util.Log;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

import kotlin.jvm.functions.Function0;
import app.files.Logger2;
import app.media.Rational;
import app.audio.mixer.SampleChunk;
import app.playback2.PlaybackController;
import app.timeline2.DurationUtils;
import app.editor4.AppLogs;

public final class AudioSinkThread extends Thread {
	public final PlaybackController sync;
	public final Function0 samplesConsumer;
	public final AudioOutput output;

	public final ReentrantLock lock;
	public final Condition playingCondition;
	public final LinkedBlockingQueue<AudioMessage> messages;

	public final androidx.fragment.app.j_2 playbackCallback;

	/**
	 * Set by requestFlush and cleared only when the loop handles the FlushMessage. Every wait loop
	 * checks it, so a flush never waits behind a pause or behind the video.
	 */
	public volatile boolean flushing;
	public volatile boolean playing;
	public Rational lastPlaybackTime;
	/**
	 * Base time added to the output position. A numerator of -1 means unset, and the next chunk's
	 * timestamp then becomes the base.
	 */
	public volatile Rational playbackTime;

	public AudioSinkThread(
			final PlaybackController sync,
			final androidx.lifecycle.i_2 samplesConsumer,
			final AudioOutput output
	) {
		super("AVPlayerAudioSink");
		this.sync = sync;
		this.samplesConsumer = samplesConsumer;
		this.output = output;

		this.lock = new ReentrantLock();
		this.playingCondition = lock.newCondition();
		this.messages = new LinkedBlockingQueue<>(Integer.MAX_VALUE);

		this.playbackCallback = new androidx.fragment.app.j_2(
				28,
				this
		);

		this.playbackTime = new Rational(0L, 3);
		this.lastPlaybackTime = new Rational(-1L, 2);
	}

	/**
	 * Queued chunks are released without being written, pending flush latches are counted down,
	 * and stop messages are put back so a stop is not lost. flushing is set before the wake-ups so
	 * that woken waiters see it and leave their loops. The final FlushMessage makes the run loop
	 * reset the output and count down the given latch.
	 */
	public final void requestFlush(CountDownLatch latch) throws InterruptedException {

		final ArrayList<AudioMessage> msg = new ArrayList<>();
		messages.drainTo(msg);
		for (AudioMessage audioMessage : msg) {
			if (audioMessage instanceof SamplesMessage) {
				((SamplesMessage) audioMessage).holder.release();
			} else if (audioMessage instanceof FlushMessage) {
				final CountDownLatch lt = ((FlushMessage) audioMessage).latch;
				if (lt != null) {
					lt.countDown();
				}
			} else if (audioMessage instanceof StopMessage) {
				messages.put(audioMessage);
			}
		}
		this.flushing = true;

		{
			lock.lock();
			try {
				playingCondition.signalAll();
			} finally {
				lock.unlock();
			}
		}
		sync.audioWaitReleased = true;
		ReentrantLock syncLock = sync.lock;
		syncLock.lock();
		try {
			sync.stateChanged.signalAll();
		} finally {
			syncLock.unlock();
		}

		messages.put(new FlushMessage(latch));
	}


	/**
	 * Example: with a base of 2 seconds and a head position of 24000 frames, the result is 2 +
	 * 24000/48000 = 2.5 seconds. A negative position returns null.
	 */
	public final Rational getPlaybackTime() {
		final Number time = output.getPlaybackPosition();
		final boolean isPositive = time.longValue() >= 0L;
		if (!isPositive) {
			return null;
		}
		final long l = time.longValue();
		return playbackTime.plus(new Rational(l, (long) 48000));
	}

	@Override
	public void run() {
		try {
			for (; ; ) {
				final AudioMessage take = messages.take();
				if (take instanceof SamplesMessage) {
					final SamplesMessage samples = (SamplesMessage) take;
					final SampleChunk chunk = samples.holder;
					final ByteBuffer byteBuffer = chunk.getBuffer();
					if (playbackTime.numerator == -1L) {
						final Rational currentChunkTime = chunk.getTimestampSec();
						playbackTime = currentChunkTime;
					}
					Rational playbackPosition;
					// Writes may be partial, so this repeats until the chunk is drained or a flush
					// starts.
					while (byteBuffer.hasRemaining() && !flushing) {
						output.write(byteBuffer);
						playbackPosition = getPlaybackTime();

						boolean canUpdate = true;
						if (flushing) {
							canUpdate = false;
						} else {
							if (areEqual(playbackPosition, lastPlaybackTime)) {
								canUpdate = false;
							}
							if (playbackPosition == null) {
								canUpdate = false;
							}
						}
						if (canUpdate) {
							lastPlaybackTime = playbackPosition;

							final androidx.fragment.app.j_2 controller = playbackCallback;
							// Cleared before the lock is taken, so only a release set after this
							// point by requestFlush can end the wait below.
							sync.audioWaitReleased = false;
							ReentrantLock syncLock = sync.lock;
							syncLock.lock();
							try {
								sync.audioSpeedPos = (long) playbackPosition.inUnitsOf(DurationUtils.DEFAULT_RANGE).doubleValue();
								sync.stateChanged.signalAll();
								// Audio is ahead of video: pause until the video catches up.
								if (!sync.audioWaitReleased && !flushing && sync.audioSpeedPos - sync.videoSpeedPos > 150L) {
									if (sync.videoSpeedPos != -2147483648L) {
										String message = "AUDIO WAIT videoSpeedPos: " + sync.videoSpeedPos
												+ " audioSpeedPos: " + sync.audioSpeedPos
												+ " delay: " + (sync.audioSpeedPos - sync.videoSpeedPos);
										Log.d("AVPlayerAudioToVideoSync", message);
										Logger2 unusedWriter = AppLogs.logger;
									}
									// Example: with audio at 1000 and video at 800, the lead of
									// 200 exceeds 150, so the thread waits until video reaches 990
									// (a lead of 10). A release or a flush also ends the wait. The
									// callback receives false before the wait and true after it.
									controller.invoke(Boolean.FALSE);
									while (!sync.audioWaitReleased && !flushing && sync.audioSpeedPos - sync.videoSpeedPos > 10L) {
										sync.stateChanged.await();
									}
									controller.invoke(Boolean.TRUE);
								}
							} finally {
								syncLock.unlock();
							}
						}
						// While paused, writing stops once the output buffer is full.
						// setPlaying(true) or requestFlush signals playingCondition to resume.
						final boolean isBufferFull = !playing && !this.flushing && !output.hasBufferSpace();
						if (isBufferFull) {
							lock.lock();
							try {
								while (!this.playing && !this.flushing) {
									playingCondition.await();
								}
							} finally {
								lock.unlock();
							}
						}
					}
					// Runs even when a flush cut the write short, so a chunk taken from the queue
					// is released here and never by requestFlush.
					chunk.release();
					samplesConsumer.invoke();
					continue;
				}
				if (take instanceof FlushMessage) {
					final FlushMessage flush = (FlushMessage) take;
					CountDownLatch latch = flush.latch;
					// Holding the lock keeps setPlaying from changing output state during the
					// reset. audioSpeedPos is set to Integer.MIN_VALUE, the same value the log
					// check above tests for on videoSpeedPos.
					lock.lock();
					try {
						ReentrantLock syncLock = sync.lock;
						syncLock.lock();
						try {
							sync.audioSpeedPos = -2147483648L;
						} finally {
							syncLock.unlock();
						}
						output.flush();
						playbackTime = new Rational(-1L, 2);
						lastPlaybackTime = new Rational(-1L, 2);
						flushing = false;
						if (latch != null) {
							latch.countDown();
						}
					} finally {
						lock.unlock();
					}
					continue;
				}
				if (take instanceof StopMessage) {
					return;
				}
			}
		} catch (Throwable p) {
			throw sneakyThrow(p);
		}
	}

	// Rethrows any throwable without declaring it.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
