/*
 * Renderer that draws nothing and has nothing to release; VideoEffectDrawable returns a new one
 * for every draw size.
 */
package effects3;

import androidx.annotation.NonNull;

import com.fenriro.sdk.core.effects.EffectRenderer;

import java.nio.FloatBuffer;

public final class NoOpEffectRenderer implements EffectRenderer {

    @Override
    public void render(int i, int i2, @NonNull FloatBuffer avgColorFbo, float frameRate,
                       float f) {

    }

    @Override
    public void release() {

    }
}
