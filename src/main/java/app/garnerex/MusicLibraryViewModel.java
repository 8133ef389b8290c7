/*
 * Backs the music library screen. Each event emitted into trackEvents is folded by EventReducer
 * into a stack of browser pages through a Flow scan; BrowserStateFlow maps the result on the IO
 * dispatcher, and StateCollectTask collects it on the main thread. Track lists come from coroutine
 * jobs, and each new load first cancels the running search and load. The constructor also wires
 * the preview player's position callback, a listener on playerController and the connection
 * monitor. onCleared releases both players and stops the monitor, and the fragment reads the
 * LiveData fields and getters.
 */
package app.garnerex;

import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.Job;
import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

import async.CoroutineLauncher;
import audio.browser.BrowserFetcher;
import browser.BrowserItem;
import browser.BrowserPage;
import browser.ItemsContent;
import browser.LoadingContent;
import browser.LocalSource;
import browser.PageContent;
import browser.RemoteSource;
import browser.TrackEntry;
import browser.TracksContent;
import browser.UnavailableSource;
import app.cache.BoundedLinkedList;
import checks.ArgChecks;
import collections.CollectionUtils;
import kotlinx.coroutines.Dispatchers;
import app.draft.DraftDuration;
import app.draft.ExportProgress;
import app.draft.TimestampFormatter;
import app.draft.TrackRepository;
import app.draft.VideoTrimmer;
import enums.EnumOrdinals;
import app.videoexport.ConnectionManager;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.flow.FlowKt;
import lang.NullChecks;
import app.audio2.MusicRepository;
import app.audio2.DurationTrackData;
import app.audio2.TrackCategory;
import androidx.lifecycle.ViewModelKt;
import support.TrackSource;
import app.editor.model.ExoAudioPlayer;

public final class MusicLibraryViewModel extends androidx.lifecycle.ViewModel {
    /**
     * Holds the running page load. Every new load cancels it before starting another, so only the
     * newest load is kept here.
     */
    public Job loadJob;
    /**
     * cancelSearch cancels this job and sets it back to null, and both load entry points call
     * cancelSearch first.
     */
    public Job searchJob;
    public final MusicRepository sourceProvider;
    public final MusicRepository playerController;
    public final VideoTrimmer trackRepository;
    public final BrowserFetcher musicConfig;
    public final TrackRepository audioTrackSource;
    public final ExportProgress browserConfig;
    public final DraftDuration trackLoader;
    public final TimestampFormatter trackFilter;
    public final int browserType;
    public final androidx.lifecycle.MutableLiveData selectedTrack;
    public final androidx.lifecycle.MutableLiveData playbackPosition;
    public final androidx.lifecycle.MutableLiveData isLoading;
    public final androidx.lifecycle.MutableLiveData errorState;
    public boolean isFirstLoad;
    public final androidx.lifecycle.LiveData stateFlow;
    public final androidx.lifecycle.MutableLiveData activeAudioTrack;
    /**
     * A screen stack that the constructor seeds with RootScreen.
     */
    public final BoundedLinkedList bounded;
    public final MutableSharedFlow trackRequests;
    /**
     * The events the reducer folds. It is the same flow object as the local requests and is
     * returned by getSwipeContract.
     */
    public final MutableSharedFlow trackEvents;

