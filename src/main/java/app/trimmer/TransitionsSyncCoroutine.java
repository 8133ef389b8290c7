package app.trimmer;

import kotlinx.coroutines.z_2;
import session.EditSession;
import session.EditorSessionSource;

/**
 * Writes the current clip ranges and transition ranges to the edit session.
 */
public final class TransitionsSyncCoroutine extends sf.i_2 implements yf.c_2 {
    public Object scope;
    public final VideoTrimmerViewModel viewModel;

    public TransitionsSyncCoroutine(qf.d_2 continuation, VideoTrimmerViewModel viewModel) {
        super(2, continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final qf.d_2 e(Object obj, qf.d_2 continuation) {
        TransitionsSyncCoroutine copy = new TransitionsSyncCoroutine(continuation, this.viewModel);
        copy.scope = obj;
        return copy;
    }

    @Override
    public final Object m(Object obj, Object obj2) {
        return ((TransitionsSyncCoroutine) e((z_2) obj, (qf.d_2) obj2)).s(mf.m_2.a);
    }

    @Override
    public final Object s(Object obj) {
        yi.n_2.T(obj);
        z_2 coroutineScope = (z_2) this.scope;
        EditorSessionSource editorSessionSource = this.viewModel.sessionEditor;
        VideoTrimmerViewModel videoTrimmerViewModel = this.viewModel;
        ((EditSession) editorSessionSource).saveTrimmerSession(nf.p_2.C1(videoTrimmerViewModel.getRanges()), nf.p_2.C1(this.viewModel.getTransitionRanges()));
        return mf.m_2.a;
    }
}
