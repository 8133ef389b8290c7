/*
 * Keeps an editing session in one JSON file, session.txt, in the directory the storage factory
 * reports as moviesDir, and adds media helpers for copying clips, building music effects, checking
 * free space and loading thumbnails. The session read and write methods start by calling
 * getSessionFile, which creates the directory and file on demand. Each save writes one named
 * section (editor, aspect, entryPoint, volume, autocutThemes and others) through
 * SessionFileRepository, often inside withFileLock. Each read parses the whole file again and
 * picks out its section, falling back to null, an empty list or a default value when that section
 * is missing. clearEditorSession reads the parts it keeps, deletes the file and writes those parts
 * back, so its steps must stay in that order.
 */
package session;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.ParcelUuid;
import android.os.StatFs;
import android.util.Log;
import android.util.Size;

import app.di5.CoreServiceKey;
import app.audio.mixer.MediaFileNameHelper;
import app.audio.mixer.VideoCodec;
import app.garnerex.MultiActionLambda;
import app.camera2.AppScreen;
import app.camera2.ResolutionSizeCalculator;
import app.camera2.VideoRecordRange;
import app.captions4.CaptionLanguage;
import app.draft.DraftStore;
import app.draft.FileUris;
import app.draft.SessionStorage;
import app.draft.StorageFactory;
import app.draft.TrackData;
import app.camera.reset.ContextHolder;
import app.editor7.RecordRangeChecker;
import app.io.ViewFinder;
import app.media.CameraSource;
import app.media.EffectOptionsMarker;
import app.media.ImageLoader;
import app.media.PortraitAspectRatioProvider;
import app.media.SerializableCameraTrack;
import app.audio.MusicDataSource;
import app.session.SdkException;
import app.util.AppUtils;
import app.videoexport.CoreFileCache;
import effects.EffectRegistry;
import effects3.TransitionData;
import player.ExportQueue;
import player.PerformanceHolder;
import player.Resolution;

import com.fenriro.sdk.core.AspectRatio;
import com.fenriro.sdk.core.effects.FadeEffect;
import com.fenriro.sdk.ve.data.aspect.AspectSettings;
import com.fenriro.sdk.ve.media.AudioData;
import com.fenriro.sdk.veui.data.session.SerializableAutoCutTheme;
import com.fenriro.sdk.veui.data.session.SerializableAutoCutThemes;
import com.fenriro.sdk.veui.domain.effects.EditorMusicEffect;
import com.fenriro.sdk.veui.domain.effects.MusicEffectType;

import collections.ArrayUtils;
import collections.CollectionUtils;
import collections.FileUtils;
import collections.ListUtils;

import kotlin.Result.Failure;
import kotlin.Lazy;
import kotlin.Pair;


import kotlin.jvm.functions.Function1;

import stickers.StickerEffectUtils;

import java.io.File;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import kotlinx.coroutines.a0_2;

import math.MathUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import results.ResultUtils;

import sequences.MapFactory;

import sources.AudioSourceParser;

import kotlin.text.StringsKt;

import app.editor4.EditorUtils;
import app.editor4.EffectUtils;

/**
 * Implements EditorSessionSource over the session file; every collaborator comes in through the
 * constructor and is held in a public final field.
 */
public final class EditSession implements EditorSessionSource {

    /**
     * createStore(null) on this factory is cast to SessionStorage to reach moviesDir and rootDir.
     */
    public final StorageFactory directoryProvider;
    public final MediaFileNameHelper fileNameGenerator;
    public final CoreFileCache fileRepository;
    public final ImageLoader thumbnailLoader;
    public final ExportQueue sizeResolver;
    public final PerformanceHolder appConfig;
    public final Lazy dispatcher;
    public final FileUris uriResolver;
    public final Context context;
    /**
     * Cast to MusicDataSource in createMusicEffect to read audio durations, so it must be that
     * type at runtime.
     */
    public final EffectOptionsMarker durationProvider;
    public final EffectRegistry sessionIo;
    public final ContextHolder audioDecoder;
    /**
     * Supplies the sessionDir where createMusicEffect writes its looped WAV files, which is
     * separate from directoryProvider's moviesDir.
     */
    public final DraftStore folderProvider;
    public final CameraSource aspectRatioProvider;
    /**
     * All JSON reads, section writes and locked updates of the session file go through this
     * repository.
     */
    public final SessionFileRepository sessionStore;
    public final RecordRangeChecker scope;
    /** The session's music track (TrackRepository over this session), made on first use. */
    public final Lazy trackRepository = kotlin.LazyKt.lazy(() -> new app.draft.TrackRepository(new SessionHolder(this)));

    public final File getSessionDirectory() {
        // A new store is created on each call, and its moviesDir is read from that store.
        File sessionDir = ((SessionStorage) this.directoryProvider.createStore(null)).moviesDir;
        if (!sessionDir.exists()) {
            // Creates any missing parent directories as well.
            sessionDir.mkdirs();
        }
        return sessionDir;
    }

