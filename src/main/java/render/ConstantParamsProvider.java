package render;

import com.fenriro.sdk.core.effects.RenderParamsProvider;

import java.nio.FloatBuffer;

/**
 * The render parameters of an effect drawn over the whole frame (LUT 0, mask 1, shift/zoom 2 and 3, video 6): such
 * an effect has no placement, so there are none (null), as BaseVisualEffectDrawable's provider gives. kind names the
 * drawable it belongs to.
 */
public final class ConstantParamsProvider implements RenderParamsProvider {
    public final int kind;

    public ConstantParamsProvider(int kind) {
        this.kind = kind;
    }

    @Override
    public FloatBuffer getRenderParams() {
        return null;
    }
}
