/*
 * A coroutine body that finds the timeline effect with a given uuid and, if it is a sticker,
 * passes a changed copy of it to refreshEffectDrawable. create rebinds the view model and uuid to
 * a new completion and invoke runs that copy at once with Unit. The search takes the first effect
 * whose uuid matches; no match, or a match that is not a StickerEffect, does nothing.
 */
package valdevio;

import android.os.ParcelUuid;

import app.effects6.StickerEffect;
import app.effects4.TimelineEffect;

import java.util.Iterator;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import app.editor4.p0_2;

import yi.n_2;

public final class SelectEffectByUuidContinuation extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {

    public final CaptionsEditorViewModel viewModel;
    public final ParcelUuid uuid;

    public SelectEffectByUuidContinuation(CaptionsEditorViewModel viewModel, ParcelUuid uuid, Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
        this.uuid = uuid;
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        return new SelectEffectByUuidContinuation(viewModel, uuid, completion);
    }

    @Override
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        return ((SelectEffectByUuidContinuation) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        n_2.T(result);
        CaptionsEditorViewModel viewModel = this.viewModel;
        viewModel.getClass();
        ParcelUuid uuid = this.uuid;
        p0_2.x(uuid, "uuid");
        Iterator it = (viewModel.getTimelineEffects()).iterator();
        Object next;
        // next is left null when the effects run out, so afterwards it holds either the first
        // match or null.
        while (true) {
            if (!it.hasNext()) {
                next = null;
                break;
            }
            next = it.next();
            if (p0_2.e(((TimelineEffect) next).getUuid(), uuid)) {
                break;
            }
        }
        TimelineEffect effect = (TimelineEffect) next;
        StickerEffect stickerEffect = effect instanceof StickerEffect ? (StickerEffect) effect : null;
        if (stickerEffect != null) {
            // The last argument is the Kotlin default mask: 895 has bits 0 to 9 set except bit 7,
            // so only the eighth argument, true, replaces a value and every other field keeps the
            // sticker's own.
            viewModel.refreshEffectDrawable(StickerEffect.copy$default(stickerEffect, null, 0L, 0L, 0, null, 0L, null, true, null, null, 895));
        }
        return Unit.INSTANCE;
    }
}
