/*
 * Rebuilds camera sessions from the recordings on disk and the saved session file, and writes
 * recording metadata back to that file. loadRecordings lists the mp4 files in the camera directory
 * and puts them in order. It pairs each file with the saved SerializableCameraRecording whose uri
 * equals the file name, then reads the file's duration and neighbouring png thumbnail into a
 * type-2 Session. getLastSessions stacks that camera session under an optional older trimmer
 * session and an optional editor session, both read from the same session file. saveRecording and
 * saveMaxVideoDuration write through the session held by sessionHolder, while loading reads
 * through storage.
 */
package camera.session;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import androidx.lifecycle.p1_2;

import app.audio.mixer.MediaDurationReader;
import app.audio.mixer.MediaFileNameHelper;

import app.garnerex.MultiActionLambda;

import app.camera3.CameraVideoDetails;

import app.files.CoreFileExtKt;
import app.files.Logger2;

import media.AudioSourceParser;


import collections.ArrayUtils;
import collections.CollectionUtils;

import app.session2.DraftManager;

import app.session.Session;

import player.ExportQueue;
import player.PerformanceHolder;

import functions.MediaFunction;
import kotlin.collections.ArraysKt;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.Stack;

import maps.MusicEffectFlows;

import org.json.JSONObject;

import kotlin.Pair;

import app.draft.DraftStore;
import app.draft.SessionStorage;
import app.draft.TrackData;
import app.draft.TrackRepository;

import app.media.CameraSource;
import app.media.SerializableCameraRecording;

import session.EditSession;
import session.EditorSessionSource;
import session.SerializableVideoPlaylist;
import session.SerializableVideoSource;
import session.SessionFileRepository;
import session.SessionHolder;

import checks.ArgChecks;

import kotlin.text.StringsKt;

import app.editor4.AppLogs;
import app.editor4.EditorUtils;
import app.editor4.EffectUtils;

public final class CameraSessionStore implements CaptionsProvider {
    public final DraftStore directoryProvider;
    public final CameraSource recordingFactory;
    public final TrackRepository sessionClock;
    public final ExportQueue sessionFactory;
    public final EditorSessionSource storage;
    public final SessionHolder sessionHolder;
    public final MediaFileNameHelper uriMapper;
    public final PerformanceHolder preferences;
    public final Context context;
    public final MediaDurationReader mediaExtractor;

    public CameraSessionStore(DraftStore directoryProvider, MediaFileNameHelper uriMapper, EditorSessionSource storage, TrackRepository sessionClock, ExportQueue sessionFactory, PerformanceHolder preferences, SessionHolder sessionHolder, Context context, MediaDurationReader mediaExtractor, CameraSource recordingFactory) {
        this.directoryProvider = directoryProvider;
        this.uriMapper = uriMapper;
        this.storage = storage;
        this.sessionClock = sessionClock;
        this.sessionFactory = sessionFactory;
        this.preferences = preferences;
        this.sessionHolder = sessionHolder;
        this.context = context;
        this.mediaExtractor = mediaExtractor;
        this.recordingFactory = recordingFactory;
    }

    /**
     * Resolves the camera directory from a store created with a null argument. When the directory
     * does not exist yet, it creates it, parents included.
     */
    public final File getDirectory() {
        File file = ((SessionStorage) ((DraftManager) this.directoryProvider).createStore(null)).cameraDir;
        if (!file.exists()) {
            file.mkdirs();
        }
        return file;
    }

