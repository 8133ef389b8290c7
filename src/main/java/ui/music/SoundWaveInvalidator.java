/*
 * A Kotlin coroutine body whose only work is invalidating the held SoundWaveView. Running it in a
 * coroutine scope requests a redraw of the wave from that coroutine.
 */
package ui.music;

import com.fenriro.sdk.veui.ui.widget.music.SoundWaveView;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.ResultKt;

import kotlin.coroutines.Continuation;

import kotlin.jvm.functions.Function2;

/** Coroutine body that redraws the sound wave view. */
public final class SoundWaveInvalidator
extends SuspendLambda
implements Function2<Object, Object, Object> {
    public final SoundWaveView waveView;

    public SoundWaveInvalidator(SoundWaveView soundWaveView, Continuation continuation) {
        // The arity of 2 matches Function2: the scope and the continuation.
        super(2, continuation);
        this.waveView = soundWaveView;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // Each start gets a fresh instance bound to the same view and the new completion. The
        // scope value passed in is not stored.
        return new SoundWaveInvalidator(this.waveView, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        SoundWaveInvalidator invalidator = (SoundWaveInvalidator)this.create((CoroutineScope)scope, (Continuation)completion);
        Unit unit = Unit.INSTANCE;
        // invoke runs the body straight away with Unit. Since invokeSuspend never suspends, the
        // redraw completes within this call.
        invalidator.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // If the resumed result carries a failure, this rethrows it before the view is touched.
        ResultKt.throwOnFailure(result);
        this.waveView.invalidate();
        return Unit.INSTANCE;
    }
}
