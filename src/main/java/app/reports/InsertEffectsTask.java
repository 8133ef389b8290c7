package app.reports;

import java.util.List;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * The block that EffectRepository.insertEffects runs on its I/O dispatcher: it stores the effects
 * through the DAO, an effect with a stored id replacing the stored one.
 */
public final class InsertEffectsTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final EffectRepository repository;
    public final List effects;
    public int label;

    public InsertEffectsTask(EffectRepository repository, List effects, Continuation continuation) {
        super(2, continuation);
        this.repository = repository;
        this.effects = effects;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new InsertEffectsTask(repository, effects, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((InsertEffectsTask) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        switch (label) {
            case 0:
                ResultKt.throwOnFailure(result);
                label = 1;
                if (repository.effectDao.insertEffects(effects, this) == suspended) {
                    return suspended;
                }
                break;
            case 1:
                ResultKt.throwOnFailure(result);
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        return Unit.INSTANCE;
    }
}
