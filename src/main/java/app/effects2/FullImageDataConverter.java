/*
 * Translates the app's FullImageDataParams frame description into the engine's FullImageData. It
 * picks a constructor through the ProcessingType switch table and maps camera orientation between
 * the core and effect-player enums through a second table. Every variant carries the mapped
 * orientation and the mirroring flag.
 */
package app.effects2;

import android.util.Size;


import app.effects3.ProcessingType;

import com.fenriro.sdk.core.params.FullImageDataParams;
import com.fenriro.sdk.effect_player.CameraOrientation;
import com.fenriro.sdk.types.FullImageData;

import app.editor4.EffectUtils;

/**
 * Picks the FullImageData constructor by processing type; a null or unmapped type throws NoWhenBranchMatchedException.
 */
public abstract class FullImageDataConverter {
    /**
     * Case 1 (ProcessingType ordinal 0) builds from planes, one or three depending on pixel
     * format. Case 2 (ordinal 2) wraps the image object. Case 3 (ordinal 1) builds a single plane
     * with a computed stride.
     */
    public static final FullImageData toFullImageData(FullImageDataParams fullImageDataParams) {
        EffectUtils.checkParameterNotNull(fullImageDataParams, "fullImageDataParams");
        ProcessingType type = fullImageDataParams.getType();
        int mapped = type == null ? -1 : EnumSwitchMaps.$EnumSwitchMapping$0[type.ordinal()];
        if (mapped != 1) {
            if (mapped != 2) {
                if (mapped != 3) {
                    throw new kotlin.NoWhenBranchMatchedException();
                }
                // The row stride is computed as width * 4, not read from the params; e.g. a width
                // of 720 gives 2880. Face orientation is passed as 0.
                return new FullImageData(fullImageDataParams.getPlane0(), new Size(fullImageDataParams.getWidth(), fullImageDataParams.getHeight()), fullImageDataParams.getWidth() * 4, new FullImageData.Orientation(toCameraOrientation(fullImageDataParams), fullImageDataParams.isRequireMirroring(), 0));
            }
            // The image object is handed over whole, and width, height and strides are not read.
            return new FullImageData(fullImageDataParams.getImage(), new FullImageData.Orientation(toCameraOrientation(fullImageDataParams), fullImageDataParams.isRequireMirroring(), fullImageDataParams.getFaceOrientation()));
        }
        // Pixel format 1 is handled as a single plane with its row stride. Any other value uses
        // the three-plane form below.
        if (fullImageDataParams.getPixelFormat() == 1) {
            return new FullImageData(fullImageDataParams.getPlane0(), new Size(fullImageDataParams.getWidth(), fullImageDataParams.getHeight()), fullImageDataParams.getRowStride0(), new FullImageData.Orientation(toCameraOrientation(fullImageDataParams), fullImageDataParams.isRequireMirroring(), fullImageDataParams.getFaceOrientation()));
        }
        // Passes all three planes, each with its own row stride and pixel stride.
        return new FullImageData(new Size(fullImageDataParams.getWidth(), fullImageDataParams.getHeight()), fullImageDataParams.getPlane0(), fullImageDataParams.getPlane1(), fullImageDataParams.getPlane2(), fullImageDataParams.getRowStride0(), fullImageDataParams.getRowStride1(), fullImageDataParams.getRowStride2(), fullImageDataParams.getPixelStride0(), fullImageDataParams.getPixelStride1(), fullImageDataParams.getPixelStride2(), new FullImageData.Orientation(toCameraOrientation(fullImageDataParams), fullImageDataParams.isRequireMirroring(), fullImageDataParams.getFaceOrientation()));
    }

    /**
     * Converts the core orientation into the effect-player orientation; a null orientation or an
     * unmapped constant throws NoWhenBranchMatchedException.
     */
    public static final CameraOrientation toCameraOrientation(FullImageDataParams fullImageDataParams) {
        CameraOrientation cameraOrientation;
        com.fenriro.sdk.core.params.CameraOrientation cameraOrientation2 = fullImageDataParams.getCameraOrientation();
        if (cameraOrientation2 != null) {
            // An ordinal with no table entry reads 0 and reaches the throwing default.
            switch (EnumSwitchMaps.$EnumSwitchMapping$2[cameraOrientation2.ordinal()]) {
                case 1:
                    cameraOrientation = CameraOrientation.DEG_0;
                    break;
                case 2:
                    cameraOrientation = CameraOrientation.DEG_90;
                    break;
                case 3:
                    cameraOrientation = CameraOrientation.DEG_180;
                    break;
                case 4:
                    cameraOrientation = CameraOrientation.DEG_270;
                    break;
                default:
                    throw new kotlin.NoWhenBranchMatchedException();
            }
            return cameraOrientation;
        }
        throw new kotlin.NoWhenBranchMatchedException();
    }
}
