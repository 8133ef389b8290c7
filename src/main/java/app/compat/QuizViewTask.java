/*
 * A zero-argument task for a QuizView whose mode picks the work. Modes 0 and 1 return answer
 * spacing in pixels, mode 2 dismisses the quiz popup and mode 3 re-runs validity. Any other mode
 * returns an IdCounter seeded from an answer of the current list, or from -1. QuizPopupTask builds
 * modes 2 and 3 as callbacks for the answer adapter.
 */
package app.compat;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import com.fenriro.sdk.ve.demo.R;
import com.fenriro.sdk.veui.ui.widget.QuizView;

import java.util.List;

import app.editor.interactions.QuizParams;

public final class QuizViewTask extends Lambda implements Function0 {
    public final int mode;
    public final QuizView quizView;

    public QuizViewTask(QuizView quizView, int mode) {
        super(0);
        this.mode = mode;
        this.quizView = quizView;
    }

    public final Integer measureAnswerSpacing() {
        int mode = this.mode;
        QuizView quizView = this.quizView;
        switch (mode) {
            case 0:
                int checkIconSize = quizView.getResources().getDimensionPixelSize(R.dimen.interaction_quiz_answer_check_icon_size);
                int smallPadding = quizView.getResources().getDimensionPixelSize(R.dimen.interaction_small_padding);
                // Twice the gap between the check icon size and the small padding; for example, an
                // icon of 24 and padding of 8 give 32.
                return (checkIconSize - smallPadding) * 2;
            default:
                int marginVertical = quizView.getResources().getDimensionPixelSize(R.dimen.interaction_quiz_answer_margin_vertical);
                int paddingVertical = quizView.getResources().getDimensionPixelSize(R.dimen.interaction_quiz_answer_padding_vertical);
                // Vertical padding plus vertical margin of one answer; for example, 8 + 4 = 12.
                return paddingVertical + marginVertical;
        }
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        QuizView quizView = this.quizView;
        int mode = this.mode;
        switch (mode) {
            case 0:
                return this.measureAnswerSpacing();
            case 1:
                return this.measureAnswerSpacing();
            case 2:
                // Mode is 2 here, so the inner switch always dismisses the popup; in the mode 3
                // branch below the same switch always reaches notifyValidity.
                switch (mode) {
                    case 2:
                        QuizView.getPopupFor(quizView).dismiss();
                        break;
                    default:
                        quizView.notifyValidity();
                        break;
                }

                return unit;
            case 3:
                switch (mode) {
                    case 2:
                        QuizView.getPopupFor(quizView).dismiss();
                        break;
                    default:
                        quizView.notifyValidity();
                        break;
                }

                return unit;
            default:
                List answers = QuizView.getAdapterFor(quizView).getCurrentList();
                pe.p0_2.w(answers, "quizAdapter.currentList");
                QuizParams lastAnswer = (QuizParams) nf.p_2.g1(answers);
                // When no answer is returned the counter starts at -1, so the first generated id
                // is 0; after an answer with id 5 the next id is 6.
                long lastId = lastAnswer != null ? lastAnswer.id : -1L;
                return new IdCounter(lastId);
        }
    }
}
