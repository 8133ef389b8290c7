/*
 * Holds the audio browser's screen state and drives loading and playback. Rows live in LiveData:
 * the inherited tracks list, set here with setValue, and mainPageTracks, posted only through
 * notifyMainPageTracksChanged. Both lists are rebuilt as fresh lists of TrackState copies instead
 * of being edited in place. Loading and track preparation run as coroutines in the view model's
 * scope, and their Jobs are kept in loadJob2 and prepareJob. config carries the pagination cursor
 * and selectedTrack between calls. While the player is not initialized, taps are queued in
 * pendingResults and setEnabled(true) is called instead of playing.
 */
package app.garnerex;

import android.net.Uri;
import android.util.Log;

import androidx.media3.exoplayer.ExoPlayer;

import app.audio2.GarneRexLauncher;
import app.audio2.AudioContentCategory;
import app.audio2.AudioSource;
import app.audio2.LoadError;
import app.audio2.TrackState;
import app.draft.ExportProgress;
import app.draft.DraftDuration;
import app.media.EffectOptionsMarker;
import app.draft.TimestampFormatter;
import app.editor.model.ExoAudioPlayer;
import app.editor4.AppLogs;
import app.effects.ui.OneTimeEvent;
import app.effects.ui.ScreenHandler;
import app.files.Logger2;
import app.license.License;
import app.license.LicenseSession;
import app.draft.VideoTrimmer;
import audio.browser.FeedSourceBase;
import audio.browser.NetworkError;
import audio.browser.PaginationParams;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public final class GarneRexViewModel extends TracksViewModel {
    public PaginationParams currentPage;

    /**
     * Taken from the player's playWhenReady in updatePlaybackPosition and cleared by stopPlayback.
     */
    public boolean isPlayerPlaying;
    /**
     * Main page rows. They are read through getMainPageTracks, which turns an unset value into an
     * empty list, and written with postValue, so a read right after a write may still see the
     * previous list.
     */
    public final androidx.lifecycle.MutableLiveData mainPageTracks;
    public List<TrackState> trackList;
    /**
     * Resume point in milliseconds, computed by updatePlaybackPosition from the selected track's
     * duration and the percentage held in positionMs.
     */
    public long seekPosition;
    public final androidx.lifecycle.MutableLiveData selectedTrack2;

    public final androidx.lifecycle.MutableLiveData loadingState;
    /**
     * Job of the latest loadTracks or search launch. cancelLoading and cancelSearch cancel it, and
     * each new load or search overwrites it.
     */
    public kotlinx.coroutines.Job loadJob2;
    public final DraftDuration sessionStore;
    /**
     * Last query passed to search, kept even when it is empty.
     */
    public String searchQuery2;
    public final TimestampFormatter mediaSource;

    public final androidx.lifecycle.MutableLiveData searchTracks;

    public final ScreenHandler contentSource;

    public final ConfigHolder playerListener;

    /** The main page's playlists and artists. */
    public final androidx.lifecycle.MutableLiveData playlistsLive = new androidx.lifecycle.MutableLiveData();
    public final androidx.lifecycle.MutableLiveData artistsLive = new androidx.lifecycle.MutableLiveData();

    /** The kind of list the categories page asked for (playlists or artists). */
    public app.audio2.BrowseSection categoriesType;

    /** Whether the audio permission was granted when it was last asked for. */
    public final androidx.lifecycle.MutableLiveData permissionsState = new androidx.lifecycle.MutableLiveData();

    /** The audio permission was granted (ActivityResultHandler kind 1): the sheet reads the device's tracks. */
    public final void onPermissionGranted() {
        this.permissionsState.setValue(Boolean.TRUE);
    }

    public GarneRexViewModel(FeedSourceBase feedSourceBase, VideoTrimmer audioPlayer, EffectOptionsMarker videoTrimmer, ExportProgress effectOptionsMarker, TimestampFormatter timestampFormatter, DraftDuration draftDuration, ScreenHandler screenHandler) {
        super(feedSourceBase, effectOptionsMarker, audioPlayer, videoTrimmer);
        this.mediaSource = timestampFormatter;
        this.sessionStore = draftDuration;
        this.contentSource = screenHandler;
        this.mainPageTracks = new androidx.lifecycle.MutableLiveData();
        this.searchTracks = new androidx.lifecycle.MutableLiveData();

        this.selectedTrack2 = new androidx.lifecycle.MutableLiveData();
        this.loadingState = new androidx.lifecycle.MutableLiveData();

        this.trackList = kotlin.collections.EmptyList.INSTANCE;
        this.searchQuery2 = "";
        this.playerListener = new ConfigHolder(this);
    }

    /**
     * The load job is cancelled first, then updateTracks rebuilds the lists and cancels track
     * preparation. isRefreshing is cleared last, so togglePlayback and prepareTrack accept taps
     * again.
     */
    public final void cancelLoading() {
        kotlinx.coroutines.Job job = this.loadJob2;
        if (job != null) {
            job.cancel((java.util.concurrent.CancellationException) null);
        }
        updateTracks();
        this.isRefreshing = false;
    }

    /**
     * Loading is allowed when either license flag is set and config allows the manager, or when
     * the screen handler is a GarneRexLauncher with enableLocal set. Example: a license with
     * neither flag still passes if enableLocal is true. With a flag set and enableLocal false,
     * isManagerAllowed decides.
     */
    public final boolean checkPermissions() {
        License license = LicenseSession.getLicense();
        boolean supportsNorraDor = license.supportsNorraDor;
        boolean v2Allowed = supportsNorraDor || license.supportsZalvaza;
        boolean managerAllowed = this.config.isManagerAllowed();
        ScreenHandler contentSource = this.contentSource;
        // enableLocal is read only from an GarneRexLauncher. Any other handler counts as local
        // disabled.
        GarneRexLauncher garneRexLauncher = contentSource instanceof GarneRexLauncher ? (GarneRexLauncher) contentSource : null;
        boolean enableLocal = garneRexLauncher != null ? garneRexLauncher.enableLocal : false;
        String message = "Check Audio Browser V2 permissions: v2 allowed = " + v2Allowed + ", manager allowed = " + managerAllowed;
        pe.p0_2.x(message, "message");
        Log.d("ABV2VM", message);
        Logger2 logger = AppLogs.logger;
        return (v2Allowed && managerAllowed) || enableLocal;
    }

    public final List<TrackState> getMainPageTracks() {
        List list = (List) this.mainPageTracks.getValue();

        return list == null ? kotlin.collections.EmptyList.INSTANCE : list;
    }

    /**
     * A null error only logs. Any other error returns the sheet to IdleState and stops playback.
     * Network errors then call setEnabled(true). Other errors post a one-shot ErrorState through
     * setValue, which LiveData accepts only on the main thread.
     */
    public final void handleLoadingError(LoadError loadError) {
        String message = "handleLoadingError = " + loadError;
        pe.p0_2.x(message, "message");
        Log.w("ABV2VM", message, null);
        Logger2 logger = AppLogs.logger;
        if (loadError != null) {
            setOpenEvent(IdleState.INSTANCE, false);
            stopPlayback();
            if (loadError.error instanceof NetworkError) {
                setEnabled(true);
            } else {
                this.resultEvent.setValue(new OneTimeEvent(new ErrorState()));
            }
        }
    }

    /**
     * Before the player is initialized, the tap is deferred: playback pauses, SelectTrackAction is
     * queued and setEnabled(true) is called. Once the player is initialized, the method acts only
     * when no refresh is running and trackState.isPlaying is true; otherwise it does nothing.
     */
    public final void prepareTrack(TrackState trackState) {
        if (this.isInitialized) {
            if (!this.isRefreshing && trackState.isPlaying) {
                androidx.lifecycle.MutableLiveData tracks = this.tracks;
                List<TrackState> currentList = (List<TrackState>) tracks.getValue();
                AudioSource audioSource = trackState.source;
                ArrayList arrayList = null;
                // collectionSizeOrDefault returns the list's size here, so each copy is sized to
                // match. If tracks has no value, arrayList stays null and null is stored back.
                if (currentList != null) {
                    arrayList = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(currentList, 10));
                    for (TrackState next : currentList) {
                        arrayList.add(TrackState.copy(next, false, pe.p0_2.e(next.source.id, audioSource.id), 3));
                    }
                }
                tracks.setValue(arrayList);
                // The main page list is rebuilt with the same TrackState.copy arguments as the
                // tracks list above.
                List<TrackState> mainPage = getMainPageTracks();
                ArrayList arrayList1 = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(mainPage, 10));
                for (TrackState next : mainPage) {
                    arrayList1.add(TrackState.copy(next, false, pe.p0_2.e(next.source.id, audioSource.id), 3));
                }
                notifyMainPageTracksChanged(arrayList1);
                Uri uri = audioSource.uri;
                // The download flag (trackSource 2) only goes into the log line. The coroutine
                // receives the source and its uri.
                boolean download = audioSource.trackSource == 2;
                String message = "Prepare audio track = " + uri + ", download = " + download;
                pe.p0_2.x(message, "message");
                Log.d("ABV2Base", message);
                Logger2 logger = AppLogs.logger;
                // Any earlier preparation is cancelled before prepareJob is replaced by the new
                // launch.
                cancelTrackPreparation();
                this.prepareJob = qc.k_2.Z(androidx.lifecycle.ViewModelKt.getViewModelScope(this), null, 0, new PrepareAudioTrackCoroutine(this, audioSource, uri, null), 3);
            }
        } else {
            ((ExoAudioPlayer) this.playerController).pause();
            this.pendingResults.add(SelectTrackAction.INSTANCE);
            setEnabled(true);
        }
    }

    /**
     * Returns with a warning when checkPermissions fails. RefreshAction is queued before
     * LoadSourcesContinuation starts. That launch's Job is not stored, so cancelLoading does not
     * reach it.
     */
    public final void loadMainContent() {
        if (!checkPermissions()) {
            Log.w("ABV2VM", "Cannot load main content: forbidden!", null);
            return;
        }
        Log.d("ABV2VM", "Load main");
        Logger2 logger = AppLogs.logger;

        this.pendingResults.add(RefreshAction.INSTANCE);
        qc.k_2.Z(androidx.lifecycle.ViewModelKt.getViewModelScope(this), null, 0, new LoadSourcesContinuation(this, null), 3);
    }

    public final void loadTracks(boolean first, AudioContentCategory audioContentCategory, String tag) {
        String message = "Load tracks: category = " + audioContentCategory + ", tag = " + tag + ", first = " + first;
        pe.p0_2.x(message, "message");
        Log.d("ABV2VM", message);
        Logger2 logger = AppLogs.logger;
        // A first load clears config.pagination and uses page 1. A later load uses
        // pagination.index, or 1 when no pagination is stored. Example: first=false with a stored
        // index of 3 fetches page 3.
        int page = 1;
        FeedSourceBase config = this.config;
        if (first) {
            config.pagination = null;
        } else {
            PaginationParams params = config.pagination;
            if (params != null) {
                page = params.index;
            }
        }
        Collection collection = (Collection) this.tracks.getValue();
        boolean empty = collection == null || collection.isEmpty();

        // FirstState is used when the tracks list has no value or no rows, and InProgress when
        // rows are already present.
        setOpenEvent(empty ? FirstState.INSTANCE : InProgress.INSTANCE, false);
        // A null category fetches playlists instead, and in that case tag is not used.
        if (audioContentCategory != null) {
            this.loadJob2 = qc.k_2.Z(androidx.lifecycle.ViewModelKt.getViewModelScope(this), null, 0, new FetchTracksCoroutine(this, audioContentCategory, tag, page, first, null), 3);
        } else {
            this.loadJob2 = qc.k_2.Z(androidx.lifecycle.ViewModelKt.getViewModelScope(this), null, 0, new FetchPlaylistsCoroutine(this, page, first, null), 3);
        }
    }

    /**
     * The list is posted only when pe.p0_2.e on the current main page list and the new one returns
     * false. postValue may be called from any thread, and the value is applied later on the main
     * thread.
     */
    public final void notifyMainPageTracksChanged(ArrayList arrayList) {
        pe.p0_2.x("notifyMainPageTracksChanged size = " + arrayList.size(), "message");

        if (!pe.p0_2.e(getMainPageTracks(), arrayList)) {
            this.mainPageTracks.postValue(arrayList);
        }
    }

    public final void onCategorySelected(AudioContentCategory audioContentCategory) {
        pe.p0_2.x(audioContentCategory, "category");
        postResult(new OpenTracks(audioContentCategory));
    }

    /**
     * When it is set, the tracks list is rebuilt with copyListAsNew. The main page list goes
     * through copyList instead.
     */
    public final void resetMainPageTracks() {
        androidx.lifecycle.MutableLiveData tracks = this.tracks;
        List currentList = (List) tracks.getValue();
        if (currentList != null) {
            tracks.setValue(copyListAsNew(currentList));
        }
        notifyMainPageTracksChanged(copyList(getMainPageTracks()));
    }

    /**
     * An empty query clears the results without launching anything and leaves any running loadJob2
     * untouched. A non-empty query starts LoadMediaItemsCoroutine.
     */
    public final void search(String query, boolean first) {
        pe.p0_2.x(query, "query");
        this.searchQuery2 = query;
        if (query.length() > 0) {
            this.loadJob2 = qc.k_2.Z(androidx.lifecycle.ViewModelKt.getViewModelScope(this), null, 0, new LoadMediaItemsCoroutine(this, first, query, null), 3);
        } else {
            this.tracks.setValue(kotlin.collections.EmptyList.INSTANCE);
        }
    }

    /**
     * Also reached from handleLoadingError for every non-null error.
     */
    public final void stopPlayback() {
        VideoTrimmer playerController = this.playerController;
        ((ExoAudioPlayer) playerController).pause();
        resetPlayback(playerController);
        resetMainPageTracks();
        this.config.selectedTrack = null;
        this.isPlayerPlaying = false;
    }

    /**
     * Taps are ignored while isRefreshing is set. Otherwise the lists are refreshed and
     * config.selectedTrack is resolved by source id. Then one of three branches runs: a playing
     * track is stopped and positionMs reset to 0; a stopped track is prepared and played from 0
     * when the player is initialized; or the tap is queued as TogglePlaybackAction.
     */
    public final void togglePlayback(TrackState trackState) {
        pe.p0_2.x("togglePlayback isProcessingTrack = " + this.isRefreshing, "message");
        AudioSource audioSource = trackState.source;
        int status = audioSource.validationResult;
        // tracks in status 1 or 4 are not played; their status is reported instead
        if (status != 1 && status != 4) {
            if (!this.isRefreshing) {
                updateTracks();
                List currentList = (List) this.tracks.getValue();
                String id = audioSource.id;
                TrackState selected = null;
                if (currentList != null) {
                    Iterator iterator = currentList.iterator();
                    while (iterator.hasNext()) {
                        Object next = iterator.next();
                        if (pe.p0_2.e(((TrackState) next).source.id, id)) {
                            selected = (TrackState) next;
                            break;
                        }
                    }
                }
                FeedSourceBase config = this.config;
                config.selectedTrack = selected;
                // The main page list is searched only when the tracks list has no row with this
                // id. selectedTrack stays null if neither list has one.
                if (selected == null) {
                    Object found = null;
                    Iterator iterator = getMainPageTracks().iterator();
                    while (iterator.hasNext()) {
                        Object next = iterator.next();
                        if (pe.p0_2.e(((TrackState) next).source.id, id)) {
                            found = next;
                            break;
                        }
                    }
                    config.selectedTrack = (TrackState) found;
                }
                VideoTrimmer playerController = this.playerController;
                // Here isPlaying is the state before the tap, so true means this tap stops
                // playback.
                if (trackState.isPlaying) {
                    updateTrackStates(trackState);
                    ((ExoAudioPlayer) playerController).pause();
                    resetPlayback(playerController);
                    this.positionMs.postValue(0);
                } else if (this.isInitialized) {
                    updateTrackStates(trackState);
                    ExoAudioPlayer exoAudioPlayer = (ExoAudioPlayer) playerController;
                    exoAudioPlayer.prepareTrack(audioSource.uri);
                    exoAudioPlayer.play(0L, true);
                } else {
                    ((ExoAudioPlayer) playerController).pause();
                    this.pendingResults.add(TogglePlaybackAction.INSTANCE);
                    setEnabled(true);
                }
            }
            return;
        }
        postResult(new BrokenOrUnsupported(status));
    }

    /**
     * Both lists are rebuilt the same way. When the tapped track is playing, every row is copied
     * with both flags false. Otherwise the second argument is pe.p0_2.e on the row's id and the
     * tapped id. A null tracks value stays null.
     */
    public final void updateTrackStates(TrackState trackState) {
        androidx.lifecycle.MutableLiveData tracks = this.tracks;
        boolean playing = trackState.isPlaying;
        ArrayList arrayList2 = null;
        ArrayList arrayList1;
        if (playing) {
            List<TrackState> currentList2 = (List<TrackState>) tracks.getValue();
            if (currentList2 != null) {
                arrayList2 = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(currentList2, 10));
                for (TrackState next : currentList2) {
                    arrayList2.add(TrackState.copy(next, false, false, 5));
                }
            }

            tracks.setValue(arrayList2);
            List<TrackState> currentList = getMainPageTracks();
            arrayList1 = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(currentList, 10));
            for (TrackState next : currentList) {
                arrayList1.add(TrackState.copy(next, false, false, 5));
            }

        } else {
            List<TrackState> currentList3 = (List<TrackState>) tracks.getValue();
            AudioSource audioSource = trackState.source;
            if (currentList3 != null) {
                arrayList2 = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(currentList3, 10));
                for (TrackState next2 : currentList3) {
                    arrayList2.add(TrackState.copy(next2, pe.p0_2.e(next2.source.id, audioSource.id), false, 5));
                }
            }

            tracks.setValue(arrayList2);
            List<TrackState> currentList = getMainPageTracks();
            arrayList1 = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(currentList, 10));
            for (TrackState next4 : currentList) {
                arrayList1.add(TrackState.copy(next4, pe.p0_2.e(next4.source.id, audioSource.id), false, 5));
            }
        }

        notifyMainPageTracksChanged(arrayList1);
    }

    /**
     * The lists are refreshed only when config.isFeatureEnabled() returns true, but
     * cancelTrackPreparation always runs.
     */
    public final void updateTracks() {
        if (this.config.isFeatureEnabled()) {
            androidx.lifecycle.MutableLiveData tracks = this.tracks;
            List currentList = (List) tracks.getValue();
            if (currentList != null) {
                tracks.setValue(copyList(currentList));
            }
            notifyMainPageTracksChanged(copyList(getMainPageTracks()));
        }

        cancelTrackPreparation();
    }

    /**
     * With no selected track, only the pause happens. Otherwise isPlayerPlaying takes
     * playWhenReady (false when no player exists yet), and seekPosition is stored before pausing.
     */
    public final void updatePlaybackPosition() {
        boolean playing;
        TrackState track = this.config.selectedTrack;
        VideoTrimmer playerController = this.playerController;
        if (track != null) {
            ExoPlayer player = ((ExoAudioPlayer) playerController).player;
            if (player != null) {
                playing = ((androidx.media3.exoplayer.ExoPlayer) player).getPlayWhenReady();
            } else {
                playing = false;
            }

            this.isPlayerPlaying = playing;
            float duration = track.source.durationMs;
            Integer percent = (Integer) this.positionMs.getValue();
            // positionMs holds a percentage here. Example: durationMs 180000 and a value of 25
            // give 180000 * 25 / 100 = 45000 ms. An unset value counts as 0.
            this.seekPosition = (long) (duration * (percent != null ? percent.intValue() : 0) / 100);
        }

        ((ExoAudioPlayer) playerController).pause();
    }

    /** Stops the search that is loading, if any. */
    /** A navigation action of the main page (EffectsFactory's section headers): posted as a result. */
    public final void dispatch(BrowserAction action) {
        postResult(action);
    }

    /**
     * Unlike cancelLoading, it neither refreshes the lists nor clears isRefreshing.
     */
    public final void cancelSearch() {
        kotlinx.coroutines.Job job = this.loadJob2;
        if (job != null) {
            job.cancel((java.util.concurrent.CancellationException) null);
        }
    }

    /** Empties the result list and starts the next search from its first page. */
    public final void resetResults() {
        this.config.pagination = null;
        this.tracks.setValue(kotlin.collections.EmptyList.INSTANCE);
    }
}
