/*
 * Effect renderer type that GlEffectsDrawer holds as its mask host.
 */
package app.gl.effects;

import com.fenriro.sdk.core.effects.EffectRenderer;

public interface MaskRenderer extends EffectRenderer {
}
