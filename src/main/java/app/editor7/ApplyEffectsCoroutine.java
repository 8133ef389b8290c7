/*
 * Coroutine body that hands the effect list to the manager's setEffects. create copies the
 * captured manager and list into a fresh instance for each run. invoke builds that instance and
 * runs invokeSuspend once, and invokeSuspend rethrows a failed resume value before it touches the
 * manager.
 */
package app.editor7;

import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import results.ResultUtils;

import java.util.List;

public final class ApplyEffectsCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final EffectsManager manager;
    public final List effects;

    public ApplyEffectsCoroutine(EffectsManager effectsManager, List list, Continuation continuation) {
        super(2, continuation);
        this.manager = effectsManager;
        this.effects = list;
    }

    @Override
    public final Continuation create(Object object, Continuation continuation) {
        return new ApplyEffectsCoroutine(this.manager, this.effects, continuation);
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        ApplyEffectsCoroutine coroutine = (ApplyEffectsCoroutine) this.create((CoroutineScope) object, (Continuation) object2);
        Unit unit = Unit.INSTANCE;
        // The value from invokeSuspend is dropped, so invoke returns Unit whether the update
        // succeeds or not.
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        ResultUtils.throwOnFailure(object);
        List effects = this.effects;
        EffectsManager manager = this.manager;
        // The list given to setEffects is the one getEffectsWithAdditional builds from the
        // captured effects, not the captured list itself.
        EffectsManager.setEffects(manager, manager.getEffectsWithAdditional(effects, true), true, false, false, 8);
        return Unit.INSTANCE;
    }
}
