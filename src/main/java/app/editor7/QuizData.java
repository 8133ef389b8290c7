/*
 * Parcelable value made of an id, a non-null text and a selection flag, with equality and hashing
 * over all three fields. writeToParcel writes id, then text, then isSelected as an int, and any
 * reader of the parcel has to take them back in that same order.
 */
package app.editor7;

import android.os.Parcel;
import android.os.Parcelable;

import format.StringFormat;

import session.ParcelableFactory;

import app.editor4.EffectUtils;

public final class QuizData implements Parcelable {
    public static final Parcelable.Creator<QuizData> CREATOR = new ParcelableFactory(18);
    public final long id;
    public final boolean isSelected;
    public final String text;

    public QuizData(long id2, String text2, boolean isSelected2) {
        EffectUtils.checkParameterNotNull(text2, "text");
        this.id = id2;
        this.text = text2;
        this.isSelected = isSelected2;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof QuizData)) {
            return false;
        }
        QuizData quizData = (QuizData) obj;
        // The text is compared by value through areEqual. The id and the flag are compared with
        // ==.
        return this.id == quizData.id && EffectUtils.areEqual(this.text, quizData.text) && this.isSelected == quizData.isSelected;
    }

    @Override
    public final int hashCode() {
        // The long id is folded to an int as (id ^ id >>> 32), multiplied by 31, and then combined
        // with text through StringFormat.hashString. Example: id 5 gives a seed of 155 before the
        // text is mixed in.
        int g = StringFormat.hashString(this.text, ((int) (this.id ^ (this.id >>> 32))) * 31, 31);
        boolean z = this.isSelected;
        if (z) {
            z = true;
        }
        // A selected item adds 1 to the hash. An unselected item adds 0.
        return g + (z ? 1 : 0);
    }

    @Override
    public final String toString() {
        return "QuizData(id=" + this.id + ", text=" + this.text + ", isSelected=" + this.isSelected + ")";
    }

    @Override
    public final void writeToParcel(Parcel out, int i) {
        EffectUtils.checkParameterNotNull(out, "out");
        out.writeLong(this.id);
        out.writeString(this.text);
        // The flag goes into the parcel as an int, 1 for true and 0 for false.
        out.writeInt(this.isSelected ? 1 : 0);
    }
}
