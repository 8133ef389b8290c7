/*
 * A coroutine body that walks the effects returned by getExcludedEffects and refreshes each one in
 * the view model: TextEffect instances go through applyTextEffect and every other effect through
 * refreshEffectDrawable. create rebinds the same view model to a new completion and invoke runs
 * that copy at once with Unit. Nothing suspends, so the whole loop runs in one step.
 */
package valdevio;

import app.effects6.ObjectEffect;
import app.effects6.TextEffect;

import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import yi.n_2;

public final class ProcessEffectsContinuation extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {

    public final CaptionsEditorViewModel viewModel;

    public ProcessEffectsContinuation(CaptionsEditorViewModel viewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        return new ProcessEffectsContinuation(viewModel, completion);
    }

    @Override
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        return ((ProcessEffectsContinuation) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        n_2.T(result);
        CaptionsEditorViewModel viewModel = this.viewModel;
        // The result must be a List or the cast fails; an empty list returns Unit with no calls
        // made.
        Iterator it = ((List) viewModel.getExcludedEffects()).iterator();
        while (it.hasNext()) {
            ObjectEffect effect = (ObjectEffect) it.next();
            if (effect instanceof TextEffect) {
                viewModel.applyTextEffect((TextEffect) effect);
            } else {
                viewModel.refreshEffectDrawable(effect);
            }
        }
        return Unit.INSTANCE;
    }
}
