/*
 * Builds an MP4 file with MediaMuxer from one VideoEncoder and, when audio sources exist, one
 * AudioEncoder, and can mirror the audio samples into a second MP4. The constructor opens the
 * muxers and creates the encoders, prepare starts their codecs, and startRecording starts the
 * worker threads. Each encoder's first format change calls addTrack and then startIfReady, which
 * starts the muxers once the expected number of tracks is in and wakes encoders waiting on this
 * object's monitor. Samples pass through the synchronized writeSample. stopRecording messages the
 * threads, and the done flags and finishMuxing decide when the result goes to the listener;
 * stopMuxer stops the muxers when the last track closes.
 */
package app.audio.encoder;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.net.Uri;
import android.util.Log;
import android.util.Size;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.jetbrains.annotations.NotNull;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

import app.audio.mixer.MediaDurationReader;
import encoder.sync.EncoderListener;
import encoder.sync.SyncClock;
import player.StorageErrorListener;

public final class Muxer {

    /**
     * Main output at outputFile, holding the video track and, when recording audio, the audio
     * track.
     */
    public final MediaMuxer muxer;
    /**
     * Optional second MP4 that holds only the audio track; null when no export was requested.
     */
    public final MediaMuxer audioMuxer;

    /**
     * addTrack/startIfReady calls needed before the muxers start: 2 with audio, 1 for video only.
     */
    public final int expectedTrackCount;
    public final boolean recordAudio;
    public final StorageErrorListener listener;
    public final float frameRate;

    /** Recording start time, in {@link System#nanoTime()} units. */
    public Long startNanos;

    public final VideoEncoder videoEncoder;
    public final AudioEncoder audioEncoder;
    public final @Nullable SyncClock encoderState;

    public int audioTrackIndex = -1;
    /**
     * Encoders that reached startIfReady minus those that called stopMuxer; writeSample drops
     * samples while it is 0.
     */
    public int startedTrackCount;
    /**
     * Presentation time of the last audio sample written; 0 means none yet.
     */
    public long lastAudioPresentationUs;

    public boolean muxerStarted;
    public final @NonNull File outputFile;

    /* To handle audio and video mix concurrently */
    public volatile boolean audioDone;
    /**
     * Volatile because waitForEncoders polls these flags without holding the monitor.
     */
    public volatile boolean videoDone;

    /**
     * Set once the main file's result has been reported, so a normal finish is reported once.
     */
    public volatile boolean completed;
    /**
     * A recording with audio counts as finished only when this and both done flags are set.
     */
    public volatile boolean pendingStop;
    public volatile boolean errorOccurred = false;
    /**
     * startRecording blocks on this condition after starting the audio puller.
     */
    public final ReentrantLock lock = new ReentrantLock();
    public final Condition trackAdded = lock.newCondition();

    public final EncoderFactory factory;
    public final AudioEncodeData settings;
    public EncoderHandle audioSender;
    public VideoEncoderHandler handler;
    public AudioPullerHandler audioHandler;

