/*
 * Coroutine body that writes the view model's current clip ranges and transition ranges to the
 * editing session in a single saveTrimmerSession call.
 */
package app.trimmer;

import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import session.EditSession;
import session.EditorSessionSource;

public final class TransitionsSyncCoroutine extends sf.i_2 implements Function2<Object, Object, Object> {
    public Object scope;
    public final VideoTrimmerViewModel viewModel;

    public TransitionsSyncCoroutine(Continuation continuation, VideoTrimmerViewModel viewModel) {
        super(2, continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation e(Object obj, Continuation continuation) {
        // Each start builds a fresh copy that holds the scope and the new continuation. m() builds
        // this copy and runs its body with Unit.
        TransitionsSyncCoroutine copy = new TransitionsSyncCoroutine(continuation, this.viewModel);
        copy.scope = obj;
        return copy;
    }

    @Override
    public final Object m(Object obj, Object obj2) {
        return ((TransitionsSyncCoroutine) e((CoroutineScope) obj, (Continuation) obj2)).s(Unit.INSTANCE);
    }

    @Override
    public final Object s(Object obj) {
        yi.n_2.T(obj);
        CoroutineScope coroutineScope = (CoroutineScope) this.scope;
        // sessionEditor is cast to EditSession for the save, so any other EditorSessionSource
        // would throw ClassCastException here.
        EditorSessionSource editorSessionSource = this.viewModel.sessionEditor;
        VideoTrimmerViewModel videoTrimmerViewModel = this.viewModel;
        ((EditSession) editorSessionSource).saveTrimmerSession(nf.p_2.C1(videoTrimmerViewModel.getRanges()), nf.p_2.C1(this.viewModel.getTransitionRanges()));
        return Unit.INSTANCE;
    }
}
