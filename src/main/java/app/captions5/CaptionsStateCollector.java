/*
 * Handles three kinds of flow values, chosen by caseIndex: 0 takes integer progress, 1 takes a
 * CaptionsState, and any other value takes a ConnectionState. Progress and status updates go to
 * the processor's currentState LiveData through postValue. The status branch also stores each
 * status in captionsSettings. On success it turns the captions into unchecked list items, resets
 * the position to 0, applies a fresh caption state and hands BuildObjectEffectsCoroutine to
 * qc.k_2.Z with the IO dispatcher. The connection branch only sets isActive. emit never suspends
 * and always returns Unit.
 */
package app.captions5;

import kotlin.coroutines.Continuation;
import kotlin.Unit;
import android.util.Log;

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
import java.util.ArrayList;

public final class CaptionsStateCollector implements kotlinx.coroutines.flow.FlowCollector {
    public final int caseIndex;
    public final CaptionsProcessor viewModel;

    public CaptionsStateCollector(CaptionsProcessor viewModel, int caseIndex) {
        this.caseIndex = caseIndex;
        this.viewModel = viewModel;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        Idle state = Idle.INSTANCE;
        Unit unit = Unit.INSTANCE;
        CaptionsProcessor viewModel = this.viewModel;

        switch (this.caseIndex) {
            case 0: {
                int intValue = ((Number) obj).intValue();
                String str = "New state received progress = " + intValue;
                Log.d("CaptionsVM", str);
                // Negative progress is dropped, so -1 never reaches currentState, while values
                // such as 0 or 42 can.
                boolean hasProgress = intValue >= 0;
                // postValue delivers on the main thread later, so getValue here may still show an
                // older value while a post is pending.
                if (!pe.p0_2.e(viewModel.currentState.getValue(), state) && hasProgress) {
                    viewModel.currentState.postValue(new PlaybackProgress(intValue));
                }
                return unit;
            }
            case 1: {
                CaptionsState status = (CaptionsState) obj;
                String str = "Received new status = " + status;
                Log.d("CaptionsProcessor", str);
                // Every status is stored before branching, including those that end in the
                // unhandled warning.
                viewModel.captionsSettings = status;
                boolean isPlaybackStatus = pe.p0_2.e(status, CaptionsIdle.Paused)
                        || pe.p0_2.e(status, CaptionsIdle.Stopped)
                        || pe.p0_2.e(status, CaptionsPlaying.INSTANCE);
                androidx.lifecycle.MutableLiveData currentState = viewModel.currentState;
                if (isPlaybackStatus) {
                    if (!pe.p0_2.e(currentState.getValue(), state)) {
                        // Only a CaptionsPlaying status maps to PLAYING; the other two statuses
                        // tested above both map to PAUSED.
                        if (status instanceof CaptionsPlaying) {
                            currentState.postValue(Playback.PLAYING);
                        } else {
                            currentState.postValue(Playback.PAUSED);
                        }
                    }
                } else if (status instanceof CaptionsInProgress) {
                    Log.d("CaptionsVM", "Captions processing is in progress");
                } else if (pe.p0_2.e(status, CaptionsIdle.Idle)) {
                    Log.d("CaptionsVM", "Caption processing canceled");
                } else if (status instanceof CaptionsSuccess) {
                    viewModel.setPreviewEnabled(true);
                    CaptionsSuccess success = (CaptionsSuccess) status;
                    Iterable captions = success.captions;
                    ArrayList checkableCaptions = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(captions, 10));
                    for (CaptionsData captionsData : (Iterable<CaptionsData>) captions) {
                        // Each caption from the success result enters the list unchecked, in the
                        // same order as success.captions.
                        checkableCaptions.add(new CheckableData(captionsData, false));
                    }
                    viewModel.notifyCheckableCaptions(checkableCaptions);
                    if (!pe.p0_2.e(currentState.getValue(), state)) {
                        currentState.postValue(Ended.INSTANCE);
                    }
                    // The captions' timeline index is read before the default style (style id 0) is
                    // applied, and that value is what BuildObjectEffectsCoroutine receives.
                    int size = viewModel.timelineSource.getTimelineIndex();
                    viewModel.updateForPosition(0L);
                    viewModel.applyCaptionState(viewModel.createCaptionState());
                    BuildObjectEffectsCoroutine buildObjectEffectsCoroutine = new BuildObjectEffectsCoroutine(success.captions, viewModel, size, null);
                    qc.k_2.Z(b7.a_2.h0(viewModel), kotlinx.coroutines.Dispatchers.getIO(), 0, buildObjectEffectsCoroutine, 2);
                } else {
                    String message = "Unhandled state - " + status;
                    Log.w("CaptionsVM", message, null);
                }
                return unit;
            }
            default:
                // isActive is true only for CONNECTED; any other ConnectionState, and null, gives
                // false.
                viewModel.isActive = (ConnectionState) obj == ConnectionState.CONNECTED;
                return unit;
        }
    }
}
