package pip.source;

import media.VolumeCommand;

import android.content.Context;

import audio.AudioProcessorChain;
import audio.AudioRenderer;
import audio.SampleRateRenderer;

import playback.TrackSelectorBuilder;

import sink.AudioSinkBuilder;
import sink.BuiltAudioSink;
import sink.PipAudioProcessor;

import app.editor4.EffectUtils;

/**
 * This factory is also the audio processor chain handed to the sink it builds. Its chain methods
 * pass values through unchanged.
 */
public final class PipRenderersFactory extends TrackSelectorBuilder implements AudioProcessorChain {
    public final PipAudioProcessor audioProcessor;

    public PipRenderersFactory(Context context, PipConfig config) {
        super(context);
        EffectUtils.checkParameterNotNull(context, "context");
        this.audioProcessor = new PipAudioProcessor(config);
    }

    @Override
    public final long getDelayUs() {
        // No stage in this chain holds audio back, so it reports zero delay.
        return 0L;
    }

    @Override
    public final boolean setSkipSilenceEnabled(boolean enabled) {
        return enabled;
    }

    @Override
    public final long adjustPlaybackSpeed(long positionUs) {
        return positionUs;
    }

    @Override
    public final VolumeCommand applyPlaybackParameters(VolumeCommand playbackParameters) {
        EffectUtils.checkParameterNotNull(playbackParameters, "playbackParameters");
        return playbackParameters;
    }

    @Override
    public final BuiltAudioSink createAudioSink(Context context) {
        EffectUtils.checkParameterNotNull(context, "context");
        AudioSinkBuilder builder = new AudioSinkBuilder(context);
        builder.enableFloatOutput = false;
        // The sink sends audio through this object's pass-through chain methods.
        builder.audioProcessorChain = this;
        builder.enableOffload = false;
        return builder.build();
    }

    @Override
    public final AudioRenderer[] createRenderers() {
        // Slot 0 is a renderer fixed at 48000 Hz. Slot 1 is the processor built from the config in
        // the constructor.
        AudioRenderer[] renderers = new AudioRenderer[2];
        SampleRateRenderer sampleRateRenderer = new SampleRateRenderer();
        sampleRateRenderer.sampleRate = 48000;
        renderers[0] = sampleRateRenderer;
        renderers[1] = this.audioProcessor;
        return renderers;
    }
}
