/*
 * A coroutine body that turns a list of captions into object effects and saves them to the view
 * model's edit session. create builds a fresh instance with the same view model and list bound to
 * the new completion, and invoke runs it at once with Unit. The list that p0_2.j builds from the
 * captions and the cache returned by getMusicClipDurationFilter goes straight to
 * saveObjectEffects; only Unit is returned.
 */
package valdevio;

import app.videoexport.CoreFileCache;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import app.editor4.p0_2;

import session.EditSession;

import yi.n_2;

public final class CaptionsUpdateContinuation extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {

    public final CaptionsEditorViewModel viewModel;
    public final List captions;

    public CaptionsUpdateContinuation(CaptionsEditorViewModel viewModel, List captions, Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
        this.captions = captions;
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        return new CaptionsUpdateContinuation(viewModel, captions, completion);
    }

    @Override
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        return ((CaptionsUpdateContinuation) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        n_2.T(result);
        ((EditSession) viewModel.editSession).getSessionFile();
        CoreFileCache coreFileCache = viewModel.getMusicClipDurationFilter();
        // The editSession field is cast to EditSession both before and after this step, so it must
        // hold an EditSession or a ClassCastException stops the save.
        List objectEffects = p0_2.j(captions, coreFileCache);
        ((EditSession) viewModel.editSession).saveObjectEffects(objectEffects);
        return Unit.INSTANCE;
    }
}
