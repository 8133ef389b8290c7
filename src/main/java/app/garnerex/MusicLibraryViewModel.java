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
import dispatch.MainDispatcher;
import app.draft.DraftDuration;
import app.draft.ExportProgress;
import app.draft.TimestampFormatter;
import app.draft.TrackRepository;
import app.draft.VideoTrimmer;
import enums.EnumOrdinals;
import export.ExportProgressImpl;
import kotlin.jvm.functions.Function1;
import lang.FlowUtils;
import lang.NullChecks;
import app.audio2.MusicRepository;
import music.Track;
import app.audio2.TrackCategory;
import scopes.ViewModelScopes;
import support.TrackSource;
import trimmer.VideoTrimmerImpl;

/**
 * Holds the audio browser state. A stack of BrowserPage entries is seeded here, driven by
 * EventReducer and collected on the main dispatcher. Which source the first page gets depends on
 * browserType.
 */
public final class MusicLibraryViewModel extends androidx.lifecycle.ViewModel {
    public Job loadJob;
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
    public final BoundedLinkedList bounded;
    public final MutableSharedFlow trackRequests;
    public final MutableSharedFlow trackEvents;

    public MusicLibraryViewModel(MusicRepository sourceProvider, MusicRepository playerController, VideoTrimmer trackRepository, BrowserFetcher musicConfig, TrackRepository audioTrackSource, ExportProgress browserConfig, DraftDuration trackLoader, TimestampFormatter trackFilter, int garneRexUseCase) {
        // The use case is checked before anything else, so a bad value fails before any field is
        // assigned.
        ArgChecks.checkParameter(garneRexUseCase, "garneRexConfig");
        super();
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
        this.isLoading = new androidx.lifecycle.MutableLiveData();
        this.errorState = new androidx.lifecycle.MutableLiveData();

        this.isFirstLoad = true;
        ExportProgressImpl exportProgress = (ExportProgressImpl) browserConfig;
        this.stateFlow = TrackSource.toLiveData(exportProgress.connectionState);
        this.activeAudioTrack = audioTrackSource.trackLiveData;
        this.bounded = new BoundedLinkedList();
        this.trackRequests = com.bumptech.glide.d_2.d(1, 0, null, 6);
        // This same flow instance goes into the page state below and is then stored as
        // trackEvents.
        MutableSharedFlow requests = com.bumptech.glide.d_2.d(1, 1, null, 4);
        // the use case is a 1-based enum value; 0 is never valid
        if (garneRexUseCase == 0) {
            throw null;
        }
        // The use case is 1-based, so ordinals 0 and 1 both pick a remote or unavailable source,
        // depending on sourceProvider.isAvailable(). Ordinal 2 picks LocalSource and anything else
        // throws. For example, use case 3 gives ordinal 2, which gives LocalSource.
        int ordinal = garneRexUseCase - 1;
        TrackSource source;
        if (ordinal != 0 && ordinal != 1) {
            if (ordinal != 2) {
                throw new kotlin.NoWhenBranchMatchedException();
            }
            source = LocalSource.INSTANCE;
        } else {
            source = sourceProvider.isAvailable() ? new RemoteSource(null) : new UnavailableSource(null);
        }
        // The stack starts with exactly one loading page. mapTopPageItems peeks it, and peek on an
        // empty Stack throws EmptyStackException.
        Stack stack = new Stack<>();
        stack.add(new BrowserPage(new LoadingContent(false), source, "", null, null, null));

        EventReducer reducer = new EventReducer(this, null, 0);
        kotlinx.coroutines.flow.e0_2 state = new kotlinx.coroutines.flow.e0_2(stack, reducer, requests);

        kotlinx.coroutines.flow.f_2 fVar = FlowUtils.flowOn(new BrowserStateFlow(state), kotlinx.coroutines.i0_2.b);

        // Collection runs on the main dispatcher's immediate variant.
        CoroutineLauncher.launch(ViewModelScopes.scopeOf(this), ((MainDispatcher) kotlinx.coroutines.internal.q_2.a).immediate, 0, new StateCollector(fVar, this, null), 2);
        // This must be assigned before initBrowser(), which sends InitEvent through trackEvents
        // for the local source.
        this.trackEvents = requests;
        this.bounded.add(RootScreen.INSTANCE);
        this.initBrowser();

        // The callback is attached before refresh() runs, so that refresh already reports to it.
        TrimmerCallback callback = new TrimmerCallback(this, 0);
        VideoTrimmerImpl five = (VideoTrimmerImpl) this.trackRepository;
        five.listener = callback;
        five.refresh();
        CoroutineLauncher.launch(ViewModelScopes.scopeOf(this), null, 0, new ObserveTask(this, null), 3);

        this.playerController.addListener(new androidx.lifecycle.i_2(5, this));

        // This is started last. e() stops it when the view model is cleared.
        exportProgress.start();
    }

