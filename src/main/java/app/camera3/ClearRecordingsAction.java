/*
 * Coroutine body that wipes the camera recordings of a CameraViewModel's session. It zeroes
 * EditorUtils.sharedScale, trims the session file under the repository's file lock and deletes the
 * files in the session store directory. It then posts a recordingsCleared event. The body has no
 * suspension points, so invoke runs it to the end before returning Unit.
 */
package app.camera3;

import android.util.Log;

import java.io.File;


import app.effects.ui.OneTimeEvent;
import camera.session.CameraSessionStore;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import app.files.Logger2;
import session.EditSession;
import session.SessionFileRepository;
import session.SessionJsonTrimmer;

import app.editor4.AppLogs;
import app.editor4.EditorUtils;

public final class ClearRecordingsAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object scope;

    public final CameraViewModel viewModel;

    public ClearRecordingsAction(CameraViewModel viewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        ClearRecordingsAction clearRecordingsAction = new ClearRecordingsAction(this.viewModel, continuation);
        // create copies the scope into a fresh instance, so each launch gets its own state and
        // this object can be launched again.
        clearRecordingsAction.scope = obj;
        return clearRecordingsAction;
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        ClearRecordingsAction action = (ClearRecordingsAction) create((CoroutineScope) coroutineScope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        action.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A failed resume result is rethrown here, before any file is touched.
        ResultKt.throwOnFailure(obj);
        CoroutineScope coroutineScope = (CoroutineScope) this.scope;
        EditorUtils.sharedScale = 0.0f;
        CameraSessionStore cameraSessionStore = (CameraSessionStore) this.viewModel.fileProvider;
        Log.d("SessionCamera", "Clear all recordings");
        Logger2 logger = AppLogs.logger;
        EditSession session = (EditSession) cameraSessionStore.sessionHolder.session;
        File f = session.getSessionFile();
        SessionFileRepository repository = session.sessionStore;
        SessionFileRepository.logWithThreadInfo("clearCameraRecordings");
        // The session JSON is trimmed first, under the lock for that file, before any directory
        // file is removed.
        repository.withFileLock(f, new SessionJsonTrimmer(repository, f, 0));
        File dir = cameraSessionStore.getDirectory();
        // The directory is created when absent (getDirectory does it); its files are deleted.
        File[] files = dir.listFiles();
        if (files != null) {
            // listFiles gives null when the path is not a readable directory. Deletion goes one
            // level only, delete results are ignored, and File.delete fails on non-empty
            // subdirectories.
            for (File file : files) {
                file.delete();
            }
        }
        Unit unit = Unit.INSTANCE;
        this.viewModel.recordingsCleared.postValue(new OneTimeEvent(unit));
        return unit;
    }
}
