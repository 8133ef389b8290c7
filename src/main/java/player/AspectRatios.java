/*
 * Provides a zero aspect ratio and a portrait test: isPortrait holds only when the aspect is below
 * 1.0, so a square is not portrait.
 */
package player;

import com.fenriro.sdk.core.AspectRatio;

public abstract class AspectRatios {
    public static final AspectRatio ZERO = new AspectRatio(0.0);

    public static final boolean isPortrait(AspectRatio aspectRatio) {
        return aspectRatio.getAspect() < 1.0;
    }
}