    /**
     * Codecs are not created here but in prepare. If the second muxer or the video encoder cannot
     * be created, the muxers already opened are released before the exception is rethrown.
     */
    public Muxer(@NotNull StorageErrorListener listener,
          @NotNull EncoderFactory factory,
          @NonNull String pathName,
          @NotNull AudioEncodeData settings,
          EncoderListener encoderListener,
          Long startNanos,
          float frameRate,
          MediaFormat format,
          Size textureSize,
          boolean useHighDynamicRange
    ) throws IOException {
        this.factory = factory;
        this.settings = settings;
        this.recordAudio = !settings.sources.isEmpty();
        this.listener = listener;
        this.startNanos = startNanos;
        this.frameRate = frameRate;

        try {
            // A null path makes File throw NullPointerException, which is reported as
            // IllegalArgumentException.
            outputFile = new File(pathName);
        } catch (NullPointerException e) {
            throw new IllegalArgumentException("This app has no permission of writing external storage." +
                    "pathname parameter is null.");
        }
        muxer = new MediaMuxer(outputFile.getAbsolutePath(), MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);

        // The != compares references, so any extraAudioSourceUri object other than Uri.EMPTY
        // itself requests the export.
        boolean requestExportAudio = settings.extraAudioSourceUri != Uri.EMPTY;
        String msg = "Muxer. Output file = " + outputFile.getAbsolutePath() +
                "; mRecordAudio = " + recordAudio + "; requestExportAudio = " + requestExportAudio;
        Log.d("MediaEncoder", msg);

        MediaMuxer audioMuxer = null;
        try {
            if (requestExportAudio) {
                String absolutePath = new File(settings.extraAudioSourceUri.getPath()).getAbsolutePath();
                audioMuxer = new MediaMuxer(absolutePath, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
            }

            this.audioMuxer = audioMuxer;
            this.videoEncoder = new VideoEncoder(this, encoderListener, format, textureSize, frameRate, useHighDynamicRange);
        } catch (IOException | RuntimeException e) {
            muxer.release();
            if (audioMuxer != null) audioMuxer.release();
            throw e;
        }
        this.audioEncoder = this.recordAudio ? new AudioEncoder(this, encoderListener) : null;
        this.expectedTrackCount = this.recordAudio ? 2 : 1;
        // A sync clock is made only when microphone data is present, and it is handed to the audio
        // puller thread.
        this.encoderState = settings.extractMicData() == null ? null : new SyncClock();
    }

    /**
     * Audio is also added to the export muxer, where it is the only track and so has index 0.
     * Calling this after start throws, since the tracks are fixed once the muxer starts.
     */
    public synchronized int addTrack(@NonNull MediaFormat format, boolean isAudio) {
        Log.d("MediaEncoder", "Muxer. Add track. isAudio = " + isAudio + ", format = " + format);

        if (muxerStarted) {
            throw new IllegalStateException("Muxer already started");
        }
        int track = muxer.addTrack(format);
        if (isAudio) {
            audioTrackIndex = track;
            if (audioMuxer != null) audioMuxer.addTrack(format);
        }
        return track;
    }

    /**
     * Lets an encoder stop waiting for the muxer in drainEncoder once either stream has ended or
     * an error happened. It is false for video-only recordings, where one track starts the muxer
     * alone.
     */
    public synchronized boolean allEncoded() {
        return recordAudio && (videoDone || audioDone || errorOccurred);
    }

    /**
     * Reports the main file when video, audio and the pending stop are all done, or when video is
     * done and there is no audio. An error reports even when already completed, so the listener
     * may hear of the file again. A missing file is only logged.
     */
    public synchronized void finishMuxing() {
        if (!outputFile.exists()) {
            Log.w("MediaEncoder", "Muxer. Recorded file " + outputFile.getAbsolutePath() +
                    " does not exist. The user might have cleared session!", null);
            return;
        }

        boolean case1 = videoDone && audioDone && pendingStop;
        boolean case2 = videoDone && !recordAudio;

        if (((case1 || case2) && !completed) || errorOccurred) {
            long durationMillis = 0;
            Exception error = null;
            try {
                String path = outputFile.getPath();
                String msg = "Muxer. Extracting duration from = " + path;
                Log.d("MediaEncoder", msg);
                // A failure to read the duration back marks the recording as failed and hands the
                // exception to the listener with duration 0.
                durationMillis = new MediaDurationReader(true).getDurationMillisFromPath(path);
            } catch (IOException | IllegalArgumentException e) {
                Log.w("MediaEncoder", "Muxer. Cannot extract duration!", e);
                errorOccurred = true;
                error = e;
            }

            notifyCompleted(outputFile, durationMillis, error);
            completed = true;
        }
    }

    /**
     * Posts message 1 to the video handler. It does nothing before startRecording has created the
     * handler, and throws once an error has been recorded.
     */
    public void postStart() {
        if (errorOccurred) throw new IllegalStateException();
        if (handler == null) return;
        handler.sendMessage(handler.obtainMessage(1));
    }

    public synchronized boolean isStarted() {
        return muxerStarted;
    }

    public void notifyCompleted(File outputFile, long durationMillis, Exception error) {
        if (listener != null) {
            String msg = "Muxer. onMediaEncodingCompleted. Output = " + outputFile.getAbsolutePath();
            Log.d("MediaEncoder", msg);
            listener.onStorageError(outputFile, durationMillis, error);
        }
    }

    /**
     * When exporting, the separate audio file is reported with duration -1 before checking whether
     * the main file is complete.
     */
    public synchronized void onAudioFinished() {
        Log.d("MediaEncoder", "Muxer. Audio encoding finished");
        audioDone = true;
        if (audioMuxer != null) {
            File audioTrackFile = new File(settings.extraAudioSourceUri.getPath());

            notifyCompleted(audioTrackFile, -1L, null);
        }
        finishMuxing();
    }

    public synchronized void prepare() {
        Log.d("MediaEncoder", "Muxer. prepare");
        // Video first, then audio when audio is recorded.
        if (videoEncoder != null) videoEncoder.prepare();
        if (audioEncoder != null) audioEncoder.prepare();
    }

    /** Starts the muxer once all expected tracks are added; returns whether it has started */
    public synchronized boolean startIfReady() {
        Log.d("MediaEncoder", "Muxer. start");

        // Each encoder calls this once, after addTrack. With two expected tracks, the first call
        // makes the count 1 and returns false; the second makes it 2, starts both muxers and wakes
        // the threads waiting on this monitor in drainEncoder. A later call pushes the count past
        // the target without restarting and returns true.
        startedTrackCount++;
        if (expectedTrackCount > 0 && startedTrackCount == expectedTrackCount) {
            muxer.start();
            if (audioMuxer != null) audioMuxer.start();
            muxerStarted = true;
            notifyAll();
        }
        return muxerStarted;
    }

    public synchronized void startRecording() {
        Log.d("MediaEncoder", "Muxer. start recording");

        // A caller-supplied start time is kept; otherwise recording starts now.
        if (startNanos == null) {
            startNanos = System.nanoTime();
        }

        this.handler = (VideoEncoderHandler) new VideoEncoderThread(videoEncoder, this).getHandler();

        if (recordAudio) {
            this.audioSender = factory.start(audioEncoder, this);

            Mic mic = settings.extractMicData();
            if (mic != null) {
                // The audio puller reads from the sender's sink, so a sender without one cannot
                // record the microphone.
                if (audioSender.getSink() == null) {
                    throw new IllegalStateException("Audio sender must not be null!!!");
                }
                AudioPullerHandler audioPuller = (AudioPullerHandler) new AudioPullerThread(audioSender.getSink(), this, startNanos, frameRate,
                        mic.uuid, mic.enableEchoCanceler, encoderState).getHandler();
                this.audioHandler = audioPuller;
                audioPuller.sendMessage(audioPuller.obtainMessage(1));

                // Blocks until another thread signals trackAdded; after an interrupt it logs and
                // still releases the lock.
                lock.lock();
                try {
                    trackAdded.await();
                } catch (InterruptedException e) {
                    Log.e("MediaEncoder", "Error while encoding audio ", e);
                }
                lock.unlock();
            }
        }
    }

    public synchronized void stopMuxer() {
        Log.d("MediaEncoder", "Muxer. stop");
        // Called from BaseEncoder.close for each encoder that registered a track; with two tracks
        // the muxers stop and are released on the second call.
        startedTrackCount--;
        if (expectedTrackCount > 0 && startedTrackCount <= 0) {
            muxer.stop();
            muxer.release();
            if (audioMuxer != null) {
                audioMuxer.stop();
                audioMuxer.release();
            }
            muxerStarted = false;
        }
    }

    public synchronized void stopRecording() {
        String msg = "Muxer. Stop recording, mRecordAudio: " + recordAudio;
        Log.d("MediaEncoder", msg);
        if (handler != null) {
            // Pending video messages are dropped so that nothing queued earlier runs after message
            // 2.
            handler.removeCallbacksAndMessages(null);
            handler.sendMessage(handler.obtainMessage(2));
        }

        if (recordAudio) {
            if (audioHandler != null) {
                // The audio puller gets a stop time computed from startNanos and the time elapsed
                // since it.
                long stopNanos = startNanos + (long) Math.ceil(1.0 / frameRate
                        * (System.nanoTime() - startNanos + com.bumptech.glide.c_2.N() / 30L));
                // The stop time is passed as its high and low 32 bits
                audioHandler.sendMessage(audioHandler.obtainMessage(2, (int) (stopNanos >> 32), (int) stopNanos));
            } else {
                // Without a puller, the stop is marked pending here and the audio encoder is
                // stopped directly.
                pendingStop = true;
                if (audioSender != null) audioSender.stopEncoder();
            }
        }
    }

    /** Same as startRecording (the name the trimmer's encoder calls). */
    public void start() {
        startRecording();
    }

    /**
     * Stops recording and waits until every encoder has finished, so the file is complete on
     * return (the trimmer's encoder; MediaEncoderHost.finishAudio does the same after joining its
     * audio thread).
     */
    public void finish() {
        stopRecording();
        waitForEncoders();
    }

    public void waitForEncoders() {
        // Polls every 50 ms for an error or the same completion finishMuxing checks, with no
        // timeout; an interrupt is printed and polling goes on.
        boolean finished = errorOccurred || (recordAudio
                ? (videoDone && audioDone && pendingStop)
                : (videoDone));

        while (!finished) {
            try {
                Thread.sleep(50L);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            finished = errorOccurred || (recordAudio
                    ? (videoDone && audioDone && pendingStop)
                    : (videoDone));
        }
    }

    /**
     * A muxer exception makes this return false, which ends drainEncoder. While no track has
     * started, samples are dropped and true is returned.
     */
    public synchronized boolean writeSample(int sequence, @NonNull String type, @NonNull ByteBuffer bb, @NonNull MediaCodec.BufferInfo bi) {
        try {
            Log.d("MediaEncoder", "Muxer. Write sample data. TrackIndex = " + sequence + ", type = " + type + ", size = " + bb.remaining());

            if (startedTrackCount > 0) {
                if (sequence == audioTrackIndex) {
                    // Audio times must rise strictly: with a previous time of 20000 and a current
                    // time of 20000 the frame is skipped, but true is returned so draining
                    // continues.
                    if (lastAudioPresentationUs != 0 && lastAudioPresentationUs >= bi.presentationTimeUs) {
                        Log.w("MediaEncoder", "Skip audio frame time prev = " + lastAudioPresentationUs + " > current " + bi.presentationTimeUs + " delta = " + (lastAudioPresentationUs - bi.presentationTimeUs), null);
                        return true;
                    }
                    muxer.writeSampleData(sequence, bb, bi);
                    if (audioMuxer != null) audioMuxer.writeSampleData(0, bb, bi); // Audio muxer is a separate muxer with audio track at index = 0
                    lastAudioPresentationUs = bi.presentationTimeUs;
                } else {
                    muxer.writeSampleData(sequence, bb, bi);
                }
            }
        } catch (IllegalArgumentException | IllegalStateException e) {
            Log.e("MediaEncoder", "Muxer. Error while writeSampleData", e);
            return false;
        }
        return true;
    }

}
