package app.compat;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.view.View;

import animation2.CallbackRunnable;
import app.editor.EffectsData;
import com.fenriro.sdk.veui.ui.widget.EditorOverlayView;
import com.fenriro.sdk.veui.ui.widget.QuizView;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import components.ProviderCollection;
import components.SingleProvider;
import kotlin.jvm.functions.Function0;
import inject.ProviderHandler;
import inject.ValueProvider;
import app.editor4.EffectUtils;

/**
 * Runs one of several actions chosen by kind. The types of target and argument depend on kind, and
 * a mismatch fails at the cast.
 */
public final class TaskRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object argument;

    public TaskRunnable(Object target, int kind, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    /**
     * Null values means the holder is not ready yet, so the provider waits in pending. Otherwise
     * its value is added at once. The lock makes the check and the add one step.
     */
    private final void addPendingOrComplete() {
        ProviderCollection holder = (ProviderCollection) target;
        ValueProvider future = (ValueProvider) argument;
        synchronized (holder) {
            if (holder.values == null) {
                holder.pending.add(future);
            } else {
                holder.values.add(future.get());
            }
        }
    }

    @Override
    public final void run() {
        switch (kind) {
            // Any kind other than 0 to 3 lands here.
            default:
                addPendingOrComplete();
                break;
            case 0: {
                EffectsData effectsData = (EffectsData) target;
                EditorOverlayView overlay = (EditorOverlayView) argument;
                int overlayStatic = EditorOverlayView.P;
                EffectUtils.checkParameterNotNull(effectsData, "$effectsData");
                EffectUtils.checkParameterNotNull(overlay, "this$0");
                if (effectsData.scrollToFirst
                        && !effectsData.effects.isEmpty()) {
                    overlay.N.F.h0(0);
                }
                break;
            }
            case 1: {
                View quizView = (QuizView) target;
                Function0 eventsActor = (Function0) argument;
                int quizStatic = QuizView.I;
                EffectUtils.checkParameterNotNull(quizView, "this$0");
                EffectUtils.checkParameterNotNull(eventsActor, "$doOnSuccess");
                // Posted to the quiz view so the success callback runs on that view's thread
                // later.
                quizView.post(new CallbackRunnable(eventsActor, 3));
                break;
            }
            case 2:
                JobService service = (JobInfoSchedulerService) target;
                JobParameters parameters = (JobParameters) argument;
                int serviceStatic = JobInfoSchedulerService.w;
                // false asks the system not to reschedule the job.
                service.jobFinished(parameters, false);
                break;
            case 3:
                SingleProvider holder = (SingleProvider) target;
                ValueProvider future = (ValueProvider) argument;
                // An EMPTY delegate marks a holder that has not been provided yet. A second call
                // throws.
                if (holder.delegate != SingleProvider.EMPTY) {
                    throw new IllegalStateException("provide() can be called only once.");
                }
                ProviderHandler pending;
                synchronized (holder) {
                    pending = holder.handler;
                    holder.handler = null;
                    holder.delegate = future;
                }
                // The handler is taken and cleared under the lock, then called outside it.
                pending.handle(future);
                return;
        }
    }
}
