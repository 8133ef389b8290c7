/*
 * Routes player events to one owner chosen by kind, casting target to that owner's type in each
 * handler. Kind 0 feeds a TimelineBaseViewModel, 1 a CoverViewModel, 2 a PlayerStateHelper, 3 an
 * EditorViewModel, and any other value a VideoTrimmerViewModel. A target of the wrong type throws
 * ClassCastException on the first event that uses it. Many events are handed on through LiveData
 * postValue, which delivers them to observers on the main thread. Every kind logs errors, and only
 * the cover kind handles frames.
 */
package app.editor;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import java.util.Iterator;
import java.util.List;

import app.captions5.PlayerStateHelper;
import app.captions5.PlayerViewPortParams;
import app.editor7.EmptyResult;
import app.editor7.SuccessResult;
import app.effects.ui.OneTimeEvent;
import app.files.Logger2;
import app.trimmer.VideoTrimmerViewModel;
import cover.CoverData;
import cover.CoverViewModel;
import editor2.EditorViewModel;
import effects.status.EffectListener;
import effects.status.PlayerError;
import effects.status.PlayerState;
import kotlin.ranges.LongRange;
import gl.Viewport;
import kotlin.ranges.LongRange;
import session.EditSession;
import app.editor4.AppLogs;
import app.editor4.EffectUtils;

public final class PlayerEventListener implements EffectListener {
    // Selects the owner that receives the events: 0 timeline, 1 cover, 2 player state helper, 3 editor, other trimmer.
    public final int kind;
    /**
     * The owner that receives events. Its runtime type must match kind.
     */
    public final Object target;

