/*
 * Coroutine body that finds a timeline effect by uuid and, when it is a sticker, pushes a changed
 * copy to the manager through updateEffect. create makes a fresh instance with the same manager
 * and uuid. invoke runs invokeSuspend once and returns Unit. A failed resume value is rethrown
 * before the search starts.
 */
package app.editor7;

import android.os.ParcelUuid;

import kotlin.Unit;
import app.editor4.EffectUtils;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import results.ResultUtils;
import app.effects6.StickerEffect;
import app.effects4.TimelineEffect;

import java.util.Iterator;

public final class RemoveEffectCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final EffectsManager manager;
    public final ParcelUuid stickerUuid;

    public RemoveEffectCoroutine(EffectsManager effectsManager, ParcelUuid parcelUuid, Continuation continuation) {
        super(2, continuation);
        this.manager = effectsManager;
        this.stickerUuid = parcelUuid;
    }

    @Override
    public final Continuation create(Object object, Continuation continuation) {
        return new RemoveEffectCoroutine(this.manager, this.stickerUuid, continuation);
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        RemoveEffectCoroutine coroutine = (RemoveEffectCoroutine) this.create((CoroutineScope) object, (Continuation) object2);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        ResultUtils.throwOnFailure(object);
        EffectsManager manager = this.manager;
        // Look up the timeline effect with the given uuid and re-apply a changed copy if it is a sticker.
        Iterator iterator = EffectsManager.getTimelineEffects(manager, true, 2).iterator();
        Object found;
        // The loop stops at the first effect whose uuid equals stickerUuid. When the iterator runs
        // out, found is left null.
        do {
            if (!iterator.hasNext()) {
                found = null;
                break;
            }
            found = iterator.next();
        } while (!EffectUtils.areEqual(((TimelineEffect) found).getUuid(), this.stickerUuid));
        // A match that is not a StickerEffect is treated the same as no match, and nothing is
        // updated.
        StickerEffect stickerEffect = found instanceof StickerEffect ? (StickerEffect) found : null;
        if (stickerEffect != null) {
            // Only one argument of the copy is set to true, and the rest are passed as nulls and
            // zeros. The copy goes to updateEffect with two false flags.
            EffectsManager.updateEffect(manager,
                    StickerEffect.copy(stickerEffect, null, 0L, 0L, 0, null, 0L, null, true, null, null, 895), false,
                    false, 30);
        }
        return Unit.INSTANCE;
    }
}
