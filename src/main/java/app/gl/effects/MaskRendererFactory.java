/*
 * Builds a MaskOnVideoRenderer for a frame size. The provider makes an effect player for
 * width×height, and the renderer caps its effect size at the shorter side; for example, 1920×1080
 * gives a cap of 1080.
 */
package app.gl.effects;

import android.util.Size;

import player.EffectPlayer2;
import player.ExportQueue;
import player.PlayerProvider;

public final class MaskRendererFactory {

    public final PlayerProvider playerFactory;
    public final ExportQueue effectSource;

    public MaskRendererFactory(PlayerProvider playerFactory, ExportQueue effectSource) {
        this.playerFactory = playerFactory;
        this.effectSource = effectSource;
    }

    public final MaskOnVideoRenderer create(int width, int height) {
        Object defaultRatio = MaskOnVideoRenderer.RATIO_16_9;
        final Size size = new Size(width, height);
        EffectPlayer2 effectPlayer = playerFactory.createPlayer(size);
        return new MaskOnVideoRenderer(effectPlayer, effectSource, Math.min(width, height));
    }
}
