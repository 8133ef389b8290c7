/*
 * Immutable set of thumbnail sizing values, two ints and two doubles, with value-based equality,
 * hashing and text form.
 */
package app.editor.model;

public final class ThumbParams {
    public final int imageWidth;
    public final int imageHeight;
    public final double numImagesPerScreen;
    public final double scale;

    @Override
public final boolean equals(Object o) {
        if (this != o) {
            if (o instanceof ThumbParams) {
                ThumbParams other = (ThumbParams)o;
                if (imageWidth == other.imageWidth) {
                    if (imageHeight == other.imageHeight) {
                        // Double.compare rather than == makes NaN equal to NaN and keeps 0.0 and
                        // -0.0 apart, which matches the bit-based hash below.
                        if (Double.compare(numImagesPerScreen, other.numImagesPerScreen) == 0) {
                            if (Double.compare(scale, other.scale) == 0) {
                                return true;
                            }
                        }
                    }
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
public final int hashCode() {
        int width = imageWidth;
        int height = imageHeight;
        // Each double is hashed through its raw bits, folded like a long. Example: 1.0 has bits
        // 0x3FF0000000000000, giving 0x3FF00000 ^ 0 = 0x3FF00000.
        long bits = Double.doubleToLongBits(numImagesPerScreen);
        int imagesHash = (int)(bits ^ bits >>> 32);
        bits = Double.doubleToLongBits(scale);
        // Fields combine in declaration order with the 31 multiplier, so reordering them changes
        // every hash.
        return (((width * 31 + height) * 31 + imagesHash) * 31 + (int)(bits ^ bits >>> 32));
    }

    @Override
public final String toString() {
        return "ThumbParams(imageWidth=" + imageWidth + ", imageHeight=" + imageHeight + ", numImagesPerScreen=" + numImagesPerScreen + ", scale=" + scale + ")";
    }

    public ThumbParams(int imageWidth, int imageHeight, double numImagesPerScreen, double scale) {
        this.imageWidth = imageWidth;
        this.imageHeight = imageHeight;
        this.numImagesPerScreen = numImagesPerScreen;
        this.scale = scale;
    }
}