    public final File getSessionFile() {
        try {
            // getSessionDirectory has already tried to create the directory, so this branch runs
            // only if the directory is still missing after that attempt.
            if (!getSessionDirectory().exists()) {
                File[] files = ((SessionStorage) this.directoryProvider.createStore(null)).rootDir.listFiles();
                boolean hasSessionFile = false;
                if (files != null) {
                    for (File file : files) {
                        // The match is case-sensitive and checks only the name's ending, so a
                        // plain file such as old_session.txt in rootDir also counts.
                        if (!file.isDirectory() && StringsKt.endsWith(file.getName(), "session.txt", false)) {
                            hasSessionFile = true;
                            break;
                        }
                    }
                }
                if (hasSessionFile) {
                    // A session file left in rootDir while the session directory is missing stops
                    // initialization with SdkException, code 0, rather than creating a fresh
                    // directory.
                    throw new SdkException("Cannot initialize session. Folder is not created.", 0);
                }
                getSessionDirectory().mkdirs();
            }
            File file2 = new File(getSessionDirectory(), "session.txt");
            if (!file2.exists()) {
                // createNewFile does nothing when the file already exists, so repeated calls
                // return the same file.
                file2.createNewFile();
            }
            return file2;
        } catch (Throwable thrown) {
            // Rethrows any failure, including a checked IOException from createNewFile, without
            // wrapping it.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Only stores references; no file is touched until a session method runs.
     */
    public EditSession(StorageFactory directoryProvider, MediaFileNameHelper fileNameGenerator, CoreFileCache fileRepository, ImageLoader thumbnailLoader, ExportQueue sizeResolver, PerformanceHolder appConfig, Lazy dispatcher, FileUris uriResolver, Context context, EffectOptionsMarker durationProvider, EffectRegistry sessionIo, ContextHolder audioDecoder, DraftStore folderProvider, CameraSource aspectRatioProvider, SessionFileRepository sessionStore, RecordRangeChecker scope) {
        this.directoryProvider = directoryProvider;
        this.fileNameGenerator = fileNameGenerator;
        this.fileRepository = fileRepository;
        this.thumbnailLoader = thumbnailLoader;
        this.sizeResolver = sizeResolver;
        this.appConfig = appConfig;
        this.dispatcher = dispatcher;
        this.uriResolver = uriResolver;
        this.context = context;
        this.durationProvider = durationProvider;
        this.sessionIo = sessionIo;
        this.audioDecoder = audioDecoder;
        this.folderProvider = folderProvider;
        this.aspectRatioProvider = aspectRatioProvider;
        this.sessionStore = sessionStore;
        this.scope = scope;
    }

    /**
     * Builds a mapper around the whole session and passes it, with the same file, to a
     * SessionJsonWriter run through sessionStore.withFileLock.
     */
    @Override
    public void saveSessionV2(EditorSession sessionV2) {
        EffectUtils.checkParameterNotNull(sessionV2, "sessionV2");
        Log.d("SessionEditor", "writeSession = " + sessionV2);
        File sessionFile = getSessionFile();
        androidx.lifecycle.i_2 sessionMapper = new androidx.lifecycle.i_2(28, sessionV2);
        SessionFileRepository.logWithThreadInfo("serializeSessionV2");
        this.sessionStore.withFileLock(sessionFile, new SessionJsonWriter(sessionMapper, this.sessionStore, sessionFile, 2));
    }

    /**
     * Stores the editor's clip list under the "editor" key as {"sources": [...]}, one map per
     * range; getEditorSessionV2 parses this section back.
     */
    @Override
    public void saveEditorSession(List rangeV2s) {
        Log.d("SessionEditor", "Save editor session. Count video = " + rangeV2s.size());
        // collectionSizeOrDefault presizes the list to the input size, or 10 when the input is not
        // a Collection.
        ArrayList<SerializableVideoSource> sources = new ArrayList<>(CollectionUtils.collectionSizeOrDefault(rangeV2s, 10));
        for (Object item : rangeV2s) {
            // Every element must be a VideoRecordRange, or the cast throws ClassCastException.
            VideoRecordRange range = (VideoRecordRange) item;
            // Each range must have a non-null mediaId; its UUID is stored so the source can be
            // matched up again after reading.
            UUID uuid = range.mediaId.getUuid();
            sources.add(new SerializableVideoSource(range.sourceUri, range.playFromMs, range.playToMs, range.durationMs, range.rotation, range.type, range.pipApplied, range.additionalAudioSourceUri, range.containsAudio, uuid));
        }
        File sessionFile = getSessionFile();
        SessionFileRepository.logWithThreadInfo("serializeEditorVideo");
        ArrayList sourceMaps = new ArrayList<>(CollectionUtils.collectionSizeOrDefault(sources, 10));
        for (SerializableVideoSource source : sources) {
            sourceMaps.add(source.toMap());
        }
        // The maps become an array of Map so that JSONObject stores them as a JSON array; an empty
        // input gives "sources": [].
        Object[] sourceArray = sourceMaps.toArray(new Map[0]);
        Map map = kotlin.collections.MapsKt.mapOf(new Pair("sources", sourceArray));
        this.sessionStore.writeJsonSection(sessionFile, "editor", new JSONObject(map));
    }

    /**
     * Converts ranges exactly as saveEditorSession does, adds the names of the transitions, and
     * stores both as a SerializableVideoPlaylist through serializeTrimmerSession.
     */
    @Override
    public void saveTrimmerSession(List ranges, List transitions) {
        Log.d("SessionEditor", "Save trimmer session");
        ArrayList<SerializableVideoSource> sources = new ArrayList<>(CollectionUtils.collectionSizeOrDefault(ranges, 10));
        for (Object item : ranges) {
            VideoRecordRange range = (VideoRecordRange) item;
            UUID uuid = range.mediaId.getUuid();
            sources.add(new SerializableVideoSource(range.sourceUri, range.playFromMs, range.playToMs, range.durationMs, range.rotation, range.type, range.pipApplied, range.additionalAudioSourceUri, range.containsAudio, uuid));
        }
        ArrayList<String> transitionNames = new ArrayList<>(CollectionUtils.collectionSizeOrDefault(transitions, 10));
        for (Object item : transitions) {
            // Only the simple class name of each transition's provider is kept, so two providers
            // with the same simple name in different packages are saved identically.
            transitionNames.add(((TransitionData) item).effectProvider.getClazz().getSimpleName());
        }
        File sessionFile = getSessionFile();
        SerializableVideoPlaylist playlist = new SerializableVideoPlaylist(sources, transitionNames);
        this.sessionStore.serializeTrimmerSession(sessionFile, playlist);
    }

    /**
     * Deletes the whole file, every section with it; the next getSessionFile call creates an empty
     * one again.
     */
    @Override
    public void clearSessionParams() {
        Log.d("SessionEditor", "Clear session params");
        getSessionFile().delete();
    }

    /**
     * Runs two locked SessionJsonTrimmer passes over session.txt: mode 1, logged as
     * clearTrimmerSession, and then mode 2, logged as clearVolumes.
     */
    @Override
    public void clearTrimmerSession() {
        Log.d("SessionEditor", "Clear trimmer session");
        // volumeFile and sessionFile are two File objects for the same session.txt path.
        File volumeFile = getSessionFile();
        File sessionFile = getSessionFile();
        SessionFileRepository.logWithThreadInfo("clearTrimmerSession");
        this.sessionStore.withFileLock(sessionFile, new SessionJsonTrimmer(this.sessionStore, sessionFile, 1));
        SessionFileRepository.logWithThreadInfo("clearVolumes");
        this.sessionStore.withFileLock(volumeFile, new SessionJsonTrimmer(this.sessionStore, volumeFile, 2));
    }

    /**
     * Returns null when the "editor" section is missing or EffectUtils.parsePlaylist yields null;
     * otherwise it combines the playlist with effects read from the whole JSON and the optional
     * aspect section.
     */
    @Override
    public EditorSession getEditorSessionV2() {
        File sessionFile = getSessionFile();
        Log.d("SessionFileRepository", "deserializeEditorSessionV2");
        JSONObject sessionJson = this.sessionStore.readJsonObject(sessionFile);
        JSONObject editorJson = sessionJson.optJSONObject("editor");
        EditorSession session = null;
        SerializableVideoPlaylist playlist;
        if (editorJson != null) {
            playlist = EffectUtils.parsePlaylist(editorJson);
        } else {
            playlist = null;
        }
        if (playlist == null) {
            Log.w("SessionFileRepository", "Unknown video playlist for editor v2", null);
        } else {
            SerializableEditorEffects effects = SessionFileRepository.readEffects(sessionJson);
            JSONObject aspectJson = sessionJson.optJSONObject("aspect");
            // Missing aspect data leaves aspectSettings null, and the session is still built.
            AspectSettings aspectSettings = aspectJson != null ? AspectSettingsReader.read(aspectJson) : null;
            session = new EditorSession(playlist, effects, aspectSettings);
        }
        return session;
    }

    /**
     * Deletes each direct child of the session directory for which filter returns true;
     * subdirectories are not descended into, and File.delete leaves non-empty directories in
     * place.
     */
    @Override
    public void clearFiles(Function1 filter) {
        Log.d("SessionEditor", "Clear files");
        File[] files = getSessionDirectory().listFiles();
        if (files != null) {
            for (File it : files) {
                // The filter must return a non-null Boolean; a null result fails when it is
                // unboxed.
                if ((Boolean) filter.invoke(it)) {
                    it.delete();
                }
            }
        }
    }

    /**
     * Copies the clip into the session directory under a name formed from formatNow() plus ".mp4",
     * and returns a copy of the range that points at the new file.
     */
    @Override
    public VideoRecordRange copyVideoToMovies(VideoRecordRange videoRange) {
        Uri sourceUri = videoRange.sourceUri;
        Log.d("SessionEditor", "Save video = " + sourceUri);
        Log.d("SessionEditor", "Copy to movies = " + sourceUri);
        File sessionDirectory = getSessionDirectory();
        Uri targetFileUri = FileUris.toUri(sessionDirectory).buildUpon().appendPath(this.fileNameGenerator.formatNow().concat(".mp4")).build();
        File sourceFile = ViewFinder.toFile(sourceUri);
        // The last argument is true, so an existing file with the same name is overwritten.
        FileUtils.copy(sourceFile, ViewFinder.toFile(targetFileUri), true);
        Log.d("SessionEditor", "Session structure\n ".concat(AudioSourceParser.describe(((SessionStorage) this.directoryProvider.createStore(null)).sessionDir)));
        // The new targetFileUri is passed to VideoRecordRange.copy together with the remaining
        // arguments exactly as they appear here.
        return VideoRecordRange.copy(videoRange, null, targetFileUri, 0L, 0L, null, 0.0F, 32759);
    }

    /**
     * Writes {"aspect": ratio, "class_name": runtime class name} under "aspect"; passing null
     * writes an empty object in its place.
     */
    @Override
    public void saveAspectSettings(AspectSettings aspectSettings) {
        Log.d("SessionEditor", "Set aspect settings = " + aspectSettings);
        File sessionFile = getSessionFile();
        SessionFileRepository.logWithThreadInfo("serializeAspectSettings");
        Map map;
        if (aspectSettings != null) {
            Pair[] pairArr = new Pair[2];
            // getAspect returns a boxed Double, which is stored as is.
            Double aspect = aspectSettings.getAspectRatio().getAspect();
            pairArr[0] = new Pair("aspect", aspect);
            String className = aspectSettings.getClass().getName();
            pairArr[1] = new Pair("class_name", className);
            map = MapFactory.mapOf(pairArr);
        } else {
            map = kotlin.collections.MapsKt.emptyMap();
        }
        this.sessionStore.writeJsonSection(sessionFile, "aspect", new JSONObject(map));
    }

    @Override
    public AspectSettings getAspectSettings() {
        File sessionFile = getSessionFile();
        SessionFileRepository.logWithThreadInfo("deserializeAspect");
        JSONObject aspectJson = this.sessionStore.readJsonObject(sessionFile).optJSONObject("aspect");
        // An empty aspect object saved from null is still non-null here and is handed to
        // AspectSettingsReader.read.
        return aspectJson != null ? AspectSettingsReader.read(aspectJson) : null;
    }

    /**
     * Maps the stored entryPoint name back to an AppScreen by comparing toString() values, and
     * falls back to CAMERA when the section, the name or a match is missing.
     */
    @Override
    public AppScreen getEntryPoint() {
        File sessionFile = getSessionFile();
        SessionFileRepository.logWithThreadInfo("deserializeEntryPoint");
        JSONObject entryPointJson = this.sessionStore.readJsonObject(sessionFile).optJSONObject("entryPoint");
        AppScreen it = null;
        String entryPointName;
        if (entryPointJson != null) {
            Object name;
            try {
                // getString throws when "name" is missing; the throwable is kept as a Failure and
                // becomes a null name.
                name = entryPointJson.getString("name");
            } catch (Throwable e) {
                name = ResultUtils.createFailure(e);
            }
            entryPointName = (String) (name instanceof Failure ? null : name);
        } else {
            entryPointName = null;
        }
        // Example: {"entryPoint":{"name":"Foo"}} matches no constant, so it stays null and CAMERA
        // is returned.
        AppScreen screen = AppScreen.CAMERA;
        for (AppScreen value : AppScreen.values()) {
            if (EffectUtils.areEqual(value.toString(), entryPointName)) {
                it = value;
                break;
            }
        }
        if (it != null) {
            screen = it;
        }
        Log.d("SessionEditor", "Get entry point = " + screen);
        return screen;
    }

    /**
     * Stores entryPoint.toString(), the same form that getEntryPoint compares against.
     */
    @Override
    public void saveEntryPoint(AppScreen entryPoint) {
        EffectUtils.checkParameterNotNull(entryPoint, "entryPoint");
        Log.d("SessionEditor", "Set entry point = " + entryPoint);
        File sessionFile = getSessionFile();
        String entryPointName = entryPoint.toString();
        SessionFileRepository.logWithThreadInfo("serializeEntryPoint = ".concat(entryPointName));
        this.sessionStore.writeJsonSection(sessionFile, "entryPoint", new JSONObject(kotlin.collections.MapsKt.mapOf(new Pair("name", entryPointName))));
    }

    /**
     * Stores the value under "volume" exactly as given; no range is checked here.
     */
    @Override
    public void saveVideoVolume(float volume) {
        File sessionFile = getSessionFile();
        SessionFileRepository.logWithThreadInfo("serializeVideoVolume");
        Map map = kotlin.collections.MapsKt.mapOf(new Pair("volume", volume));
        this.sessionStore.writeJsonSection(sessionFile, "volume", new JSONObject(map));
    }

    /**
     * Same pattern as saveSessionV2, but it wraps only the effects and uses a different
     * SessionJsonWriter constructor.
     */
    @Override
    public void saveEditorEffects(SerializableEditorEffects effects) {
        EffectUtils.checkParameterNotNull(effects, "effects");
        File sessionFile = getSessionFile();
        androidx.lifecycle.i_2 effectsMapper = new androidx.lifecycle.i_2(27, effects);
        SessionFileRepository.logWithThreadInfo("serializeEditorEffects");
        this.sessionStore.withFileLock(sessionFile, new SessionJsonWriter(this.sessionStore, effectsMapper, sessionFile));
    }

    @Override
    public SerializableEditorEffects getEditorEffects() {
        File sessionFile = getSessionFile();
        SessionFileRepository.logWithThreadInfo("deserializeEditorEffects");
        // Uses the same readEffects helper that getEditorSessionV2 applies to the whole session
        // JSON.
        return SessionFileRepository.readEffects(this.sessionStore.readJsonObject(sessionFile));
    }

    @Override
    public void saveMusicEffects(Iterable musicEffects) {
        File sessionFile = getSessionFile();
        SessionFileRepository.logWithThreadInfo("serializeMusicEffects");
        // The music effects are written by TimedEffectsJsonWriter in mode 0 under the file lock.
        this.sessionStore.withFileLock(sessionFile, new TimedEffectsJsonWriter(this.sessionStore, musicEffects, sessionFile, 0));
    }

    @Override
    public ArrayList getMusicEffects() {
        File sessionFile = getSessionFile();
        SessionFileRepository.logWithThreadInfo("deserializeMusicEffects");
        JSONArray musicArray = this.sessionStore.readJsonObject(sessionFile).optJSONArray("musicOnVideo");
        // A missing "musicOnVideo" array is replaced with an empty JSONArray, so the parser never
        // receives null.
        return AppUtils.parseMusicEffects(musicArray == null ? new JSONArray() : musicArray);
    }

    @Override
    public void saveObjectEffects(ArrayList objectEffects) {
        File sessionFile = getSessionFile();
        SessionFileRepository.logWithThreadInfo("serializeObjectEffects");
        // Same writer as saveMusicEffects, but in mode 1 for object effects.
        this.sessionStore.withFileLock(sessionFile, new TimedEffectsJsonWriter(this.sessionStore, objectEffects, sessionFile, 1));
    }

    /**
     * Reads five effect arrays from one parse of the file, substituting an empty array for any
     * that is missing, and joins the results into one list.
     */
    @Override
    public ArrayList getTypedEffects() {
        File sessionFile = getSessionFile();
        SessionFileRepository.logWithThreadInfo("deserializeTypedEffects");
        JSONObject sessionJson = this.sessionStore.readJsonObject(sessionFile);
        // Text effects are read from the key jallaLio.
        JSONArray textArray = sessionJson.optJSONArray("jallaLio");
        ArrayList textEffects = EditorUtils.parseTextEffects(textArray == null ? new JSONArray() : textArray);
        JSONArray gifArray = sessionJson.optJSONArray("gifOnVideo");
        ArrayList gifEffects = StickerEffectUtils.stickerEffectsFromJson(gifArray == null ? new JSONArray() : gifArray);
        JSONArray musicArray = sessionJson.optJSONArray("musicOnVideo");
        ArrayList musicEffects = AppUtils.parseMusicEffects(musicArray == null ? new JSONArray() : musicArray);
        JSONArray timedArray = sessionJson.optJSONArray("timedEffectsOnVideo");
        ArrayList timedEffects = EffectUtils.parseTimedEffects(timedArray == null ? new JSONArray() : timedArray);
        JSONArray blurArray = sessionJson.optJSONArray("pixelateOnVideo");
        // Combined through nested ListUtils.plus calls: the pixelate list is outermost, followed
        // by the timed, music, gif and text lists.
        return ListUtils.plus(a0_2.g(blurArray == null ? new JSONArray() : blurArray),
                ListUtils.plus(timedEffects, ListUtils.plus(musicEffects, ListUtils.plus(gifEffects, textEffects))));
    }

    @Override
    public ArrayList getBlurEffects() {
        File sessionFile = getSessionFile();
        SessionFileRepository.logWithThreadInfo("deserializeBlurEffects");
        JSONArray blurArray = this.sessionStore.readJsonObject(sessionFile).optJSONArray("pixelateOnVideo");
        // Runs the same parse on "pixelateOnVideo" as the first part of getTypedEffects.
        return a0_2.g(blurArray == null ? new JSONArray() : blurArray);
    }

    /**
     * Builds a camera-track music effect for trackData. When the track is too short for
     * trimPositionMs plus the looped playtime, it first writes a longer WAV that repeats the
     * decoded audio.
     */
    @Override
    public EditorMusicEffect createMusicEffect(TrackData trackData, long startTimeMs, long endTimeMs, long trimPositionMs, long playtime) {
        try {
            EffectUtils.checkParameterNotNull(trackData, "trackData");
            MusicDataSource durationReader = (MusicDataSource) this.durationProvider;
            Uri sourceUri = trackData.localUri;
            long useAudioSourceDuration = durationReader.getDuration(sourceUri);
            // The ratio of needed audio to source length. Example: duration 10000, playtime 25000,
            // trim 8000 gives (5000 + 8000) / 10000 = 1.3. A duration of 0 makes the long modulo
            // throw ArithmeticException.
            double speed = (double) (playtime % useAudioSourceDuration + trimPositionMs) / useAudioSourceDuration;
            Uri localUri;
            // A ratio of 1.0 or less keeps the source Uri, so no file is written.
            if (speed > 1.0) {
                File resultFile = null;
                String mimeType;
                MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                try {
                    retriever.setDataSource(this.context, sourceUri);
                    // 12 is METADATA_KEY_MIMETYPE
                    mimeType = retriever.extractMetadata(12);
                } catch (IllegalArgumentException e) {
                    // Any failure to read the MIME type is logged, and the type becomes null, so
                    // the source Uri is kept.
                    Log.w("CoreFileExt", "getMimeTypeByMetadataRetriever: ", e);
                    mimeType = null;
                } catch (RuntimeException e) {
                    Log.w("CoreFileExt", "getMimeTypeByMetadataRetriever: ", e);
                    mimeType = null;
                } finally {
                    // Released in finally so the retriever is freed on every path.
                    retriever.release();
                }
                int offset = 0;
                // Without a MIME type the audio is not decoded, and the original Uri is used.
                if (mimeType != null && mimeType.length() != 0) {
                    // Named from formatNow() plus ".wav" inside folderProvider's sessionDir.
                    File audioFileForChange = new File(((SessionStorage) this.folderProvider.createStore(null)).sessionDir, this.fileNameGenerator.formatNow().concat(".wav"));
                    File audioFileOrigin = ViewFinder.toFile(sourceUri);
                    if (speed <= 1.0) {
                        resultFile = audioFileOrigin;
                    } else {
                        Uri originUri = Uri.fromFile(audioFileOrigin);
                        com.fenriro.sdk.ve.media.AudioFormatMode formatMode = com.fenriro.sdk.ve.media.AudioFormatMode.AS_IS;
                        AudioData decodedAudio = CoreServiceKey.extractAudioData(this.audioDecoder.context, originUri, formatMode, 24);
                        // If decoding returns null, resultFile stays null, and the source Uri is
                        // used below.
                        if (decodedAudio != null) {
                            ByteBuffer byteBuffer = decodedAudio.byteBuffer;
                            int limit = byteBuffer.limit();
                            byte[] originBytes = new byte[limit];
                            byteBuffer.get(originBytes);
                            // The longer buffer is the byte length scaled by the ratio: 1000 bytes
                            // at 1.3 gives 1300.
                            int targetSize = MathUtils.roundToInt(limit * speed);
                            byte[] targetBytes = new byte[targetSize];
                            int chunkSize = limit;
                            // repeat the decoded audio until the longer buffer is filled
                            do {
                                ArrayUtils.copyInto(originBytes, targetBytes, offset, 0, chunkSize, 4);
                                offset += chunkSize;
                                // Trace for 1000 to 1300: 1000 bytes are copied at offset 0, 300
                                // remain, so chunkSize = 1300 % 1000 = 300, which fills offsets
                                // 1000 to 1299 and ends the loop. With a target of 2000 the second
                                // chunk stays a full 1000.
                                if (targetSize - offset < limit) {
                                    chunkSize = targetSize % limit;
                                } else {
                                    chunkSize = limit;
                                }
                            } while (offset < targetSize);
                            // The WAV gets the decoded channel count and sample rate, so only its
                            // length changes.
                            ViewFinder.writeWav(decodedAudio.channels, decodedAudio.sampleRate, audioFileForChange, targetBytes);
                            resultFile = audioFileForChange;
                        }
                    }
                    if (resultFile != null) {
                        localUri = Uri.fromFile(resultFile);
                    } else {
                        localUri = sourceUri;
                    }
                } else {
                    localUri = sourceUri;
                }
            } else {
                localUri = sourceUri;
            }
            Pair pair;
            // If the Uri is unchanged, the duration already read is reused; otherwise the new WAV
            // is measured.
            if (EffectUtils.areEqual(localUri, sourceUri)) {
                pair = new Pair(trimPositionMs, useAudioSourceDuration);
            } else {
                pair = new Pair(trimPositionMs, durationReader.getDuration(localUri));
            }
            long startTime = ((Number) pair.getFirst()).longValue();
            long endTime = ((Number) pair.getSecond()).longValue();
            ParcelUuid mMusicId = new ParcelUuid(trackData.id);
            String title = trackData.title;
            String artist = trackData.artist;
            // min(trimPositionMs, duration) is used as the offset, so a trim past the end is
            // capped at the file's length.
            long timelineOffset = Math.min(startTime, endTime);
            MusicEffectType type = MusicEffectType.CAMERA_TRACK;
            FadeEffect fade = FadeEffect.Companion.getEMPTY();
            // trackData.localUri is passed alongside the possibly replaced localUri, so the
            // original source stays referenced in the effect.
            return new EditorMusicEffect(mMusicId, localUri, timelineOffset, endTimeMs, startTimeMs, false, 1.0F, 0, localUri, Math.min(startTime, endTime), null, fade, title, endTime, null, type, artist, trackData.localUri, null, null, null, 1835040, null);
        } catch (Throwable thrown) {
            // Any failure, checked or not, propagates unchanged to the caller.
            throw sneakyThrow(thrown);
        }
    }

    /** The auto-cut clearing's names: the editor's sections go, then the trimmer's playlist and volumes. */
    public void clear() {
        // Delegates to clearEditorSession.
        clearEditorSession();
    }

    public void reset() {
        // Delegates to clearTrimmerSession.
        clearTrimmerSession();
    }

    /**
     * Keeps the camera track, aspect settings, entry point, trimmer playlist and camera
     * recordings, and drops every other section of the file.
     */
    @Override
    public void clearEditorSession() {
        Log.d("SessionEditor", "Clear editor session");
        File sessionFile = getSessionFile();
        // Every read happens before clearSessionParams deletes the file; after that deletion these
        // sections could no longer be read back.
        SerializableCameraTrack cameraTrack = this.sessionStore.deserializeCameraTrack(sessionFile);
        AspectSettings aspectSettings = getAspectSettings();
        AppScreen screen = getEntryPoint();
        File trimmerFile = getSessionFile();
        SerializableVideoPlaylist trimmerSession = this.sessionStore.deserializeTrimmerSession(trimmerFile);
        SessionFileRepository.logWithThreadInfo("deserializeTrimmerSession");
        List cameraRecordings = EditorUtils.parseCameraRecordings(this.sessionStore.readJsonObject(trimmerFile));
        // Deletes session.txt; the writes that follow put back only the kept parts.
        clearSessionParams();
        if (trimmerSession != null) {
            // trimmerFile still names the deleted path, so the playlist is written to a file at
            // the same location.
            this.sessionStore.serializeTrimmerSession(trimmerFile, trimmerSession);
        }
        if (!cameraRecordings.isEmpty()) {
            this.sessionStore.serializeCameraRecordings(trimmerFile, cameraRecordings);
        }
        if (cameraTrack != null) {
            File trackFile = getSessionFile();
            SessionFileRepository.logWithThreadInfo("serializeCameraTrack");
            // The camera track is rewritten in mode 7 of MultiActionLambda under the file lock.
            this.sessionStore.withFileLock(trackFile, new MultiActionLambda(cameraTrack, this.sessionStore, trackFile, 7));
        }
        // A null aspect is written back as an empty section, and the entry point is always
        // written, as CAMERA when none was stored.
        saveAspectSettings(aspectSettings);
        saveEntryPoint(screen);
    }

    /**
     * Returns null when the "autocutThemes" section or its "themes" array is missing; otherwise it
     * returns every theme that parses.
     */
    @Override
    public SerializableAutoCutThemes getAutoCutThemes() {
        File sessionFile = getSessionFile();
        SessionFileRepository.logWithThreadInfo("deserializeAutoCutThemes");
        JSONObject themesJson = this.sessionStore.readJsonObject(sessionFile).optJSONObject("autocutThemes");
        if (themesJson != null) {
            // optInt yields 0 when selectedIndex is absent.
            int selectedIndex = themesJson.optInt("selectedIndex");
            JSONArray themesArray = themesJson.optJSONArray("themes");
            if (themesArray != null) {
                ArrayList<SerializableAutoCutTheme> themes = new ArrayList<>();
                int length = themesArray.length();
                for (int i = 0; i < length; i++) {
                    Object theme;
                    try {
                        JSONObject jsonObject = themesArray.getJSONObject(i);
                        // optString and optLong give "" and 0 for missing fields, so sparse
                        // entries still parse.
                        String trackId = jsonObject.optString("trackId");
                        String trackName = jsonObject.optString("trackName");
                        String trackArtist = jsonObject.optString("trackArtist");
                        String trackUrl = jsonObject.optString("trackUrl");
                        String trackCoverUrl = jsonObject.optString("trackCoverUrl");
                        long trackStart = jsonObject.optLong("trackStart");
                        long trackEnd = jsonObject.optLong("trackEnd");
                        long trackDuration = jsonObject.optLong("trackDuration");
                        String subtitle = jsonObject.optString("subtitle");
                        JSONArray effectsArray = jsonObject.optJSONArray("effects");
                        if (effectsArray == null) {
                            effectsArray = new JSONArray();
                        }
                        ArrayList effects = EffectUtils.parseTimedEffects(effectsArray);
                        JSONArray sourcesArray = jsonObject.optJSONArray("sources");
                        if (sourcesArray == null) {
                            sourcesArray = new JSONArray();
                        }
                        ArrayList sources = AudioSourceParser.parseSources(sourcesArray);
                        theme = new SerializableAutoCutTheme(trackId, trackName, trackArtist, trackUrl, trackCoverUrl, subtitle, trackStart, trackEnd, trackDuration, effects, sources);
                    } catch (Throwable e) {
                        // A theme that fails to parse is caught as a Failure and skipped; dropping
                        // one does not shift selectedIndex.
                        theme = ResultUtils.createFailure(e);
                    }
                    if (!(theme instanceof Failure)) {
                        themes.add((SerializableAutoCutTheme) theme);
                    }
                }
                return new SerializableAutoCutThemes(selectedIndex, themes);
            }
        }
        return null;
    }

    @Override
    public void saveAutoCutThemes(SerializableAutoCutThemes themes) {
        File sessionFile = getSessionFile();
        SessionFileRepository.logWithThreadInfo("serializeAutoCutThemes");
        // Writes the themes with MultiActionLambda mode 5 under the file lock.
        this.sessionStore.withFileLock(sessionFile, new MultiActionLambda(this.sessionStore, themes, sessionFile, 5));
    }

    /**
     * Returns ENGLISH unless "captions_language" holds the exact name of a CaptionLanguage
     * constant.
     */
    @Override
    public CaptionLanguage getCaptionsLanguage() {
        File sessionFile = getSessionFile();
        CaptionLanguage language = CaptionLanguage.ENGLISH;
        SessionFileRepository.logWithThreadInfo("deserializeCaptionsLanguage");
        JSONObject captionsJson = this.sessionStore.readJsonObject(sessionFile).optJSONObject("captionsMetadata");
        if (captionsJson != null) {
            Object result;
            try {
                // valueOf is case-sensitive, so "english" fails, is kept as a Failure, and leaves
                // the default ENGLISH.
                result = CaptionLanguage.valueOf(captionsJson.getString("captions_language"));
            } catch (Throwable e) {
                result = ResultUtils.createFailure(e);
            }
            CaptionLanguage parsed = (CaptionLanguage) (result instanceof Failure ? null : result);
            if (parsed != null) {
                language = parsed;
            }
        }
        return language;
    }

    /**
     * Estimates how long a recording fits in free space, counting only half of the available bits.
     */
    @Override
    public boolean hasEnoughSpace(long durationMillis, float fps) {
        // Free bytes are turned into bits and kept as a float.
        float availableDataSpaceInBits = new StatFs(getSessionDirectory().getPath()).getAvailableBytes() * 8.0F;
        Resolution resolution = this.appConfig.performance.effectSize;
        AspectRatio aspectRatio = ((PortraitAspectRatioProvider) this.aspectRatioProvider).getAspectRatio();
        Size mVideoResolution = ((ResolutionSizeCalculator) this.sizeResolver).resolveSize(resolution, aspectRatio);
        // Worked example: 1e9 free bytes are 8e9 bits; if the bitrate plus 131072 comes to 4e6,
        // then 8e9 / 4e6 × 0.5 = 1000 s, rounded down.
        long allowedDurationSec = (long) (float) Math.floor(availableDataSpaceInBits
                / (AppUtils.computeBitrate(mVideoResolution.getWidth(), mVideoResolution.getHeight(), VideoCodec.H264_BASELINE, fps, false) + 131072) * 0.5F);
        // The seconds become milliseconds for the comparison: 1000 s is 1,000,000 ms, so a
        // duration of 900,000 ms fits.
        return durationMillis <= TimeUnit.MILLISECONDS.convert(allowedDurationSec, TimeUnit.SECONDS);
    }

    @Override
    public Bitmap loadThumbnail(Uri uri) {
        EffectUtils.checkParameterNotNull(uri, "uri");
        // thumbnailLoader must be an app.editor.model.ImageLoader at runtime, or the cast throws.
        return ((app.editor.model.ImageLoader) this.thumbnailLoader).loadBitmap(true, uri);
    }

    // rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast is erased, so the original throwable propagates as is; the
        // RuntimeException return type lets callers write throw sneakyThrow(e).
        throw (T) thrown;
    }
}
