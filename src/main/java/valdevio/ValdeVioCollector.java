/*
 * Collects values from three kinds of flow into the captions view model, the mode fixed at
 * construction saying which. Mode 0 takes integer progress values and posts them as playback
 * progress; mode 1 takes caption processing states, records the last one and maps it onto
 * playbackStateLiveData or, on success, onto the caption items and text styling; any other mode
 * takes a connection state and enables captions only while connected. Updates use postValue, which
 * may be called from any thread, and each emit returns Unit.
 */
package valdevio;

import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import app.captions3.Ended;
import app.captions3.Idle;
import app.captions3.Playback;
import app.captions3.PlaybackProgress;
import app.captions4.CaptionsData;
import app.captions4.CaptionsIdle;
import app.captions4.CaptionsInProgress;
import app.captions4.CaptionsPlaying;
import app.captions4.CaptionsState;
import app.captions4.CaptionsSuccess;
import app.draft.CheckableData;
import app.draft.ConnectionState;

import b7.a_2;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.flow.FlowCollector;

import kotlin.collections.CollectionsKt;

import app.editor4.p0_2;

import qc.k_2;

public final class ValdeVioCollector implements FlowCollector {
    public final int mode;
    public final CaptionsEditorViewModel viewModel;

    public ValdeVioCollector(CaptionsEditorViewModel captionsEditorViewModel, int i) {
        this.mode = i;
        this.viewModel = captionsEditorViewModel;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        int i = this.mode;
        Unit unit = Unit.INSTANCE;
        CaptionsEditorViewModel captionsEditorViewModel = this.viewModel;
        switch (i) {
            case 0: {
                int progress = ((Number) obj).intValue();
                p0_2.x("New state received progress = " + progress, "message");
                Log.d("ValdeVioViewModel", "New state received progress = " + progress);
                // Negative progress is dropped: -1 posts nothing, while 0 or 42 post a
                // PlaybackProgress unless the playback state is Idle.
                boolean validProgress = progress >= 0;
                // While the playback state is Idle no progress, play or pause value replaces it.
                if (!p0_2.e(captionsEditorViewModel.playbackStateLiveData.getValue(), Idle.INSTANCE) && validProgress) {
                    captionsEditorViewModel.playbackStateLiveData.postValue(new PlaybackProgress(progress));
                }
                break;
            }
            case 1: {
                CaptionsEditorViewModel captionsEditorViewModel2;
                CaptionsState status = (CaptionsState) obj;
                p0_2.x(new StringBuilder().append("Received new status = ").append(status).toString(), "message");
                Log.d("CaptionsProcessor", "Received new status = " + status);
                // Recorded before any branch, so even unhandled states are kept as the last
                // status.
                captionsEditorViewModel.lastCaptionsStatus = status;
                // Paused, stopped and playing all map to a play state, PLAYING only for
                // CaptionsPlaying and PAUSED for the other two, and only when the state is not
                // Idle.
                if (p0_2.e(status, CaptionsIdle.Paused) || p0_2.e(status, CaptionsIdle.Stopped) || p0_2.e(status, CaptionsPlaying.INSTANCE)) {
                    if (!p0_2.e(captionsEditorViewModel.playbackStateLiveData.getValue(), Idle.INSTANCE)) {
                        if (status instanceof CaptionsPlaying) {
                            captionsEditorViewModel2 = captionsEditorViewModel;
                            captionsEditorViewModel2.playbackStateLiveData.postValue(Playback.PLAYING);
                        } else {
                            captionsEditorViewModel2 = captionsEditorViewModel;
                            captionsEditorViewModel2.playbackStateLiveData.postValue(Playback.PAUSED);
                        }
                    }
                } else if (status instanceof CaptionsInProgress) {
                    Log.d("ValdeVioViewModel", "Captions processing is in progress");
                } else if (p0_2.e(status, CaptionsIdle.Idle)) {
                    Log.d("ValdeVioViewModel", "Caption processing canceled");
                } else if (status instanceof CaptionsSuccess) {
                    // On success the preview scroller is enabled and every caption becomes an
                    // unchecked item.
                    captionsEditorViewModel.setPreviewScrollerEnabled(true);
                    MutableLiveData captionsItemsLiveData = captionsEditorViewModel.captionsItemsLiveData;
                    CaptionsSuccess success = (CaptionsSuccess) status;
                    Iterable captions = success.captions;
                    ArrayList items = new ArrayList(CollectionsKt.collectionSizeOrDefault(captions, 10));
                    for (CaptionsData caption : (Iterable<CaptionsData>) captions) {
                        items.add(new CheckableData(caption, false));
                    }
                    captionsItemsLiveData.postValue(items);
                    // Ended is posted only when the state is not Idle.
                    if (!p0_2.e(captionsEditorViewModel.playbackStateLiveData.getValue(), Idle.INSTANCE)) {
                        captionsEditorViewModel.playbackStateLiveData.postValue(Ended.INSTANCE);
                    }
                    // Text style and caption params are set from time 0 before the timeline
                    // effects are built.
                    captionsEditorViewModel.selectTextStyleForTime(0L);
                    captionsEditorViewModel.onTextParamsChanged(captionsEditorViewModel.createCaptionsParams());
                    CoroutineDispatcher dispatcher = Dispatchers.getDefault();
                    // TimelineEffectBuilder gets the view model and the success's captions, and is
                    // handed to k_2.Z with the scope from a_2.h0 on the view model and the default
                    // dispatcher.
                    k_2.Z(a_2.h0(captionsEditorViewModel), dispatcher, 0, new TimelineEffectBuilder(captionsEditorViewModel, success.captions, null), 2);
                } else {
                    p0_2.x(new StringBuilder().append("Unhandled state - ").append(status).toString(), "message");
                    Log.w("ValdeVioViewModel", new StringBuilder().append("Unhandled state - ").append(status).toString(), null);
                }
                break;
            }
            default:
                // Any state other than CONNECTED, null included, disables captions.
                captionsEditorViewModel.captionsEnabled = (ConnectionState) obj == ConnectionState.CONNECTED;
                break;
        }
        return unit;
    }
}
