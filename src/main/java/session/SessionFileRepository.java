/*
 * Stores a video editing session as one JSON file, with each feature kept under its own top-level
 * key such as "trimmer", "cameraTrack" or the effect keys. Readers load the whole file through
 * readJsonObject and pick out their section; a missing, empty or malformed file counts as an empty
 * object, and an unreadable section gives null or a default. The instance writers go through
 * withFileLock, which holds the single-permit fileLock while the current file contents are read
 * and handed to an action, so read-modify-write steps on one repository instance do not overlap.
 * putEffects and readEffects convert editor effects to and from JSON keys, and writeJsonFile
 * replaces a file's whole contents with indented JSON text.
 */
package session;

import android.net.Uri;
import android.os.Looper;
import android.util.Log;

import com.fenriro.sdk.veui.data.session.SerializableAutoCutEffects;
import com.fenriro.sdk.veui.data.session.SerializableMusicEffect;
import com.fenriro.sdk.veui.data.session.SerializableTimedEffect;

import app.media.SerializableCameraRecording;
import app.media.SerializableCameraTrack;


import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Semaphore;

import kotlinx.coroutines.a0_2;

import app.garnerex.MultiActionLambda;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.editor4.EditorUtils;
import app.editor4.EffectUtils;
import app.editor4.AppLogs;

import app.util.AppUtils;

import app.files.CoreFileExtKt;
import app.files.Logger2;

import kotlin.Pair;
import kotlin.Result.Failure;

import results.ResultUtils;

import collections.CollectionUtils;
import collections.ListUtils;

import math.MathUtils;


import kotlin.io.CloseableKt;

import stickers.StickerEffectUtils;

import kotlin.jvm.functions.Function1;

public final class SessionFileRepository {
    /**
     * One permit, so readJsonObject and withFileLock exclude each other within this instance;
     * separate repository instances do not share it, and a Semaphore is not reentrant.
     */
    public final Semaphore fileLock = new Semaphore(1);

    /**
     * Writes each effect category under its own key, overwriting any existing value. The list
     * filters keep only elements of the expected class, so an element of another type is left out
     * rather than causing a failure. readEffects reads back the same keys.
     */
    public static final void putEffects(SessionFileRepository repository, JSONObject sessionJson, SerializableEditorEffects effects) throws JSONException {
        SerializableColorV1Effect colorV1Effect = effects.colorV1;
        // The colour key is written only when a colour effect is set; readEffects turns a missing
        // key back into null.
        if (colorV1Effect != null) {
            Map map = MathUtils.mapOfPair(new Pair("title", colorV1Effect.title));
            sessionJson.put("colorOnVideo", new JSONObject(map));
        }
        Map volumeMap = MathUtils.mapOfPair(new Pair("volume", effects.videoVolume));
        sessionJson.put("volume", new JSONObject(volumeMap));
        Map additionalVolumeMap = MathUtils.mapOfPair(new Pair("volume", effects.additionalSourceVolume));
        sessionJson.put("additionalVolume", new JSONObject(additionalVolumeMap));
        // Texts, stickers and blur objects all come from the one objects list and are split by
        // class into separate arrays.
        Iterable iterable = ListUtils.filterIsInstance(effects.musics, SerializableMusicEffect.class);
        JSONArray musicJsonArray = new JSONArray();
        Iterator it = iterable.iterator();
        while (it.hasNext()) {
            musicJsonArray.put(AppUtils.toJson((SerializableMusicEffect) it.next()));
        }
        sessionJson.put("musicOnVideo", musicJsonArray);
        List objects = effects.objects;
        Iterable iterable2 = ListUtils.filterIsInstance(objects, TextObjectEffect.class);
        JSONArray textJsonArray = new JSONArray();
        Iterator it2 = iterable2.iterator();
        while (it2.hasNext()) {
            textJsonArray.put(EditorUtils.textEffectToJson((TextObjectEffect) it2.next()));
        }
        // The key name must match the one readEffects looks up.
        sessionJson.put("jallaLio", textJsonArray);
        Iterable iterable3 = ListUtils.filterIsInstance(objects, StickerObjectEffect.class);
        JSONArray gifJsonArray = new JSONArray();
        Iterator it3 = iterable3.iterator();
        while (it3.hasNext()) {
            gifJsonArray.put(StickerEffectUtils.stickerEffectToJson((StickerObjectEffect) it3.next()));
        }
        sessionJson.put("gifOnVideo", gifJsonArray);
        Iterable iterable4 = ListUtils.filterIsInstance(objects, BlurObjectEffect.class);
        JSONArray pixelateJsonArray = new JSONArray();
        Iterator it4 = iterable4.iterator();
        while (it4.hasNext()) {
            pixelateJsonArray.put(a0_2.e((BlurObjectEffect) it4.next()));
        }
        sessionJson.put("pixelateOnVideo", pixelateJsonArray);
        Iterable iterable5 = ListUtils.filterIsInstance(effects.visuals, SerializableTimedEffect.class);
        JSONArray timedEffectsJsonArray = new JSONArray();
        Iterator it5 = iterable5.iterator();
        while (it5.hasNext()) {
            timedEffectsJsonArray.put(EffectUtils.toJson((SerializableTimedEffect) it5.next()));
        }
        sessionJson.put("timedEffectsOnVideo", timedEffectsJsonArray);
        // Autocut is wrapped as {"effects": [...]}, the nested shape that readEffects unwraps.
        SerializableAutoCutEffects autocutEffects = effects.autocut;
        JSONArray autocutJsonArray = new JSONArray();
        Iterator<SerializableTimedEffect> it6 = autocutEffects.getEffects().iterator();
        while (it6.hasNext()) {
            autocutJsonArray.put(EffectUtils.toJson(it6.next()));
        }
        Map autocutMap = MathUtils.mapOfPair(new Pair("effects", autocutJsonArray));
        sessionJson.put("autocut", new JSONObject(autocutMap));
    }

