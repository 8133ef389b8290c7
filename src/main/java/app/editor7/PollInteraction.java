/*
 * Poll interaction effect holding a question and its positive and negative answer texts. It
 * registers with the base EditorEffect as type POLL with a null second argument. toString, equals
 * and hashCode use only these three strings, and writeToParcel stores them for the shared
 * ParcelableFactory creator.
 */
package app.editor7;

import android.os.Parcel;
import android.os.Parcelable;
import session.ParcelableFactory;

public final class PollInteraction extends EditorEffect {

    public final String question;
    public final String positiveAnswer;
    public final String negativeAnswer;

    public PollInteraction(
            String question,
            String positiveAnswer,
            String negativeAnswer
    ) {
        super(InteractionType.POLL, null);
        pe.p0_2.x(question, "question");
        pe.p0_2.x(positiveAnswer, "positiveAnswer");
        pe.p0_2.x(negativeAnswer, "negativeAnswer");
        this.question = question;
        this.positiveAnswer = positiveAnswer;
        this.negativeAnswer = negativeAnswer;
    }

    public static final Parcelable.Creator<PollInteraction> CREATOR = new ParcelableFactory(13);

    @Override public String toString() {
        return "Poll(" +
                "question=" + question + ", " +
                "positiveAnswer=" + positiveAnswer + ", " +
                "negativeAnswer=" + negativeAnswer +
                ")";
    }

    @Override public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof PollInteraction)) return false;
        PollInteraction that = (PollInteraction) other;
        if (!pe.p0_2.e(this.question, that.question)) return false;
        if (!pe.p0_2.e(this.positiveAnswer, that.positiveAnswer)) return false;
        if (!pe.p0_2.e(this.negativeAnswer, that.negativeAnswer)) return false;
        return true;
    }

    /**
     * Example: for string hashes q, p and n the result is 961q + 31p + n, wrapping on int
     * overflow, so swapping the two answers generally changes the hash.
     */
    @Override public int hashCode() {
        var result = question.hashCode();
        result = 31 * result + positiveAnswer.hashCode();
        return 31 * result + negativeAnswer.hashCode();
    }

    @Override public int describeContents() {
        return 0;
    }

    @Override public void writeToParcel(Parcel out, int flags) {
        pe.p0_2.x(out, "out");
        // Written in declaration order, question then positive answer then negative answer; the
        // reader must take them in that same order.
        out.writeString(question);
        out.writeString(positiveAnswer);
        out.writeString(negativeAnswer);
    }
}
