/*
 * Applies the timeline effect held in a shared Kotlin ObjectRef to the player's effects manager. e
 * hands the same ObjectRef to the new instance, not a copy of its contents, so the effect applied
 * is whatever the ref holds when s runs.
 */
package app.captions5;

import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.internal.Ref.ObjectRef;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import app.editor7.EffectsManager;
import app.effects4.TimelineEffect;

public final class ApplyPixelationCoroutine extends sf.i_2 implements Function2<Object, Object, Object> {
    public final VoiceRecorderHelper viewModel;
    public final ObjectRef state;

    public ApplyPixelationCoroutine(VoiceRecorderHelper viewModel, ObjectRef objectRef, Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
        state = objectRef;
    }

    @Override
    public final Continuation e(Object obj, Continuation continuation) {
        return new ApplyPixelationCoroutine(viewModel, state, continuation);
    }

    @Override
    public final Object m(Object obj, Object obj2) {
        return ((ApplyPixelationCoroutine) e((CoroutineScope) obj, (Continuation) obj2)).s(Unit.INSTANCE);
    }

    @Override
    public final Object s(Object obj) {
        yi.n_2.T(obj);
        // element is cast to TimelineEffect only at this point, so a value of another type throws
        // ClassCastException here, while a null is passed on.
        EffectsManager.applyEffect$default(viewModel.playerState, (TimelineEffect) state.element, false, false, 24);
        return Unit.INSTANCE;
    }
}
