/*
 * Holds the position, size, scale and rotation of a text item as six floats, and moves them
 * through a Parcel using the shared creator with kind 0. The write order here and the read order
 * in that creator's case 0 must stay identical. The value-based equals and hashCode let two
 * instances with the same floats compare as equal.
 */
package app.effects.parcel;

import android.os.Parcel;
import android.os.Parcelable;

public final class TextCoordinatesParams implements Parcelable {
    /**
     * Kind 0 must match case 0 in both createFromParcel and newArray.
     */
    public static final Parcelable.Creator<TextCoordinatesParams> CREATOR = new ParcelCreator(0);
    public final float height;
    public final float posX;
    public final float posY;
    public final float rotation;
    public final float scale;
    public final float width;

    /**
     * The write order is posX, posY, width, height, scale, rotation, which matches both the
     * constructor's parameter order and the reader's order; the flags argument is ignored.
     */
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeFloat(this.posX);
        parcel.writeFloat(this.posY);
        parcel.writeFloat(this.width);
        parcel.writeFloat(this.height);
        parcel.writeFloat(this.scale);
        parcel.writeFloat(this.rotation);
    }

    public int describeContents() {
        return 0;
    }

    public TextCoordinatesParams(float f, float f2, float f3, float f4, float f5, float f6) {
        this.posX = f;
        this.posY = f2;
        this.width = f3;
        this.height = f4;
        this.scale = f5;
        this.rotation = f6;
    }

    /**
     * Float.compare treats NaN as equal to NaN but 0.0f as different from -0.0f
     * (Float.compare(0.0f, -0.0f) is 1), which keeps equals consistent with the floatToIntBits
     * hash.
     */
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof TextCoordinatesParams) {
                TextCoordinatesParams textCoordinatesParams = (TextCoordinatesParams) obj;
                if (Float.compare(this.posX, textCoordinatesParams.posX) == 0 && Float.compare(this.posY, textCoordinatesParams.posY) == 0 && Float.compare(this.width, textCoordinatesParams.width) == 0 && Float.compare(this.height, textCoordinatesParams.height) == 0 && Float.compare(this.scale, textCoordinatesParams.scale) == 0 && Float.compare(this.rotation, textCoordinatesParams.rotation) == 0) {
                    return true;
                }
                return false;
            }
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Folds the six bit patterns with multiplier 31, taking the fields in the same order as
        // equals; int overflow wraps silently.
        return (((((((((Float.floatToIntBits(this.posX) * 31) + Float.floatToIntBits(this.posY)) * 31) + Float.floatToIntBits(this.width)) * 31) + Float.floatToIntBits(this.height)) * 31) + Float.floatToIntBits(this.scale)) * 31) + Float.floatToIntBits(this.rotation);
    }

    public String toString() {
        return "TextCoordinatesParams(x=" + this.posX + ", y=" + this.posY + ", width=" + this.width + ", height=" + this.height + ", scale=" + this.scale + ", rotation=" + this.rotation + ")";
    }
}
