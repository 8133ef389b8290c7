/*
 * Undo, redo and related callbacks for the video editor, each a one-argument function object
 * holding an EditorViewModel, with the kind deciding which branch runs. invoke sends kind 7 to a
 * playlist capacity check, 23 and 24 to applyVoiceEffect, 0, 2, 3, 5, 10, 11, 13, 15, 17, 19, 22,
 * 25 and 26 to undo, and the rest to redo. Most branches call viewModel.applyEdit with true for
 * undo or false for redo, plus a follow-up ActionRunner, EditorHistoryRunnable or default
 * callback. The video-list branches edit the timeline directly and then refresh selection,
 * durations and thumbnails. redo reports success as a Boolean.
 */
package app.editor3;

import kotlinx.coroutines.scheduling.DefaultScheduler;
import kotlinx.coroutines.MainCoroutineDispatcher;
import android.util.Log;

import app.callbacks.EditorCallbacks;
import app.camera2.VideoRecordRange;
import app.editor.model.VideoPlaylist;
import app.editor7.EditorSnapshot;
import app.files.Logger2;
import kotlin.collections.EmptyList;
import collections.ListUtils;
import com.fenriro.sdk.veui.domain.effects.EditorMusicEffect;
import kotlin.Unit;
import effects3.TransitionData;
import kotlin.jvm.functions.Function1;
import helpers.MathUtils;
import kotlin.jvm.internal.Lambda;
import views.ViewFinder;
import app.editor4.AppLogs;
import app.editor4.EffectUtils;

import java.util.Iterator;
import java.util.List;

public final class VideoHistoryHandler extends Lambda implements Function1 {
    /**
     * invoke and the helper methods switch on this same value, so a kind that invoke routes to
     * undo is never seen by redo's switch, and the reverse.
     */
    public final int kind;
    public final EditorViewModel viewModel;

    public VideoHistoryHandler(EditorViewModel editorViewModel, int i) {
        super(1);
        this.kind = i;
        this.viewModel = editorViewModel;
    }

    @Override // functions.Function1
    public final Object invoke(Object p0) {
        Unit unit = Unit.INSTANCE;
        switch (this.kind) {
            case 0:
                undo((EditorSnapshot) p0);
                return unit;
            case 1:
                return redo((EditorSnapshot) p0);
            case 2:
                undo((EditorSnapshot) p0);
                return unit;
            case 3:
                undo((EditorSnapshot) p0);
                return unit;
            case 4:
                return redo((EditorSnapshot) p0);
            case 5:
                undo((EditorSnapshot) p0);
                return unit;
            case 6:
                return redo((EditorSnapshot) p0);
            case 7:
                VideoPlaylist videoPlaylist = (VideoPlaylist) p0;
                // A null playlist, or one already at editorConfig.maxMediaSources videos, yields
                // FALSE; with a limit of 10, nine videos give TRUE and ten give FALSE.
                return Boolean.valueOf(videoPlaylist != null && videoPlaylist.videos.size() < this.viewModel.editorConfig.maxMediaSources);
            case 8:
                return redo((EditorSnapshot) p0);
            case 9:
                return redo((EditorSnapshot) p0);
            case 10:
                undo((EditorSnapshot) p0);
                return unit;
            case 11:
                undo((EditorSnapshot) p0);
                return unit;
            case 12:
                return redo((EditorSnapshot) p0);
            case 13:
                undo((EditorSnapshot) p0);
                return unit;
            case 14:
                return redo((EditorSnapshot) p0);
            case 15:
                undo((EditorSnapshot) p0);
                return unit;
            case 16:
                return redo((EditorSnapshot) p0);
            case 17:
                undo((EditorSnapshot) p0);
                return unit;
            case 18:
                return redo((EditorSnapshot) p0);
            case 19:
                undo((EditorSnapshot) p0);
                return unit;
            case 20:
                return redo((EditorSnapshot) p0);
            case 21:
                return redo((EditorSnapshot) p0);
            case 22:
                undo((EditorSnapshot) p0);
                return unit;
            case 23:
                applyVoiceEffect((EditorMusicEffect) p0);
                return unit;
            case 24:
                applyVoiceEffect((EditorMusicEffect) p0);
                return unit;
            case 25:
                undo((EditorSnapshot) p0);
                return unit;
            case 26:
                undo((EditorSnapshot) p0);
                return unit;
            case 27:
                return redo((EditorSnapshot) p0);
            case 28:
                return redo((EditorSnapshot) p0);
            default:
                return redo((EditorSnapshot) p0);
        }
    }

