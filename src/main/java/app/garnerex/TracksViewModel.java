/*
 * Holds the track list, selection, playback position and result state of a track browser as
 * LiveData, together with the jobs that load and collect tracks. For an enabled feed source the
 * constructor starts the connection manager listening and follows it, and onCleared stops it.
 * Results are both queued in pendingResults and published on resultEvent, and static helpers copy
 * track lists with their per-track flags reset.
 */
package app.garnerex;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.ArrayList;

import app.draft.ExportProgress;
import app.draft.VideoTrimmer;
import app.effects.ui.OneTimeEvent;
import app.media.EffectOptionsMarker;
import app.videoexport.ConnectionManager;
import audio.browser.FeedSourceBase;
import kotlin.collections.EmptyList;
import kotlinx.coroutines.Job;

public abstract class TracksViewModel extends ViewModel {

    public Job collectJob;
    public final FeedSourceBase config;
    public final ExportProgress dataSource;
    public boolean isInitialized;
    public final MutableLiveData isEnabled;
    public Job loadJob;
    public final MutableLiveData openEvent;
    public final MutableLiveData positionMs;
    public final VideoTrimmer playerController;
    public final MutableLiveData tracks;
    public final MutableLiveData resultEvent;
    public boolean isRefreshing;
    public final MutableLiveData selectedTrack;
    public final ArrayList pendingResults;
    public final EffectOptionsMarker resourceProvider;

    public TracksViewModel(FeedSourceBase config, ExportProgress dataSource, VideoTrimmer playerController, EffectOptionsMarker resourceProvider) {
        this.config = config;
        this.dataSource = dataSource;
        this.playerController = playerController;
        this.resourceProvider = resourceProvider;
        this.isInitialized = true;
        Boolean bool = Boolean.FALSE;
        this.isEnabled = new MutableLiveData(bool);
        this.openEvent = new MutableLiveData();
        this.positionMs = new MutableLiveData(0);
        this.tracks = new MutableLiveData(EmptyList.INSTANCE);
        this.resultEvent = new MutableLiveData();
        this.selectedTrack = new MutableLiveData(new OneTimeEvent(bool));
        this.pendingResults = new ArrayList();
        // Listening starts only for an enabled feed source, and the manager is then handed to
        // followConnection together with this view model.
        if (config.isEnabled()) {
            ConnectionManager connectionManager = (ConnectionManager) dataSource;
            connectionManager.startListening();
            TracksConnectionKt.followConnection(this, connectionManager);
        }
    }

    @Override
    public final void onCleared() {
        ((ConnectionManager) this.dataSource).stopListening();
    }

    public final void cancelJobs() {
        Job job = this.loadJob;
        if (job != null) {
            // loadJob is cancelled only while active and collectJob whenever present; both are set
            // to null afterwards so later checks see no running job.
            if ((!job.isActive() ? 0 : 1) != 0) {
                Job activeJob = this.loadJob;
                if (activeJob != null) {
                    activeJob.cancel(null);
                }
            }
        }
        this.loadJob = null;
        Job job2 = this.collectJob;
        if (job2 != null) {
            job2.cancel(null);
        }
        this.collectJob = null;
    }

    /** The job preparing the track to preview; cancelled before another starts. */
    public kotlinx.coroutines.Job prepareJob;

    /** The tracks of a list with no preparation running: none downloading. */
    public static java.util.ArrayList copyList(java.util.List list) {
        java.util.ArrayList copy = new java.util.ArrayList(list.size());
        // Each TrackState is replaced by a copy and any other element is kept as it is, so the
        // result has the input's size and order; the same holds for copyListAsNew.
        for (Object item : list) {
            copy.add(item instanceof app.audio2.TrackState
                    ? app.audio2.TrackState.copy((app.audio2.TrackState) item, false, false, 3) : item);
        }
        return copy;
    }

    /** The tracks of a list with playback stopped: none playing, none downloading. */
    public static java.util.ArrayList copyListAsNew(java.util.List list) {
        java.util.ArrayList copy = new java.util.ArrayList(list.size());
        for (Object item : list) {
            copy.add(item instanceof app.audio2.TrackState
                    ? app.audio2.TrackState.copy((app.audio2.TrackState) item, false, false, 1) : item);
        }
        return copy;
    }

    /** Brings the preview player back to the start, not looping. */
    public static void resetPlayback(VideoTrimmer player) {
        player.reset(false);
    }

    public final FeedSourceBase getFeedSource() {
        return this.config;
    }

    public final void cancelTrackPreparation() {
        kotlinx.coroutines.Job job = this.prepareJob;
        if (job != null) {
            job.cancel(null);
        }
        this.prepareJob = null;
    }

    public final void postResult(BrowserAction result) {
        this.pendingResults.add(result);
        // pendingResults keeps every result in order, while resultEvent holds only the latest one.
        this.resultEvent.setValue(new OneTimeEvent(result));
    }

    public final void setOpenEvent(LoadState state, boolean z) {
        // setValue delivers at once and must run on the main thread; postValue can be called from
        // any thread and hands the value to the main thread later, where several posts made before
        // it runs keep only the last.
        if (z) {
            this.openEvent.setValue(state);
        } else {
            this.openEvent.postValue(state);
        }
    }

    public final void setEnabled(boolean z) {
        // For a disabled feed source the request is dropped and isEnabled keeps its value.
        if (this.config.isEnabled()) {
            this.isEnabled.setValue(Boolean.valueOf(z));
        }
    }
}
