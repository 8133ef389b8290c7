package app.media;

import com.fenriro.sdk.core.AspectRatio;

/**
 * Gives the aspect ratio that camera recordings and their pictures are made in
 * (PortraitAspectRatioProvider).
 */
public interface CameraSource {
    AspectRatio getAspectRatio();
}
