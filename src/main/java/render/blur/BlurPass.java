/*
 * Contract for a releasable blur step drawn from a texture with a given size, weights, offsets and
 * flip setting.
 */
package render.blur;

import app.audio.mixer.Releasable;

public interface BlurPass extends Releasable {
    void drawPass(
            int textureId,
            boolean flipY,
            int[] size,
            float[] weights,
            float[] offsets);
}