    /**
     * Each set bit in mask swaps an argument for its default: 2 makes category null and 8 makes
     * page 0. initBrowser passes 26 (16 + 8 + 2), so both fall back to their defaults.
     */
    public static void loadTracks(MusicLibraryViewModel viewModel, String query, TrackCategory category, MusicRepository repo, int page, int mask) {
        // bits of mask mark arguments left at their defaults
        TrackCategory actualCategory = (mask & 2) != 0 ? null : category;
        int actualPage = (mask & 8) != 0 ? 0 : page;
        // Any search is cleared first, and the previous loadJob is handed d(null) before being
        // replaced. loadJob only ever holds the newest load.
        viewModel.cancelSearch();
        Job job = viewModel.loadJob;
        if (job != null) {
            job.cancel(null);
        }
        viewModel.loadJob = CoroutineLauncher.launch(ViewModelScopes.scopeOf(viewModel), null, 0, new PagedLoadTask(actualPage, 0, actualCategory, repo, viewModel, query, null), 3);
    }

    // Replaces the page on top of the stack with one whose item list went through transform
    public static void mapTopPageItems(Stack stack, Function1 transform) {
        // Content that is neither TracksContent nor ItemsContent is kept as is. Pop then push
        // keeps the stack size unchanged.
        BrowserPage top = (BrowserPage) stack.peek();
        PageContent content = top.content;
        BrowserPage updated = BrowserPage.copy(top,
                content instanceof TracksContent ? new TracksContent((List) transform.invoke(((TracksContent) content).items))
                : content instanceof ItemsContent ? new ItemsContent((List) transform.invoke(((ItemsContent) content).items)) : content, null, null, null, null, 62);
        stack.pop();
        stack.push(updated);
    }

    // Marks the entry whose track matches the given one as selected
    public static ArrayList withSelection(List list, Track selected) {
        // Builds a new list and leaves the input untouched. Entries that are not TrackEntry pass
        // through as they are. When selected is null, only tracks whose id is null compare equal.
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
        this.playerController.release();
        ((ExportProgressImpl) this.browserConfig).stop();
    }

    /**
     * Can be called with no search running. searchJob is always null afterwards.
     */
    public final void cancelSearch() {
        Job job = this.searchJob;
        if (job != null) {
            job.cancel(null);
        }
        this.searchJob = null;
    }

    /**
     * Follows the same replace-the-previous-job pattern as loadTracks, but runs LoadTask.
     */
    public final void startLoad(TrackCategory category, String query, MusicRepository repo) {
        cancelSearch();
        Job job = this.loadJob;
        if (job != null) {
            job.cancel(null);
        }
        this.loadJob = CoroutineLauncher.launch(ViewModelScopes.scopeOf(this), null, 0, new LoadTask(this, category, query, repo, null), 3);
    }

    /**
     * Ordinals 0 and 1 load from sourceProvider: a direct load when it is available, otherwise a
     * paged load with default category and page. Ordinal 2 only sends InitEvent. Other ordinals do
     * nothing.
     */
    public final void initBrowser() {
        int ordinal = EnumOrdinals.ordinal(this.browserType);
        if (ordinal != 0 && ordinal != 1) {
            if (ordinal == 2) {
                InitEvent act = InitEvent.INSTANCE;
                this.trackEvents.tryEmit(act);
            }
        } else {
            MusicRepository mgr = this.sourceProvider;
            if (mgr.isAvailable()) {
                this.startLoad(null, "", mgr);
            } else {
                loadTracks(this, "", null, this.sourceProvider, 0, 26);
            }
        }
    }
}