    /**
     * Both branches are identical: the effect is added by launching an AddMusicEffectCoroutine in
     * the view model's scope on the main dispatcher.
     */
    public final void applyVoiceEffect(EditorMusicEffect editorMusicEffect) {
        switch (this.kind) {
            case 23:
                EffectUtils.checkParameterNotNull(editorMusicEffect, "voiceEffect");
                EditorViewModel editorViewModel = this.viewModel;
                editorViewModel.getClass();
                DefaultScheduler scheduler = DefaultScheduler.INSTANCE;
                MainCoroutineDispatcher dispatcher = kotlinx.coroutines.Dispatchers.getMain();
                MathUtils.launch$default(ViewFinder.getViewModelScope(editorViewModel), dispatcher, 0, new AddMusicEffectCoroutine(null, editorViewModel, editorMusicEffect), 2);
                return;
            default:
                EffectUtils.checkParameterNotNull(editorMusicEffect, "voiceEffect");
                EditorViewModel editorViewModel2 = this.viewModel;
                editorViewModel2.getClass();
                DefaultScheduler scheduler2 = DefaultScheduler.INSTANCE;
                MainCoroutineDispatcher dispatcher2 = kotlinx.coroutines.Dispatchers.getMain();
                MathUtils.launch$default(ViewFinder.getViewModelScope(editorViewModel2), dispatcher2, 0, new AddMusicEffectCoroutine(null, editorViewModel2, editorMusicEffect), 2);
                return;
        }
    }

