/*
 * Turns single-argument callbacks of a VideoTrimmerFragment into work on its binding or its
 * VideoTrimmerViewModel. invoke casts the argument and does one of two things. It either updates
 * views directly (thumb rotation, durations, play icon, playlist, selected range, playback
 * position) or drives the view model. When it drives the view model, it reads and writes LiveData
 * fields such as selectedRangeState, timelineState and pendingTransitionState. Editor states map
 * to groups of views faded in and out. Trim actions edit a local copy of the view model's range
 * list before publishing it back.
 */
package app.trimmer;

import kotlin.Pair;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import android.os.ParcelUuid;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.camera2.VideoRecordRange;
import app.draft.FragmentCompanion;
import app.draft.GalleryHost;
import app.draft.VolumeParams;
import app.editor.TrimmerPlaybackState;
import app.editor.binding.SingleTrimmerBinding;
import app.editor.model.DurationResult;
import app.editor.model.VideoPlaylist;
import app.editor7.TrimmerAction;
import app.effects.ui.OneTimeEvent;
import app.media.CameraLaunchMode;
import app.util.AppUtils;
import com.fenriro.sdk.core.Rotation;
import com.fenriro.sdk.effects.ve.transitions.TransitionEffectProvider;
import com.fenriro.sdk.ve.data.aspect.AspectSettings;
import com.fenriro.sdk.ve.flow.VideoCreationActivity;
import com.fenriro.sdk.veui.ui.widget.TrimmerView;
import com.fenriro.sdk.veui.ui.widget.timeline.TimelineContainerView;
import effects3.TransitionData;
import timeline.TimelineCallback;
import timeline.TimelineActionCallback;
import animation2.UiHelpersKt;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

/**
 * Handles every callback for VideoTrimmerFragment, with caseId fixed at construction picking the
 * branch. Each caseId expects one argument type, and a mismatched object fails with
 * ClassCastException. Cases 1–4 go through onClick. Cases 9–12 and 17 go through onListChanged.
 */
public final class TrimmerActionHandler extends Lambda implements Function1 {
    /**
     * Read again by invoke, onClick and onListChanged. Through invoke, onClick's default branch is
     * reached by caseId 4 and onListChanged's default branch by caseId 17.
     */
    public final int caseId;
    /**
     * The binding and the view model are fetched through this fragment on every call rather than
     * held here.
     */
    public final VideoTrimmerFragment fragment;

