/*
 * Coroutine body that resamples a music effect's waveform into count points and posts them to the
 * preview view model's waveform live data. create copies the effect, count and view model into a
 * fresh instance and stores the scope argument. invoke builds that instance and runs its body
 * once. A null waveform posts an empty list.
 */
package app.editor3;

import com.fenriro.sdk.veui.domain.effects.EditorMusicEffect;

import java.util.List;

import app.media.SoundRawData;
import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import results.ResultUtils;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class WaveLoadCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final int count;
    public final EditorMusicEffect effect;
    public Object scope;
    public final PreviewViewModel viewModel;

    public WaveLoadCoroutine(Continuation continuation, EditorMusicEffect editorMusicEffect, int i9, PreviewViewModel previewViewModel) {
        super(2, continuation);
        this.effect = editorMusicEffect;
        this.count = i9;
        this.viewModel = previewViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        PreviewViewModel previewViewModel = this.viewModel;
        int i9 = this.count;
        EditorMusicEffect editorMusicEffect = this.effect;
        WaveLoadCoroutine waveLoadCoroutine = new WaveLoadCoroutine(continuation, editorMusicEffect, i9, previewViewModel);
        waveLoadCoroutine.scope = obj;
        return waveLoadCoroutine;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        WaveLoadCoroutine waveLoadCoroutine = (WaveLoadCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        // The body has no suspension points, so it runs to completion here.
        waveLoadCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A failure carried in the resumed value is rethrown before any work starts.
        ResultUtils.throwOnFailure(obj);
        CoroutineScope coroutineScope = (CoroutineScope) this.scope;
        EditorMusicEffect editorMusicEffect = this.effect;
        SoundRawData waveData = editorMusicEffect.getWaveData();
        int i9 = this.count;
        // Both duration arguments are the source duration, and the last argument is 0.
        List resample = waveData == null ? null : waveData.resample(i9, editorMusicEffect.getSourceDurationMs(), editorMusicEffect.getSourceDurationMs(), 0L);
        if (resample == null) {
            resample = EmptyList.INSTANCE;
        } else {
            // Cuts the result to exactly count entries. subList throws if resample returned fewer
            // than count.
            resample = resample.subList(0, i9);
            if (resample == null) {
                resample = EmptyList.INSTANCE;
            }
        }
        PreviewViewModel previewViewModel = this.viewModel;
        previewViewModel.waveformLiveData.postValue(resample);
        return Unit.INSTANCE;
    }
}