    /**
     * Builds the camera Session: each readable mp4 in the camera directory becomes one
     * CameraVideoDetails. Type, audio and picture-in-picture settings come from the saved metadata
     * with the same file name, or from defaults when none is saved. Files whose duration cannot be
     * read are logged and left out, so the result can hold fewer clips than there are files, or
     * none at all.
     */
    public final Session loadRecordings() {
        // Saved recording metadata from the session file, searched once per video below and
        // matched by file name.
        Iterable sources = EditorUtils.parseCameraRecordings(CoreFileExtKt.readJsonObject(((EditSession) this.storage).getSessionFile()));
        File[] allFiles = getDirectory().listFiles();
        File[] videoFileList;
        // File.listFiles returns null when the directory cannot be listed; that case is treated
        // like an empty directory.
        if (allFiles != null) {
            ArrayList mp4Files = new ArrayList<>();
            for (File file : allFiles) {
                String path = file.getPath();
                EffectUtils.requireNonNullMsg(path, "it.path");
                // Case-sensitive suffix test on the whole path: a.mp4 passes, a.MP4 does not.
                if (StringsKt.endsWith(path, "mp4", false)) {
                    mp4Files.add(file);
                }
            }
            videoFileList = (File[]) mp4Files.toArray(new File[0]);
            if (videoFileList == null) {
                videoFileList = new File[0];
            }
        } else {
            videoFileList = new File[0];
        }
        File[] files = AudioSourceParser.filterFiles(videoFileList, p1_2.emptyFileCheck);
        ArrayList uris = new ArrayList<>(files.length);
        for (File file2 : files) {
            Uri uri = Uri.fromFile(file2);
            EffectUtils.requireNonNullMsg(uri, "fromFile(this)");
            uris.add(uri);
        }
        Uri[] videoFiles = (Uri[]) uris.toArray(new Uri[0]);
        MediaFileNameHelper uriMapper = this.uriMapper;
        uriMapper.getClass();
        EffectUtils.checkParameterNotNull(videoFiles, "videoFiles");
        // Clip order comes from the comparator built over uriMapper, not from the directory
        // listing, whose order File.listFiles leaves unspecified.
        Iterable mappedUris = ArraysKt.sortedWith(videoFiles, new MediaFunction(2, uriMapper));
        ArrayList videoSources = new ArrayList<>();
        for (Uri videoUri : (Iterable<Uri>) mappedUris) {
            // Find the saved recording that belongs to this file
            Iterator it = sources.iterator();
            Object found;
            while (true) {
                if (!it.hasNext()) {
                    found = null;
                    break;
                }
                Object next = it.next();
                // The stored uri holds only the last path segment, as saveRecording writes it. So
                // /cam/a.mp4 matches a record whose uri is a.mp4, and the first match wins.
                if (EffectUtils.areEqual(videoUri.getLastPathSegment(), ((SerializableCameraRecording) next).uri)) {
                    found = next;
                    break;
                }
            }
            SerializableCameraRecording serializableCameraRecording = (SerializableCameraRecording) found;
            // Missing metadata yields defaults: type 0 becomes 1, audio is assumed present,
            // picture-in-picture is off and the extra audio source is Uri.EMPTY. A saved type of 0
            // is also turned into 1.
            int recordingType = serializableCameraRecording != null ? serializableCameraRecording.type : 0;
            Boolean pipApplied = serializableCameraRecording != null ? serializableCameraRecording.pipApplied : null;
            int finalType = recordingType == 0 ? 1 : recordingType;
            boolean containsAudio = serializableCameraRecording != null ? serializableCameraRecording.containsAudio : true;
            boolean isPipApplied = pipApplied != null ? pipApplied.booleanValue() : false;
            Uri additionalAudioSourceUri;
            if (serializableCameraRecording == null || (additionalAudioSourceUri = serializableCameraRecording.additionalAudioSourceUri) == null) {
                additionalAudioSourceUri = Uri.EMPTY;
            }
            EffectUtils.requireNonNullMsg(additionalAudioSourceUri, "found?.additionalAudioSourceUri ?: Uri.EMPTY");
            EffectUtils.checkParameterNotNull(videoUri, "<this>");
            Context context = this.context;
            EffectUtils.checkParameterNotNull(context, "context");
            MediaDurationReader extractor = this.mediaExtractor;
            EffectUtils.checkParameterNotNull(extractor, "extractor");
            CameraVideoDetails videoSourceByVideoUri;
            try {
                if (false) {
                    throw (IOException) null;
                }
                String uriString = videoUri.toString();
                EffectUtils.requireNonNullMsg(uriString, "videoUri.toString()");
                // The thumbnail is stored next to the video as a png
                String thumbnailPath = Uri.parse(StringsKt.replace(uriString, "mp4", "png", false)).getPath();
                if (thumbnailPath == null) {
                    thumbnailPath = "";
                }
                File thumbnailFile = new File(thumbnailPath);
                // Reading the duration is the step that can throw; either failure caught below
                // drops this file.
                long duration = extractor.getDurationMillis(context, videoUri, null);
                Uri thumbnailUri;
                // A missing thumbnail leaves the uri null rather than pointing at an absent file.
                if (thumbnailFile.exists()) {
                    thumbnailUri = Uri.fromFile(thumbnailFile);
                    EffectUtils.requireNonNullMsg(thumbnailUri, "fromFile(this)");
                } else {
                    thumbnailUri = null;
                }
                videoSourceByVideoUri = new CameraVideoDetails(duration, 1.0F, videoUri, finalType, thumbnailUri, isPipApplied, additionalAudioSourceUri, containsAudio, 2168);
            } catch (IllegalArgumentException e) {
                String message = "Cannot select track in MediaExtractor: " + videoUri;
                EffectUtils.checkParameterNotNull(message, "message");
                Log.w("CameraFileEx", message, null);
                Logger2 logger = AppLogs.logger;
                videoSourceByVideoUri = null;
            } catch (IOException e) {
                String message = "Cannot extract duration of file: " + videoUri;
                EffectUtils.checkParameterNotNull(message, "message");
                Log.w("CameraFileEx", message, null);
                Logger2 logger = AppLogs.logger;
                videoSourceByVideoUri = null;
            }
            if (videoSourceByVideoUri != null) {
                videoSources.add(videoSourceByVideoUri);
            }
        }
        // Track data is read from sessionClock at load time and attached to the type-2 session.
        TrackData trackDataReadTrack = this.sessionClock.readTrack();
        return new Session(2, videoSources, trackDataReadTrack);
    }

