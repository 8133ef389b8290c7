/*
 * A coroutine body that removes one recorded clip. It deletes the clip's source file, removes the
 * clip's entry from the session file under the file lock, and deletes the output file if there is
 * one. The view model's fileProvider must be a CameraSessionStore, since it is cast to one. A
 * failed delete is only logged as a warning and does not stop the later steps.
 */
package app.camera3;

import android.net.Uri;
import android.util.Log;

import app.garnerex.MultiActionLambda;
import session.EditSession;
import session.SessionFileRepository;
import session.SessionHolder;
import app.audio.mixer.MediaSource;
import camera.session.CameraSessionStore;
import util.ViewFinder;

import java.io.File;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

public final class DeleteSessionRecording extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object scope;
    public final CameraViewModel viewModel;
    /**
     * This is the clip to remove. Its source URI names the file to delete and, through its last
     * path segment, the session entry.
     */
    public final MediaSource videoDetails;

    public DeleteSessionRecording(Continuation continuation, CameraViewModel cameraViewModel, MediaSource mediaSource) {
        super(2, continuation);
        this.viewModel = cameraViewModel;
        this.videoDetails = mediaSource;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        DeleteSessionRecording deleteSessionRecording = new DeleteSessionRecording(continuation, this.viewModel, this.videoDetails);
        deleteSessionRecording.scope = obj;
        return deleteSessionRecording;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        DeleteSessionRecording deleteSessionRecording = (DeleteSessionRecording) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        deleteSessionRecording.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        CameraSessionStore cameraSessionStore = (CameraSessionStore) this.viewModel.fileProvider;
        cameraSessionStore.getClass();
        MediaSource mediaSource = this.videoDetails;
        Intrinsics.checkNotNullParameter(mediaSource, "videoDetails");
        Log.d("SessionCamera", "Delete recording = " + mediaSource.getSourceUri());
        // The source file is deleted only when d_2.U returns true for the URI. A failed delete
        // logs a warning, and the session entry is still removed.
        if (com.bumptech.glide.d_2.U(mediaSource.getSourceUri()) && !ViewFinder.toFile(mediaSource.getSourceUri()).delete()) {
            Log.w("SessionCamera", "Cannot delete source recording!", null);
        }
        Uri sourceUri = mediaSource.getSourceUri();
        SessionHolder sessionHolder = cameraSessionStore.sessionHolder;
        sessionHolder.getClass();
        Intrinsics.checkNotNullParameter(sourceUri, "uri");
        String lastPathSegment = sourceUri.getLastPathSegment();
        // A URI with no last path segment leaves the session file untouched.
        if (lastPathSegment != null) {
            EditSession editSession = (EditSession) sessionHolder.session;
            editSession.getClass();
            File file = editSession.getSessionFile();
            SessionFileRepository sessionFileRepository = editSession.sessionStore;
            sessionFileRepository.getClass();
            SessionFileRepository.logWithThreadInfo("removeCameraRecording");
            // The removal work is handed to withFileLock together with the path segment, the
            // repository and the session file.
            sessionFileRepository.withFileLock(file, new MultiActionLambda(lastPathSegment, sessionFileRepository, file, 4));
        }
        Uri uri = mediaSource.getOutputUri();
        // Only clips with an output URI have a second file to delete, under the same U check as
        // the source.
        if (uri != null) {
            if (com.bumptech.glide.d_2.U(uri) && !ViewFinder.toFile(uri).delete()) {
                Log.w("SessionCamera", "Cannot delete image source recording!", null);
            }
        }
        return Unit.INSTANCE;
    }
}
