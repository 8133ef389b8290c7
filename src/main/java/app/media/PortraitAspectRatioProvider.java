/*
 * Always returns a new aspect ratio object with the fixed value 0.5625 (9:16).
 */
package app.media;

import com.fenriro.sdk.core.AspectRatio;

public final class PortraitAspectRatioProvider implements CameraSource {

    // 9:16 portrait
    public final AspectRatio getAspectRatio() {
        return new AspectRatio(0.5625);
    }
}
