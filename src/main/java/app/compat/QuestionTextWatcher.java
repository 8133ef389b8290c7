/*
 * A max-lines text watcher that, after the superclass has handled each change, tells the question
 * view's ready listener whether the field now holds any text.
 */
package app.compat;

import android.widget.EditText;

import app.editor.MaxLinesTextWatcher;
import app.editor.interactions.InteractionOnVideoFragment;
import app.editor.interactions.InteractionReadyListener;

import com.fenriro.sdk.veui.ui.widget.QuestionView;

public final class QuestionTextWatcher
extends MaxLinesTextWatcher {

	public final QuestionView questionView;

	public	QuestionTextWatcher(QuestionView questionView, EditText editText, int n) {
		super(editText, n);
		this.questionView = questionView;
	}

	@Override
	public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
		super.onTextChanged(charSequence, start, before, count);
		// A null or empty sequence gives false; "a" gives true.
		boolean answerProvided = true ^ (charSequence == null || charSequence.length() == 0);
		QuestionView questionView = this.questionView;
		InteractionReadyListener readyListener = questionView.getReadyListener();
		if (readyListener != null) {
			// The listener must be an InteractionOnVideoFragment or this cast throws. With no
			// listener, nothing is updated.
			InteractionOnVideoFragment original = ((InteractionOnVideoFragment)readyListener);
			original.setDoneAlpha(answerProvided);
		}
	}
}
