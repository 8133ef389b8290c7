/*
 * Coroutine body that decodes the audio at a URI into a SoundRawData (sample rate, channel count
 * and 16-bit samples) and stores it in the owning MusicDataSource's dataCache.
 * MusicDataSource.getAudioData builds it on a cache miss. create makes a fresh copy bound to a new
 * continuation, and invoke runs that copy's invokeSuspend at once, so the body never suspends. A
 * null decode result or an IOException is logged and yields null without caching, so the next
 * request for that URI tries again.
 */
package app.audio;

import android.net.Uri;
import android.os.SystemClock;
import android.util.Log;

import com.fenriro.sdk.ve.media.AudioData;

import com.fenriro.sdk.ve.media.AudioFormatMode;
import app.di5.CoreServiceKey;
import app.editor4.EffectUtils;
import app.media.SoundRawData;
import kotlin.ResultKt;

import java.io.IOException;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class AudioExtractTask extends SuspendLambda implements Function2<Object, Object, Object> {

    /**
     * Selects the decode call: true passes AudioFormatMode.REDUCED and 24, false passes no mode
     * and 28.
     */
    public final boolean reduced;
    public final MusicDataSource extractor;
    public final Uri uri;

    public AudioExtractTask(boolean reduced, MusicDataSource extractor, Uri uri, Continuation continuation) {
        super(2, continuation);
        this.reduced = reduced;
        this.extractor = extractor;
        this.uri = uri;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        MusicDataSource extractor = this.extractor;
        Uri uri = this.uri;
        return new AudioExtractTask(this.reduced, extractor, uri, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object objInvoke) {
        // The coroutine machinery calls this with the scope and continuation; the scope is only
        // cast, and the body never uses it.
        return ((AudioExtractTask)create((CoroutineScope)obj, (Continuation)objInvoke)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the value handed in is a failed Result, as the Kotlin coroutine runtime
        // expects at the start of a suspend body.
        ResultKt.throwOnFailure(obj);
        // Start time for execTime; elapsedRealtime is monotonic, so wall-clock changes don't
        // affect the difference.
        long elapsedRealtime = SystemClock.elapsedRealtime();
        Uri uri = this.uri;
        boolean reduced = this.reduced;
        MusicDataSource extractor = this.extractor;
        try {
            // lets the IOException handler below compile
            if (false) {
                throw (IOException) null;
            }
            AudioData a;
            if (reduced) {
                a = CoreServiceKey.extractAudioData(extractor.context, uri, AudioFormatMode.REDUCED, 24);
            } else {
                a = CoreServiceKey.extractAudioData(extractor.context, uri, null, 28);
            }
            long execTime = SystemClock.elapsedRealtime() - elapsedRealtime;
            String message = "extractRawData = " + uri + ", reduced = " + reduced + ", execTime = " + execTime;
            EffectUtils.checkParameterNotNull(message, "message");
            if (a == null) { 
                message = "Cannot extract audio data from = " + uri;
                EffectUtils.checkParameterNotNull(message, "message");
                Log.w("MusicDataExtractor", message, null);
                return null;
            }
            int sampleRate = a.sampleRate;
            int channels = a.channels;
            short[] samples = a.toShortArray();
            // asList wraps the array without copying, so the list reads straight from the decoded
            // samples.
            java.util.List sampleWrapper = kotlin.collections.ArraysKt.asList(samples);
            SoundRawData soundRawData = new SoundRawData(sampleRate, channels, sampleWrapper);
            // Later getAudioData calls for the same URI return this object instead of decoding
            // again.
            extractor.dataCache.put(uri, soundRawData);
            return soundRawData;
        } catch (IOException e) {
            Log.w("MusicDataExtractor", "Cannot extract sound raw data!", e);
            return null;
        }
    }
    
}
