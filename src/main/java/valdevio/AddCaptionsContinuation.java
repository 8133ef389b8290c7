/*
 * A coroutine body that merges a list of caption effects into the view model's timeline and then
 * restarts caption playback from the start. create copies the captured view model and list into a
 * fresh instance bound to the given completion, and invoke runs that copy's invokeSuspend at once.
 * Nothing in it suspends, so it finishes in one step and returns Unit.
 */
package valdevio;

import android.util.Log;

import app.effects6.ObjectEffect;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import nf.p_2;

import app.editor4.y0_2;

import app.captions3.PlayableCaptionSegment;
import yi.n_2;

public final class AddCaptionsContinuation extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {

    public final CaptionsEditorViewModel viewModel;
    public final List captions;

    public AddCaptionsContinuation(CaptionsEditorViewModel viewModel, List captions, Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
        this.captions = captions;
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        return new AddCaptionsContinuation(viewModel, captions, completion);
    }

    @Override
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        return ((AddCaptionsContinuation) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        n_2.T(result);
        CaptionsEditorViewModel viewModel = this.viewModel;
        viewModel.getClass();
        List captions = this.captions;
        // With an empty list nothing is added or selected, but the seek, segment reset and
        // playback notification below still run.
        if (!captions.isEmpty()) {
            viewModel.addEffects(p_2.n1(captions, viewModel.getTimelineEffects()), false);
            viewModel.updateEffectSelection((ObjectEffect) p_2.f1(captions));
        }
        Log.d("CaptionsProcessor", "Captions added");
        Object logger = y0_2.d;
        // Seeking to caption 0 and clearing the playable segment come before the playback
        // notification, so playback is told to start with no segment chosen.
        viewModel.seekToCaption(0);
        viewModel.notifyPlayableSegmentChanged(PlayableCaptionSegment.NONE);
        viewModel.notifyPlayCaptions(true);
        return Unit.INSTANCE;
    }
}
