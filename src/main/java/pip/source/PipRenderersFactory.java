/*
 * Supplies ExoPlayer renderers whose audio sink runs decoded audio through a fixed chain: a Sonic
 * processor resampling to 48000 Hz, then a PipAudioProcessor built from the PipConfig. The factory
 * is its own AudioProcessorChain. Its chain methods report no skipped frames, keep media time
 * equal to playout time, and pass playback parameters and the skip-silence flag through unchanged.
 */
package pip.source;

import androidx.media3.common.PlaybackParameters;

import android.content.Context;

import androidx.media3.common.audio.AudioProcessor;
import androidx.media3.common.audio.AudioProcessorChain;
import androidx.media3.common.audio.SonicAudioProcessor;

import androidx.media3.exoplayer.DefaultRenderersFactory;

import androidx.media3.exoplayer.audio.AudioSink;
import androidx.media3.exoplayer.audio.DefaultAudioSink;
import sink.PipAudioProcessor;

import app.editor4.EffectUtils;

public final class PipRenderersFactory extends DefaultRenderersFactory implements AudioProcessorChain {
    public final PipAudioProcessor audioProcessor;

    public PipRenderersFactory(Context context, PipConfig config) {
        super(context);
        EffectUtils.checkParameterNotNull(context, "context");
        this.audioProcessor = new PipAudioProcessor(config);
    }

    @Override
    public final long getSkippedOutputFrameCount() {
        // No frames are dropped by this chain, so the count is always 0.
        return 0L;
    }

    @Override
    public final boolean applySkipSilenceEnabled(boolean enabled) {
        return enabled;
    }

    @Override
    public final long getMediaDuration(long positionUs) {
        // Media time is returned equal to playout time, since this chain applies no speed change
        // of its own.
        return positionUs;
    }

    @Override
    public final PlaybackParameters applyPlaybackParameters(PlaybackParameters playbackParameters) {
        EffectUtils.checkParameterNotNull(playbackParameters, "playbackParameters");
        return playbackParameters;
    }

    @Override
    protected final AudioSink buildAudioSink(Context context, boolean enableFloatOutput, boolean enableAudioTrackPlaybackParams) {
        EffectUtils.checkParameterNotNull(context, "context");
        DefaultAudioSink.Builder builder = new DefaultAudioSink.Builder(context);
        // Float output and AudioTrack playback parameters are forced off, whatever the two flags
        // passed in say.
        builder.setEnableFloatOutput(false);
        builder.setAudioProcessorChain(this);
        builder.setEnableAudioTrackPlaybackParams(false);
        return builder.build();
    }

    @Override
    public final AudioProcessor[] getAudioProcessors() {
        // A new Sonic processor is made on each call, while the PiP processor is the same instance
        // every time.
        AudioProcessor[] renderers = new AudioProcessor[2];
        SonicAudioProcessor sampleRateRenderer = new SonicAudioProcessor();
        // Sonic resamples to 48000 Hz before the PiP processor sees the audio.
        sampleRateRenderer.setOutputSampleRateHz(48000);
        renderers[0] = sampleRateRenderer;
        renderers[1] = this.audioProcessor;
        return renderers;
    }
}
