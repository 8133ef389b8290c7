/*
 * Coroutine body that rebuilds the screens of previously saved sessions and posts them for the UI.
 * It reads the stored entry point, re-saving it and publishing state when it is CAMERA. It then
 * pops each session from the store's last-sessions stack and, depending on its kind, builds an
 * editor, camera or trimmer fragment when the session's data allows it. Fragments that could be
 * built are pushed onto a new stack, which is posted with the force flag and the entry point as a
 * one-time event on the view model's progress state.
 */
package app.ui;

import android.os.Bundle;
import android.util.Log;

import camera.CameraFragmentFactory;
import app.camera3.CameraFragment;
import kotlin.jvm.internal.Intrinsics;
import app.draft.Draft;
import app.draft.DraftStore;
import app.draft.FragmentCompanion;
import app.draft.TrackData;
import app.editor7.EditorArgs;
import app.editor7.EditorArgs2;
import app.editor7.UndoHistory;
import editor2.EditorFragment;
import app.editor3.VideoEditorFragment;
import app.camera.ui.PipFragmentFactory;
import kotlin.Pair;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import app.session3.SessionType;
import app.session.Session;
import androidx.core.os.BundleKt;
import app.camera2.AppScreen;
import app.camera2.VideoRangeList;
import app.camera2.VideoRecordRange;
import app.session2.DraftManager;
import app.session2.RestoreSessionArgs;
import app.session2.SessionManager;
import camera.session.CameraSessionStore;
import validation.MediaChecker;
import editor.EditorViewModel;
import session.EditSession;
import session.SerializableEditorEffects;
import session.EditorSession;
import app.trimmer.VideoTrimmerFragment;
import androidx.fragment.app.Fragment;
import app.effects.ui.OneTimeEvent;

import java.util.ArrayList;
import java.util.Stack;

