/*
 * A factory for quiz view parts, selected by mode. Mode 0 builds the question text watcher, mode 1
 * the popup window and mode 2 adds an empty answer. Any other mode builds the answer adapter,
 * wired with a mode 2 task of this class to add answers and QuizViewTask instances that dismiss
 * the popup and revalidate. The two-argument constructor fixes the mode at 1.
 */
package app.compat;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.PopupWindow;

import androidx.appcompat.widget.AppCompatEditText;

import com.fenriro.sdk.ve.demo.R;
import com.fenriro.sdk.veui.ui.widget.QuizView;

import java.util.List;

import androidx.recyclerview.widget.ListAdapter;
import animation2.UiHelpersKt;
import app.editor.interactions.QuizAnswerAdapter;
import app.editor.interactions.QuizParams;

public final class QuizPopupTask extends Lambda implements Function0 {
    public final int mode;
    public final Context context;
    public final QuizView quizView;

    public QuizPopupTask(Context context, QuizView quizView) {
        super(0);
        mode = 1;
        this.context = context;
        this.quizView = quizView;
    }

    public QuizPopupTask(QuizView quizView, Context context, int mode) {
        super(0);
        this.mode = mode;
        this.quizView = quizView;
        this.context = context;
    }

    @Override
    public final Object invoke() {
        int mode = this.mode;
        Context context = this.context;
        QuizView quizView = this.quizView;
        switch (mode) {
            case 0: {
                AppCompatEditText questionEditView = (AppCompatEditText) quizView.binding.quizQuestionEditView;
                // The line limit comes from an integer resource and is handed to the watcher.
                int linesLimit = context.getResources().getInteger(R.integer.interaction_question_lines_limit);
                return new QuizQuestionTextWatcher(quizView, questionEditView, linesLimit);
            }
            case 1: {
                PopupWindow popupWindow = new PopupWindow(context);
                popupWindow.setContentView(UiHelpersKt.inflaterOf(context).inflate(R.layout.layout_quiz_popup, null, false));
                popupWindow.setWidth(quizView.getResources().getDimensionPixelSize(R.dimen.interaction_quiz_popup_width));
                // Height -2 wraps the content. The content is measured up front at the popup's
                // exact width with unbounded height, so its size is known before the popup is
                // shown.
                popupWindow.setHeight(-2);
                View contentView = popupWindow.getContentView();
                contentView.measure(View.MeasureSpec.makeMeasureSpec(popupWindow.getWidth(), 1073741824), View.MeasureSpec.makeMeasureSpec(0, 0));
                popupWindow.setAnimationStyle(R.style.QuizPopupAnimationStyle);
                // A colour of 0 gives a fully transparent background.
                popupWindow.setBackgroundDrawable(new ColorDrawable(0));
                return popupWindow;
            }
            case 2:
                // An answer is added only when the current list is valid and below the maximum
                // from resources; for example, with a maximum of 4, a third answer leaves room for
                // one more, while a fourth leaves none.
                boolean canAddAnswer = QuizView.getAdapterFor(quizView).isValid()
                        && QuizView.getAdapterFor(quizView).getItemCount() < quizView.getResources().getInteger(R.integer.interaction_quiz_max_answers);

                if (canAddAnswer) {
                    ListAdapter adapter = QuizView.getAdapterFor(quizView);
                    // Takes the next id straight from the quiz's id provider, which must be an
                    // IdCounter for the cast to hold; QuizViewTask's default mode creates such a
                    // counter.
                    long newId = ((IdCounter) QuizView.getIdProviderFor(quizView)).counter.incrementAndGet();
                    String emptyAnswer = context.getString(R.string.interaction_quiz_empty_answer);
                    pe.p0_2.w(emptyAnswer, "context.getString(R.stri\u2026action_quiz_empty_answer)");
                    QuizParams answer = new QuizParams(newId, emptyAnswer, false, true, 4);
                    List answers = adapter.getCurrentList();
                    pe.p0_2.w(answers, "currentList");
                    adapter.submitList(nf.p_2.o1(answer, answers));
                }

                // Validity is re-sent whether or not an answer was added.
                quizView.notifyValidity();
                return Unit.INSTANCE;
            default: {
                int maxAnswers = quizView.getResources().getInteger(R.integer.interaction_quiz_max_answers);
                QuizPopupTask addAnswerTask = new QuizPopupTask(quizView, context, 2);
                QuizViewTask dismissPopupTask = new QuizViewTask(quizView, 2);
                QuizViewTask validateTask = new QuizViewTask(quizView, 3);
                // QuizViewTask mode 2 dismisses the popup and mode 3 calls notifyValidity.
                return new QuizAnswerAdapter(maxAnswers, addAnswerTask, dismissPopupTask, validateTask);
            }
        }
    }
}