    public TrimmerActionHandler(VideoTrimmerFragment advancedTrimFragment, int caseId) {
        // The arity of 1 passed to Lambda matches the single argument invoke takes.
        super(1);
        this.caseId = caseId;
        this.fragment = advancedTrimFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        int caseId = this.caseId;
        VideoTrimmerFragment advancedTrimFragment = this.fragment;
        switch (caseId) {
            case 0: {
                AspectSettings aspectSettings = (AspectSettings) obj;
                pe.p0_2.x(aspectSettings, "it");
                FragmentCompanion companion = VideoTrimmerFragment.Companion;
                // Pausing comes before changeAspect, so the aspect change is made with playback
                // stopped.
                advancedTrimFragment.getViewModel().pausePlayback();
                advancedTrimFragment.getViewModel().changeAspect(aspectSettings);
                return unit;
            }
            case 1:
                onClick((View) obj);
                return unit;
            case 2:
                onClick((View) obj);
                return unit;
            case 3:
                onClick((View) obj);
                return unit;
            case 4:
                onClick((View) obj);
                return unit;
            case 5: {
                // Only the single-trimmer view's thumbnails are rotated; the timeline view is left
                // as it is.
                Rotation rotation = (Rotation) obj;
                pe.p0_2.x(rotation, "rotation");
                FragmentCompanion companion = VideoTrimmerFragment.Companion;
                advancedTrimFragment.getBinding().singleTrimmerView.setThumbsRotation(rotation);
                return unit;
            }
            case 6: {
                // Each editor state fades one group of panels in and the rest out. For example,
                // ThumbsState shows thumbsRecycler and thumbsHintText and hides the aspect and
                // play buttons, the timeline, the trimmer and the other recyclers.
                EditorState editorState = (EditorState) obj;
                pe.p0_2.x(editorState, "state");
                FragmentCompanion companion = VideoTrimmerFragment.Companion;
                SingleTrimmerBinding binding = advancedTrimFragment.getBinding();
                // In preview, the timeline and its action buttons come in together with the play
                // button. The aspect button follows the state's aspectVisibility flag instead of a
                // fixed value.
                if (editorState instanceof PreviewState) {
                    AppCompatImageView trimAspectButton = binding.trimAspectButton;
                    pe.p0_2.w(trimAspectButton, "trimAspectBtn");
                    AppUtils.animateFadeVisibility(trimAspectButton, ((PreviewState) editorState).aspectVisibility);
                    RecyclerView timelineActionButtons = binding.timelineActionButtons;
                    pe.p0_2.w(timelineActionButtons, "trimmerTimelineActionButtonsRecyclerView");
                    AppUtils.animateFadeVisibilityEnd(timelineActionButtons, true);
                    TimelineContainerView timelineView = binding.timelineView;
                    pe.p0_2.w(timelineView, "trimmerTimelineView");
                    AppUtils.animateFadeVisibilityEnd(timelineView, true);
                    TrimmerView singleTrimmerView = binding.singleTrimmerView;
                    pe.p0_2.w(singleTrimmerView, "singleTrimmerView");
                    AppUtils.animateFadeVisibilityEnd(singleTrimmerView, false);
                    TextView singleTrimmerTotalTime = binding.singleTrimmerTotalTime;
                    pe.p0_2.w(singleTrimmerTotalTime, "singleTrimmerTotalTimeView");
                    AppUtils.animateFadeVisibilityEnd(singleTrimmerTotalTime, false);
                    RecyclerView aspectsRecycler = binding.aspectsRecycler;
                    pe.p0_2.w(aspectsRecycler, "trimmerAspectsRecyclerView");
                    AppUtils.animateFadeVisibilityEnd(aspectsRecycler, false);
                    RecyclerView transitionsRecycler = binding.transitionsRecycler;
                    pe.p0_2.w(transitionsRecycler, "trimmerTransitionsRecyclerView");
                    AppUtils.animateFadeVisibilityEnd(transitionsRecycler, false);
                    TextView thumbsHintText = binding.thumbsHintText;
                    pe.p0_2.w(thumbsHintText, "trimmerThumbsHintText");
                    AppUtils.animateFadeVisibilityEnd(thumbsHintText, false);
                    RecyclerView thumbsRecycler = binding.thumbsRecycler;
                    pe.p0_2.w(thumbsRecycler, "trimmerThumbsRecyclerView");
                    AppUtils.animateFadeVisibilityEnd(thumbsRecycler, false);
                    AppCompatImageButton trimPlayButton = binding.trimPlayButton;
                    pe.p0_2.w(trimPlayButton, "trimPlayButton");
                    AppUtils.animateFadeVisibility(trimPlayButton, true);
                } else if (editorState instanceof TrimmerState) {
                    // The trimmer view is put into trimmer mode before it fades in. trimPlayButton
                    // is not touched in this branch, so it keeps whatever visibility the previous
                    // state left.
                    binding.singleTrimmerView.setTrimmerState(true);
                    TrimmerView singleTrimmerView = binding.singleTrimmerView;
                    pe.p0_2.w(singleTrimmerView, "singleTrimmerView");
                    AppUtils.animateFadeVisibilityEnd(singleTrimmerView, true);
                    TextView singleTrimmerTotalTime = binding.singleTrimmerTotalTime;
                    pe.p0_2.w(singleTrimmerTotalTime, "singleTrimmerTotalTimeView");
                    AppUtils.animateFadeVisibilityEnd(singleTrimmerTotalTime, true);
                    AppCompatImageView trimAspectButton = binding.trimAspectButton;
                    pe.p0_2.w(trimAspectButton, "trimAspectBtn");
                    AppUtils.animateFadeVisibility(trimAspectButton, false);
                    RecyclerView timelineActionButtons = binding.timelineActionButtons;
                    pe.p0_2.w(timelineActionButtons, "trimmerTimelineActionButtonsRecyclerView");
                    AppUtils.animateFadeVisibilityEnd(timelineActionButtons, false);
                    TimelineContainerView timelineView = binding.timelineView;
                    pe.p0_2.w(timelineView, "trimmerTimelineView");
                    AppUtils.animateFadeVisibilityEnd(timelineView, false);
                    RecyclerView aspectsRecycler = binding.aspectsRecycler;
                    pe.p0_2.w(aspectsRecycler, "trimmerAspectsRecyclerView");
                    AppUtils.animateFadeVisibilityEnd(aspectsRecycler, false);
                    RecyclerView transitionsRecycler = binding.transitionsRecycler;
                    pe.p0_2.w(transitionsRecycler, "trimmerTransitionsRecyclerView");
                    AppUtils.animateFadeVisibilityEnd(transitionsRecycler, false);
                    TextView thumbsHintText = binding.thumbsHintText;
                    pe.p0_2.w(thumbsHintText, "trimmerThumbsHintText");
                    AppUtils.animateFadeVisibilityEnd(thumbsHintText, false);
                    RecyclerView thumbsRecycler = binding.thumbsRecycler;
                    pe.p0_2.w(thumbsRecycler, "trimmerThumbsRecyclerView");
                    AppUtils.animateFadeVisibilityEnd(thumbsRecycler, false);
                } else if (editorState instanceof IdleState) {
                    // Idle shows only the aspects list. Like the trimmer branch, it leaves
                    // trimPlayButton unchanged.
                    RecyclerView aspectsRecycler = binding.aspectsRecycler;
                    pe.p0_2.w(aspectsRecycler, "trimmerAspectsRecyclerView");
                    AppUtils.animateFadeVisibilityEnd(aspectsRecycler, true);
                    AppCompatImageView trimAspectButton = binding.trimAspectButton;
                    pe.p0_2.w(trimAspectButton, "trimAspectBtn");
                    AppUtils.animateFadeVisibility(trimAspectButton, false);
                    RecyclerView timelineActionButtons = binding.timelineActionButtons;
                    pe.p0_2.w(timelineActionButtons, "trimmerTimelineActionButtonsRecyclerView");
                    AppUtils.animateFadeVisibilityEnd(timelineActionButtons, false);
                    TimelineContainerView timelineView = binding.timelineView;
                    pe.p0_2.w(timelineView, "trimmerTimelineView");
                    AppUtils.animateFadeVisibilityEnd(timelineView, false);
                    TrimmerView singleTrimmerView = binding.singleTrimmerView;
                    pe.p0_2.w(singleTrimmerView, "singleTrimmerView");
                    AppUtils.animateFadeVisibilityEnd(singleTrimmerView, false);
                    TextView singleTrimmerTotalTime = binding.singleTrimmerTotalTime;
                    pe.p0_2.w(singleTrimmerTotalTime, "singleTrimmerTotalTimeView");
                    AppUtils.animateFadeVisibilityEnd(singleTrimmerTotalTime, false);
                    TextView thumbsHintText = binding.thumbsHintText;
                    pe.p0_2.w(thumbsHintText, "trimmerThumbsHintText");
                    AppUtils.animateFadeVisibilityEnd(thumbsHintText, false);
                    RecyclerView thumbsRecycler = binding.thumbsRecycler;
                    pe.p0_2.w(thumbsRecycler, "trimmerThumbsRecyclerView");
                    AppUtils.animateFadeVisibilityEnd(thumbsRecycler, false);
                    RecyclerView transitionsRecycler = binding.transitionsRecycler;
                    pe.p0_2.w(transitionsRecycler, "trimmerTransitionsRecyclerView");
                    AppUtils.animateFadeVisibilityEnd(transitionsRecycler, false);
                } else if (editorState instanceof ThumbsState) {
                    // Thumbs mode hides both buttons and shows the thumbnail list with its hint
                    // text.
                    RecyclerView thumbsRecycler = binding.thumbsRecycler;
                    pe.p0_2.w(thumbsRecycler, "trimmerThumbsRecyclerView");
                    AppUtils.animateFadeVisibilityEnd(thumbsRecycler, true);
                    TextView thumbsHintText = binding.thumbsHintText;
                    pe.p0_2.w(thumbsHintText, "trimmerThumbsHintText");
                    AppUtils.animateFadeVisibilityEnd(thumbsHintText, true);
                    AppCompatImageView trimAspectButton = binding.trimAspectButton;
                    pe.p0_2.w(trimAspectButton, "trimAspectBtn");
                    AppUtils.animateFadeVisibility(trimAspectButton, false);
                    AppCompatImageButton trimPlayButton = binding.trimPlayButton;
                    pe.p0_2.w(trimPlayButton, "trimPlayButton");
                    AppUtils.animateFadeVisibility(trimPlayButton, false);
                    RecyclerView timelineActionButtons = binding.timelineActionButtons;
                    pe.p0_2.w(timelineActionButtons, "trimmerTimelineActionButtonsRecyclerView");
                    AppUtils.animateFadeVisibilityEnd(timelineActionButtons, false);
                    TimelineContainerView timelineView = binding.timelineView;
                    pe.p0_2.w(timelineView, "trimmerTimelineView");
                    AppUtils.animateFadeVisibilityEnd(timelineView, false);
                    TrimmerView singleTrimmerView = binding.singleTrimmerView;
                    pe.p0_2.w(singleTrimmerView, "singleTrimmerView");
                    AppUtils.animateFadeVisibilityEnd(singleTrimmerView, false);
                    TextView singleTrimmerTotalTime = binding.singleTrimmerTotalTime;
                    pe.p0_2.w(singleTrimmerTotalTime, "singleTrimmerTotalTimeView");
                    AppUtils.animateFadeVisibilityEnd(singleTrimmerTotalTime, false);
                    RecyclerView aspectsRecycler = binding.aspectsRecycler;
                    pe.p0_2.w(aspectsRecycler, "trimmerAspectsRecyclerView");
                    AppUtils.animateFadeVisibilityEnd(aspectsRecycler, false);
                    RecyclerView transitionsRecycler = binding.transitionsRecycler;
                    pe.p0_2.w(transitionsRecycler, "trimmerTransitionsRecyclerView");
                    AppUtils.animateFadeVisibilityEnd(transitionsRecycler, false);
                } else {
                    // TransitionsState is the last accepted type. Any other EditorState subtype
                    // reaches NoWhenBranchMatchedException, so a new state needs its own branch
                    // above.
                    if (!(editorState instanceof TransitionsState)) {
                        throw new kotlin.NoWhenBranchMatchedException();
                    }
                    // Transitions mode shows only the transitions list and hides both buttons.
                    RecyclerView transitionsRecycler = binding.transitionsRecycler;
                    pe.p0_2.w(transitionsRecycler, "trimmerTransitionsRecyclerView");
                    AppUtils.animateFadeVisibilityEnd(transitionsRecycler, true);
                    AppCompatImageButton trimPlayButton = binding.trimPlayButton;
                    pe.p0_2.w(trimPlayButton, "trimPlayButton");
                    AppUtils.animateFadeVisibility(trimPlayButton, false);
                    AppCompatImageView trimAspectButton = binding.trimAspectButton;
                    pe.p0_2.w(trimAspectButton, "trimAspectBtn");
                    AppUtils.animateFadeVisibility(trimAspectButton, false);
                    RecyclerView timelineActionButtons = binding.timelineActionButtons;
                    pe.p0_2.w(timelineActionButtons, "trimmerTimelineActionButtonsRecyclerView");
                    AppUtils.animateFadeVisibilityEnd(timelineActionButtons, false);
                    TimelineContainerView timelineView = binding.timelineView;
                    pe.p0_2.w(timelineView, "trimmerTimelineView");
                    AppUtils.animateFadeVisibilityEnd(timelineView, false);
                    TrimmerView singleTrimmerView = binding.singleTrimmerView;
                    pe.p0_2.w(singleTrimmerView, "singleTrimmerView");
                    AppUtils.animateFadeVisibilityEnd(singleTrimmerView, false);
                    TextView singleTrimmerTotalTime = binding.singleTrimmerTotalTime;
                    pe.p0_2.w(singleTrimmerTotalTime, "singleTrimmerTotalTimeView");
                    AppUtils.animateFadeVisibilityEnd(singleTrimmerTotalTime, false);
                    RecyclerView aspectsRecycler = binding.aspectsRecycler;
                    pe.p0_2.w(aspectsRecycler, "trimmerAspectsRecyclerView");
                    AppUtils.animateFadeVisibilityEnd(aspectsRecycler, false);
                    TextView thumbsHintText = binding.thumbsHintText;
                    pe.p0_2.w(thumbsHintText, "trimmerThumbsHintText");
                    AppUtils.animateFadeVisibilityEnd(thumbsHintText, false);
                    RecyclerView thumbsRecycler = binding.thumbsRecycler;
                    pe.p0_2.w(thumbsRecycler, "trimmerThumbsRecyclerView");
                    AppUtils.animateFadeVisibilityEnd(thumbsRecycler, false);
                }
                return unit;
            }
            case 7: {
                // Two labels are refreshed from one result. The timeline's total is derived from
                // durationList, the single trimmer's total from changedVideoDurationMs.
                DurationResult durationResult = (DurationResult) obj;
                pe.p0_2.x(durationResult, "result");
                FragmentCompanion companion = VideoTrimmerFragment.Companion;
                TimelineContainerView timelineView = advancedTrimFragment.getBinding().timelineView;
                long totalDurationMs = nf.p_2.y1(durationResult.durationList);
                TextView durationText = timelineView.getBinding().totalDurationView;
                TimelineActionCallback timelineCallback = timelineView.getActionCallback();
                String formattedDuration;
                // If the timeline has no action callback, or the callback returns null, the
                // total-duration label is cleared to empty text instead.
                if (timelineCallback == null || (formattedDuration = timelineCallback.formatTime(totalDurationMs)) == null) {
                    formattedDuration = "";
                }
                durationText.setText(formattedDuration);
                // This label is formatted by the fragment's own timelineCallback and has no
                // empty-text fallback, unlike the timeline label above.
                advancedTrimFragment.getBinding().singleTrimmerTotalTime.setText(advancedTrimFragment.timelineCallback.formatTime(durationResult.changedVideoDurationMs));
                return unit;
            }
            case 8: {
                TrimmerPlaybackState trimmerPlaybackState = (TrimmerPlaybackState) obj;
                pe.p0_2.x(trimmerPlaybackState, "state");
                // iconAttr is a theme attribute resolved to a resource id against the fragment's
                // context. A null attribute leaves the current icon in place.
                Number playIconAttr = trimmerPlaybackState.iconAttr;
                if (playIconAttr != null) {
                    int intValue = playIconAttr.intValue();
                    FragmentCompanion companion = VideoTrimmerFragment.Companion;
                    advancedTrimFragment.getBinding().trimPlayButton.setImageResource(UiHelpersKt.resolveAttributeResourceId(advancedTrimFragment.requireContext(), intValue));
                }
                return unit;
            }
            case 9:
                onListChanged((List) obj);
                return unit;
            case 10:
                onListChanged((List) obj);
                return unit;
            case 11:
                onListChanged((List) obj);
                return unit;
            case 12:
                onListChanged((List) obj);
                return unit;
            case 13: {
                VideoPlaylist videoPlaylist = (VideoPlaylist) obj;
                FragmentCompanion companion = VideoTrimmerFragment.Companion;
                // Both lists come from the same VideoPlaylist and are handed to the timeline in
                // one call.
                advancedTrimFragment.getBinding().timelineView.setVideos(videoPlaylist.videos, videoPlaylist.transitions);
                return unit;
            }
            case 14: {
                VideoRecordRange videoRecordRange = (VideoRecordRange) obj;
                FragmentCompanion companion = VideoTrimmerFragment.Companion;
                advancedTrimFragment.getBinding().timelineView.setSelectedRange(videoRecordRange);
                return unit;
            }
            case 15: {
                Long positionMs = (Long) obj;
                FragmentCompanion companion = VideoTrimmerFragment.Companion;
                // While the view model reports trimming, positions go to the single trimmer;
                // otherwise they go to the timeline. Only one of the two views moves per update.
                if (advancedTrimFragment.getViewModel().isTrimming()) {
                    TrimmerView trimmerView = advancedTrimFragment.getBinding().singleTrimmerView;
                    pe.p0_2.w(positionMs, "positionMs");
                    // Unboxing a null Long here throws NullPointerException, so the source feeding
                    // this case has to emit non-null positions.
                    trimmerView.setPlayerPosition(positionMs.longValue());
                } else {
                    TimelineContainerView timelineView = advancedTrimFragment.getBinding().timelineView;
                    pe.p0_2.w(positionMs, "positionMs");
                    timelineView.setPlayerPosition(positionMs.longValue());
                }
                return unit;
            }
            case 16: {
                // Unboxing to boolean throws NullPointerException on a null value. Otherwise the
                // flag becomes addVideoButton's activated state.
                boolean activated = (Boolean) obj;
                FragmentCompanion companion = VideoTrimmerFragment.Companion;
                advancedTrimFragment.getBinding().timelineView.getBinding().addVideoButton.setActivated(activated);
                return unit;
            }
            case 17:
                onListChanged((List) obj);
                return unit;
            case 18: {
                TrimmerAction trimmerAction = (TrimmerAction) obj;
                pe.p0_2.x(trimmerAction, "it");
                // The volume action opens a bottom sheet and returns. Every other action edits the
                // selected range further down.
                if (trimmerAction == TrimmerAction.ADJUST_VOLUME) {
                    FragmentCompanion companion = VideoTrimmerFragment.Companion;
                    VideoTrimmerViewModel viewModel = advancedTrimFragment.getViewModel();
                    VideoPlaylist videoPlaylist = (VideoPlaylist) viewModel.timelineState.getValue();
                    List videos;
                    // With no playlist yet, or one without videos, an empty list is used so the
                    // volume params can still be built.
                    if (videoPlaylist == null || (videos = videoPlaylist.videos) == null) {
                        videos = kotlin.collections.EmptyList.INSTANCE;
                    }
                    VolumeParams volumeParams = viewModel.effectsState.buildVolumeParams(videos, viewModel.volumeState);
                    // Only the first opening stores its params as volumeSettingsSource. Later
                    // openings keep that first value, while the sheet itself gets freshly built
                    // params each time.
                    if (viewModel.volumeSettingsSource == null) {
                        viewModel.volumeSettingsSource = volumeParams;
                    }
                    // the dialog fills the space below the volume anchor
                    int anchorBottom = advancedTrimFragment.getBinding().volumeAnchor.getHeight() + (int) advancedTrimFragment.getBinding().volumeAnchor.getY();
                    // Example: container height 2000, volumeAnchor at y 1200.7 with height 100.
                    // The float y truncates to 1200, so anchorBottom is 1300 and dialogHeight is
                    // 700.
                    int dialogHeight = advancedTrimFragment.getBinding().container.getHeight() - anchorBottom;
                    AdvancedAudioVolumeBottomSheet advancedAudioVolumeBottomSheet = new AdvancedAudioVolumeBottomSheet();
                    Pair[] arguments = new Pair[2];
                    // These two keys carry the computed height and the params into the sheet's
                    // arguments. Anything reading those arguments must use the same strings.
                    arguments[0] = new Pair("EXTRA_DIALOG_HEIGHT", Integer.valueOf(dialogHeight));
                    arguments[1] = new Pair("EXTRA_VOLUME_PARAMS", volumeParams);
                    advancedAudioVolumeBottomSheet.setArguments(b7.a_2.k(arguments));
                    advancedAudioVolumeBottomSheet.show(advancedTrimFragment.getParentFragmentManager(), "AdvancedAudioVolume");
                    return unit;
                }
                FragmentCompanion companion = VideoTrimmerFragment.Companion;
                VideoTrimmerViewModel viewModel = advancedTrimFragment.getViewModel();
                MutableLiveData selectedRangeState = viewModel.selectedRangeState;
                VideoRecordRange selectedRange = (VideoRecordRange) selectedRangeState.getValue();
                // Without a selected range no trim action applies, so the call ends here.
                if (selectedRange == null) {
                    return unit;
                }
                // Walks the ranges and stops at the first one whose mediaId passes the pe.p0_2.e
                // check against the selected range's mediaId. index is left at -1 when the loop
                // runs out.
                Iterator it = viewModel.getRanges().iterator();
                int index = 0;
                while (true) {
                    if (!it.hasNext()) {
                        index = -1;
                        break;
                    }
                    if (pe.p0_2.e(((VideoRecordRange) it.next()).mediaId, selectedRange.mediaId)) {
                        break;
                    }
                    index++;
                }
                if (viewModel.getRanges().size() <= index) {
                    return unit;
                }
                // Playback is paused before any of the range edits below.
                viewModel.pausePlayback();
                // The branches follow TrimmerAction's declaration order through ordinal(), so
                // reordering that enum changes which edit runs.
                switch (trimmerAction.ordinal()) {
                    case 0:
                        // The selected range is replaced by a copy built from it, with the range's
                        // rotation.rotate() result passed into the copy. updateRange receives that
                        // copy.
                        viewModel.updateRange(VideoRecordRange.copy(selectedRange, null, null, 0L, 0L, selectedRange.rotation.rotate(), 0.0F, 32639));
                        return unit;
                    case 1: {
                        // split the selected range at the current playback position
                        ArrayList ranges = nf.p_2.D1(viewModel.getRanges());
                        // The copied list is edited locally. It is published through timelineState
                        // only when the split succeeds.
                        VideoRecordRange range = (VideoRecordRange) ranges.get(index);
                        Long position = (Long) viewModel.playbackPositionState.getValue();
                        // A missing playback position counts as 0.
                        long positionMs = position != null ? position.longValue() : 0L;
                        long splitOffsetMs = positionMs - nf.p_2.y1(com.bumptech.glide.d_2.u0(nf.p_2.z1(ranges, index)));
                        long minDurationMs = viewModel.editorConfig.trimmerMinSourceVideoDurationMs;
                        // Both parts must be at least minDurationMs long. Example: playFromMs
                        // 1000, playToMs 9000, minimum 2000. A splitOffsetMs of 3000 passes, since
                        // 3000 and 9000 − 1000 − 3000 = 5000 both reach 2000. An offset of 7000
                        // fails, because the second part would be 1000.
                        if (splitOffsetMs >= minDurationMs && range.playToMs - range.playFromMs - splitOffsetMs >= minDurationMs) {
                            // The first part gets a new random ParcelUuid and the cut value
                            // playFromMs + splitOffsetMs; the second part takes that value plus 1.
                            // With playFromMs 1000 and offset 3000 they get 4000 and 4001.
                            VideoRecordRange firstPart = VideoRecordRange.copy(range, new ParcelUuid(UUID.randomUUID()), null, 0L, range.playFromMs + splitOffsetMs, null, 0.0F, 32702);
                            VideoRecordRange secondPart = VideoRecordRange.copy(range, null, null, range.playFromMs + splitOffsetMs + 1L, 0L, null, 0.0F, 32735);
                            // The original range is removed and both parts are inserted at its
                            // index. The list grows by one and later ranges shift one place to the
                            // right.
                            ranges.remove(index);
                            ranges.addAll(index, qc.k_2.d0(new VideoRecordRange[]{firstPart, secondPart}));
                            // The new playlist is built with positionMs + 1 and with transition
                            // ranges rebuilt from the split list.
                            viewModel.timelineState.setValue(new VideoPlaylist(positionMs + 1L, ranges, viewModel.buildTransitionRanges(ranges)));
                            // Selection moves to the second part, which now sits at index + 1.
                            selectedRangeState.setValue(ranges.get(index + 1));
                            // After publishing, playback is paused again. Then postRangeInfo,
                            // restartUpdateJob, applySelectedAspect and onRangesChanged run in
                            // this order.
                            viewModel.pausePlayback();
                            viewModel.postRangeInfo();
                            viewModel.restartUpdateJob();
                            viewModel.applySelectedAspect();
                            viewModel.onRangesChanged();
                            return unit;
                        }
                        // When either part would be too short, nothing is split and a one-time
                        // SPLIT event is posted instead.
                        viewModel.pendingActionState.setValue(new OneTimeEvent(TrimAction.SPLIT));
                        return unit;
                    }
                    case 2:
                        // Enters trimmer mode for the selected range, then resumes playback in it.
                        viewModel.changeState(new TrimmerState(selectedRange));
                        viewModel.resumePlayback();
                        return unit;
                    case 3: {
                        ArrayList ranges = nf.p_2.D1(viewModel.getRanges());
                        // The last remaining range cannot be removed. A one-time DELETE event is
                        // posted and the list stays as it is.
                        if (ranges.size() <= 1) {
                            viewModel.pendingActionState.setValue(new OneTimeEvent(TrimAction.DELETE));
                            return unit;
                        }
                        Long position = (Long) viewModel.playbackPositionState.getValue();
                        long positionMs = position != null ? position.longValue() : 0L;
                        ranges.remove(index);
                        // A negative position is clamped to 0 for the new playlist.
                        viewModel.timelineState.setValue(new VideoPlaylist(positionMs >= 0L ? positionMs : 0L, ranges, viewModel.buildTransitionRanges(ranges)));
                        int lastIndex = qc.k_2.O(ranges);
                        // After remove(index), the same index holds the range that followed the
                        // deleted one. The selection stays there unless index is past
                        // qc.k_2.O(ranges), in which case that value is used instead.
                        selectedRangeState.setValue(ranges.get(index > lastIndex ? lastIndex : index));
                        // Unlike the split branch, onRangesChanged runs here before postRangeInfo,
                        // restartUpdateJob and applySelectedAspect.
                        viewModel.onRangesChanged();
                        viewModel.postRangeInfo();
                        viewModel.restartUpdateJob();
                        viewModel.applySelectedAspect();
                        return unit;
                    }
                    case 4:
                        // This ordinal only logs a warning and changes no state.
                        Log.w("VideoTrimmerViewModel", "adjust volume action", null);
                        return unit;
                    default:
                        return unit;
                }
            }
            case 19: {
                TransitionEffectProvider transitionEffectProvider = (TransitionEffectProvider) obj;
                pe.p0_2.x(transitionEffectProvider, "it");
                FragmentCompanion companion = VideoTrimmerFragment.Companion;
                VideoTrimmerViewModel viewModel = advancedTrimFragment.getViewModel();
                // The chosen provider is marked in the transition options before the pending
                // preview is rebuilt.
                viewModel.transitionOptionsState.setValue(viewModel.markSelectedTransition(transitionEffectProvider));
                MutableLiveData pendingTransitionState = viewModel.pendingTransitionState;
                VideoPlaylist videoPlaylist = (VideoPlaylist) pendingTransitionState.getValue();
                // The preview is rebuilt only when a pending playlist with videos and a selected
                // transition both exist. Otherwise only the option marking changes.
                if (videoPlaylist != null) {
                    List videos = videoPlaylist.videos;
                    if (videos != null) {
                        TransitionData currentTransition = viewModel.selectedTransition;
                        if (currentTransition != null) {
                            // selectedTransition is replaced by a copy carrying the new provider.
                            // The pending playlist is then republished with 0 as its first value
                            // and that single transition.
                            TransitionData selectedTransition = viewModel.selectedTransition = TransitionData.copy(currentTransition, null, null, transitionEffectProvider, 23);
                            pendingTransitionState.setValue(new VideoPlaylist(0L, videos, qc.k_2.c0(selectedTransition)));
                            // Replay is skipped while no player exists, but the republished
                            // pending playlist still holds the new transition.
                            if (viewModel.player != null) {
                                viewModel.playPendingTransition();
                            }
                        }
                    }
                }
                return unit;
            }
            default: {
                // The argument is a thumb's index (ThumbsAdapter's click). When selectThumb returns
                // false, the current state is applied instead.
                int optionIndex = ((Number) obj).intValue();
                FragmentCompanion companion = VideoTrimmerFragment.Companion;
                if (!advancedTrimFragment.getViewModel().selectThumb(optionIndex)) {
                    advancedTrimFragment.getViewModel().applyCurrentState();
                }
                return unit;
            }
        }
    }

