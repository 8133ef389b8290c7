/*
 * Suspend lambda with the same steps as AddMusicEffectCoroutine. It stores a new effect list built
 * by nf.p_2.o1 from the captured effect and the view model's current list, then registers the
 * effect with playbackSource, then applies the equalizer. create copies the captured view model
 * and effect into a fresh instance per continuation, and invoke runs it straight away.
 */
package app.zenteto;

import com.fenriro.sdk.veui.domain.effects.EditorMusicEffect;

import java.util.List;

import app.editor7.EditorEffectsRepository;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class SetMusicEffectCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ZenteToViewModel $this_setMusicEffect;
    public final EditorMusicEffect $effect;

    public SetMusicEffectCoroutine(ZenteToViewModel zenteToViewModel, EditorMusicEffect editorMusicEffect, Continuation continuation) {
        super(2, continuation);
        this.$this_setMusicEffect = zenteToViewModel;
        this.$effect = editorMusicEffect;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object obj, Continuation continuation) {
        return new SetMusicEffectCoroutine(this.$this_setMusicEffect, this.$effect, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        // The body has no suspension point, so when invoke returns Unit every step has already
        // run.
        SetMusicEffectCoroutine coroutine = (SetMusicEffectCoroutine) create((CoroutineScope) p1, (Continuation) p2);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        // A failed Result is rethrown here, so the effect list is left unchanged on failure.
        ResultKt.throwOnFailure(obj);
        ZenteToViewModel zenteToViewModel = this.$this_setMusicEffect;
        List effects = zenteToViewModel.getEffects();
        zenteToViewModel.setEffects(nf.p_2.o1(this.$effect, effects), false);
        ((EditorEffectsRepository) zenteToViewModel.playbackSource).addMusicEffect(this.$effect);
        zenteToViewModel.applyEqualizer(this.$effect);
        return Unit.INSTANCE;
    }
}
