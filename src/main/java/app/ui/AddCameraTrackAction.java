/*
 * Coroutine body that records a camera track and its videos in the current edit session's file. It
 * logs the request and, only when a track is given, builds a session update from the track and the
 * video list. It hands that update to the session file repository, which runs the write while
 * holding its lock on that file. With a null track nothing is written.
 */
package app.ui;

import android.util.Log;

import audio.SessionUpdateLambda;
import common.AppDispatchers;
import common.CommonUtils;
import dispatch.TaskDispatcher;
import app.draft.TrackData;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import app.session2.SessionManager;
import session.EditSession;
import session.SessionFileRepository;
import storage.SessionWriteTask;

import java.io.File;
import java.util.List;

public final class AddCameraTrackAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object scope;
    public final VideoCreationViewModel context;
    public final List videos;
    public final TrackData track;

    public AddCameraTrackAction(Continuation continuation, VideoCreationViewModel context, List list, TrackData trackData) {
        super(2, continuation);
        this.context = context;
        this.videos = list;
        this.track = trackData;
    }

    @Override 
    public final Object invoke(Object obj, Object obj2) {
        // Builds a fresh copy bound to the given scope and runs its body at once, passing Unit in
        // as the resume result.
        return ((AddCameraTrackAction) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override 
    public final Continuation create(Object obj, Continuation continuation) {
        AddCameraTrackAction action = new AddCameraTrackAction(continuation, this.context, this.videos, this.track);
        // The constructor takes no scope, so it is set here; invokeSuspend reads it back from this
        // field.
        action.scope = obj;
        return action;
    }

    @Override 
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the coroutine was resumed with a failure result.
        ResultKt.throwOnFailure(obj);
        CoroutineScope coroutineScope = (CoroutineScope) this.scope;
        SessionManager sessionManager = this.context.sessionManager;
        sessionManager.getClass();
        List videos = this.videos;
        CommonUtils.checkNotNullParameter(videos, "videos");
        TrackData trackData = this.track;
        String message = "Add camera track = " + trackData;
        CommonUtils.checkNotNullParameter(message, "message");
        Log.d("SessionManager", message);
        TaskDispatcher dispatcher = AppDispatchers.dispatcher;
        // A null track skips the update entirely, so only the log line above remains.
        if (trackData != null) {
            EditSession editSession = (EditSession) sessionManager.project;
            editSession.getClass();
            File sessionFile = editSession.getSessionFile();
            SessionUpdateLambda update = new SessionUpdateLambda(editSession, trackData, videos, 3);
            SessionFileRepository repository = editSession.sessionStore;
            repository.getClass();
            SessionFileRepository.logWithThreadInfo("serializeMusicEffects with Builder");
            // The update goes inside a write task bound to the same repository and file, so it
            // runs while the repository holds the lock for that file.
            repository.withFileLock(sessionFile, new SessionWriteTask(update, repository, sessionFile, 1));
        }
        return Unit.INSTANCE;
    }
}
