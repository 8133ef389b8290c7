/*
 * Holds two per-URI caches for audio: durations read through a MediaDurationReader, and decoded
 * sample data produced by AudioExtractTask, which writes into dataCache itself. getDuration
 * answers synchronously. getAudioData returns a cached SoundRawData directly; otherwise it returns
 * the result of passing an extraction task, Dispatchers.getDefault() and the continuation to
 * MathUtils.withContext.
 */
package app.audio;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import app.audio.mixer.MediaDurationReader;
import app.editor4.AppLogs;
import app.editor4.EffectUtils;
import app.files.Logger2;
import app.math.MathUtils;
import app.media.EffectOptionsMarker;
import app.media.SoundRawData;

import java.util.LinkedHashMap;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.Dispatchers;

public final class MusicDataSource implements EffectOptionsMarker {

    public final LinkedHashMap durationCache;
    public final LinkedHashMap dataCache;
    public final MediaDurationReader decoder;
    public final Context context;

    public MusicDataSource(Context context, MediaDurationReader decoderUtils) {
        this.context = context;
        this.decoder = decoderUtils;
        this.durationCache = new LinkedHashMap();
        this.dataCache = new LinkedHashMap();
    }

    public final long getDuration(Uri uri) {
        long duration;
        EffectUtils.checkParameterNotNull(uri, "uri");
        LinkedHashMap linkedHashMap = this.durationCache;
        duration = 0L;
        Long cachedDuration = (Long)linkedHashMap.get(uri);
        // A cached 0 counts as missing, so a zero duration is read again on every call.
        if (cachedDuration == null || cachedDuration == 0L) {
            try {
                duration = this.decoder.getDurationMillis(this.context, uri, null);
                linkedHashMap.put(uri, duration);
            }
            catch (Throwable throwable) {
                Log.w("MusicDataExtractor", "Cannot extract duration: ", throwable);
                Logger2 logger = AppLogs.logger;
                duration = 0L;
            }
            return duration;
        }
        return cachedDuration;
    }

    public final Object getAudioData(Uri uri, Continuation continuation) {
        Object result = this.dataCache.get(uri);
        if (result == null) {
            // This path always decodes with reduced set to true.
            return MathUtils.withContext(Dispatchers.getDefault(), new AudioExtractTask(true, this, uri, null) , continuation);
        }
        return (SoundRawData)result;
    }
}
