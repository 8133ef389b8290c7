/*
 * Suspend lambda that adds one music effect to a ZenteToViewModel. It replaces the model's effect
 * list with one built by nf.p_2.o1 from the effect and the current list. It then hands the effect
 * to the model's playbackSource and applies the equalizer for it. create copies the captured view
 * model and effect into a new instance for each continuation; invoke builds that instance and runs
 * its body at once.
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

public final class AddMusicEffectCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ZenteToViewModel $this_addMusicEffect;
    public final EditorMusicEffect $effect;

    public AddMusicEffectCoroutine(ZenteToViewModel zenteToViewModel, EditorMusicEffect editorMusicEffect, Continuation continuation) {
        super(2, continuation);
        this.$this_addMusicEffect = zenteToViewModel;
        this.$effect = editorMusicEffect;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object obj, Continuation continuation) {
        return new AddMusicEffectCoroutine(this.$this_addMusicEffect, this.$effect, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        // The result of invokeSuspend is dropped and Unit returned; the body has no suspension
        // point, so all of its work is done when this returns.
        AddMusicEffectCoroutine coroutine = (AddMusicEffectCoroutine) create((CoroutineScope) p1, (Continuation) p2);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        // Rethrows when the resume value is a failed Result, before any state is touched.
        ResultKt.throwOnFailure(obj);
        ZenteToViewModel zenteToViewModel = this.$this_addMusicEffect;
        List effects = zenteToViewModel.getEffects();
        zenteToViewModel.setEffects(nf.p_2.o1(this.$effect, effects), false);
        ((EditorEffectsRepository) zenteToViewModel.playbackSource).addMusicEffect(this.$effect);
        zenteToViewModel.applyEqualizer(this.$effect);
        return Unit.INSTANCE;
    }
}
