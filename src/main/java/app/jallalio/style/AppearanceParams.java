/*
 * Parcelable value object for a text effect's look. writeToParcel fixes the field order that the
 * kind-19 factory reads. equals compares every field, with lineLengths compared by content and
 * textSize through Float.compare. hashCode mirrors equals by hashing the array separately.
 * textSize and lineLengths are the only fields that can change after construction.
 */
package app.jallalio.style;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;
import java.util.Objects;

import session.ParcelableFactory;

/**
 * How a text effect looks: its text (the shown text, and the typed text when the shown one was
 * shortened to a link's host), alignment index, rendered text size and line lengths, text and
 * background colour resources, typeface, whether the background is filled, and the style template
 * (effectId, 0 for plain text). textSize and lineLengths are set when the text is rendered.
 */
public final class AppearanceParams implements Parcelable {
    /**
     * Creation goes through the shared factory with kind 19. A field added here must be written
     * below and read there in the same position.
     */
    public static final Parcelable.Creator<AppearanceParams> CREATOR = new ParcelableFactory(19);

    public final String text;
    public final String originalText;
    public final int alignment;
    /**
     * textSize and lineLengths take part in equals and hashCode, so setting them on an object
     * already used as a map key or set element loses it there.
     */
    public float textSize;
    public int[] lineLengths;
    public final int textColor;
    public final int backgroundColor;
    public final int typefaceId;
    public final boolean fillBackground;
    public final String typefaceName;
    public final boolean isBold;
    public final long effectId;

    public AppearanceParams(String text, String originalText, int alignment, float textSize, int[] lineLengths,
            int textColor, int backgroundColor, int typefaceId, boolean fillBackground, String typefaceName,
            boolean isBold, long effectId) {
        this.text = text;
        this.originalText = originalText;
        this.alignment = alignment;
        this.textSize = textSize;
        this.lineLengths = lineLengths;
        this.textColor = textColor;
        this.backgroundColor = backgroundColor;
        this.typefaceId = typefaceId;
        this.fillBackground = fillBackground;
        this.typefaceName = typefaceName;
        this.isBold = isBold;
        this.effectId = effectId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /** The order ParcelableFactory kind 19 reads back. */
    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(text);
        out.writeString(originalText);
        out.writeInt(alignment);
        out.writeFloat(textSize);
        // writeIntArray takes null, so lineLengths may still be unset when parcelled.
        out.writeIntArray(lineLengths);
        out.writeInt(textColor);
        out.writeInt(backgroundColor);
        out.writeInt(typefaceId);
        // Booleans travel as ints, 1 for true and 0 for false.
        out.writeInt(fillBackground ? 1 : 0);
        out.writeString(typefaceName);
        out.writeInt(isBold ? 1 : 0);
        out.writeLong(effectId);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AppearanceParams)) {
            return false;
        }
        AppearanceParams that = (AppearanceParams) other;
        // Float.compare makes NaN equal to NaN and 0.0 differ from -0.0, which matches the boxed
        // Float hash used in hashCode.
        return Objects.equals(text, that.text) && Objects.equals(originalText, that.originalText)
                && alignment == that.alignment && Float.compare(textSize, that.textSize) == 0
                && Arrays.equals(lineLengths, that.lineLengths) && textColor == that.textColor
                && backgroundColor == that.backgroundColor && typefaceId == that.typefaceId
                && fillBackground == that.fillBackground && Objects.equals(typefaceName, that.typefaceName)
                && isBold == that.isBold && effectId == that.effectId;
    }

    @Override
    public int hashCode() {
        // The array is left out of Objects.hash, which would hash it by identity. Adding
        // Arrays.hashCode afterwards keeps equal contents giving equal hashes.
        int result = Objects.hash(text, originalText, alignment, textSize, textColor, backgroundColor, typefaceId,
                fillBackground, typefaceName, isBold, effectId);
        return 31 * result + Arrays.hashCode(lineLengths);
    }

    @Override
    public String toString() {
        // Arrays.toString prints the line lengths themselves, not the array reference.
        return "AppearanceParams(text=" + text + ", originalText=" + originalText + ", alignment=" + alignment
                + ", textSize=" + textSize + ", lineLengths=" + Arrays.toString(lineLengths) + ", textColor="
                + textColor + ", backgroundColor=" + backgroundColor + ", typefaceId=" + typefaceId
                + ", fillBackground=" + fillBackground + ", typefaceName=" + typefaceName + ", isBold=" + isBold
                + ", effectId=" + effectId + ")";
    }
}
