/*
 * Question interaction effect holding the question text and an optional
 * InteractionOnVideoAppearanceParams, which it also hands to the base EditorEffect along with type
 * QUESTION. It writes both into a parcel for the shared ParcelableFactory creator.
 */
package app.editor7;

import android.os.Parcel;
import android.os.Parcelable;
import app.editor.interactions.InteractionOnVideoAppearanceParams;
import session.ParcelableFactory;

public final class QuestionInteraction extends EditorEffect {

    public final String question;
    public final InteractionOnVideoAppearanceParams appearance2;

    public QuestionInteraction(
            String question,
            InteractionOnVideoAppearanceParams appearance2
    ) {
        super(InteractionType.QUESTION, appearance2);
        pe.p0_2.x(question, "question");
        this.question = question;
        this.appearance2 = appearance2;
    }

    @Override public String toString() {
        return "Question(" +
                "question=" + question + ", " +
                "appearance=" + appearance2 +
                ")";
    }

    @Override public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof QuestionInteraction)) return false;
        QuestionInteraction that = (QuestionInteraction) other;
        if (!pe.p0_2.e(this.question, that.question)) return false;
        if (!pe.p0_2.e(this.appearance2, that.appearance2)) return false;
        return true;
    }

    @Override public int hashCode() {
        var result = question.hashCode();
        // A null appearance adds 0, so such a question hashes to 31 times its question's hash.
        return 31 * result + (appearance2 == null ? 0 : appearance2.hashCode());
    }

    public static final Parcelable.Creator<QuestionInteraction> CREATOR = new ParcelableFactory(14);

    @Override public int describeContents() {
        return 0;
    }

    @Override public void writeToParcel(Parcel out, int flags) {
        pe.p0_2.x(out, "out");
        out.writeString(question);

        // An int flag comes before the optional appearance: 0 means nothing follows, and 1 means
        // its parcel form follows. A reader has to check the flag before reading further.
        if (appearance2 == null) out.writeInt(0);
        else {
            out.writeInt(1);
            appearance2.writeToParcel(out, flags);
        }
    }
}
