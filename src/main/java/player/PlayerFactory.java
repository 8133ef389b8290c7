/*
 * Builds the provider's shared player: the listener turns the performance class's effect
 * resolution and the camera's aspect ratio into a size, which is used to create a
 * SimpleEffectPlayer.
 */
package player;

import app.camera2.ResolutionSizeCalculator;

import app.media.PortraitAspectRatioProvider;

import com.fenriro.sdk.core.AspectRatio;

import com.fenriro.sdk.core.effects.SimpleEffectPlayer;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class PlayerFactory extends Lambda implements Function0 {
    public final DefaultPlayerProvider provider;

    public PlayerFactory(DefaultPlayerProvider defaultPlayerProvider) {
        super(0);
        this.provider = defaultPlayerProvider;
    }

    @Override
    public final Object invoke() {
        // For example, PERF_C3_MEDIUM gives Resolution.HD, with height 720.
        Resolution playbackKeepAliveMs = provider.performanceHolder.performance.effectSize;
        // This cast throws ClassCastException unless the camera source is a
        // PortraitAspectRatioProvider; the listener cast below follows the same rule for
        // ResolutionSizeCalculator.
        AspectRatio viewportAspect = ((PortraitAspectRatioProvider) provider.cameraSource).getAspectRatio();
        return new SimpleEffectPlayer(((ResolutionSizeCalculator) provider.listener).resolveSize(playbackKeepAliveMs, viewportAspect));
    }
}
