/*
 * Holds the state and collaborators behind video creation. It restores, switches or resets drafts,
 * imports picked videos, exposes LiveData for loading, progress and export state, and releases
 * resources when cleared. The constructor stores the injected services, registers the media
 * content observer and adds the export controller state as a source of initLiveData.
 * setCurrentDraft works in a fixed order: delete or keep the current draft, switch to the restored
 * one, record the entry screen, then launch RestoreSessionAction through loadLastSession.
 * cancelSession cancels loadJob and posts a failure event.
 */
package app.ui;

import kotlinx.coroutines.Job;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlin.coroutines.EmptyCoroutineContext;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import animation2.ValueSetterLambda;
import animation2.ViewModelResultHolder;

import app.async.MathUtils;
import app.audio.ShareHandler;
import app.camera2.AppScreen;
import app.camera2.VideoRecordRange;
import app.camera3.CallbackWrapper;
import app.captions6.CaptionsApiHolder;
import app.draft.Draft;
import app.draft.DraftStore;
import app.draft.FileChecker;
import app.draft.ImageCache;
import app.draft.SessionStorage;
import app.draft.TrackData;
import app.draft.TrackRepository;
import app.editor.EffectsViewModelBase;
import app.editor.model.EditorConfig;
import app.editor.model.StateHolder;
import app.editor7.EditorEffectsRepository;
import app.editor7.ExtensionMode;
import app.editor7.ThumbCollectorPool;
import app.editor7.UndoHistory;
import effects.status.RendererPool;
import app.effects.ui.OneTimeEvent;
import app.effects.ui.ScreenHandler;
import app.export2.ExportController2;
import app.export2.ExportRunner;
import app.export2.NoOpVideoListener;
import app.files.Logger2;
import app.io.AudioSourceParser;
import app.loading.RecentItems;
import app.media.RecordState;
import app.media3.MediaFilesSource;
import app.session2.DraftManager;
import app.session2.SessionManager;
import app.stories.ThumbnailGenerator;
import app.timeline2.VideoEditorUtils;
import views.ViewFinder;

import editor.alert.EditorAlertDialogKt;
import editorsession.EditorSessionV2;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import player.HardwareHolder;
import reporting.MaskListener;
import session.EditorSessionSource;
import app.editor4.AppLogs;
import app.editor4.EffectUtils;

public final class VideoCreationViewModel extends EffectsViewModelBase {
    /**
     * When null, cancelSession skips the cancel and still posts the failure event.
     */
    public Job loadJob;
    public final Context context;
    public final EditorConfig draftsRepository;
    public final ExtensionMode draftsStorage;
    public final ViewModelResultHolder initLiveData;
    public final StateHolder exportManager;
    public final ShareHandler analytics;
    public final ExportController2 sessionManager;
    public final EditorEffectsRepository player;
    public final EditorSessionSource tempFileCache;
    public final HardwareHolder resourceManager;
    public final TrackRepository draftCleaner;
    public final FileChecker draftsFlow;
    public final FileChecker currentFlow;
    public final EditorAlertDialogKt settingsStore;
    public final RecentItems videoRanges;
    public final DraftStore draftsStore;
    public final ScreenHandler navigator;
    public final SessionManager entryTracker;
    public final RecordState uiState;
    public final ThumbCollectorPool cleaner;
    public final RendererPool mediaLoader;
    public final ExportConfig exportConfig;
    public final CaptionsApiHolder draftsCache;
    public final MaskListener exportLauncher;
    public final ScreenHandler router;
    public final Logger2 sessionPrefs;
    public final ImageCache thumbnailCache;
    public final CoroutineDispatcher dispatcher;
    public final UndoHistory timelineRepo;
    public final MediaFilesSource mediaObserver;
    public final androidx.lifecycle.MutableLiveData progressState;
    /**
     * Read once from exportController2.isBusy() at construction, so it does not follow later
     * changes of the controller.
     */
    public final boolean isSupported;
    /**
     * True unless the injected ExportRunner is a NoOpVideoListener.
     */
    public final boolean isNotAuto;
    public final androidx.lifecycle.MutableLiveData loadingState;
    public List videos;
    public Bundle savedState;
    /**
     * The V2 editor's part of the flow, released when the activity is destroyed.
     */
    public final EditorSessionV2 editorSessionV2 = new EditorSessionV2();