    /**
     * browserConfig must be a ConnectionManager and trackRepository an ExoAudioPlayer, since both
     * are cast below; garneRexUseCase must be 1, 2 or 3.
     */
    public MusicLibraryViewModel(MusicRepository sourceProvider, MusicRepository playerController, VideoTrimmer trackRepository, BrowserFetcher musicConfig, TrackRepository audioTrackSource, ExportProgress browserConfig, DraftDuration trackLoader, TimestampFormatter trackFilter, int garneRexUseCase) {
        ArgChecks.checkParameter(garneRexUseCase, "garneRexConfig");
        this.sourceProvider = sourceProvider;
        this.playerController = playerController;
        this.trackRepository = trackRepository;
        this.musicConfig = musicConfig;
        this.audioTrackSource = audioTrackSource;
        this.browserConfig = browserConfig;
        this.trackLoader = trackLoader;
        this.trackFilter = trackFilter;
        this.browserType = garneRexUseCase;
        this.selectedTrack = new androidx.lifecycle.MutableLiveData();
        this.playbackPosition = new androidx.lifecycle.MutableLiveData(0L);
        this.positionMs = this.playbackPosition;
        this.isLoading = new androidx.lifecycle.MutableLiveData();
        this.errorState = new androidx.lifecycle.MutableLiveData();

        this.isFirstLoad = true;
        ConnectionManager exportProgress = (ConnectionManager) browserConfig;
        this.stateFlow = TrackSource.toLiveData(exportProgress.connectionState);
        this.activeAudioTrack = audioTrackSource.track;
        this.bounded = new BoundedLinkedList();
        this.trackRequests = com.bumptech.glide.d_2.d(1, 0, null, 6);
        MutableSharedFlow requests = com.bumptech.glide.d_2.d(1, 1, null, 4);
        // the use case is a 1-based enum value; 0 is never valid
        if (garneRexUseCase == 0) {
            throw null;
        }
        // Example: use case 3 gives ordinal 2 and the local source. Use case 1 or 2 gives ordinal
        // 0 or 1, and the remote source when sourceProvider is available, else the unavailable
        // one.
        int ordinal = garneRexUseCase - 1;
        TrackSource source;
        if (ordinal != 0 && ordinal != 1) {
            if (ordinal != 2) {
                // Any nonzero value outside 1 to 3, negative ones included, fails construction
                // here.
                throw new kotlin.NoWhenBranchMatchedException();
            }
            source = LocalSource.INSTANCE;
        } else {
            source = sourceProvider.isAvailable() ? new RemoteSource(null) : new UnavailableSource(null);
        }
        Stack stack = new Stack<>();
        // The fold starts from a stack holding one loading page for the chosen source, with an
        // empty query.
        stack.add(new BrowserPage(new LoadingContent(false), source, "", null, null, null));

        EventReducer reducer = new EventReducer(this, null, 0);
        // scan emits this starting stack first; then, for each event, it emits the reducer's
        // result from the previous stack and that event.
        kotlinx.coroutines.flow.Flow state = kotlinx.coroutines.flow.FlowKt.scan(requests, stack, reducer);

        kotlinx.coroutines.flow.Flow fVar = FlowKt.flowOn(new BrowserStateFlow(state), Dispatchers.getIO());

        // The flow is collected on the immediate main dispatcher, so the collecting task's updates
        // happen on the main thread.
        CoroutineLauncher.launch(ViewModelKt.getViewModelScope(this), Dispatchers.getMain().getImmediate(), 0, new StateCollectTask(fVar, this, null), 2);
        // trackEvents is assigned only here, so initBrowser, which may emit into it, has to be
        // called after this line.
        this.trackEvents = requests;
        this.bounded.add(RootScreen.INSTANCE);
        this.initBrowser();

        TrimmerCallback callback = new TrimmerCallback(this, 0);
        // Fails with ClassCastException if the trimmer is not an ExoAudioPlayer. The callback is
        // installed before position updates start.
        ExoAudioPlayer five = (ExoAudioPlayer) this.trackRepository;
        five.callback = callback;
        five.startPositionUpdates();
        CoroutineLauncher.launch(ViewModelKt.getViewModelScope(this), null, 0, new ObserveTask(this, null), 3);

        this.playerController.addListener(new androidx.lifecycle.i_2(5, this));

        exportProgress.startListening();
    }

    public static void loadTracks(MusicLibraryViewModel viewModel, String query, TrackCategory category, MusicRepository repo, int page, int mask) {
        // bits of mask mark arguments left at their defaults
        TrackCategory actualCategory = (mask & 2) != 0 ? null : category;
        int actualPage = (mask & 8) != 0 ? 0 : page;
        // Like startLoad, this clears any search and cancels the previous load before launching
        // the paged one.
        viewModel.cancelSearch();
        Job job = viewModel.loadJob;
        if (job != null) {
            job.cancel(null);
        }
        viewModel.loadJob = CoroutineLauncher.launch(ViewModelKt.getViewModelScope(viewModel), null, 0, new PagedLoadTask(actualPage, 0, actualCategory, repo, viewModel, query, null), 3);
    }

    // Replaces the page on top of the stack with one whose item list went through transform
    public static void mapTopPageItems(Stack stack, Function1 transform) {
        // On an empty stack, peek throws EmptyStackException.
        BrowserPage top = (BrowserPage) stack.peek();
        PageContent content = top.content;
        // Only track and item lists go through transform; any other content, such as a loading
        // page, is copied unchanged.
        BrowserPage updated = BrowserPage.copy(top,
                content instanceof TracksContent ? new TracksContent((List) transform.invoke(((TracksContent) content).items))
                : content instanceof ItemsContent ? new ItemsContent((List) transform.invoke(((ItemsContent) content).items)) : content, null, null, null, null, 62);
        // Popping and then pushing keeps the stack's size, with the updated page in the old top's
        // place.
        stack.pop();
        stack.push(updated);
    }

    // Marks the entry whose track matches the given one as selected
    public static ArrayList withSelection(List list, DurationTrackData selected) {
        // Every TrackEntry whose track id equals the selected id is marked and every other entry
        // unmarked, so repeated ids are all marked. Non-track items are added as they are, and the
        // input list is left unchanged.
        ArrayList result = new ArrayList<>(CollectionUtils.sizeOrDefault(list, 10));
        for (BrowserItem item : (List<BrowserItem>) list) {
            if (item instanceof TrackEntry) {
                TrackEntry entry = (TrackEntry) item;
                item = TrackEntry.copy(entry, NullChecks.areEqual(entry.track.id, selected != null ? selected.id : null), false, 5);
            }
            result.add(item);
        }
        return result;
    }

