/*
 * Binds one QuizParams answer to a row with three views. firstView is the edit field, secondView
 * is the selection view and payload is the delete image. bind re-attaches the holder's single
 * AnswerTextWatcher and sets throttled click handlers for selecting and deleting. It then shows
 * either the answer text or, for a placeholder, an empty field that carries the text as its hint.
 * setIconTint colours the delete icon by placeholder state; the watcher calls it again as the text
 * changes.
 */
package app.editor.interactions;

import android.content.Context;
import android.graphics.PorterDuff;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatEditText;

import app.effects.ui.ItemViewHolder;
import app.util.AppUtils;
import app.garnerex.MultiActionLambda;
import session.SessionClickHandler;
import ui.bindings.DialogTitleBinding;

import app.editor4.p0_2;

import com.fenriro.sdk.ve.demo.R;

public final class AnswerViewHolder extends ItemViewHolder {
    public static final int DEFAULT_FLAGS = 0;
    public final QuizAnswerAdapter adapter;
    public final DialogTitleBinding binding;
    /**
     * Created once per holder and reused across binds; its line limit comes from
     * R.integer.interaction_quiz_answer_lines_limit.
     */
    public final AnswerTextWatcher textWatcher;

    public AnswerViewHolder(QuizAnswerAdapter quizAnswerAdapter, DialogTitleBinding dialogTitleBinding) {
        super(dialogTitleBinding.getConstraintView());
        this.binding = dialogTitleBinding;
        this.adapter = quizAnswerAdapter;
        this.textWatcher = new AnswerTextWatcher(this, quizAnswerAdapter, (AppCompatEditText) dialogTitleBinding.firstView, dialogTitleBinding.getConstraintView().getContext().getResources().getInteger(R.integer.interaction_quiz_answer_lines_limit));
    }

    @Override
    public final void bind(Object obj) {
        QuizParams quizParams = (QuizParams) obj;
        AnswerViewHolder answerViewHolder = this;
        QuizAnswerAdapter quizAnswerAdapter = this.adapter;
        DialogTitleBinding dialogTitleBinding = this.binding;
        ((AppCompatEditText) dialogTitleBinding.firstView).removeTextChangedListener(this.textWatcher);
        ((AppCompatEditText) dialogTitleBinding.firstView).addTextChangedListener(this.textWatcher);
        View view = dialogTitleBinding.secondView;
        p0_2.w(view, "answerSelectionView");
        // A new handler is created on each bind, capturing this bind's quizParams and adapter, so
        // clicks act on the item now shown.
        AppUtils.setThrottledClickListener(view, 3, new MultiActionLambda(quizParams, quizAnswerAdapter, this, 10));
        view.setActivated(quizParams.isSelected);
        boolean isPlaceholder = quizParams.isPlaceholder;
        String str = quizParams.text;
        CharSequence charSequence = null;
        // A placeholder shows its text only as the hint and clears the field's own text.
        // Empty text falls back to the interaction_quiz_empty_answer string.
        if (isPlaceholder) {
            AppCompatEditText appCompatEditText = (AppCompatEditText) dialogTitleBinding.firstView;
            // The watcher is detached while the text is cleared, so this programmatic
            // setText(null) does not run onTextChanged, re-flag the answer or notify listeners.
            appCompatEditText.removeTextChangedListener(this.textWatcher);
            appCompatEditText.setText((CharSequence) null);
            appCompatEditText.addTextChangedListener(this.textWatcher);
            int i;
            // i is 1 for non-empty text and 0 for empty text; with 0 the text is dropped, so the
            // hint falls through to the fallback string.
            if (str.length() > 0) {
                i = 1;
            } else {
                i = 0;
            }
            if (i == 0) {
                str = null;
            }
            charSequence = str;
            if (str == null) {
                charSequence = appCompatEditText.getContext().getString(R.string.interaction_quiz_empty_answer);
            }
            appCompatEditText.setHint(charSequence);
        } else {
            ((AppCompatEditText) dialogTitleBinding.firstView).setText(str);
        }
        answerViewHolder.setIconTint(quizParams.isPlaceholder);
        ImageView imageView = (ImageView) dialogTitleBinding.payload;
        p0_2.w(imageView, "deleteImageView");
        AppUtils.setThrottledClickListener(imageView, 3, new SessionClickHandler(quizParams, quizAnswerAdapter, this, dialogTitleBinding, 1));
    }

    /**
     * true tints the icon editor_gradient_color and false tints it black; SRC_IN keeps the icon's
     * shape and replaces its colour.
     */
    public final void setIconTint(boolean highlighted) {
        ImageView imageView = (ImageView) this.binding.payload;
        Context context = imageView.getContext();
        Object obj = z.e_2.a;
        imageView.setColorFilter(androidx.core.content.ContextCompat.getColor(context, highlighted ? R.color.editor_gradient_color : R.color.black), PorterDuff.Mode.SRC_IN);
    }
}
