/*
 * Saves a list of effects to the edit session as one coroutine step: s converts the captured
 * effects into serializable object effects using the view model's file cache, then hands the
 * result to saveObjectEffects. The e and m pair copy the instance onto a new completion and run s
 * with Unit at once, so calling m performs the whole save.
 */
package app.editor.effects;

import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import java.util.ArrayList;
import java.util.List;

import kotlinx.coroutines.CoroutineScope;

import app.editor4.EffectUtils;

import app.videoexport.CoreFileCache;

import session.EditSession;

public final class SubmitEffectsContinuation extends sf.i_2 implements Function2<Object, Object, Object> {
    public final List effects;
    public final BlurEditorViewModel timeline;

    public SubmitEffectsContinuation(BlurEditorViewModel timeline, List effects, Continuation completion) {
        super(2, completion);
        this.effects = effects;
        this.timeline = timeline;
    }

    @Override
    public final Continuation e(Object value, Continuation completion) {
        return new SubmitEffectsContinuation(this.timeline, this.effects, completion);
    }

    @Override
    public final Object m(Object value, Object completion) {
        return ((SubmitEffectsContinuation) e((CoroutineScope) value, (Continuation) completion))
                .s(Unit.INSTANCE);
    }

    @Override
    public final Object s(Object result) {
        yi.n_2.T(result);
        BlurEditorViewModel vm = this.timeline;
        CoreFileCache cache = vm.fileCache;
        List input = this.effects;
        ArrayList serialized = EffectUtils.toSerializableObjectEffects(input, cache);
        // The cast needs the view model's effectsRepository to be an EditSession; any other type
        // throws ClassCastException after serializing and before anything is saved.
        EditSession session = (EditSession) vm.effectsRepository;
        session.saveObjectEffects(serialized);
        return Unit.INSTANCE;
    }
}
