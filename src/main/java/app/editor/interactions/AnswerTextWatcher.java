/*
 * Keeps one quiz answer's QuizParams in step with its edit field as the user types. Per the
 * TextWatcher contract, onTextChanged runs before afterTextChanged. onTextChanged sets or clears
 * the answer's placeholder flag and the delete-icon tint by whether the field is empty, and it may
 * auto-select the answer. afterTextChanged then copies the final text into the answer. Both
 * methods find the answer through the holder's current binding position in the adapter's current
 * list, so they always act on the item the holder is bound to at that moment.
 */
package app.editor.interactions;

import android.text.Editable;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;

import app.editor.MaxLinesTextWatcher;

import java.util.List;

import app.editor4.p0_2;

public final class AnswerTextWatcher extends MaxLinesTextWatcher {
    public final QuizAnswerAdapter adapter;
    public final AnswerViewHolder holder;

    @Override
    public final void afterTextChanged(Editable editable) {
        QuizParams answer = (QuizParams) this.adapter.getCurrentList().get(this.holder.getBindingAdapterPosition());
        // A null Editable becomes the empty string, so the answer's text is never stored as null.
        String text = editable != null ? editable.toString() : null;
        String obj = text == null ? "" : text;
        answer.getClass();
        answer.text = obj;
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        super.onTextChanged(charSequence, i, i2, i3);
        AnswerViewHolder answerViewHolder;
        QuizParams answer;
        // An emptied field turns the answer back into a placeholder and returns early, so
        // onAnswerChanged is not invoked for it.
        if (charSequence == null || charSequence.length() == 0) {
            answerViewHolder = this.holder;
            answer = (QuizParams) answerViewHolder.adapter.getCurrentList().get(answerViewHolder.getBindingAdapterPosition());
            answer.isPlaceholder = true;
            answerViewHolder.setIconTint(true);
            return;
        }
        answerViewHolder = this.holder;
        answer = (QuizParams) answerViewHolder.adapter.getCurrentList().get(answerViewHolder.getBindingAdapterPosition());
        answer.isPlaceholder = false;
        answerViewHolder.setIconTint(false);
        QuizAnswerAdapter quizAnswerAdapter = answerViewHolder.adapter;
        // Exactly two non-placeholder answers plus no placeholders means the list holds exactly
        // two items. If none of them is selected, the one being edited becomes selected and its
        // selection view is activated. Example: answers A and B are both filled and neither is
        // selected; typing in B marks B as selected.
        if (quizAnswerAdapter.getActiveAnswers().size() == 2) {
            if (quizAnswerAdapter.areAllAnswersRemoved()) {
                List v = quizAnswerAdapter.getCurrentList();
                p0_2.w(v, "currentList");
                boolean noneSelected = true;
                for (Object item : v) {
                    if (((QuizParams) item).isSelected) {
                        noneSelected = false;
                        break;
                    }
                }
                if (noneSelected) {
                    QuizParams current = (QuizParams) quizAnswerAdapter.getCurrentList().get(answerViewHolder.getBindingAdapterPosition());
                    current.isSelected = true;
                    ((AppCompatImageView) answerViewHolder.binding.secondView).setActivated(true);
                }
            }
        }
        // Reached only when the field is non-empty, after the flags and tint are updated, so
        // listeners see the new placeholder state.
        this.adapter.onAnswerChanged.invoke();
    }

    public AnswerTextWatcher(AnswerViewHolder answerViewHolder, QuizAnswerAdapter quizAnswerAdapter, AppCompatEditText appCompatEditText, int i) {
        super(appCompatEditText, i);
        this.holder = answerViewHolder;
        this.adapter = quizAnswerAdapter;
    }
}
