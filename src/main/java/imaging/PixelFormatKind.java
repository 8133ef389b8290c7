/*
 * Maps the two accepted image pixel formats to the variants the pipeline tracks: one packed RGBA
 * variant and four planar I420 variants, split by colour standard and range.
 */
package imaging;

import com.fenriro.sdk.effect_player.ColorRange;
import com.fenriro.sdk.effect_player.ColorStd;
import com.fenriro.sdk.types.FullImageData;

public enum PixelFormatKind {
    RGBA(true, 1, new int[]{4}),
    I420_BT601_FULL(false, 3, new int[]{1, 1, 1}),
    I420_BT601_VIDEO(false, 3, new int[]{1, 1, 1}),
    I420_BT709_FULL(false, 3, new int[]{1, 1, 1}),
    I420_BT709_VIDEO(false, 3, new int[]{1, 1, 1});

    public final boolean packed;
    public final int planeCount;
    public final int[] rowStrides;

    /**
     * Accepts only codes 1 and 35 and throws otherwise; for example, 17 gives a message ending in
     * 0x11. A null argument fails at unboxing.
     */
    public static void checkPixelFormat(Integer pixelFormat) {
        if (pixelFormat.intValue() != 1 && pixelFormat.intValue() != 35) {
            throw new RuntimeException("Only PixelFormat.RGBA_8888(0x1) or ImageFormat.YUV_420_888(0x23) are supported! Image format = 0x"
                    + Integer.toHexString(pixelFormat.intValue()));
        }
    }


    private PixelFormatKind(boolean packed, int planeCount, int[] rowStrides) {
        this.packed = packed;
        this.planeCount = planeCount;
        this.rowStrides = rowStrides;
    }

    /**
     * Format 35 selects an I420 variant. BT601 keeps BT601 and any other standard maps to BT709,
     * and only VIDEO range chooses the video variant, so FULL or any other range gives the full
     * variant.
     */
    public static PixelFormatKind fromImage(FullImageData image) {
        ColorRange colorRange;
        checkPixelFormat(image.getPixelFormat());

        if (image.getPixelFormat() == 35) {
            colorRange = image.getColorRange();
            if (image.getColorStd() == ColorStd.BT601) {
                return colorRange == ColorRange.VIDEO ? I420_BT601_VIDEO : I420_BT601_FULL;
            } else {
                return colorRange == ColorRange.VIDEO ? I420_BT709_VIDEO : I420_BT709_FULL;
            }
        } else {
            return RGBA;
        }
    }


}