public final class RestoreSessionAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final VideoCreationViewModel context;
    public final boolean force;
    public final boolean enableRecordingWithoutMask;

    public RestoreSessionAction(VideoCreationViewModel context, boolean z, boolean z2, Continuation continuation) {
        super(2, continuation);
        this.context = context;
        this.force = z;
        this.enableRecordingWithoutMask = z2;
    }

    @Override 
    public final Object invoke(Object obj, Object obj2) {
        RestoreSessionAction action = (RestoreSessionAction) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        // The body's result is dropped and Unit is always returned; the scope argument is not
        // kept.
        action.invokeSuspend(unit);
        return unit;
    }

    @Override 
    public final Continuation create(Object obj, Continuation continuation) {
        // No scope field is set here, as the body never reads one.
        return new RestoreSessionAction(this.context, this.force, this.enableRecordingWithoutMask, continuation);
    }

    @Override 
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        VideoCreationViewModel viewModel = this.context;
        SessionManager sessionManager = viewModel.entryTracker;
        Bundle extras = viewModel.savedState;
        sessionManager.getClass();
        // extras must be non-null; the check throws otherwise.
        Intrinsics.checkNotNullParameter(extras, "extras");
        EditSession editSession = (EditSession) sessionManager.effectStore;
        AppScreen entryPoint = editSession.getEntryPoint();
        AppScreen camera = AppScreen.CAMERA;
        EditorViewModel statePublisher = sessionManager.trackRepository;
        // A CAMERA entry point is written back and state is published; any other stored entry
        // point is only used as read.
        if (entryPoint == camera) {
            String entryMessage = "Serialize entry point = " + camera;
            Intrinsics.checkNotNullParameter(entryMessage, "message");
            Log.d("SessionManager", entryMessage);
            editSession.saveEntryPoint(camera);
            statePublisher.publishState();
            entryPoint = camera;
        }
        // Kept on the manager, so later reads, including the one passed in the final arguments,
        // see this entry point.
        sessionManager.entryPoint = entryPoint;
        // The result of c_2.P(extras) chooses which last sessions are loaded and is checked again
        // below as the editor-V2 flag.
        boolean supportsV2 = com.bumptech.glide.c_2.P(extras);
        boolean force = this.force;
        String loadMessage = "loadLastSession force = " + force + ", supportsV2 = " + supportsV2;
        Intrinsics.checkNotNullParameter(loadMessage, "message");
        Log.d("SessionManager", loadMessage);
        Stack lastSessions = ((CameraSessionStore) sessionManager.projectStore).getLastSessions(supportsV2);
        AppScreen currentEntryPoint = sessionManager.entryPoint;
        Stack sessions = new Stack();
        // Popping moves sessions into a new stack, so the first popped session ends up at the
        // bottom; checks on sessions below count only fragments already built in this loop.
        while (!lastSessions.isEmpty()) {
            Session session = (Session) lastSessions.pop();
            // Ordinal 0 is an editor session, 1 a camera session and 2 a trimmer session. Any
            // other ordinal throws. The stored type is the ordinal plus one (CameraSessionStore: 1 editor, 2 camera, 3 trimmer).
            int sessionKind = session.type - 1;
            boolean enableRecordingWithoutMask = this.enableRecordingWithoutMask;
            Fragment fragment = null;
            // fragment stays null when a session cannot be restored, and such a session is
            // dropped.
            if (sessionKind != 0) {
                TrackData trackData = session.musicTrack;
                if (sessionKind != 1) {
                    if (sessionKind == 2) {
                        ArrayList ranges = sessionManager.collectEntryPoints(session);
                        boolean hasSessions = !sessions.isEmpty();
                        boolean isDrafts = (currentEntryPoint == AppScreen.DRAFTS);
                        // A trimmer session needs ranges, and under the DRAFTS entry point it is
                        // restored only while no fragment has been built yet. Example: with entry
                        // DRAFTS and an editor fragment already pushed, this trimmer session is
                        // dropped.
                        if (!ranges.isEmpty() && (!hasSessions || !isDrafts)) {
                            Log.d("SessionManager", "Restore trimmer session: isDrafts = " + isDrafts);
                            sessionManager.timelineRepository.loadState();
                            VideoRangeList rangeList = new VideoRangeList(ranges);
                            fragment = FragmentCompanion.newInstance(rangeList, trackData, true, null, enableRecordingWithoutMask);
                        } else {
                            Log.d("SessionManager", "Cannot restore trimmer session");
                        }
                    } else {
                        throw new kotlin.NoWhenBranchMatchedException();
                    }
                } else {
                    boolean noRecords = session.videoRecords.isEmpty();
                    boolean noSessions = sessions.isEmpty();
                    boolean useEditorV2 = com.bumptech.glide.c_2.P(extras);
                    // A camera session is never restored under DRAFTS; otherwise it needs video
                    // records, or, with none, an earlier fragment and the CAMERA entry point.
                    // Example: CAMERA entry, empty records and one fragment already pushed means
                    // it is restored.
                    if (!(currentEntryPoint == AppScreen.DRAFTS) && (!noRecords || (!noSessions && currentEntryPoint == camera))) {
                        Log.d("SessionManager", "Restore camera session");
                        sessionManager.assetRepository.getClass();
                        SessionType sessionType = SessionType.RESTORED_SESSION;
                        Pair[] pairs = new Pair[2];
                        Boolean recordingWithoutMask = enableRecordingWithoutMask;
                        pairs[0] = new Pair("ENABLE_RECORDING_WITHOUT_MASK", recordingWithoutMask);
                        Boolean editorV2 = useEditorV2;
                        pairs[1] = new Pair("EXTRA_USE_EDITOR_V2", editorV2);
                        // Both flags reach the camera fragment through its argument bundle under
                        // these keys.
                        Bundle arguments = BundleKt.bundleOf(pairs);
                        fragment = CameraFragmentFactory.newInstance(trackData, null, sessionType, arguments);
                    } else {
                        Log.d("SessionManager", "Cannot restore camera session: empty");
                    }
                }
            } else {
                ArrayList ranges = sessionManager.collectEntryPoints(session);
                boolean isDrafts = (currentEntryPoint == AppScreen.DRAFTS);
                boolean supportsEditorV2 = com.bumptech.glide.c_2.P(extras);
                String editorMessage = "restoreEditorSession: isDrafts = " + isDrafts + ", supportsEditorV2 = " + supportsEditorV2 + ", count ranges = " + ranges.size();
                Intrinsics.checkNotNullParameter(editorMessage, "message");
                Log.d("SessionManager", editorMessage);
                // An editor session without ranges produces no fragment.
                if (!ranges.isEmpty()) {
                    statePublisher.publishState();
                    if (isDrafts) {
                        DraftStore draftStore = sessionManager.draftManager;
                        Draft currentDraft = (Draft) ((DraftManager) draftStore).observeCurrentDraft().getValue();
                        Draft parentDraft = currentDraft.parent;
                        if (parentDraft != null) {
                            // Take the editor effects from the parent draft, then return to the current one
                            ((DraftManager) draftStore).switchDraft(parentDraft);
                            SerializableEditorEffects editorEffects = ((EditSession) statePublisher.project).getEditorEffects();
                            // The parent's effects are pushed into the state's effect flow while
                            // the parent draft is active, before switching back.
                            statePublisher.state.effectFlow.setValue(editorEffects);
                            ((DraftManager) draftStore).switchDraft(currentDraft);
                        }
                    }
                    // Without editor V2 the fragment is built from the collected ranges; with it,
                    // from the editor session stored in V2 form, and a null one gives no fragment.
                    if (!supportsEditorV2) {
                        VideoRangeList rangeList = new VideoRangeList(ranges);
                        boolean rangeFlag = com.bumptech.glide.c_2.i(rangeList.ranges);
                        // The V1 arguments carry the range list, true, the c_2.i result for those
                        // ranges and the recording flag.
                        EditorArgs editorArgs = new EditorArgs(rangeList, true, rangeFlag, enableRecordingWithoutMask);
                        fragment = PipFragmentFactory.newEditorArgsFragment(editorArgs);
                    } else {
                        EditorSession editorSession = editSession.getEditorSessionV2();
                        if (editorSession != null) {
                            // The playlist is turned into its list of source ranges, and each is
                            // checked for playability against the manager's context.
                            ArrayList recordRanges = editorSession.playlist.toSourceList();
                            boolean sourcesBroken = false;
                            // One unplayable source stops the scan and blocks the restore, which
                            // is only logged.
                            for (Object recordRange : recordRanges) {
                                if (!MediaChecker.isPlayable((VideoRecordRange) recordRange, sessionManager.context)) {
                                    sourcesBroken = true;
                                    break;
                                }
                            }
                            if (!sourcesBroken) {
                                UndoHistory undoHistory = sessionManager.timelineManager;
                                undoHistory.getClass();
                                Log.d("UndoRedoManager", "clear");
                                // Both undo and redo stacks are emptied before the editor fragment
                                // is built, so the restored editor starts with no history.
                                undoHistory.undoStack.clear();
                                undoHistory.redoStack.clear();
                                EditorArgs2 editorArgs2 = new EditorArgs2(editorSession, true, enableRecordingWithoutMask);
                                // newEditorFragment takes the V2 session itself rather than the
                                // collected ranges.
                                fragment = PipFragmentFactory.newEditorFragment(editorArgs2);
                            } else {
                                Log.e("SessionManager", "Cannot restore Editor V2: video sources are missing or broken!", null);
                            }
                        }
                    }
                }
            }
            if (fragment != null) {
                sessions.push(fragment);
            }
        }
        AppScreen restoredEntryPoint = sessionManager.entryPoint;
        RestoreSessionArgs sessionArgs = new RestoreSessionArgs(sessions, force, restoredEntryPoint);
        viewModel.progressState.postValue(new OneTimeEvent(sessionArgs));
        return Unit.INSTANCE;
    }
}
