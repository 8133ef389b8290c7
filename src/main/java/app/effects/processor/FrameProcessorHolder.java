package app.effects.processor;

import com.fenriro.sdk.effect_player.FrameProcessor;
import com.fenriro.sdk.effect_player.ProcessorConfiguration;
import com.fenriro.sdk.effect_player.d_2;
import com.fenriro.sdk.effect_player.e_2;

import java.util.Objects;

/**
 * Create and hold Fenriro {@link FrameProcessor} and provide access to it.
 */
public final class FrameProcessorHolder implements FrameProcessorSource {
    public final FrameProcessor frameProcessor;

    public FrameProcessorHolder() {
        // Create a new ProcessorConfiguration object
        ProcessorConfiguration processorConfiguration = e_2.a();
        // A null configuration or processor fails at construction rather than at first use. Both
        // flags are set before d_2.a receives the configuration.
        Objects.requireNonNull(processorConfiguration);
        processorConfiguration.setUseFutureFilter(false);
        processorConfiguration.setUseOfflineMode(true);
        // Create a new FrameProcessor with processor configuration as a parameter
        FrameProcessor frameProcessor = d_2.a(processorConfiguration);
        Objects.requireNonNull(frameProcessor);
        this.frameProcessor = frameProcessor;
    }
}
