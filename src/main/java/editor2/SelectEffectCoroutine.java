/*
 * Coroutine body that looks up an effect by uuid and, when it is a StickerEffect, stores a flagged
 * copy in the selected-effects set and publishes that set. Other effect types or an unknown uuid
 * leave the live data unchanged. Nothing here suspends.
 */
package editor2;

import android.os.ParcelUuid;
import androidx.lifecycle.MutableLiveData;
import app.effects6.ObjectEffect;
import app.effects6.StickerEffect;
import collections.ListUtils;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import results.ResultUtils;

import java.util.LinkedHashSet;
import java.util.Set;

public final class SelectEffectCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final EditorViewModel viewModel;
    public final ParcelUuid uuid;

    public SelectEffectCoroutine(EditorViewModel editorViewModel, ParcelUuid parcelUuid, Continuation continuation) {
        super(2, continuation);
        this.viewModel = editorViewModel;
        this.uuid = parcelUuid;
    }

    @Override
    public final Continuation create(Object object, Continuation continuation) {
        return new SelectEffectCoroutine(this.viewModel, this.uuid, continuation);
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        object = ((SelectEffectCoroutine)this.create((CoroutineScope)object, (Continuation)object2)).invokeSuspend(Unit.INSTANCE);
        return object;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        ResultUtils.throwOnFailure(object);
        EditorViewModel editorViewModel = this.viewModel;
        MutableLiveData selectedEffectsLive = editorViewModel.selectedEffectsLive;
        // A null value starts from an empty LinkedHashSet, so a selection works before the live
        // data has ever been set.
        Set set = (Set)selectedEffectsLive.getValue();
        Set set2;
        if (set != null) {
            set2 = ListUtils.toMutableSet(set);
        } else {
            set2 = new LinkedHashSet();
        }
        ObjectEffect objectEffect = editorViewModel.findEffectByUuid(this.uuid);
        StickerEffect stickerEffect = objectEffect instanceof StickerEffect ? (StickerEffect)objectEffect : null;
        if (stickerEffect != null) {
            // replace the stored entry with a copy whose boolean flag argument is set
            StickerEffect flaggedSticker = StickerEffect.copy$default(stickerEffect, null, 0L, 0L, 0, null, 0L, null, true, null, null, 895);
            // Set.add keeps an existing equal element, so removing first makes the set hold this
            // new copy instead of an older equal one.
            set2.remove(flaggedSticker);
            set2.add(flaggedSticker);
            // setValue is only allowed on the main thread, so this coroutine must run on a
            // main-thread dispatcher.
            selectedEffectsLive.setValue(set2);
        }
        return Unit.INSTANCE;
    }
}
