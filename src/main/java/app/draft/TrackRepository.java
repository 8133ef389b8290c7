/*
 * Keeps the camera track stored in the current edit session's file and mirrors it into a LiveData.
 * The constructor reads the stored track and publishes it at once. writeTrack reads the stored
 * record again, replaces it only when a compared field differs, and hands the write to the session
 * store under its file lock before publishing the given track. postTrack picks setValue or
 * postValue by thread, so it can be called from any thread.
 */
package app.draft;

import android.os.Looper;

import androidx.lifecycle.MutableLiveData;

import java.io.File;
import java.util.UUID;

import app.garnerex.MultiActionLambda;
import app.media.SerializableCameraTrack;
import session.EditSession;
import session.SessionFileRepository;
import session.SessionHolder;

import app.editor4.EffectUtils;

public final class TrackRepository {

    public TrackRepository(SessionHolder trackSource) {
        this.trackSource = trackSource;
        this.track = new MutableLiveData();
        // The LiveData is created on the line above because postTrack needs it.
        postTrack(readTrack());
    }

    public TrackData readTrack() {
        EditSession session = (EditSession) trackSource.session;
        File sessionFile = session.getSessionFile();
        SerializableCameraTrack track = session.sessionStore.deserializeCameraTrack(sessionFile);
        if (track != null) {
            // The stored record carries no cover, source or subtitle, so these are filled with ""
            // to pass TrackData's non-null checks.
            return new TrackData(track.id, track.title, track.localUri, track.artist, track.fromMs, track.toMs, "", "", "");
        } else return null;
    }


    public void writeTrack(TrackData track) {
        EditSession session = (EditSession) trackSource.session;
        File sessionFile = session.getSessionFile();
        SerializableCameraTrack sTrack = session.sessionStore.deserializeCameraTrack(sessionFile);
        if (track != null) {
            // When nothing is stored, currentTrackId is null and a TrackData id is non-null. The
            // id test then short-circuits before any sTrack field is read.
            UUID currentTrackId = sTrack != null ? sTrack.id : null;
            // A new record is built when the id, title, uri, artist or range differs from the
            // stored one; otherwise the stored record is written back as read.
            if (!EffectUtils.areEqual(track.id, currentTrackId)
                    || !EffectUtils.areEqual(track.title, sTrack.title)
                    || !EffectUtils.areEqual(track.localUri, sTrack.localUri)
                    || !EffectUtils.areEqual(track.artist, sTrack.artist)
                    || track.fromMs != sTrack.fromMs || track.toMs != sTrack.toMs) {
                sTrack = new SerializableCameraTrack(track.id, track.localUri, track.title, track.artist, track.fromMs, track.toMs);
            }
        } else {
            // A null track clears the stored record.
            sTrack = null;
        }
        EditSession currentSession = (EditSession) trackSource.session;
        File currentSessionFile = currentSession.getSessionFile();
        SessionFileRepository store = currentSession.sessionStore;
        SessionFileRepository.logWithThreadInfo("serializeCameraTrack");
        // The actual write runs inside withFileLock on the current session file.
        store.withFileLock(currentSessionFile, new MultiActionLambda(sTrack, store, currentSessionFile, 7));
        // Publishes the argument, not the stored record, after handing the write to withFileLock.
        postTrack(track);
    }

    public void postTrack(TrackData track) {
        // Thread ids are compared with the main looper's thread. On the main thread, setValue
        // updates observers at once; on other threads, postValue defers delivery to the main
        // thread.
        boolean isMainThread = Thread.currentThread().getId() == Looper.getMainLooper().getThread().getId();
        if (isMainThread) {
            this.track.setValue(track);
        } else {
            this.track.postValue(track);
        }
    }

    public final SessionHolder trackSource;

    public final MutableLiveData track;
}
