/*
 * Builds a new fixed 1.25 aspect ratio on each call.
 */
package app.editor7;

import com.fenriro.sdk.core.AspectRatio;

public final class AspectRatios {
    public static FixedAspectRatio defaultAspectRatio() {
        return new FixedAspectRatio(new AspectRatio(1.25));
    }
}
