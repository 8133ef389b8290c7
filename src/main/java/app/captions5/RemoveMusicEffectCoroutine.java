/*
 * Removes from the player's effects manager the music effect whose uuid matches the helper's
 * current recording. s walks the list returned by getMusicEffects, takes the first element that
 * pe.p0_2.e pairs with the uuid, and removes it. e and m follow the same copy-then-run pattern as
 * the other coroutine classes here.
 */
package app.captions5;

import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import android.os.ParcelUuid;

import app.editor7.EffectsManager;
import app.effects4.TimelineEffect;
import java.util.Iterator;

public final class RemoveMusicEffectCoroutine extends sf.i_2 implements Function2<Object, Object, Object> {
    public final VoiceRecorderHelper viewModel;

    public RemoveMusicEffectCoroutine(VoiceRecorderHelper viewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation e(Object obj, Continuation continuation) {
        return new RemoveMusicEffectCoroutine(this.viewModel, continuation);
    }

    @Override
    public final Object m(Object obj, Object obj2) {
        return ((RemoveMusicEffectCoroutine) e(
            (CoroutineScope) obj,
            (Continuation) obj2
        )).s(Unit.INSTANCE);
    }

    @Override
    public final Object s(Object obj) {
        yi.n_2.T(obj);
        VoiceRecorderHelper vm = this.viewModel;
        TimelineRequest recording = vm.recording;
        Object effect = null;
        // A lookup happens only when both the recording and its uuid are non-null.
        if (recording != null) {
            ParcelUuid uuid = recording.uuid;
            if (uuid != null) {
                EffectsManager manager = vm.playerState;
                Iterable musicEffects = EffectsManager.getMusicEffects(manager, true, 2);
                Iterator iterator = musicEffects.iterator();

                // The loop stops at the first match, so if several effects carried the same uuid,
                // only one would be removed per run.
                while (iterator.hasNext()) {
                    Object element = iterator.next();
                    if (pe.p0_2.e(((TimelineEffect) element).getUuid(), uuid)) {
                        effect = element;
                        break;
                    }
                }
                TimelineEffect timelineEffect = (TimelineEffect) effect;
                // When no effect matches, nothing is removed but Unit is still returned, unlike
                // the null result when the uuid is missing.
                if (timelineEffect != null) {
                    manager.removeEffect(
                        timelineEffect,
                        false,
                        true
                    );
                }
                return Unit.INSTANCE;
            }
        }
        // Without a recording or its uuid the result is null.
        return null;
    }
}