    public VideoCreationViewModel(Context context, MediaFilesSource mediaSource, EditorConfig editorConfig, ExtensionMode extensionMode, StateHolder stateHolder, ShareHandler shareHandler, ExportController2 exportController2, EditorEffectsRepository draftOptions, EditorSessionSource editorSessionSource, HardwareHolder hardwareHolder, TrackRepository trackRepository, FileChecker fileChecker, FileChecker fileChecker2, ExportRunner exportRunner, EditorAlertDialogKt editorAlertDialogKt, RecentItems recentItems, DraftStore draftStore, ScreenHandler screenHandler, SessionManager sessionManager, RecordState recordState, ThumbCollectorPool thumbCollectorPool, RendererPool rendererPool, ExportConfig exportConfig, CaptionsApiHolder captionsApiHolder, MaskListener maskListener, ScreenHandler screenHandler2, Logger2 logger2, ImageCache imageCache, CoroutineDispatcher dispatcher, UndoHistory undoHistory) {
        this.context = context;
        this.mediaObserver = mediaSource;
        this.draftsRepository = editorConfig;
        this.draftsStorage = extensionMode;
        this.exportManager = stateHolder;
        this.analytics = shareHandler;
        this.sessionManager = exportController2;
        this.player = draftOptions;
        this.tempFileCache = editorSessionSource;
        this.resourceManager = hardwareHolder;
        this.draftCleaner = trackRepository;
        this.draftsFlow = fileChecker;
        this.currentFlow = fileChecker2;
        this.settingsStore = editorAlertDialogKt;
        this.videoRanges = recentItems;
        this.draftsStore = draftStore;
        this.navigator = screenHandler;
        this.entryTracker = sessionManager;
        this.uiState = recordState;
        this.cleaner = thumbCollectorPool;
        this.mediaLoader = rendererPool;
        this.exportConfig = exportConfig;
        this.draftsCache = captionsApiHolder;
        this.exportLauncher = maskListener;
        this.router = screenHandler2;
        this.sessionPrefs = logger2;
        this.thumbnailCache = imageCache;
        this.dispatcher = dispatcher;
        this.timelineRepo = undoHistory;
        MediaFilesSource mediaFilesSource = mediaSource;
        // Registered here and unregistered in onCleared, so the two must stay paired.
        // notifyForDescendants is true, so changes below EXTERNAL_FILES_URI are reported too.
        mediaFilesSource.context.getContentResolver().registerContentObserver(MediaFilesSource.EXTERNAL_FILES_URI, true, mediaFilesSource.observer);
        this.progressState = new androidx.lifecycle.MutableLiveData();
        ViewModelResultHolder asyncObservable = com.bumptech.glide.d_2.a0(new androidx.lifecycle.MediatorLiveData());
        // The state of exportController2 becomes a source of initLiveData, handled by
        // CallbackWrapper id 6 around a ValueSetterLambda bound to the same holder.
        asyncObservable.addSource(exportController2.getState(), new CallbackWrapper(6, new ValueSetterLambda(asyncObservable, 1)));
        this.initLiveData = asyncObservable;
        this.isSupported = exportController2.isBusy();
        this.isNotAuto = !(exportRunner instanceof NoOpVideoListener);
        this.loadingState = new androidx.lifecycle.MutableLiveData();
        this.videos = kotlin.collections.EmptyList.INSTANCE;
        this.savedState = new Bundle();
    }

    // Releases the logger, caches and the media observer when the view model is cleared.
    @Override
    public final void onCleared() {
        Log.d("SdkLogger", "release");
        // AppLogs.logger is a static field, so clearing it affects every reader of that field, not
        // just this view model.
        AppLogs.logger = null;
        this.thumbnailCache.cache.evictAll();
        MediaFilesSource mediaFilesSource = (MediaFilesSource) this.mediaObserver;
        // The observer registered in the constructor is removed before its data source is cleared.
        mediaFilesSource.context.getContentResolver().unregisterContentObserver(mediaFilesSource.observer);
        mediaFilesSource.dataSource.clear();
    }

    /**
     * Cancels loadJob if there is one, passes the coroutine context of the uiState scope to
     * MathUtils.ensureActive, then posts a OneTimeEvent holding FailureState with a null cause and
     * the given cancelled flag.
     */
    public final void cancelSession(boolean isCancelled) {
        Job job = this.loadJob;
        if (job != null) {
            job.cancel(null);
        }
        MathUtils.ensureActive(((ThumbnailGenerator) this.uiState).scope.getCoroutineContext());
        this.loadingState.setValue(new OneTimeEvent(new FailureState(null, isCancelled)));
    }

