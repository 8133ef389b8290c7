/*
 * Coroutine body that turns raw sound data into a waveform of at most count values and hands it to
 * the target's waveform listener. create copies the four inputs into a fresh job for each
 * continuation, and invoke runs that copy's body straight away.
 */
package app.garnerex;

import android.os.SystemClock;

import app.media.SoundRawData;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import java.util.List;

import app.editor4.EffectUtils;

public final class SoundWaveLoadJob extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final SoundRawData source;
    public final int count;
    public final long duration;
    public final TrackCallback target;

    public SoundWaveLoadJob(SoundRawData soundRawData, int i, long j, TrackCallback trackCallback, Continuation continuation) {
        super(2, continuation);
        this.source = soundRawData;
        this.count = i;
        this.duration = j;
        this.target = trackCallback;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        SoundRawData soundRawData = this.source;
        return new SoundWaveLoadJob(soundRawData, this.count, this.duration, this.target, continuation);
    }

    @Override
    public final Object invoke(CoroutineScope obj, Continuation<? super Unit> obj2) {
        // Builds a fresh copy through create and runs its body at once, returning Unit rather than
        // the body's result.
        SoundWaveLoadJob soundWaveLoadJob = (SoundWaveLoadJob) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        soundWaveLoadJob.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the job was resumed with a failure.
        ResultKt.throwOnFailure(obj);
        // The time elapsed since this point, covering the resampling and the trim, goes into the
        // exec-time message.
        long elapsedRealtime = SystemClock.elapsedRealtime();
        SoundRawData soundRawData = this.source;
        int i = this.count;
        List list = EmptyList.INSTANCE;
        if (soundRawData != null) {
            long j = this.duration;
            // resample gets count, the duration twice and 0. A null source leaves the empty list,
            // so the listener then receives an empty waveform.
            list = soundRawData.resample(i, j, j, 0);
        }
        // Never cut past the end, e.g. when there is no sound data
        List<Integer> subList = list.subList(0, Math.min(i, list.size()));
        EffectUtils.checkParameterNotNull("loadSoundWave exec time = " + (SystemClock.elapsedRealtime() - elapsedRealtime), "message");
        // The listener gets at most count values: with count 100, 120 resampled values yield the
        // first 100, and 80 values yield all 80.
        this.target.waveformListener.onWaveform(subList);
        return Unit.INSTANCE;
    }
}
