/*
 * Suspend lambda that passes one captured music effect to the captured view model's
 * updateEffectIfValid and does nothing else. create copies the two captured values into a new
 * instance tied to the given continuation; invoke makes that instance and runs its body
 * immediately, returning Unit.
 */
package app.zenteto;

import com.fenriro.sdk.veui.domain.effects.EditorMusicEffect;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ApplyMusicEffectCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ZenteToViewModel $this_applyMusicEffect;
    public final EditorMusicEffect $effect;

    public ApplyMusicEffectCoroutine(ZenteToViewModel zenteToViewModel, EditorMusicEffect editorMusicEffect, Continuation continuation) {
        super(2, continuation);
        this.$this_applyMusicEffect = zenteToViewModel;
        this.$effect = editorMusicEffect;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object obj, Continuation continuation) {
        return new ApplyMusicEffectCoroutine(this.$this_applyMusicEffect, this.$effect, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        // p1 must be a CoroutineScope and p2 a Continuation or these casts throw; the result is
        // cast back because create is declared to return Continuation.
        ApplyMusicEffectCoroutine coroutine = (ApplyMusicEffectCoroutine) create((CoroutineScope) p1, (Continuation) p2);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        // A failed Result is rethrown here, so updateEffectIfValid is never reached on failure.
        ResultKt.throwOnFailure(obj);
        this.$this_applyMusicEffect.updateEffectIfValid(this.$effect);
        return Unit.INSTANCE;
    }
}
