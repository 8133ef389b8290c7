/*
 * Groups a text item's id, string, colour, rendered bitmap and placement into one immutable value.
 * Unlike TextCoordinatesParams it is not Parcelable, so it is not passed through the parcel
 * creator. Equality and hashing cover all five fields.
 */
package app.effects.parcel;

import android.graphics.Bitmap;

import java.util.Objects;
import java.util.UUID;

public final class TextEffectData {
    public final Bitmap bitmap;
    public final TextCoordinatesParams coordinatesParams;
    public final UUID id;
    public final String text;
    public final int textColor;

    public TextEffectData(UUID uuid, String str, int i, Bitmap bitmap, TextCoordinatesParams textCoordinatesParams) {
        this.id = uuid;
        this.text = str;
        this.textColor = i;
        this.bitmap = bitmap;
        this.coordinatesParams = textCoordinatesParams;
    }

    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof TextEffectData) {
                TextEffectData textEffectData = (TextEffectData) obj;
                // Objects.equals lets the reference fields match when both sides are null, and
                // textColor is compared as a plain int.
                if (Objects.equals(this.id, textEffectData.id) && Objects.equals(this.text, textEffectData.text) && this.textColor == textEffectData.textColor && Objects.equals(this.bitmap, textEffectData.bitmap) && Objects.equals(this.coordinatesParams, textEffectData.coordinatesParams)) {
                    return true;
                }
                return false;
            }
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Calls hashCode on id, text, bitmap and coordinatesParams directly, so hashing throws
        // NullPointerException if any of them is null, even though equals accepts nulls.
        return (((((((this.id.hashCode() * 31) + this.text.hashCode()) * 31) + this.textColor) * 31) + this.bitmap.hashCode()) * 31) + this.coordinatesParams.hashCode();
    }

    public String toString() {
        return "TextEffectData(id=" + this.id + ", text=" + this.text + ", textColor=" + this.textColor + ", bitmap=" + this.bitmap + ", coordinatesParams=" + this.coordinatesParams + ")";
    }
}
