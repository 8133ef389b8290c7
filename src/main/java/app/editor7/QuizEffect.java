/*
 * Quiz interaction effect holding a question, its answers and an optional appearance. The
 * appearance goes both to the base class and to appearance3. Equality, hashing and toString read
 * only this class's three fields.
 */
package app.editor7;

import android.os.Parcel;
import android.os.Parcelable;

import app.editor.interactions.InteractionOnVideoAppearanceParams;
import java.util.List;
import java.util.Objects;
import session.ParcelableFactory;

public final class QuizEffect extends EditorEffect {

	public static final Parcelable.Creator<QuizEffect> CREATOR = new ParcelableFactory(15);

	public final String question;

	public final List<QuizData> answers;

	public final InteractionOnVideoAppearanceParams appearance3;

	public QuizEffect(
		String question,
		List<QuizData> answers,
		InteractionOnVideoAppearanceParams appearance
	) {
		// The type is always QUIZ, so equals can skip the base fields.
		super(InteractionType.QUIZ, appearance);
		this.question = question;
		this.answers = answers;
		this.appearance3 = appearance;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public boolean equals(Object other) {
		if (this == other) {
			return true;
		} else if (!(other instanceof QuizEffect)) {
			return false;
		} else {
			QuizEffect quiz = (QuizEffect) other;
			if (!Objects.equals(this.question, quiz.question)) {
				return false;
			} else if (!Objects.equals(this.answers, quiz.answers)) {
				return false;
			} else {
				return Objects.equals(this.appearance3, quiz.appearance3);
			}
		}
	}

	@Override
	public int hashCode() {
		// question and answers must be non-null; only the appearance is null-safe and adds 0 when
		// absent.
		int result = (this.question.hashCode() * 31 + this.answers.hashCode()) * 31;
		InteractionOnVideoAppearanceParams appearance = this.appearance3;
		return result + (appearance == null ? 0 : appearance.hashCode());
	}

	@Override
	public String toString() {
		return "Quiz(question=" + this.question + ", answers=" + this.answers + ", appearance=" + this.appearance3 + ")";
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		// Format: question, answer count, each answer's own data, then a 0/1 presence flag and the
		// appearance when present. For example, three answers and no appearance write the string,
		// 3, three answer records and then 0.
		out.writeString(this.question);
		out.writeInt(this.answers.size());

		for (QuizData answer : this.answers) {
			answer.writeToParcel(out, flags);
		}

		if (this.appearance3 == null) {
			out.writeInt(0);
		} else {
			out.writeInt(1);
			this.appearance3.writeToParcel(out, flags);
		}

	}
}