    /**
     * Pushes the camera session first, always. Only when z is false does it then push the trimmer
     * session from the older format. The editor session goes last, so peek() yields it when one
     * exists. The trimmer and editor sessions are each pushed only when they have at least one
     * clip. A saved playlist with no clips has its section cleared as a side effect.
     */
    public final Stack getLastSessions(boolean z) {
        String str = "Get last session. Supports V2 = " + z;
        EffectUtils.checkParameterNotNull(str, "message");
        Log.d("SessionCamera", str);
        Stack stack = new Stack();
        stack.push(loadRecordings());
        EditorSessionSource storage = this.storage;
        if (!z) {
            EditSession v1Store = (EditSession) storage;
            File v1File = v1Store.getSessionFile();
            // Null when no trimmer session is saved; in that case nothing is pushed or cleared.
            SerializableVideoPlaylist v1Playlist = v1Store.sessionStore.deserializeTrimmerSession(v1File);
            Session v1Session;
            if (v1Playlist != null) {
                Iterable v1Sources;
                ArrayList clips = new ArrayList<>(CollectionUtils.collectionSizeOrDefault(v1Sources = v1Playlist.sources, 10));
                for (SerializableVideoSource source : (Iterable<SerializableVideoSource>) v1Sources) {
                    clips.add(source.toVideoSource());
                }
                if (clips.isEmpty()) {
                    v1Session = null;
                } else {
                    v1Session = new Session(3, clips, ((TrackRepository) v1Store.trackRepository.getValue()).readTrack());
                }
                // A saved but empty trimmer playlist is cleared from storage so it is not offered
                // again.
                if (v1Session == null) {
                    v1Store.clearTrimmerSession();
                    v1Session = null;
                }
            } else {
                v1Session = null;
            }
            if (v1Session != null) {
                stack.push(v1Session);
            }
        }
        EditSession editSession = (EditSession) storage;
        File file = editSession.getSessionFile();
        SessionFileRepository repository = editSession.sessionStore;
        SessionFileRepository.logWithThreadInfo("deserializeEditorSession");
        // optJSONObject gives null when the editor key is missing or not an object, which means
        // there is no editor session.
        JSONObject editorJson = repository.readJsonObject(file).optJSONObject("editor");
        SerializableVideoPlaylist playlist;
        if (editorJson != null) {
            playlist = EffectUtils.parseVideoPlaylist(editorJson);
        } else {
            playlist = null;
        }
        Session editorSession;
        if (playlist != null) {
            Iterable editorSources;
            ArrayList clips = new ArrayList<>(CollectionUtils.collectionSizeOrDefault(editorSources = playlist.sources, 10));
            for (SerializableVideoSource source : (Iterable<SerializableVideoSource>) editorSources) {
                clips.add(source.toVideoSource());
            }
            if (clips.isEmpty()) {
                editorSession = null;
            } else {
                // Editor sessions are type 1 and take their track from the same repository as the
                // trimmer session.
                editorSession = new Session(1, clips, ((TrackRepository) editSession.trackRepository.getValue()).readTrack());
            }
            String message = "Last editor session = " + editorSession;
            EffectUtils.checkParameterNotNull(message, "message");
            Log.d("SessionEditor", message);
            // An empty editor playlist is logged as a null session and then cleared from storage.
            if (editorSession == null) {
                editSession.clearEditorSession();
                editorSession = null;
            }
        } else {
            editorSession = null;
        }
        if (editorSession != null) {
            stack.push(editorSession);
        }
        return stack;
    }

