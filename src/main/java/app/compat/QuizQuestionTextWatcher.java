/*
 * QuizPopupTask mode 0 creates this watcher for the question edit view with a line limit taken
 * from resources.
 */
package app.compat;

import androidx.appcompat.widget.AppCompatEditText;

import com.fenriro.sdk.veui.ui.widget.QuizView;

import app.editor.MaxLinesTextWatcher;

/**
 * Line-limited watcher for the quiz question that revalidates the quiz view on every change.
 */
public final class QuizQuestionTextWatcher extends MaxLinesTextWatcher {

    public final QuizView quizView;

    public QuizQuestionTextWatcher(QuizView quizView, AppCompatEditText quizQuestionEditView, int maxLines) {
        super(quizQuestionEditView, maxLines);
        this.quizView = quizView;
        pe.p0_2.w(quizQuestionEditView, "quizQuestionEditView");
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        // The base class handles the change first, so notifyValidity runs after that handling of
        // the same edit.
        super.onTextChanged(charSequence, start, before, count);
        this.quizView.notifyValidity();
    }
}