    /**
     * Handles the clicks invoke forwards for caseIds 1 to 4. The View argument is not used beyond
     * the pe.p0_2.x call.
     */
    public final void onClick(View view) {
        int caseId = this.caseId;
        VideoTrimmerFragment advancedTrimFragment = this.fragment;
        switch (caseId) {
            case 1: {
                pe.p0_2.x(view, "it");
                FragmentCompanion companion = VideoTrimmerFragment.Companion;
                VideoTrimmerViewModel viewModel = advancedTrimFragment.getViewModel();
                TrimmerPlaybackState playbackState = (TrimmerPlaybackState) viewModel.playbackStateLive.getValue();
                // A null playback state maps to -1 and pauses. Only a state whose switch-map entry
                // is 1 resumes playback.
                if ((playbackState == null ? -1 : PlaybackStateSwitchMaps.$SwitchMap$app$editor$TrimmerPlaybackState[playbackState.ordinal()]) == 1) {
                    viewModel.resumePlayback();
                } else {
                    viewModel.pausePlayback();
                }
                return;
            }
            case 2: {
                pe.p0_2.x(view, "it");
                FragmentCompanion companion = VideoTrimmerFragment.Companion;
                // Leaves the current mode by switching the view model to IdleState.
                advancedTrimFragment.getViewModel().changeState(IdleState.INSTANCE);
                return;
            }
            case 3: {
                pe.p0_2.x(view, "it");
                // The callback is cast to VideoCreationActivity, so another VideoCreationCallbacks
                // implementation would throw ClassCastException. A null callback makes the click
                // do nothing.
                VideoCreationCallbacks videoCreationCallbacks = advancedTrimFragment.actionCallback;
                if (videoCreationCallbacks != null) {
                    ((VideoCreationActivity) videoCreationCallbacks).onBackPressed();
                }
                return;
            }
            default: {
                pe.p0_2.x(view, "it");
                FragmentCompanion companion = VideoTrimmerFragment.Companion;
                // Reached by caseId 4 through invoke; it re-applies the view model's current
                // state.
                advancedTrimFragment.getViewModel().applyCurrentState();
                return;
            }
        }
    }

