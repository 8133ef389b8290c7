/*
 * Coroutine body that pushes one music effect to the manager through updateEffect. create makes a
 * fresh instance holding the same manager and music effect for each run. invoke runs invokeSuspend
 * once, and invokeSuspend rethrows a failed resume value before any update.
 */
package app.editor7;

import com.fenriro.sdk.veui.domain.effects.EditorMusicEffect;

import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import results.ResultUtils;

public final class ApplyMusicEffectCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final EffectsManager manager;
    public final EditorMusicEffect musicEffect;

    public ApplyMusicEffectCoroutine(EffectsManager effectsManager, EditorMusicEffect editorMusicEffect, Continuation continuation) {
        super(2, continuation);
        this.manager = effectsManager;
        this.musicEffect = editorMusicEffect;
    }

    @Override
    public final Continuation create(Object object, Continuation continuation) {
        return new ApplyMusicEffectCoroutine(this.manager, this.musicEffect, continuation);
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        ApplyMusicEffectCoroutine coroutine = (ApplyMusicEffectCoroutine) this.create((CoroutineScope) object, (Continuation) object2);
        Unit unit = Unit.INSTANCE;
        // The value from invokeSuspend is dropped, so invoke returns Unit.
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        ResultUtils.throwOnFailure(object);
        // The static form takes the manager as its first argument and passes the flags and mask
        // through unchanged.
        EffectsManager.updateEffect(this.manager, this.musicEffect, false, true, 16);
        return Unit.INSTANCE;
    }
}