    public final void undo(EditorSnapshot editorSnapshot) {
        // editorState is the EditVideoRangesAction state that the direct video branches switch to
        // before reselecting a video; callback is the default follow-up used by kind 11 and the
        // default branch.
        EditAction editorState = EditVideoRangesAction.INSTANCE;
        EditorCallbacks callback = EditorCallbacks.DEFAULT_CALLBACK;
        switch (this.kind) {
            case 0:
                EffectUtils.checkParameterNotNull(editorSnapshot, "s");
                // applyEdit branches pass true as the undo flag, together with a follow-up object
                // chosen per kind; here it is ActionRunner kind 2.
                this.viewModel.applyEdit(editorSnapshot, true, new ActionRunner(this.viewModel, 2));
                return;
            case 2:
                EffectUtils.checkParameterNotNull(editorSnapshot, "s");
                // Without a recorded player position the removal can't be placed, so this undo
                // only logs a warning and changes nothing.
                Long l = editorSnapshot.playerPositionMs;
                if (l == null) {
                    Log.w("VEV2VM", "Cannot undo and delete videos: unknown position!", null);
                    return;
                }
                // Undoing an add removes the videos on the snapshot's redo side at the recorded
                // position, narrowed to int, with no transition passed.
                this.viewModel.timeline.removeVideos(editorSnapshot.redoVideos, (int) l.longValue(), null, true);
                VideoRecordRange videoRecordRange = editorSnapshot.selectedVideo;
                // With no selected video the view resets; otherwise the editor returns to the
                // video-ranges state and reselects that video.
                if (videoRecordRange == null) {
                    this.viewModel.resetViewState();
                } else {
                    this.viewModel.setEditorState(editorState, true);
                    this.viewModel.selectVideo(videoRecordRange);
                }
                this.viewModel.notifyDurationChanges();
                this.viewModel.invalidateTimelineThumbnails();
                return;
            case 3:
                EffectUtils.checkParameterNotNull(editorSnapshot, "s");
                // Kind 3 follows up with EditorHistoryRunnable kind 0, which reapplies the undo
                // effect or resets and reports any transition with FALSE.
                this.viewModel.applyEdit(editorSnapshot, true, new EditorHistoryRunnable(editorSnapshot, this.viewModel, 0));
                return;
            case 5:
                EffectUtils.checkParameterNotNull(editorSnapshot, "s");
                // Kind 5 follows up with EditorHistoryRunnable kind 2, which resets and reports
                // each transition pair with FALSE.
                this.viewModel.applyEdit(editorSnapshot, true, new EditorHistoryRunnable(this.viewModel, editorSnapshot, 2));
                return;
            case 10:
                EffectUtils.checkParameterNotNull(editorSnapshot, "s");
                // The current list is fetched before the re-insertion and later passed to
                // updateMediaVolume alongside the restored video.
                List<VideoRecordRange> videoList = this.viewModel.getVideos();
                VideoRecordRange videoRecordRange2 = editorSnapshot.selectedVideo;
                // Both the selected video and its former index are required; if either is missing,
                // control falls through to the warning below.
                if (videoRecordRange2 != null) {
                    Integer num = editorSnapshot.selectedVideoIndex;
                    if (num != null) {
                        int intValue = num.intValue();
                        List<? extends VideoRecordRange> videoList2 = MathUtils.toVideoList(videoRecordRange2);
                        this.viewModel.timeline.addVideos(intValue, videoList2);
                        EditorViewModel.updateMediaVolume(this.viewModel, MathUtils.toVideoList(videoRecordRange2), videoList);
                        this.viewModel.invalidateTimelineThumbnails();
                        this.viewModel.notifyDurationChanges();
                        this.viewModel.setEditorState(editorState, true);
                        this.viewModel.selectVideo(videoRecordRange2);
                        return;
                    }
                }
                Log.w("VEV2VM", "Cannot undo deleted video: selectedVideoIndex or video unknown!", null);
                return;
            case 11:
                EffectUtils.checkParameterNotNull(editorSnapshot, "s");
                // Kind 11 and the default branch, which kind 26 reaches, both apply the snapshot
                // with the default callback.
                this.viewModel.applyEdit(editorSnapshot, true, callback);
                return;
            case 13:
                EffectUtils.checkParameterNotNull(editorSnapshot, "s");
                // Kinds 13, 15 and 19 differ only in the ActionRunner kind they pass: 5, 7 and 9.
                this.viewModel.applyEdit(editorSnapshot, true, new ActionRunner(this.viewModel, 5));
                return;
            case 15:
                EffectUtils.checkParameterNotNull(editorSnapshot, "s");
                this.viewModel.applyEdit(editorSnapshot, true, new ActionRunner(this.viewModel, 7));
                return;
            case 17:
                EffectUtils.checkParameterNotNull(editorSnapshot, "s");
                // Kind 17 follows up with EditorHistoryRunnable kind 4, which resets only when
                // both effects are missing.
                this.viewModel.applyEdit(editorSnapshot, true, new EditorHistoryRunnable(editorSnapshot, this.viewModel, 4));
                return;
            case 19:
                EffectUtils.checkParameterNotNull(editorSnapshot, "s");
                this.viewModel.applyEdit(editorSnapshot, true, new ActionRunner(this.viewModel, 9));
                return;
            case 22:
                EffectUtils.checkParameterNotNull(editorSnapshot, "s");
                VideoRecordRange videoRecordRange3 = editorSnapshot.selectedVideo;
                if (videoRecordRange3 != null) {
                    List<VideoRecordRange> videoList3 = this.viewModel.timeline.getVideos();
                    // Linear search for the selected video's position by mediaId; i ends as -1
                    // when no entry matches.
                    Iterator<VideoRecordRange> it = videoList3.iterator();
                    int i = 0;
                    while (true) {
                        if (!it.hasNext()) {
                            i = -1;
                            break;
                        } else if (EffectUtils.areEqual(it.next().mediaId, videoRecordRange3.mediaId)) {
                            break;
                        } else {
                            i++;
                        }
                    }
                    // The clip one place before the match is the one removed: a match at index 3
                    // picks index 2, while a match at 0 gives -1 and, like no match (-2), stops at
                    // the warning.
                    int i2 = i - 1;
                    if (i2 < 0 && i2 < videoList3.size()) {
                        Log.w("VEV2VM", "Cannot undo splitted video: unknown index", null);
                        return;
                    }
                    Long l2 = editorSnapshot.playerPositionMs;
                    if (l2 == null) {
                        Log.w("VEV2VM", "Cannot undo splitted video: unknown position", null);
                        return;
                    }
                    VideoRecordRange videoRecordRange4 = videoList3.get(i2);
                    List<VideoRecordRange> videoList4 = MathUtils.toVideoList(videoRecordRange4);
                    // The earlier clip is removed at the recorded position, then the selected
                    // video is written back with updateVideo before it is reselected and the
                    // timeline refreshed.
                    this.viewModel.timeline.removeVideos(videoList4, (int) l2.longValue(), null, false);
                    this.viewModel.timeline.updateVideo(videoRecordRange3, false);
                    this.viewModel.setEditorState(editorState, true);
                    this.viewModel.selectVideo(videoRecordRange3);
                    this.viewModel.refreshTimeline();
                    this.viewModel.notifyDurationChanges();
                    this.viewModel.invalidateTimelineThumbnails();
                    return;
                }
                Log.w("VEV2VM", "Cannot undo splitted video: unknown video!", null);
                return;
            case 25:
                EffectUtils.checkParameterNotNull(editorSnapshot, "s");
                // Caption positions are restored only from a non-empty undoCaptionEffects list;
                // null or empty just logs a warning.
                List list = editorSnapshot.undoCaptionEffects;
                if (list != null && !list.isEmpty()) {
                    this.viewModel.effectsManager.updateCaptions(list);
                    return;
                } else {
                    Log.w("VEV2VM", "Cannot undo captions positions: no effects", null);
                    return;
                }
            default:
                EffectUtils.checkParameterNotNull(editorSnapshot, "s");
                this.viewModel.applyEdit(editorSnapshot, true, callback);
                return;
        }
    }