    @Override
    public final void onCleared() {
        // Undoes what the constructor started: both players are released and connection listening
        // stops.
        this.playerController.release();
        this.trackRepository.release();
        ((ConnectionManager) this.browserConfig).stopListening();
    }

    public final void cancelSearch() {
        Job job = this.searchJob;
        if (job != null) {
            job.cancel(null);
        }
        this.searchJob = null;
    }

    /**
     * Starts a one-shot LoadTask for the category and query from the given repository, after
     * stopping any search and the previous load.
     */
    public final void startLoad(TrackCategory category, String query, MusicRepository repo) {
        cancelSearch();
        Job job = this.loadJob;
        if (job != null) {
            job.cancel(null);
        }
        this.loadJob = CoroutineLauncher.launch(ViewModelKt.getViewModelScope(this), null, 0, new LoadTask(this, category, query, repo, null), 3);
    }

    public final void initBrowser() {
        // Ordinals 0 and 1 load through sourceProvider, and ordinal 2 emits InitEvent. Any other
        // ordinal does nothing here, unlike the constructor, which throws.
        int ordinal = EnumOrdinals.ordinal(this.browserType);
        if (ordinal != 0 && ordinal != 1) {
            if (ordinal == 2) {
                InitEvent act = InitEvent.INSTANCE;
                // tryEmit returns false, and the event is not emitted, when the flow cannot take
                // it without suspending; the result is not checked.
                this.trackEvents.tryEmit(act);
            }
        } else {
            MusicRepository mgr = this.sourceProvider;
            // When the provider is unavailable, the first load still goes through loadTracks, with
            // category null and page 0.
            if (mgr.isAvailable()) {
                this.startLoad(null, "", mgr);
            } else {
                loadTracks(this, "", null, this.sourceProvider, 0, 26);
            }
        }
    }

    // Members that the fragment (GarneRexFragment2) reads under its own names.

    /** One-time events whose Boolean true asks the fragment for the connection-error toast. */
    public final androidx.lifecycle.MutableLiveData connectionErrors = new androidx.lifecycle.MutableLiveData();
    /** One-time events whose Boolean true asks the fragment for the audio permission. */
    public final androidx.lifecycle.MutableLiveData permissionRequests = new androidx.lifecycle.MutableLiveData();
    /** The footer of the track list: PlaceholderItem while a next page loads, Placeholder for none. */
    /** The preview's playback position in ms (the same LiveData as playbackPosition). */
    public final androidx.lifecycle.MutableLiveData positionMs;
    public final androidx.lifecycle.MutableLiveData footer = new androidx.lifecycle.MutableLiveData(Placeholder.INSTANCE);
    /** The page of the current track list that was loaded last (0 the first). */
    public int loadedPage;
    /** A next page is loading: its rows go after the ones shown. */
    public boolean loadingMore;

    /** The screen's events (same flow as trackEvents). */
    public final MutableSharedFlow getSwipeContract() {
        return this.trackEvents;
    }

    public final androidx.lifecycle.LiveData getActionBus() {
        return this.connectionErrors;
    }

    public final androidx.lifecycle.LiveData getFilePermission() {
        return this.permissionRequests;
    }

    /** The playback position of the previewed track, in ms. */
    public final androidx.lifecycle.LiveData getPlayerCommands() {
        return this.playbackPosition;
    }

    /** The page on top of the browser's stack. */
    public final androidx.lifecycle.LiveData getWithPersonal() {
        return this.errorState;
    }

    public final androidx.lifecycle.LiveData getSongQueue() {
        return this.footer;
    }

    /** Another player of the screen started or stopped: the preview pauses while it plays. */
    public final void updatePlayingExternal(boolean isPlaying) {
        // A false value leaves the preview as it is; playback is not resumed here.
        if (isPlaying) {
            this.trackRepository.pause();
        }
    }

    /**
     * Loads the next page of the track list shown (a category's tracks or the device's tracks);
     * nothing while the page shows categories or nothing is shown yet.
     */
    public final void loadMore() {
        // Before any browser state is set there is nothing to extend, so the call returns.
        app.browser.BrowserState state = (app.browser.BrowserState) this.errorState.getValue();
        if (state == null) {
            return;
        }
        // Tracks content pages through sourceProvider and keeps its category. Empty content pages
        // through playerController with no category. Any other content does nothing.
        if (state.content instanceof audio.browser.Tracks) {
            // The flag and the placeholder footer are set before the load starts, so the footer
            // shows while the next page loads.
            this.loadingMore = true;
            this.footer.setValue(PlaceholderItem.instance);
            // Example: with loadedPage 2, this asks for page 3; nothing here advances loadedPage.
            loadTracks(this, state.searchQuery, ((audio.browser.Tracks) state.content).category, this.sourceProvider, this.loadedPage + 1, 0);
        } else if (state.content instanceof audio.browser.Empty) {
            this.loadingMore = true;
            this.footer.setValue(PlaceholderItem.instance);
            loadTracks(this, state.searchQuery, null, this.playerController, this.loadedPage + 1, 0);
        }
    }
}
