/*
 * Immutable Parcelable description of how one interaction looks: a background kind plus hint text,
 * text and answer background colors. Equality and hashing cover all four fields, so two options
 * built from the same resources compare equal. InteractionOnVideoProvider builds the list of these
 * that ColorPagerAdapter shows, and InteractionCallback selector 1 passes the chosen one to the
 * controller.
 */
package app.editor.interactions;

import android.os.Parcel;
import android.os.Parcelable;

import app.editor4.p0_2;

import session.ParcelableFactory;

public final class InteractionOnVideoAppearanceParams implements Parcelable {
    public static final Parcelable.Creator<InteractionOnVideoAppearanceParams> CREATOR = new ParcelableFactory(22);
    /**
     * The three int colors hold color resource ids as filled in by InteractionOnVideoProvider, not
     * resolved color values.
     */
    public final int answerBgColor;
    public final BackgroundType bgType;
    public final int hintTextColor;
    public final int textColor;

    public InteractionOnVideoAppearanceParams(BackgroundType bgType, int hintTextColor, int textColor, int answerBgColor) {
        // bgType must be non-null, since hashCode and toString read it.
        p0_2.x(bgType, "bgType");
        this.bgType = bgType;
        this.hintTextColor = hintTextColor;
        this.textColor = textColor;
        this.answerBgColor = answerBgColor;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof InteractionOnVideoAppearanceParams)) {
            return false;
        }
        InteractionOnVideoAppearanceParams interactionOnVideoAppearanceParams = (InteractionOnVideoAppearanceParams) other;
        if (!p0_2.e(this.bgType, interactionOnVideoAppearanceParams.bgType)) {
            return false;
        }
        if (this.hintTextColor != interactionOnVideoAppearanceParams.hintTextColor) {
            return false;
        }
        if (this.textColor != interactionOnVideoAppearanceParams.textColor) {
            return false;
        }
        return this.answerBgColor == interactionOnVideoAppearanceParams.answerBgColor;
    }

    @Override
    public final int hashCode() {
        // A 31-multiplier fold: bgType hash 1 with colors 2, 3 and 4 gives ((1*31+2)*31+3)*31+4 =
        // 31810.
        return (((((this.bgType.hashCode() * 31) + this.hintTextColor) * 31) + this.textColor) * 31) + this.answerBgColor;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("InteractionOnVideoAppearanceParams(bgType=");
        sb.append(this.bgType);
        sb.append(", hintTextColor=");
        sb.append(this.hintTextColor);
        sb.append(", textColor=");
        sb.append(this.textColor);
        sb.append(", answerBgColor=");
        sb.append(this.answerBgColor);
        sb.append(")");
        return sb.toString();
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        p0_2.x(out, "out");
        // The background is written as a nested Parcelable, then the three ints; a reader must
        // consume them in this same order.
        out.writeParcelable(this.bgType, flags);
        out.writeInt(this.hintTextColor);
        out.writeInt(this.textColor);
        out.writeInt(this.answerBgColor);
    }
}
