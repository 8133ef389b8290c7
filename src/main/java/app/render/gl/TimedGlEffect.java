/*
 * Timeline range for one visual effect: the start and end window, time and total come from a
 * VisualTimedEffect, and the object also keeps the effect's drawable, renderer and params
 * provider. render asks the provider for fresh params on every call and passes width and height
 * first, then time and total time, to the renderer.
 */
package app.render.gl;

import com.fenriro.sdk.core.effects.EffectRenderer;
import com.fenriro.sdk.core.effects.RenderParamsProvider;
import com.fenriro.sdk.core.effects.VisualEffectDrawable;

import app.audio.mixer.Releasable;
import app.effects4.TimelineRange;
import app.effects4.VisualTimedEffect;

public final class TimedGlEffect extends TimelineRange implements Releasable {

    public final EffectRenderer renderer;

    public final VisualEffectDrawable drawable;

    public final RenderParamsProvider provider;

    public final int getDrawableType() {
        return this.drawable.getType();
    }

    public final void render(float time, float totalTime, int width, int height) {
        renderer.render(width, height, provider.getRenderParams(), time, totalTime);
    }

    @Override
    public final void release() {
    }

    @Override
    public final String toString() {
        return "GLTimedEffect{ renderer=" + this.renderer + ", drawable=" + this.drawable + super.toString() + "}";
    }

    public TimedGlEffect(VisualEffectDrawable drawable, EffectRenderer renderer, VisualTimedEffect effect, RenderParamsProvider provider) {
        super(effect.startWindow, effect.startTime, effect.startTotal, effect.endWindow, effect.endTime, effect.endTotal);
        this.drawable = drawable;
        this.renderer = renderer;
        this.provider = provider;
    }
}
