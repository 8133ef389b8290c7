/*
 * A coroutine body that makes a single call to processEqualizerFile with the effect, equalizer and
 * view model it captured, written as a resumable state machine. create copies the captured values
 * into a fresh instance for each start, and invoke runs that instance with Unit. invokeSuspend
 * moves label from 0 to 1 before the call, so a resume after suspension only rethrows any failure
 * and returns Unit.
 */
package app.zenteto;

import com.fenriro.sdk.core.effects.EqualizerEffect;
import com.fenriro.sdk.veui.domain.effects.EditorMusicEffect;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Coroutine body the equalizer list launches for a chosen item: runs processEqualizerFile for the
 * track with the chosen equalizer (null for none).
 */
public final class ProcessEqualizerFileSuspend extends SuspendLambda implements Function2<Object, Object, Object> {
    private final EditorMusicEffect effect;
    private final EqualizerEffect equalizerEffect;
    private final ZenteToViewModel viewModel;
    private int label;

    public ProcessEqualizerFileSuspend(Continuation continuation, EditorMusicEffect effect, EqualizerEffect equalizerEffect,
            ZenteToViewModel viewModel) {
        super(2, continuation);
        this.effect = effect;
        this.equalizerEffect = equalizerEffect;
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ProcessEqualizerFileSuspend(continuation, this.effect, this.equalizerEffect, this.viewModel);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((ProcessEqualizerFileSuspend) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // processEqualizerFile returns this marker when it suspends, and returning it tells the
        // caller that this body will be resumed later.
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        if (this.label == 0) {
            ResultKt.throwOnFailure(obj);
            // Set before the call so that a resume into this method takes the label 1 branch
            // instead of running the call again.
            this.label = 1;
            if (ProcessEqualizerFileSuspendKt.processEqualizerFile(this.effect, this.equalizerEffect, this.viewModel, this)
                    == suspended) {
                return suspended;
            }
        } else if (this.label == 1) {
            ResultKt.throwOnFailure(obj);
        } else {
            throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        return Unit.INSTANCE;
    }
}
