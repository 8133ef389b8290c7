/*
 * Watches a poll answer field, holds it to a line limit read from resources and resizes its text
 * before each change.
 */
package app.compat;

import android.widget.EditText;

import androidx.appcompat.widget.AppCompatEditText;

import com.fenriro.sdk.ve.demo.R;

import app.editor.MaxLinesTextWatcher;
import app.util.AppUtils;

public final class PollAnswerTextWatcher extends MaxLinesTextWatcher {

    public PollAnswerTextWatcher(AppCompatEditText answerEditText) {
        super(answerEditText, answerEditText.getContext().getResources().getInteger(R.integer.interaction_poll_answer_lines_limit));
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
        super.beforeTextChanged(s, start, count, after);

        // The parent's editText reference can return null, in which case the resize is skipped;
        // otherwise the text passed is the content before the change.
        EditText editView = (EditText) this.editText.get();
        if (editView != null) {
            AppUtils.updateTextSize(editView, s);
        }
    }
}