    /**
     * Resets the draft workspace for a camera start in a fixed order: folders, then track, then
     * draft, then pools, then entry point. The given track only reaches the audio filter;
     * addVideos passes null.
     */
    public final void resetSessionState(TrackData trackData) {
        DraftManager draftManager = (DraftManager) this.draftsStore;
        SessionStorage store = (SessionStorage) draftManager.createStore(null);
        File moviesDir = store.moviesDir;
        // Each folder is created if missing before clearDirectory runs, so the clear is always
        // handed a path that was just made or already existed.
        if (!moviesDir.exists()) {
            moviesDir.mkdirs();
        }
        AudioSourceParser.clearDirectory(moviesDir);
        // listFiles returns null when the audio folder is absent or cannot be listed, and then
        // nothing in it is deleted.
        File[] listFiles = store.getAudioDir().listFiles();
        if (listFiles != null) {
            // Audio files are passed to deleteMatching together with DispatchLambda id 0, which
            // holds the given track.
            AudioSourceParser.deleteMatching(listFiles, new DispatchLambda(0, trackData));
        }
        File cameraDir = store.cameraDir;
        if (!cameraDir.exists()) {
            cameraDir.mkdirs();
        }
        AudioSourceParser.clearDirectory(cameraDir);
        File slideshowDir = store.slideshowDir;
        if (!slideshowDir.exists()) {
            slideshowDir.mkdirs();
        }
        AudioSourceParser.clearDirectory(slideshowDir);
        this.draftCleaner.writeTrack(null);
        Draft draft = (Draft) draftManager.observeCurrentDraft().getValue();
        // Only a current draft with a non-null parent is replaced through Draft.copy with the
        // arguments shown; a draft without a parent is left as it is.
        if (draft.parent != null) {
            draftManager.updateDraft(Draft.copy(draft, 0, null, 0L, null, 31));
        }
        // The thumbnail pool and renderer are released after the folders are cleared, and drain
        // gets false as it does in setCurrentDraft.
        this.cleaner.releaseAll();
        this.mediaLoader.drain(false);
        AppScreen appScreen = AppScreen.CAMERA;
        // CAMERA is saved last, so any caller that wants a different entry point must save it
        // after this method returns.
        this.entryTracker.saveEntryPoint(appScreen);
    }

    /**
     * Logs the request and hands RestoreSessionAction to MathUtils.launch$default on
     * viewModelScope with the injected dispatcher. Both flags pass unchanged to
     * RestoreSessionAction.
     */
    public final void loadLastSession(boolean loadLast, boolean restoreFlag) {
        String str = "loadLastSession = " + loadLast;
        EffectUtils.checkParameterNotNull(str, "message");
        Log.d("VideoCreationViewModel", str);
        MathUtils.launch$default(ViewFinder.viewModelScope(this), this.dispatcher, 0, new RestoreSessionAction(this, loadLast, restoreFlag, null), 2);
    }

    /**
     * Builds a VideoRecordRange for each Uri and drops any for which buildMediaInfo returns null,
     * keeping input order. For three Uris where the second yields null, the list holds the first
     * and third ranges. It then starts a new draft, resets the workspace with no track and saves
     * entryPoint.
     */
    public final ArrayList addVideos(Uri[] videos, AppScreen entryPoint) {
        ArrayList arrayList = new ArrayList();
        for (Uri uri : videos) {
            VideoRecordRange buildMediaInfo = VideoEditorUtils.buildMediaInfo(uri, this.context);
            if (buildMediaInfo != null) {
                arrayList.add(buildMediaInfo);
            }
        }
        DraftManager draftManager = (DraftManager) this.draftsStore;
        // The edit so far stays listed as a draft with its preview; the new draft is the one reset.
        draftManager.updatePreview((Draft) draftManager.observeCurrentDraft().getValue());
        ((DraftManager) this.draftsStore).switchDraft(((DraftManager) this.draftsStore).addNewDraft());
        // resetSessionState saves CAMERA as the entry point, so entryPoint has to be saved after
        // it for the caller's screen to stick.
        resetSessionState(null);
        this.entryTracker.saveEntryPoint(entryPoint);
        return arrayList;
    }

    /**
     * Does nothing unless the folder of the target draft exists. Otherwise it drains the renderer,
     * clears effects and switches drafts, then saves DRAFTS as the entry point and reloads the
     * session.
     */
    public final void setCurrentDraft(Draft draft, boolean restoreFlag) {
        if (draft.dir.exists()) {
            this.mediaLoader.drain(false);
            this.player.clearEffects();
            DraftManager draftManager = (DraftManager) this.draftsStore;
            Draft currentDraft = (Draft) draftManager.observeCurrentDraft().getValue();
            // A current draft with a parent is deleted only when its creation time differs from
            // the target's; otherwise it is kept, so the same creation time never triggers a
            // delete.
            if (currentDraft.parent != null && !currentDraft.hasSameCreationTime(draft)) {
                draftManager.deleteDraft(currentDraft);
            } else {
                // The edit that was current stays listed, with its preview.
                draftManager.updatePreview(currentDraft);
            }
            draftManager.switchDraft(draftManager.restoreDraft(draft));
            // The DRAFTS entry point is saved in a coroutine launched on viewModelScope rather
            // than inline.
            MathUtils.launch$default(ViewFinder.viewModelScope(this), EmptyCoroutineContext.INSTANCE, 0, new TrackDraftsEntryCoroutine(null, this), 2);
            String str = "setCurrentDraft = " + draft;
            EffectUtils.checkParameterNotNull(str, "message");
            Log.d("VideoCreationViewModel", str);
            Logger2 logger2 = AppLogs.logger;
            // loadLast is always true on this path, so the restored draft is loaded the same way
            // as the last session.
            loadLastSession(true, restoreFlag);
        }
    }
}
