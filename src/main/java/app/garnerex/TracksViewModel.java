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
import coroutines.CoroutineBuilders;
import kotlinx.coroutines.a_2;
import kotlinx.coroutines.k1_2;
import kotlinx.coroutines.u1_2;
import kotlinx.coroutines.flow.c0_2;
import kotlinx.coroutines.flow.i_2;
import ui.views.ViewFinder;

/**
 * Initial state: isEnabled FALSE, position 0, an empty track list, and a selection event wrapping
 * FALSE.
 */
public abstract class TracksViewModel extends ViewModel {

    public u1_2 collectJob;
    public final FeedSourceBase config;
    public final ExportProgress dataSource;
    public boolean isInitialized;
    public final MutableLiveData isEnabled;
    public u1_2 loadJob;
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
        // Only when config is enabled. dataSource must then be a ConnectionManager, and its
        // connection state is collected in the view-model scope.
        if (config.isEnabled()) {
            ConnectionManager connectionManager = (ConnectionManager) dataSource;
            connectionManager.startListening();
            StateCollector collector = new StateCollector(this, null);
            CoroutineBuilders.launch(ViewFinder.getViewModelScope(this), null, 0, new i_2(new c0_2(connectionManager.connectionState, collector, 0), null), 3);
        }
    }

    /**
     * This cast ignores config, so dataSource must be a ConnectionManager even when config is
     * disabled.
     */
    @Override
    public final void onCleared() {
        ((ConnectionManager) this.dataSource).stopListening();
    }

    public final void cancelJobs() {
        // loadJob gets d(null) only while active, and collectJob whenever it is present. Both
        // fields are nulled either way, so a second call finds nothing left to stop.
        a_2 job = this.loadJob;
        if (job != null) {
            if ((!job.isActive() ? 0 : 1) != 0) {
                k1_2 activeJob = this.loadJob;
                if (activeJob != null) {
                    activeJob.d(null);
                }
            }
        }
        this.loadJob = null;
        k1_2 job2 = this.collectJob;
        if (job2 != null) {
            job2.d(null);
        }
        this.collectJob = null;
    }

    public final void postResult(BrowserAction result) {
        // Results accumulate in pendingResults, and this method never removes them.
        this.pendingResults.add(result);
        this.resultEvent.setValue(new OneTimeEvent(result));
    }

    public final void setOpenEvent(LoadState state, boolean z) {
        // z only selects which of the two setters receives state.
        if (z) {
            this.openEvent.l(state);
        } else {
            this.openEvent.i(state);
        }
    }

    public final void setEnabled(boolean z) {
        // Ignored while config is disabled, so isEnabled then stays FALSE.
        if (this.config.isEnabled()) {
            this.isEnabled.setValue(Boolean.valueOf(z));
        }
    }
}