    /**
     * Each applyEdit branch and kind 18 always return TRUE; the branches that edit videos or
     * captions directly return FALSE when snapshot data they need is missing.
     */
    public final Boolean redo(EditorSnapshot editorSnapshot) {
        boolean z;
        switch (this.kind) {
            case 1:
                EffectUtils.checkParameterNotNull(editorSnapshot, "s");
                // Redo branches pass false to applyEdit, where undo passes true; kind 1 follows up
                // with ActionRunner kind 3.
                this.viewModel.applyEdit(editorSnapshot, false, new ActionRunner(this.viewModel, 3));
                return Boolean.TRUE;
            case 4:
                EffectUtils.checkParameterNotNull(editorSnapshot, "s");
                // Kind 4 follows up with EditorHistoryRunnable kind 1, which reapplies the redo
                // effect and reports any transition with TRUE.
                this.viewModel.applyEdit(editorSnapshot, false, new EditorHistoryRunnable(this.viewModel, editorSnapshot, 1));
                return Boolean.TRUE;
            case 6:
                EffectUtils.checkParameterNotNull(editorSnapshot, "s");
                // Kind 6 follows up with EditorHistoryRunnable kind 3, which reports each
                // transition pair without resetting the view.
                this.viewModel.applyEdit(editorSnapshot, false, new EditorHistoryRunnable(editorSnapshot, this.viewModel, 3));
                return Boolean.TRUE;
            case 8:
                EffectUtils.checkParameterNotNull(editorSnapshot, "s");
                this.viewModel.applyEdit(editorSnapshot, false, new ActionRunner(this.viewModel, 4));
                return Boolean.TRUE;
            case 9:
                EffectUtils.checkParameterNotNull(editorSnapshot, "s");
                Long l = editorSnapshot.playerPositionMs;
                VideoRecordRange videoRecordRange = editorSnapshot.selectedVideo;
                if (videoRecordRange == null) {
                    Log.w("VEV2VM", "Cannot redo deleted video: no video", null);
                    Logger2 logger = AppLogs.logger;
                } else {
                    // Before deleting the video again, the first transition in the current
                    // playlist whose left or right side names the video's mediaId is found so it
                    // can go to removeVideos; with no playlist or no match it stays null.
                    VideoPlaylist d = this.viewModel.musicLiveData.getValue();
                    List<TransitionData> list = d != null ? d.transitions : null;
                    TransitionData transitionData = null;
                    if (!(list == null || list.isEmpty())) {
                        Iterator<TransitionData> it = list.iterator();
                        while (true) {
                            if (!it.hasNext()) {
                                break;
                            }
                            TransitionData next = it.next();
                            TransitionData transitionData2 = next;
                            if (EffectUtils.areEqual(transitionData2.leftVideoRecordId, videoRecordRange.mediaId) || EffectUtils.areEqual(transitionData2.rightVideoRecordId, videoRecordRange.mediaId)) {
                                transitionData = next;
                                break;
                            }
                        }
                    }
                    // Without a position nothing is removed, but resetViewState below still runs
                    // because a video was recorded.
                    if (l == null) {
                        Log.w("VEV2VM", "Cannot redo deleted video: unknown position!", null);
                        Logger2 logger = AppLogs.logger;
                    } else {
                        this.viewModel.timeline.removeVideos(MathUtils.toVideoList(videoRecordRange), (int) l.longValue(), transitionData, true);
                        EditorViewModel editorViewModel = this.viewModel;
                        // An empty list is passed where undo kind 10 passes the restored video,
                        // with the remaining videos as the other argument.
                        EditorViewModel.updateMediaVolume(editorViewModel, EmptyList.INSTANCE, editorViewModel.getVideos());
                        this.viewModel.invalidateTimelineThumbnails();
                        this.viewModel.notifyDurationChanges();
                    }
                    this.viewModel.resetViewState();
                }
                // TRUE only when both the video and the position were present; a missing position
                // gives FALSE even though the view was reset.
                return Boolean.valueOf((videoRecordRange == null || l == null) ? false : true);
            case 12:
                EffectUtils.checkParameterNotNull(editorSnapshot, "s");
                this.viewModel.applyEdit(editorSnapshot, false, EditorCallbacks.DEFAULT_CALLBACK);
                return Boolean.TRUE;
            case 14:
                EffectUtils.checkParameterNotNull(editorSnapshot, "s");
                this.viewModel.applyEdit(editorSnapshot, false, new ActionRunner(this.viewModel, 6));
                return Boolean.TRUE;
            case 16:
                EffectUtils.checkParameterNotNull(editorSnapshot, "s");
                this.viewModel.applyEdit(editorSnapshot, false, new ActionRunner(this.viewModel, 8));
                return Boolean.TRUE;
            case 18:
                EffectUtils.checkParameterNotNull(editorSnapshot, "it");
                // Kind 18 reads nothing from the snapshot: it refreshes the effects manager with
                // false and true, resets the view and always returns TRUE.
                this.viewModel.effectsManager.refresh(false, true);
                this.viewModel.resetViewState();
                return Boolean.TRUE;
            case 20:
                EffectUtils.checkParameterNotNull(editorSnapshot, "s");
                // Kind 20 follows up with EditorHistoryRunnable kind 5, which reapplies the redo
                // effect.
                this.viewModel.applyEdit(editorSnapshot, false, new EditorHistoryRunnable(this.viewModel, editorSnapshot, 5));
                return Boolean.TRUE;
            case 21:
                EffectUtils.checkParameterNotNull(editorSnapshot, "s");
                if (editorSnapshot.selectedVideo == null) {
                    Log.w("VEV2VM", "Cannot redo splited video: unknown video", null);
                    Logger2 logger = AppLogs.logger;
                    return Boolean.FALSE;
                }
                // The first entries of both the redo and undo video lists are needed; a null from
                // either, or no selectedVideoIndex, makes this redo return FALSE.
                VideoRecordRange videoRecordRange2 = (VideoRecordRange) ListUtils.first(editorSnapshot.redoVideos);
                VideoRecordRange videoRecordRange3 = (VideoRecordRange) ListUtils.first(editorSnapshot.undoVideos);
                Integer num = editorSnapshot.selectedVideoIndex;
                if (num == null || videoRecordRange2 == null || videoRecordRange3 == null) {
                    Log.w("VEV2VM", "Cannot redo splitted video: unknown index or videos!", null);
                    Logger2 logger = AppLogs.logger;
                    z = false;
                } else {
                    // The undo-side video is written back with updateVideo first, then the
                    // redo-side video is inserted at selectedVideoIndex and selected.
                    this.viewModel.timeline.updateVideo(videoRecordRange3, true);
                    List<? extends VideoRecordRange> videoList = MathUtils.toVideoList(videoRecordRange2);
                    this.viewModel.timeline.addVideos(num.intValue(), videoList);
                    this.viewModel.selectVideo(videoRecordRange2);
                    this.viewModel.refreshTimeline();
                    this.viewModel.notifyDurationChanges();
                    this.viewModel.invalidateTimelineThumbnails();
                    z = true;
                }
                return Boolean.valueOf(z);
            case 27:
                EffectUtils.checkParameterNotNull(editorSnapshot, "s");
                // Kind 27 follows up with EditorHistoryRunnable kind 6, which takes that class's
                // default redo-effect branch.
                this.viewModel.applyEdit(editorSnapshot, false, new EditorHistoryRunnable(this.viewModel, editorSnapshot, 6));
                return Boolean.TRUE;
            case 28:
                EffectUtils.checkParameterNotNull(editorSnapshot, "s");
                List list2 = editorSnapshot.redoCaptionEffects;
                // Mirrors undo kind 25 with redoCaptionEffects, returning FALSE when the list is
                // null or empty.
                if (!(list2 == null || list2.isEmpty())) {
                    this.viewModel.effectsManager.updateCaptions(list2);
                    return Boolean.TRUE;
                } else {
                    Log.w("VEV2VM", "Cannot redo caption positions: no effects", null);
                    Logger2 logger = AppLogs.logger;
                    return Boolean.FALSE;
                }
            default:
                // Any kind without its own case, such as 29 or higher, updates the first redo
                // video in place, selects it and refreshes durations, without the thumbnail
                // refresh the split branch does.
                EffectUtils.checkParameterNotNull(editorSnapshot, "s");
                VideoRecordRange videoRecordRange4 = (VideoRecordRange) ListUtils.first(editorSnapshot.redoVideos);
                if (videoRecordRange4 == null) {
                    Log.w("VEV2VM", "Cannot redo update video: unknown video", null);
                    Logger2 logger = AppLogs.logger;
                    return Boolean.FALSE;
                }
                this.viewModel.timeline.updateVideo(videoRecordRange4, true);
                this.viewModel.selectVideo(videoRecordRange4);
                this.viewModel.notifyDurationChanges();
                return Boolean.TRUE;
        }
    }
}
