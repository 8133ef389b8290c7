package app.trimmer;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import session.EditorSessionSource;

/**
 * Coroutine body that VideoTrimThread starts on the IO dispatcher once the large clips are
 * re-encoded and the ranges saved: the rest of Done's result goes to the session as well, the
 * picked aspect and the recorded sound's volume (VideoTrimmerViewModel.finish saves the same for
 * clips that need no re-encoding).
 */
public final class TrimCompletionJob extends sf.i_2 implements Function2<Object, Object, Object> {
    public final VideoTrimmerViewModel this$0;

    public TrimCompletionJob(Continuation continuation, VideoTrimmerViewModel videoTrimmerViewModel) {
        super(2, continuation);
        this.this$0 = videoTrimmerViewModel;
    }

    @Override
    public final Continuation e(Object obj, Continuation continuation) {
        return new TrimCompletionJob(continuation, this.this$0);
    }

    @Override
    public final Object m(Object obj, Object obj2) {
        return ((TrimCompletionJob) e(obj, (Continuation) obj2)).s(Unit.INSTANCE);
    }

    @Override
    public final Object s(Object obj) {
        yi.n_2.T(obj);
        EditorSessionSource session = this.this$0.sessionEditor;
        if (session != null) {
            session.saveAspectSettings(this.this$0.currentAspect);
            session.saveVideoVolume(this.this$0.volumeState.trimStart);
        }
        return Unit.INSTANCE;
    }
}
