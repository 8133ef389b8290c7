/*
 * Turns a single-argument call into one of two frame handlers chosen by kind. Kind 0 wraps an
 * incoming sample chunk in a SamplesMessage and puts it on the sink thread reached through the
 * receiver SyncBinding's controller. Any other kind treats the argument as decoded frame
 * parameters for the receiver AvPlayerMusicThread. It looks up that uuid's params, trims the
 * sample's bytes to the window between playStartSec and sourceEndSec, and rebases its timestamp
 * against sourceStartSec. The result goes to the uuid's scheduler or, when none is registered,
 * back onto the music thread's messages as a FrameReceivedEvent.
 */
package com.fenriro.sdk.playback.internal.avplayer.audio;

import com.fenriro.sdk.ve.media.AudioSampleScheduler;
import com.fenriro.sdk.ve.media.SampleSink;

import app.export.AudioDecoderSession;
import app.export.AudioFrameParams;
import app.media.Rational;
import app.audio.mixer.SimpleAudioSamplesHolder;
import app.audio.mixer.SampleChunk;
import sequences.MapFactory;
import kotlin.Unit;
import app.editor4.EffectUtils;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

import java.nio.ByteBuffer;
import java.util.Iterator;
import java.util.NoSuchElementException;

public final class AudioCommandAdapter extends FunctionReferenceImpl implements Function1 {

    /**
     * Picks the handler in invoke: 0 for the sync binding path, any other value for the music
     * thread path.
     */
    public final int kind;

    public AudioCommandAdapter(int kind, final Object receiver) {
        // Passes the Kotlin function-reference metadata, arity 1 and the bound receiver, naming
        // processNewFrame on AvPlayerMusicThread for kind 1 and onNewFrame on SyncBinding for any
        // other kind.
        super(1, receiver,
                kind != 1 ? SyncBinding.class : AvPlayerMusicThread.class,
                kind != 1 ? "onNewFrame" : "processNewFrame",
                (kind != 1 ? "onNewFrame(Lcom/fenriro/sdk/core/media/AudioSamplesHolder;)V" : "processNewFrame(Lcom/fenriro/sdk/ve/processing/AudioFrameParams;)V"), 0);
        this.kind = kind;
    }