    /**
     * Routes a new list to the adapter chosen by caseId. Cases 9 and 10 attach AspectUpdateTask
     * variants 0 and 1 to run with the submitted list; cases 11 and 12 submit without a task.
     */
    public final void onListChanged(List list) {
        int caseId = this.caseId;
        VideoTrimmerFragment advancedTrimFragment = this.fragment;
        switch (caseId) {
            case 9:
                pe.p0_2.x(list, "aspects");
                advancedTrimFragment.aspectsAdapter.submitList(list, new AspectUpdateTask(advancedTrimFragment, list, 0));
                return;
            case 10:
                pe.p0_2.x(list, "transitions");
                advancedTrimFragment.transitionsAdapter.submitList(list, new AspectUpdateTask(advancedTrimFragment, list, 1));
                return;
            case 11: {
                FragmentCompanion companion = VideoTrimmerFragment.Companion;
                ((ThumbsAdapter) advancedTrimFragment.thumbsAdapterLazy.getValue()).submitList(list);
                return;
            }
            case 12:
                advancedTrimFragment.footerAdapter.submitList(list);
                return;
            default: {
                // Reached by caseId 17: picked media go to the gallery host with ADD_TO_TRIMMER.
                // With no host nothing happens, and a null list is sent as an empty list.
                GalleryHost galleryHost = advancedTrimFragment.galleryResultHandler;
                if (galleryHost != null) {
                    CameraLaunchMode cameraLaunchMode = CameraLaunchMode.ADD_TO_TRIMMER;
                    List media = list == null ? kotlin.collections.EmptyList.INSTANCE : list;
                    ((VideoCreationActivity) galleryHost).handlePickedMedia(cameraLaunchMode, media);
                }
                return;
            }
        }
    }
}
