package app.export;

import android.content.Context;
import android.net.Uri;
import android.util.Size;

import com.fenriro.sdk.core.Rotation;
import com.fenriro.sdk.ve.media.g0_2;
import com.fenriro.sdk.ve.media.AudioDecoderFactory;

import app.audio.encoder.AudioEncodeData;
import app.audio.encoder.AudioSink;
import app.audio.encoder.AudioSource;
import app.audio.encoder.Muxer;
import app.audio.mixer.SimpleAudioSamplesHolder;
import app.media.Rational;
import app.render.gl.EffectsHolder;
import app.videoexport.VideoDrawParams;
import gl.EglWindowSurface;
import gl.Viewport;
import encoder.sync.EncoderStateNotifier;
import handlers.RotationHandler;

import java.nio.ByteBuffer;

/**
 * Holds everything one export pass needs: decoder factory, time window, effects, frame and audio
 * sinks, and the TrimFrameCallback built from it.
 */
public final class VideoFrameSource {

    public final AudioDecoderFactory decoderFactory;
    public final long startUs;
    public final long endUs;
    public final long stepUs;
    public final Context context;
    public final Uri sourceUri;
    public final EffectsHolder effectProcessor;
    public final EncoderStateNotifier frameSink;
    public final AudioSource track;
    public final Viewport outputSize;
    public final VideoDrawParams drawParams;
    public final AudioSink audioSink;
    public final RotationHandler rotationHandler;
    public final TrimFrameCallback pipeline;

    // The same values under the names VideoTrimThread and TrimFrameCallback read them by: the
    // decoder factory, the range of the source in ns (the constructor's endUs and stepUs), the
    // audio source (null without one), the frame callback and the decode listener.
    public final AudioDecoderFactory mediaSession;
    public final long startNs;
    public final long endNs;
    public final AudioSource audioData;
    public final TrimFrameCallback frameCallback;
    public final RotationHandler listener;
    public final Viewport viewport;

    /** The decoded audio of the range, pushed as the frames go (TrimFrameCallback.writeAudio). */
    public ByteBuffer audioBuffer;
    /** The first frame at or after startNs, and the last one drawn, in ns; null until a frame is kept. */
    public Long firstFrameNs;
    public long lastFrameTimeNs;
    /** Set when the encoder failed on a frame; the range then counts as not decoded. */
    public boolean failed;
    /** The frame's plane textures (0 until the first upload creates them). */
    public final int[] textureIds = new int[3];
    public final int[] yuvTextures = textureIds;

    public g0_2 decoder;

    public final int[] planeSizes = new int[3];
    public ByteBuffer pendingBuffer;

    public Long pendingTimestamp;
    public long startTime;
    public long frameRate = 30L;

    /**
     * Volatile so a change made on one thread is visible to others without locking.
     */
    public volatile boolean released = false;

    public VideoFrameSource(
        Context context,
        AudioDecoderFactory decoderFactory,
        long startUs,
        long endUs,
        long stepUs,
        AudioEncodeData audioData,
        Uri sourceUri,
        Muxer muxer,
        EglWindowSurface eglHandle,
        EncoderStateNotifier frameSink,
        EffectsHolder effectProcessor,
        Size outputSize,
        Rotation srcRotation,
        VideoDrawParams drawParams
    ) {
        this.decoderFactory = decoderFactory;
        this.startUs = startUs;
        this.endUs = endUs;
        this.stepUs = stepUs;
        this.context = context;
        this.sourceUri = sourceUri;
        this.effectProcessor = effectProcessor;
        this.frameSink = frameSink;
        // Only the first audio source is used. With no sources, track stays null and pushFrame
        // drops every buffer.
        this.track = audioData.sources.isEmpty() ? null : (AudioSource) audioData.sources.get(0);
        this.outputSize = new Viewport(outputSize.getWidth(), outputSize.getHeight(), 0);
        this.drawParams = drawParams;
        // A sink exists only when there is an audio source and the muxer has an audio sender.
        // Otherwise pushFrame is a no-op.
        this.audioSink = audioData.sources.isEmpty() || muxer.audioSender == null
            ? null
            : muxer.audioSender.getSink();
        // These two receive this and are built last, so every final field is already assigned when
        // they see it.
        this.rotationHandler = new RotationHandler(this, 1, srcRotation);
        this.pipeline = new TrimFrameCallback(this, audioData, eglHandle, startUs, muxer);
        this.mediaSession = decoderFactory;
        this.startNs = endUs;
        this.endNs = stepUs;
        this.audioData = this.track;
        this.frameCallback = this.pipeline;
        this.listener = this.rotationHandler;
        this.viewport = this.outputSize;
    }

    /**
     * Forwards decoded audio to the sink, tagged with the first source's uuid. Samples are dropped
     * when either sink or track is null.
     */
    public void pushFrame(long pts, ByteBuffer buffer) {

        AudioSink sink = audioSink;
        if (sink != null) {

            AudioSource source = track;
            if (source != null) {

                Rational time = new Rational(
                    pts,
                    com.bumptech.glide.c_2.N()
                );
                SimpleAudioSamplesHolder holder = new SimpleAudioSamplesHolder(
                    time,
                    buffer
                );

                sink.addSamples(
                    source.uuid,
                    holder
                );
            }
        }
    }
}
