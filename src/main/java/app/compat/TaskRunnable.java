/*
 * Runs one of three deferred actions chosen by kind, on a target and an argument whose types
 * depend on that kind. The constructor takes target before kind, unlike the field order. Any other
 * kind makes run do nothing.
 */
package app.compat;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.view.View;

import animation2.CallbackRunnable;
import app.editor.EffectsData;
import com.fenriro.sdk.veui.ui.widget.EditorOverlayView;
import com.fenriro.sdk.veui.ui.widget.QuizView;
import kotlin.jvm.functions.Function0;
import app.editor4.EffectUtils;

public final class TaskRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object argument;

    public TaskRunnable(Object target, int kind, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        // target and argument must have the types each case casts to, or run throws
        // ClassCastException.
        switch (kind) {
            case 0: {
                EffectsData effectsData = (EffectsData) target;
                EditorOverlayView overlay = (EditorOverlayView) argument;
                EffectUtils.checkParameterNotNull(effectsData, "$effectsData");
                EffectUtils.checkParameterNotNull(overlay, "this$0");
                // Scrolls the effects list back to its first item, and only when the data asks for
                // it and holds at least one effect.
                if (effectsData.scrollToFirst
                        && !effectsData.effects.isEmpty()) {
                    overlay.getBinding().editorVisualAndTimeEffectsRv.scrollToPosition(0);
                }
                break;
            }
            case 1: {
                View quizView = (QuizView) target;
                Function0 eventsActor = (Function0) argument;
                EffectUtils.checkParameterNotNull(quizView, "this$0");
                EffectUtils.checkParameterNotNull(eventsActor, "$doOnSuccess");
                // doOnSuccess is not called here: it is wrapped in CallbackRunnable with kind 3
                // and posted to the quiz view, so it runs on a later pass of that view's queue.
                quizView.post(new CallbackRunnable(eventsActor, 3));
                break;
            }
            case 2:
                JobService service = (JobService) target;
                JobParameters parameters = (JobParameters) argument;
                // Reports the job as finished with wantsReschedule false, so the system does not
                // schedule it again.
                service.jobFinished(parameters, false);
                break;
        }
    }
}