    @Override
    public Object invoke(final Object p0) {
        // Any throwable, including checked ones such as the InterruptedException that
        // enqueueSegments can throw, is rethrown unchanged through sneakyThrow, so invoke needn't
        // declare it.
        try {
            final Unit instance;
            switch (kind) {
                case 0: {
                    final SampleChunk samples = (SampleChunk) p0;

                    final SyncBinding binding = (SyncBinding) this.receiver;
                    final AudioSinkThread sync = binding.controller.sink;
                    sync.messages.put(new SamplesMessage(samples));
                    instance = Unit.INSTANCE;
                    break;
                }
                default: {
                    final AudioFrameParams frameParams = (AudioFrameParams) p0;

                    final AvPlayerMusicThread musicThread = (AvPlayerMusicThread) this.receiver;
                    final SampleChunk sample = frameParams.data;
                    final Rational sampleStart = sample.getTimestampSec();
                    // The per-uuid params give three bounds: playStartSec for trimming the front,
                    // sourceEndSec for the back, and sourceStartSec as the origin that output
                    // timestamps are measured from.
                    final SingleAudioParams params = (SingleAudioParams) MapFactory.getValue(musicThread.paramsByUuid, frameParams.uuid);
                    final Rational start = params.sourceStartSec;
                    final ByteBuffer byteBuffer = sample.getBuffer();
                    // bufferSize serves as a byte rate: bytes over its numerator give seconds, and
                    // seconds times bufferSize give bytes. For example, a 200-byte buffer with
                    // bufferSize 1000/1 lasts 0.2 s.
                    final Rational sampleDuration = new Rational(sample.getBuffer().limit(), musicThread.bufferSize.numerator);
                    // player may be null; each hand-off below then falls back to posting a
                    // FrameReceivedEvent on the music thread's queue.
                    final AudioSampleScheduler player = (AudioSampleScheduler) musicThread.players.get(frameParams.uuid);
                    final Rational playStart = params.playStartSec;
                    if (sampleStart.compareWith(playStart) < 0) {
                        // Drop the part of the sample that lies before the play start.
                        final Rational delta = playStart.minus(sampleStart);
                        // Bytes to skip, truncated toward zero and then rounded down to a whole
                        // frame (channel count times frameSize), so the slice never starts
                        // mid-frame. For example, a delta of 0.0155 s at 1000 bytes/s gives 15,
                        // and with 2 channels of 2 bytes, 15 % 4 = 3 leaves 12.
                        int offset = (int) delta.times(musicThread.bufferSize).doubleValue();
                        offset -= offset % (musicThread.format.getChannelCount() * musicThread.frameSize);
                        if (offset < byteBuffer.limit()) {
                            // pts is the skipped span in seconds, and newPlayStart works out to
                            // sampleStart plus that span, the time of the first kept byte; in the
                            // example that is 12/1000 = 0.012 s past sampleStart.
                            final Rational pts = new Rational(offset, musicThread.bufferSize.numerator);
                            final Rational newPlayStart = playStart.minus(delta).plus(pts);
                            final Rational timestamp;
                            // When the first kept byte is still before sourceStartSec, the stored
                            // params are replaced with a copy built from newPlayStart and the
                            // chunk is stamped at zero; otherwise it is stamped relative to
                            // sourceStartSec.
                            if (start.compareWith(newPlayStart) > 0) {
                                musicThread.paramsByUuid.put(frameParams.uuid, SingleAudioParams.copyWith(params, newPlayStart, null, 254));
                                timestamp = new Rational(0L, 3);
                            } else {
                                timestamp = newPlayStart.minus(start);
                            }

                            // Moving the position and then slicing yields a buffer whose index 0
                            // is the first kept byte, so consumers read from its start without
                            // knowing the offset.
                            byteBuffer.position(offset);
                            final ByteBuffer adjustedBuffer = byteBuffer.slice();
                            final SampleChunk adjustedSample = sample.copyWith(timestamp, adjustedBuffer);
                            if (player != null) {
                                player.enqueue(adjustedSample);
                                musicThread.enqueueSegments(player, frameParams.uuid);
                            } else {
                                musicThread.messages.put(new FrameReceivedEvent(new AudioFrameParams(frameParams.uuid, adjustedSample)));
                            }
                        } else {
                            // The whole sample lies before the play start, so nothing is forwarded
                            // and its buffer is released.
                            sample.release();
                        }
                    } else if (sampleStart.plus(sampleDuration).compareWith(params.sourceEndSec) >= 0) {
                        // The sample reaches the play end: finish the session and cut off the rest.
                        int offset = (int) sampleStart.plus(sampleDuration).minus(params.sourceEndSec).times(musicThread.bufferSize).doubleValue();
                        // Here offset is how far the sample runs past sourceEndSec, in whole
                        // frames. For example, start 9.9 s, duration 0.2 s and end 10 s at 1000
                        // bytes/s give 100 bytes to cut.
                        offset -= offset % (musicThread.format.getChannelCount() * musicThread.frameSize);
                        // Linear search for the decoder session with the frame's uuid; if none
                        // matches, NoSuchElementException escapes invoke.
                        final Iterator iterator = musicThread.sources.iterator();
                        AudioDecoderSession session;
                        do {
                            if (!iterator.hasNext()) {
                                throw new NoSuchElementException("Collection contains no element matching the predicate.");
                            }
                            session = (AudioDecoderSession) iterator.next();
                        } while (!EffectUtils.areEqual(session.uuid, frameParams.uuid));
                        session.lastState = 1;

                        for (final Object decoder : session.decoders) {
                            ((SampleSink) decoder).prepare();
                        }

                        if (offset < byteBuffer.limit()) {
                            // Lowering the limit drops the overshoot; in the example 200 becomes
                            // 100, so the chunk ends exactly at sourceEndSec.
                            byteBuffer.limit(byteBuffer.limit() - offset);
                            final SampleChunk adjustedSample = sample.copyWith(sampleStart.minus(start), byteBuffer);
                            if (player != null) {
                                player.enqueue(adjustedSample);
                                musicThread.enqueueSegments(player, frameParams.uuid);
                            } else {
                                musicThread.messages.put(new FrameReceivedEvent(new AudioFrameParams(frameParams.uuid, adjustedSample)));
                            }

                            final Rational pts = new Rational(byteBuffer.limit(), musicThread.bufferSize.numerator);
                            // A zero-length holder follows, timestamped at the trimmed chunk's
                            // end, which is its rebased start plus its byte length in seconds.
                            final SimpleAudioSamplesHolder empty = new SimpleAudioSamplesHolder(adjustedSample.getTimestampSec().plus(pts), ByteBuffer.allocate(0));
                            if (player != null) {
                                player.enqueue(empty);
                                musicThread.enqueueSegments(player, frameParams.uuid);
                            } else {
                                musicThread.messages.put(new FrameReceivedEvent(new AudioFrameParams(frameParams.uuid, empty)));
                            }
                        } else {
                            // The overshoot covers the whole buffer, so neither data nor the
                            // zero-length holder is forwarded.
                            sample.release();
                        }

                    } else {
                        // The sample lies wholly inside the window, so only its timestamp is
                        // rebased to sourceStartSec and the bytes pass through unchanged.
                        final SampleChunk copy = sample.copyWith(sampleStart.minus(start), byteBuffer);
                        if (player != null) {
                            player.enqueue(copy);
                            musicThread.enqueueSegments(player, frameParams.uuid);
                        } else {
                            musicThread.messages.put(new FrameReceivedEvent(new AudioFrameParams(frameParams.uuid, copy)));
                        }
                    }
                    instance = Unit.INSTANCE;
                }
            }
            return instance;
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /** Rethrows a checked exception without declaring it. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is erased, so the original throwable propagates as is; the RuntimeException
        // return type only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