    /**
     * Turns the checked JSONException from put into an unchecked rethrow, so callers need no
     * throws clause.
     */
    public static final void putValue(SessionFileRepository repository, JSONObject jsonObj, String key, Object value) {
        try {
            jsonObj.put(key, value);
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    /**
     * Opening in "rw" mode creates the file if it does not exist.
     */
    public static final void writeJsonFile(SessionFileRepository repository, File destinationFile, JSONObject sessionJsonToTransform) {
        try {
            try {
                RandomAccessFile raf = new RandomAccessFile(destinationFile, "rw");
                try {
                    // Truncate before writing the new content
                    raf.setLength(0L);
                    // Indents by two spaces; the bytes are written as UTF-8.
                    String jsonString = sessionJsonToTransform.toString(2);
                    Charset charset = StandardCharsets.UTF_8;
                    byte[] bytes = jsonString.getBytes(charset);
                    raf.write(bytes);
                } catch (Throwable th) {
                    // closeFinally closes the file and attaches any failure from close to th as
                    // suppressed before th is rethrown.
                    CloseableKt.closeFinally(raf, th);
                    throw th;
                }
                CloseableKt.closeFinally(raf, null);
            } catch (IOException e) {
                Log.e("SessionFileRepository", "Can not serialize session", e);
            }
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    /**
     * Rebuilds the effects from the keys putEffects writes. Each missing array is replaced by an
     * empty JSONArray, so an empty session object yields empty lists, a fresh autocut, no colour
     * and both volumes at 1.0.
     */
    public static SerializableEditorEffects readEffects(JSONObject sessionJson) {
        JSONObject colorJson = sessionJson.optJSONObject("colorOnVideo");
        JSONObject volumeJson = sessionJson.optJSONObject("volume");
        JSONObject additionalVolumeJson = sessionJson.optJSONObject("additionalVolume");
        JSONArray textArray = sessionJson.optJSONArray("jallaLio");
        ArrayList texts = EditorUtils.textEffectsFromJson(textArray == null ? new JSONArray() : textArray);
        JSONArray gifArray = sessionJson.optJSONArray("gifOnVideo");
        ArrayList gifs = StickerEffectUtils.stickerEffectsFromJson(gifArray == null ? new JSONArray() : gifArray);
        JSONArray pixelateArray = sessionJson.optJSONArray("pixelateOnVideo");
        ArrayList pixelates = a0_2.g(pixelateArray == null ? new JSONArray() : pixelateArray);
        JSONArray musicArray = sessionJson.optJSONArray("musicOnVideo");
        ArrayList musics = AppUtils.musicEffectsFromJson(musicArray == null ? new JSONArray() : musicArray);
        JSONArray timedEffectsArray = sessionJson.optJSONArray("timedEffectsOnVideo");
        ArrayList timedEffects = EffectUtils.timedEffectsFromJson(timedEffectsArray == null ? new JSONArray() : timedEffectsArray);
        JSONObject autocutJson = sessionJson.optJSONObject("autocut");
        // An "autocut" object without an "effects" array still produces an autocut built from an
        // empty list.
        SerializableAutoCutEffects autocut;
        if (autocutJson == null) {
            autocut = new SerializableAutoCutEffects();
        } else {
            JSONArray autocutArray = autocutJson.optJSONArray("effects");
            ArrayList autocutEffects = EffectUtils.timedEffectsFromJson(autocutArray == null ? new JSONArray() : autocutArray);
            autocut = new SerializableAutoCutEffects(autocutEffects);
        }
        SerializableColorV1Effect colorV1;
        if (colorJson != null) {
            Object result;
            // getString throws when "title" is missing, which reaches the Failure branch and
            // leaves the colour null instead of failing the whole read.
            try {
                result = new SerializableColorV1Effect(colorJson.getString("title"));
            } catch (Throwable th) {
                result = ResultUtils.createFailure(th);
            }
            colorV1 = (SerializableColorV1Effect) (result instanceof Failure ? null : result);
        } else {
            colorV1 = null;
        }
        // Volumes fall back to 1.0 when missing or unreadable
        float videoVolume;
        // For example {"volume": 0.5} gives 0.5f, while {} makes getDouble throw and the value
        // falls back to 1.0.
        if (volumeJson != null) {
            Object result;
            try {
                result = (float) volumeJson.getDouble("volume");
            } catch (Throwable th) {
                result = ResultUtils.createFailure(th);
            }
            Float volume = (Float) (result instanceof Failure ? null : result);
            if (volume != null) {
                videoVolume = volume;
            } else {
                videoVolume = 1.0F;
            }
        } else {
            videoVolume = 1.0F;
        }
        float additionalSourceVolume;
        if (additionalVolumeJson != null) {
            Object result;
            try {
                result = (float) additionalVolumeJson.getDouble("volume");
            } catch (Throwable th) {
                result = ResultUtils.createFailure(th);
            }
            Float volume = (Float) (result instanceof Failure ? null : result);
            if (volume != null) {
                additionalSourceVolume = volume;
            } else {
                additionalSourceVolume = 1.0F;
            }
        } else {
            additionalSourceVolume = 1.0F;
        }
        // Pixelate, sticker and text effects are merged into one objects list, reversing the class
        // split done in putEffects.
        ArrayList objects = ListUtils.plus(pixelates, ListUtils.plus(gifs, texts));
        return new SerializableEditorEffects(colorV1, videoVolume, additionalSourceVolume, musics, objects, timedEffects, autocut);
    }

    /**
     * Compares the current thread's id with the main Looper's thread id to record whether session
     * I/O runs on the main thread.
     */
    public static void logWithThreadInfo(String message) {
        String fullMessage = message + ". isMainThread = "
                + (Thread.currentThread().getId() == Looper.getMainLooper().getThread().getId());
        Log.d("SessionFileRepository", fullMessage);
    }

    /**
     * Returns null when the "cameraTrack" section is absent or any required field is missing or
     * malformed.
     */
    public final SerializableCameraTrack deserializeCameraTrack(File sessionFile) {
        logWithThreadInfo("deserializeCameraTrack");
        JSONObject cameraTrackJson = readJsonObject(sessionFile).optJSONObject("cameraTrack");
        SerializableCameraTrack serializableCameraTrack = null;
        if (cameraTrackJson != null) {
            Object result;
            try {
                // "id", "title" and "localUri" are required; an id that is not a valid UUID string
                // throws and the result becomes null.
                UUID id = UUID.fromString(cameraTrackJson.getString("id"));
                String title = cameraTrackJson.getString("title");
                String artist = EditorUtils.optStringOrNull(cameraTrackJson, "artist");
                Uri uri = Uri.parse(cameraTrackJson.getString("localUri"));
                // The start key is "fromMS" and the end key is "toMs"; either one missing reads as
                // 0.
                long fromMs = cameraTrackJson.optLong("fromMS", 0L);
                long toMs = cameraTrackJson.optLong("toMs", 0L);
                result = new SerializableCameraTrack(id, uri, title, artist, fromMs, toMs);
            } catch (Throwable th) {
                result = ResultUtils.createFailure(th);
            }
            if (!(result instanceof Failure)) {
                serializableCameraTrack = (SerializableCameraTrack) result;
            }
        }
        return serializableCameraTrack;
    }

    /**
     * Returns null unless the "trimmer" section holds both a "sources" and a "transitions" array
     * that parse; a failure in any entry discards the whole playlist.
     */
    public final SerializableVideoPlaylist deserializeTrimmerSession(File sessionFile) {
        logWithThreadInfo("deserializeTrimmerSession");
        JSONObject sessionJson = readJsonObject(sessionFile).optJSONObject("trimmer");
        if (sessionJson != null) {
            try {
                JSONArray sources = sessionJson.getJSONArray("sources");
                ArrayList arrayList = new ArrayList();
                // i is unused by the sources loop and starts at 0 for the transitions loop.
                int i = 0;
                int n = sources.length();
                for (int i2 = 0; i2 < n; i2++) {
                    JSONObject jSONObject = sources.getJSONObject(i2);
                    arrayList.add(com.bumptech.glide.c_2.b(jSONObject));
                }
                JSONArray transitionsArray = sessionJson.getJSONArray("transitions");
                ArrayList arrayList2 = new ArrayList();
                int n2 = transitionsArray.length();
                while (i < n2) {
                    String string = transitionsArray.getString(i);
                    arrayList2.add(string);
                    i++;
                }
                return new SerializableVideoPlaylist(arrayList, arrayList2);
            } catch (Throwable th) {
                // The wrapped failure is discarded, so control falls through to return null.
                ResultUtils.createFailure(th);
            }
        }
        return null;
    }

    /**
     * The permit is held across both the file read and the action, making the pair atomic against
     * other locked calls on this instance. The file is read through CoreFileExtKt rather than this
     * class's readJsonObject, which takes the same non-reentrant semaphore and would block forever
     * here.
     */
    public final void withFileLock(File file, Function1 action) {
        Semaphore lock = this.fileLock;
        try {
            // Interrupts are ignored while waiting, so a locked write is not skipped because of an
            // interrupt.
            lock.acquireUninterruptibly();
            action.invoke(CoreFileExtKt.readJsonObject(file));
        } catch (Exception e) {
            Log.w("SessionFileRepository", "invokeSynchronized", e);
            Logger2 logger = AppLogs.logger;
        } finally {
            lock.release();
        }
    }

    /**
     * Each recording takes and releases the lock separately, so other locked calls may run between
     * two recordings and an exception in one is logged without stopping the rest.
     */
    public final void serializeCameraRecordings(File sessionFile, List<SerializableCameraRecording> cameraRecordings) {
        logWithThreadInfo("serializeCameraRecordings");
        Iterator<SerializableCameraRecording> it = cameraRecordings.iterator();
        while (it.hasNext()) {
            SerializableCameraRecording cameraRecording = it.next();
            logWithThreadInfo("serializeCameraRecording");
            withFileLock(sessionFile, new MultiActionLambda(cameraRecording, this, sessionFile, 6));
        }
    }

    public final void serializeTrimmerSession(File sessionFile, SerializableVideoPlaylist videoPlaylist) {
        logWithThreadInfo("serializeTrimmerVideo");
        Pair[] pairArray = new Pair[2];
        Iterable iterable = videoPlaylist.sources;
        // Presized to the source count, or to 10 when the iterable is not a collection.
        ArrayList destinationList = new ArrayList(CollectionUtils.collectionSizeOrDefault(iterable, 10));
        Iterator iter = iterable.iterator();
        while (iter.hasNext()) {
            destinationList.add(((SerializableVideoSource) iter.next()).toMap());
        }
        // org.json wraps the Java arrays into JSONArray values when it builds the JSONObject,
        // which gives the shape deserializeTrimmerSession reads.
        Object[] packedMaps = destinationList.toArray(new Map[0]);
        pairArray[0] = new Pair("sources", packedMaps);
        Object[] packedArray = videoPlaylist.transitions.toArray(new String[0]);
        pairArray[1] = new Pair("transitions", packedArray);
        Map outMap = kotlin.collections.MapsKt.mapOf(pairArray);
        // Stored under "trimmer", the key deserializeTrimmerSession reads.
        writeJsonSection(sessionFile, "trimmer", new JSONObject(outMap));
    }

    public final JSONObject readJsonObject(File sessionFile) {
        try {
            Semaphore lock = this.fileLock;
            JSONObject json;
            // Unlike withFileLock, this wait can be interrupted; the InterruptedException is
            // rethrown unchecked through sneakyThrow.
            lock.acquire();
            try {
                // A missing or zero-length file gives an empty object instead of a parse error.
                if (sessionFile.exists() && sessionFile.length() > 0L) {
                    json = new JSONObject(AppLogs.readText(sessionFile));
                } else {
                    json = new JSONObject();
                }
            } catch (JSONException ex) {
                Log.w("SessionFileRepository", "syncConvertToJsonObject", ex);
                Logger2 logger = AppLogs.logger;
                json = new JSONObject();
            } finally {
                lock.release();
            }
            return json;
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    /**
     * Runs the section update through withFileLock, so it receives the file's current JSON while
     * the lock is held.
     */
    public final void writeJsonSection(File sessionFile, String sectionKey, JSONObject data) {
        logWithThreadInfo("syncSerialize");
        withFileLock(sessionFile, new SyncSerializeAction(this, sectionKey, data, sessionFile, 0));
    }

    // Rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast is erased at runtime, so the original throwable is rethrown as is;
        // the method never returns, and its RuntimeException return type only lets callers write
        // throw sneakyThrow(th).
        throw (T) thrown;
    }
}