    /**
     * Writes {"maxCameraVideoDuration": j} as the section of the same name in the current session
     * file; the value is boxed to Long for the map.
     */
    public final void saveMaxVideoDuration(long j) {
        EditSession editSession = (EditSession) this.sessionHolder.session;
        File file = editSession.getSessionFile();
        SessionFileRepository repository = editSession.sessionStore;
        SessionFileRepository.logWithThreadInfo("serializeCameraMaxVideoDuration");
        Long maxDuration = j;
        Map map = MusicEffectFlows.mapOf(new Pair("maxCameraVideoDuration", maxDuration));
        repository.writeJsonSection(file, "maxCameraVideoDuration", new JSONObject(map));
    }

    /**
     * Saves one recording's metadata keyed by the uri's last path segment, the same key
     * loadRecordings matches against. A uri with no last segment is logged, but nothing is
     * written. The write runs inside withFileLock on the session file, through an action built
     * from the record, the repository and the file.
     */
    public final void saveRecording(Uri uri, ArrayList cuts, boolean z, int type, boolean z2, Uri additionalAudioSourceUri) {
        EffectUtils.checkParameterNotNull(uri, "uri");
        ArgChecks.checkParameter(type, "type");
        EffectUtils.checkParameterNotNull(additionalAudioSourceUri, "additionalAudioSourceUri");
        String str = "Save recording = " + uri;
        EffectUtils.checkParameterNotNull(str, "message");
        Log.d("SessionCamera", str);
        Logger2 logger2 = AppLogs.logger;
        SessionHolder sessionHolder = this.sessionHolder;
        sessionHolder.getClass();
        String str2 = uri.getLastPathSegment();
        if (str2 != null) {
            SerializableCameraRecording serializableCameraRecording = new SerializableCameraRecording(str2, cuts, z, type, z2, additionalAudioSourceUri);
            EditSession editSession = (EditSession) sessionHolder.session;
            File file = editSession.getSessionFile();
            SessionFileRepository repository = editSession.sessionStore;
            SessionFileRepository.logWithThreadInfo("serializeCameraRecording");
            repository.withFileLock(file, new MultiActionLambda(serializableCameraRecording, repository, file, 6));
        }
    }
}