    public PlayerEventListener(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onStateChanged(PlayerState playerState) {
        PlayerState playerState2 = PlayerState.FINISHED;
        switch (this.kind) {
            case 0:
                if (playerState == playerState2) {
                    TimelineBaseViewModel timelineBaseViewModel = (TimelineBaseViewModel) this.target;
                    timelineBaseViewModel.setPlayState(false, false);
                }
                ((TimelineBaseViewModel) this.target).updateEmptyState();
                return;
            case 2:
                if (playerState == playerState2) {
                    Log.d("VEV2PlayerStateHelper", "Video playback finished");
                    Logger2 logger = AppLogs.logger;
                    PlayerStateHelper vEV2PlayerStateHelper = (PlayerStateHelper) this.target;
                    vEV2PlayerStateHelper.isPlaying.postValue(false);
                    return;
                }
                return;
            case 3:
                ((EditorViewModel) this.target).autoCutStateFlow.setValue(playerState);
                return;
            default:
                return;
        }
    }

    @Override
    public final void onError(PlayerError playerError) {
        switch (this.kind) {
            case 0:
                String stringPlus = "Playback error: " + playerError;
                EffectUtils.checkParameterNotNull(stringPlus, "message");
                Log.w("TimelineBaseViewModel", stringPlus, (Throwable) null);
                return;
            case 1:
                String stringPlus2 = "Player error: Error while playing/seeking video or audio. Event = " + playerError;
                EffectUtils.checkParameterNotNull(stringPlus2, "message");
                Log.w("CoverVM", stringPlus2, (Throwable) null);
                return;
            case 2:
                String stringPlus3 = "Playback error: " + playerError;
                EffectUtils.checkParameterNotNull(stringPlus3, "message");
                Log.w("VEV2PlayerStateHelper", stringPlus3, (Throwable) null);
                return;
            case 3:
                String stringPlus4 = "Playback error: " + playerError;
                EffectUtils.checkParameterNotNull(stringPlus4, "message");
                Log.w("EditorViewModel", stringPlus4, (Throwable) null);
                Logger2 logger = AppLogs.logger;
                ((EditorViewModel) this.target).selectionLive.postValue(new OneTimeEvent(playerError));
                return;
            default:
                String stringPlus5 = "Playback error: " + playerError;
                EffectUtils.checkParameterNotNull(stringPlus5, "message");
                Log.w("VideoTrimmerViewModel", stringPlus5, (Throwable) null);
                return;
        }
    }

    @Override
    public final void onItemsLoaded(List list) {
        switch (this.kind) {
            case 0:
                EffectUtils.checkParameterNotNull(list, "durationsMs");
                TimelineBaseViewModel timelineBaseViewModel = (TimelineBaseViewModel) this.target;
                Iterator it = list.iterator();
                long j = 0;
                while (it.hasNext()) {
                    LongRange closedRange = (LongRange) it.next();
                    // getLast minus getFirst is the distance between the endpoints, not the count
                    // of values in the range.
                    j += closedRange.getLast() - closedRange.getFirst();
                }
                timelineBaseViewModel.currentPositionMs = j;
                return;
            case 1:
                EffectUtils.checkParameterNotNull(list, "durationsMs");
                return;
            case 2:
                EffectUtils.checkParameterNotNull(list, "durationsMs");
                return;
            case 3:
                EffectUtils.checkParameterNotNull(list, "durationsMs");
                return;
            default:
                EffectUtils.checkParameterNotNull(list, "durationsMs");
                return;
        }
    }

    @Override
    public final void onProgress(int i) {
        switch (this.kind) {
            case 0:
                ((TimelineBaseViewModel) this.target).indexLiveData.postValue(Integer.valueOf(i));
                return;
            case 1:
                return;
            case 2:
                PlayerStateHelper vEV2PlayerStateHelper = (PlayerStateHelper) this.target;
                // The position is stored and the listener is called synchronously on the player's
                // thread, before the handler message is sent.
                vEV2PlayerStateHelper.currentPosition = i;
                vEV2PlayerStateHelper.listener.invoke(i);
                // Clearing every pending callback and message first leaves only the newest
                // position queued, so fast progress updates do not pile up.
                vEV2PlayerStateHelper.handler.removeCallbacksAndMessages((Object) null);
                vEV2PlayerStateHelper.handler.sendMessage(Message.obtain(vEV2PlayerStateHelper.handler, 0, i, 0));
                return;
            case 3:
                ((EditorViewModel) this.target).positionLive.postValue(Integer.valueOf(i));
                return;
            default:
                // The trimmer uses the same replace-then-send pattern, with the position in arg1.
                Handler handler = ((VideoTrimmerViewModel) this.target).uiHandler;
                handler.removeCallbacksAndMessages((Object) null);
                handler.sendMessage(Message.obtain(handler, 0, i, 0));
                return;
        }
    }

    @Override
    public final void onEffectChanged(Viewport viewport) {
        switch (this.kind) {
            case 0:
                EffectUtils.checkParameterNotNull(viewport, "viewport");
                ((TimelineBaseViewModel) this.target).stateLiveData.postValue(viewport);
                return;
            case 1:
                EffectUtils.checkParameterNotNull(viewport, "viewport");
                return;
            case 2:
                EffectUtils.checkParameterNotNull(viewport, "viewport");
                PlayerStateHelper vEV2PlayerStateHelper = (PlayerStateHelper) this.target;
                // Pairs the viewport with the position read from positionFlow at this moment, not
                // the position at which the viewport changed.
                vEV2PlayerStateHelper.events.postValue(new PlayerViewPortParams(viewport, vEV2PlayerStateHelper.positionFlow.getValue().longValue()));
                return;
            case 3:
                EffectUtils.checkParameterNotNull(viewport, "viewport");
                ((EditorViewModel) this.target).getUiStateLive().postValue(viewport);
                return;
            default:
                EffectUtils.checkParameterNotNull(viewport, "viewport");
                return;
        }
    }

    @Override
    public final void onFrame(Bitmap bitmap) {
        switch (this.kind) {
            case 1:
                CoverViewModel coverViewModel = (CoverViewModel) this.target;
                // config must hold an EditSession, or this cast throws.
                EditSession sessionEditor = (EditSession) coverViewModel.config;
                Log.d("SessionEditor", "Save cover");
                Logger2 logger = AppLogs.logger;
                Uri saveBitmap = sessionEditor.fileRepository.saveBitmap("cover_picture_bitmap", bitmap, Bitmap.CompressFormat.PNG, false);
                // A failed save returns null. A warning is logged and Empty is published, which
                // ends the loading and shows the cover error.
                if (saveBitmap == null) {
                    Log.w("CoverVM", "Failed to save cover frame", (Throwable) null);
                    coverViewModel.coverState.postValue(new OneTimeEvent(EmptyResult.INSTANCE));
                    return;
                }
                // On success, the new cover is posted to selectedCover before the success result
                // is posted to coverState.
                MutableLiveData selectedCover = coverViewModel.selectedCover;
                EffectUtils.requireNonNullMsg(saveBitmap, "savedImagedUri");
                selectedCover.postValue(new CoverData(false, saveBitmap));
                MutableLiveData coverState = coverViewModel.coverState;
                coverState.postValue(new OneTimeEvent(new SuccessResult(saveBitmap)));
                return;
            default:
                return;
        }
    }
}
