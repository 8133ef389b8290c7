/*
 * Turns a short-side length and an aspect ratio into a Size with even sides. resolveSize first
 * lowers the resolution to HD when the license lacks FHD support. computeSize then sizes by one of
 * four aspect bands. Extreme ratios take a lazy fallback from LazyResolver, which orients
 * sizeProvider's ratio to the request and calls computeSize again.
 */
package app.camera2;

import android.util.Size;

import app.license.LicenseSession;
import app.media.CameraSource;
import app.media.PortraitAspectRatioProvider;

import kotlin.Lazy;
import kotlin.Pair;

import com.fenriro.sdk.core.AspectRatio;

import delegates.Lazies;

import helpers.MathUtils;

import player.ExportQueue;
import player.Resolution;

import app.editor4.EffectUtils;

public final class ResolutionSizeCalculator implements ExportQueue {
    /**
     * Read for its aspect ratio here and in LazyResolver, cast to PortraitAspectRatioProvider in
     * both places.
     */
    public final CameraSource sizeProvider;

    public ResolutionSizeCalculator(CameraSource sizeProvider) {
        this.sizeProvider = sizeProvider;
    }

    public final Size computeSize(int desiredResolutionShortSide, AspectRatio aspectRatio) {
        double resultWidth;
        double resultHeight;

        double renderHeight = desiredResolutionShortSide;
        Double portraitAspect = aspectRatio.getAspect();
        double dPortraitAspect = portraitAspect.doubleValue();
        // An aspect of 0.0 means no explicit ratio, so sizeProvider's ratio is used instead.
        boolean isDefaultAspect = dPortraitAspect == 0.0;

        if (isDefaultAspect) {
            portraitAspect = null;
        }
        double currentAspectRatio = portraitAspect != null ? portraitAspect
                : ((PortraitAspectRatioProvider) this.sizeProvider)
                .getAspectRatio()
                .getAspect();


        LazyResolver defaultSizeResolver = new LazyResolver(desiredResolutionShortSide, aspectRatio, this);

        // Built on every call, but evaluated only in the two extreme bands or when a side rounds
        // to zero.
        Lazy defaultSize = Lazies.lazy(3, defaultSizeResolver);

        Pair resultSize;
        // For example, at aspect 0.4 the height comes from the fallback size and the width is 0.4
        // times it.
        if (currentAspectRatio <= 0.5) {
            resultHeight = ((Size) defaultSize.getValue()).getHeight();
            resultWidth = currentAspectRatio * resultHeight;

            resultSize = new Pair(resultWidth, resultHeight);
        } else if (currentAspectRatio < 1) {
            resultWidth = renderHeight;
            resultHeight = resultWidth / currentAspectRatio;

            resultSize = new Pair(resultWidth, resultHeight);
        } else if (currentAspectRatio >= 2) {
            resultWidth = ((Size) defaultSize.getValue()).getWidth();
            resultHeight = resultWidth / currentAspectRatio;

            resultSize = new Pair(resultWidth, resultHeight);
        } else {
            // For ratios from 1 up to 2 the short side is the height. For example, 720 at 1.5
            // gives 1080 by 720.
            resultWidth = currentAspectRatio * renderHeight;
            resultHeight = renderHeight;

            resultSize = new Pair(resultWidth, resultHeight);
        }

        double doubleResultWidth = ((Number) resultSize.getFirst()).doubleValue();
        double doubleResultHeight = ((Number) resultSize.getSecond()).doubleValue();

        // both sides are rounded up to even values
        int resultWidth5px = MathUtils.roundToInt(doubleResultWidth);
        // For example, 720 / 0.7 = 1028.57 rounds to 1029, which is odd and becomes 1030.
        resultWidth5px = (resultWidth5px % 2 == 1) ? (resultWidth5px + 1) : resultWidth5px;

        int resultHeight5px = MathUtils.roundToInt(doubleResultHeight);
        resultHeight5px = (resultHeight5px % 2 == 1) ? (resultHeight5px + 1) : resultHeight5px;

        Size size = new Size(resultWidth5px, resultHeight5px);

        // True when either side is zero. Such a size is dropped in favour of the fallback.
        boolean isScaleValid = size.getWidth() == 0 || size.getHeight() == 0;
        if (isScaleValid)
            size = null;

        if (size == null) size = (Size) defaultSize.getValue();
        return size;
    }

    /** resolveSize under the name FileBackgroundSource and MediaExporter call. */
    public final Size calculateSize(Resolution resolution, AspectRatio aspectRatio) {
        return resolveSize(resolution, aspectRatio);
    }

    public final Size resolveSize(
            Resolution resolution,
            AspectRatio aspectRatio
    ) {
        EffectUtils.checkParameterNotNull(resolution, "resolution");
        EffectUtils.checkParameterNotNull(aspectRatio, "aspectRatio");


        // Without FHD support, any resolution ordered above HD is lowered to HD.
        if (!LicenseSession.getLicense().supportsFHD) {
            Resolution hd = Resolution.HD;
            if (resolution.compareTo(hd) > 0) {
                resolution = hd;
            }
        }
        // The resolution's height serves as the short side.
        return this.computeSize(resolution.height, aspectRatio);
    }

}
