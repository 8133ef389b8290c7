/*
 * A single Function1 class serves three callbacks, chosen by variant. Variant 0 applies a
 * MusicAction state to the editor's views. Variant 1 dispatches a TimelineValdeVioAction tapped in
 * the timeline's action list. Any other variant passes a TrackData to fragment.onSelected. Variant
 * 1 creates a variant 2 instance as the track picker's result callback, so a picked track comes
 * back through the default case. Some actions do not change views directly; they post a
 * MusicAction such as START_VOICE_RECORDING or EDIT_VIDEO_VOLUME to the view model's
 * recordingStateEvents.
 */
package app.zenteto;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.fenriro.sdk.veui.domain.effects.EditorMusicEffect;
import com.fenriro.sdk.veui.ui.PlaybackControllerView;
import com.fenriro.sdk.veui.ui.widget.timeline.TimelineContainerView;
import com.fenriro.sdk.veui.ui.widget.timeline.TimelineSingleView;
import com.bumptech.glide.d_2;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Timer;
import java.util.UUID;

import app.draft.FragmentCompanion;
import app.draft.ScopeType;
import app.draft.TrackSource;
import app.draft.TrackData;
import app.draft.VolumeParams;
import app.editor.binding.PlaybackEditorBinding;
import app.editor.model.SelectionMode;
import app.editor7.TimelineValdeVioAction;
import app.effects.ui.ContentEvent;
import app.effects.ui.CounterView;
import app.effects.ui.RequestUiEvent;
import app.timeline.AddEffectAction;
import app.timeline.AddTrackAction;
import app.timeline.AddVoiceRecordingAction;
import app.timeline.DeleteAction;
import app.timeline.EditAction;
import app.timeline.EffectsAction;
import app.timeline.RecordingTimerViewFactory;
import app.timeline.VolumeAction;
import app.trimmer.AdvancedAudioVolumeBottomSheet;
import audio.VoiceRecorder;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import androidx.core.content.PermissionChecker;
import app.support.ViewFinder;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import extras.LoadErrorHandler;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import app.editor4.EffectUtils;

/**
 * Extends Kotlin's Lambda with arity 1, set by super(1), so instances can be passed wherever
 * Kotlin code expects a one-argument function returning Unit.
 */
public final class ZenteToActionHandler extends Lambda implements Function1 {
    /**
     * Selects the switch branch in invoke: 0 and 1 are handled explicitly, and every other value
     * goes to the default branch.
     */
    public final int variant;
    public final ZenteToFragment fragment;

    public ZenteToActionHandler(ZenteToFragment zenteToFragment, int i) {
        super(1);
        this.variant = i;
        this.fragment = zenteToFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        int variant = this.variant;
        // Used as a boolean that starts at 1. Variant 0 clears it when the countdown view is
        // animating, and variant 1 clears it when the audio permission is not granted.
        int enabledFlag = 1;
        ZenteToFragment zenteToFragment = this.fragment;
        switch (variant) {
            case 0:
                MusicAction musicAction = (MusicAction) obj;
                EffectUtils.checkParameterNotNull(musicAction, "state");
                // Branches by enum position: 0 restores normal editing, 1 enters recording layout,
                // 2 shows the post-recording layout, and 3 opens a volume sheet. Any other ordinal
                // changes nothing and still returns Unit.
                int ordinal = musicAction.ordinal();
                if (ordinal != 0) {
                    if (ordinal == 1) {
                        FragmentCompanion companion = ZenteToFragment.Companion;
                        PlaybackEditorBinding binding = zenteToFragment.getBinding();
                        // Recording layout: play and done buttons are hidden and cancel is shown.
                        // The record button and recording container appear, while the action
                        // buttons and undo are removed.
                        binding.playbackView.setPlayButtonVisible(false);
                        PlaybackControllerView playbackControllerView = binding.playbackView;
                        playbackControllerView.setDoneButtonVisible(false);
                        AppCompatImageView cancelButton = (AppCompatImageView) playbackControllerView.getBinding().playbackControllerCancelButton;
                        EffectUtils.requireNonNullMsg(cancelButton, "binding.playbackControllerCancelButton");
                        // Visibility 0 is View.VISIBLE and 8 is View.GONE, so hidden views take no
                        // layout space.
                        cancelButton.setVisibility(0);
                        View voiceRecordingButton = binding.timelineValdeVioVoiceRecordingBtn;
                        EffectUtils.requireNonNullMsg(voiceRecordingButton, "timelineValdeVioVoiceRecordingBtn");
                        voiceRecordingButton.setVisibility(0);
                        View controlsContainer = binding.timelineValdeVioActionButtonsContainer;
                        EffectUtils.requireNonNullMsg(controlsContainer, "timelineValdeVioActionButtonsContainer");
                        controlsContainer.setVisibility(8);
                        View undoButton = binding.voiceRecordingControllerUndoButton;
                        EffectUtils.requireNonNullMsg(undoButton, "voiceRecordingControllerUndoButton");
                        undoButton.setVisibility(8);
                        View voiceRecordingContainer = binding.timelineValdeVioVoiceRecordingContainer;
                        EffectUtils.requireNonNullMsg(voiceRecordingContainer, "timelineValdeVioVoiceRecordingContainer");
                        voiceRecordingContainer.setVisibility(0);
                        TimelineContainerView timelineContainerView = binding.timelineValdeVioVideoTimelineView;
                        // Timeline touch is turned off, the single view's start and end offsets
                        // are reset to 0, and SINGLE selection mode is set. This keeps the user
                        // from scrubbing or selecting while recording.
                        timelineContainerView.setEnabledTouch(false);
                        TimelineSingleView timelineSingleView = timelineContainerView.getBinding().singleTimelineView;
                        timelineSingleView.startOffset = 0;
                        timelineSingleView.endOffset = 0;
                        timelineContainerView.setMode(SelectionMode.SINGLE);
                    } else if (ordinal == 2) {
                        FragmentCompanion companion = ZenteToFragment.Companion;
                        PlaybackEditorBinding binding = zenteToFragment.getBinding();
                        View voiceRecordingButton = binding.timelineValdeVioVoiceRecordingBtn;
                        EffectUtils.requireNonNullMsg(voiceRecordingButton, "timelineValdeVioVoiceRecordingBtn");
                        // Post-recording layout: the record button is removed and undo appears.
                        // Done and play come back, while the timeline stays untouchable.
                        voiceRecordingButton.setVisibility(8);
                        View undoButton = binding.voiceRecordingControllerUndoButton;
                        EffectUtils.requireNonNullMsg(undoButton, "voiceRecordingControllerUndoButton");
                        undoButton.setVisibility(0);
                        PlaybackControllerView playbackControllerView = binding.playbackView;
                        playbackControllerView.setDoneButtonVisible(true);
                        playbackControllerView.setPlayButtonVisible(true);
                        binding.timelineValdeVioVideoTimelineView.setEnabledTouch(false);
                    } else if (ordinal == 3) {
                        FragmentCompanion companion = ZenteToFragment.Companion;
                        ZenteToViewModel viewModel = zenteToFragment.getViewModel();
                        List list = viewModel.trackEffects;
                        // VolumeParams is built from the current track effects and the repository.
                        // Both sheet types below take their arguments from it.
                        VolumeParams volumeParams = viewModel.effectsSelector.buildRecordParamsFromRepository(list, viewModel.repository);
                        BottomSheetDialogFragment volumeSheet;
                        // This check on trackEffects picks the sheet. When it holds,
                        // AdvancedAudioVolumeBottomSheet gets the whole VolumeParams and a dialog
                        // height of 0. Otherwise EditVolumeDialog gets only the original volume
                        // and its availability.
                        if (d_2.Z(zenteToFragment.getViewModel().trackEffects)) {
                            volumeSheet = new AdvancedAudioVolumeBottomSheet();
                            Integer dialogHeight = 0;
                            volumeSheet.setArguments(ViewFinder.bundleOf(new Pair("EXTRA_DIALOG_HEIGHT", dialogHeight), new Pair("EXTRA_VOLUME_PARAMS", volumeParams)));
                        } else {
                            EditVolumeDialog.Companion.getClass();
                            volumeSheet = new EditVolumeDialog();
                            volumeSheet.setArguments(ViewFinder.bundleOf(new Pair("EXTRA_VOLUME", volumeParams.originalVolume), new Pair("EXTRA_AVAILABLE", volumeParams.originalAvailable)));
                        }
                        // Both sheets use the tag "EditVolumeBottomSheet", so the child fragment
                        // manager finds whichever one is showing under one name.
                        volumeSheet.show(zenteToFragment.getChildFragmentManager(), "EditVolumeBottomSheet");
                    }
                } else {
                    // The alpha animations and setActionsEnabled undo any fading or disabling left
                    // over from earlier states. This makes the branch safe to run from any state.
                    String containerName = "timelineValdeVioActionButtonsContainer";
                    FragmentCompanion companion = ZenteToFragment.Companion;
                    PlaybackEditorBinding binding = zenteToFragment.getBinding();
                    View playbackView = binding.playbackView;
                    EffectUtils.requireNonNullMsg(playbackView, "playbackView");
                    // Restores what ordinals 1 and 2 changed. Playback controls, cancel, done and
                    // the action buttons are shown, while undo and the recording container are
                    // removed.
                    playbackView.setVisibility(0);
                    PlaybackControllerView playbackControllerView = binding.playbackView;
                    playbackControllerView.setPlayButtonVisible(true);
                    AppCompatImageView cancelButton = (AppCompatImageView) playbackControllerView.getBinding().playbackControllerCancelButton;
                    EffectUtils.requireNonNullMsg(cancelButton, "binding.playbackControllerCancelButton");
                    cancelButton.setVisibility(0);
                    playbackControllerView.setDoneButtonVisible(true);
                    playbackControllerView.animate().alpha(1.0f);
                    View undoButton = binding.voiceRecordingControllerUndoButton;
                    EffectUtils.requireNonNullMsg(undoButton, "voiceRecordingControllerUndoButton");
                    undoButton.setVisibility(8);
                    View controlsContainer = binding.timelineValdeVioActionButtonsContainer;
                    EffectUtils.requireNonNullMsg(controlsContainer, containerName);
                    controlsContainer.setVisibility(0);
                    binding.timelineValdeVioActionButtonsRecyclerView.animate().alpha(1.0f);
                    // Re-enables the action list, since other states may have disabled it.
                    zenteToFragment.adapter.setActionsEnabled(true);
                    // The provider is cast to RecordingTimerViewFactory to reach its CounterView.
                    // A countdown still animating when the editor returns to this state is
                    // cancelled below.
                    TrackSource timerViewProvider = binding.timelineValdeVioVoiceRecordingBtn.getTimerAnimationProvider();
                    if (timerViewProvider != null) {
                        CounterView counterView = ((RecordingTimerViewFactory) timerViewProvider).timerView;
                        if (counterView != null && counterView.animating) {
                            enabledFlag = 0;
                        }
                        // Stop a running recording countdown
                        if (enabledFlag == 0 && counterView != null) {
                            // Clearing animating, cancelling and dropping the Timer stops any
                            // pending countdown ticks. Setting timer to null lets a later start
                            // create a fresh one.
                            counterView.animating = false;
                            Timer timer = counterView.timer;
                            if (timer != null) {
                                timer.cancel();
                            }
                            counterView.timer = null;
                            Animator.AnimatorListener animatorListener = counterView.animatorListener;
                            if (animatorListener != null) {
                                // onAnimationCancel needs an Animator argument and there is none
                                // here, so a new ValueAnimator is passed only to fill it.
                                animatorListener.onAnimationCancel(new ValueAnimator());
                            }
                        }
                    }
                    View voiceRecordingContainer = binding.timelineValdeVioVoiceRecordingContainer;
                    EffectUtils.requireNonNullMsg(voiceRecordingContainer, "timelineValdeVioVoiceRecordingContainer");
                    voiceRecordingContainer.setVisibility(8);
                    TimelineContainerView timelineContainerView = binding.timelineValdeVioVideoTimelineView;
                    // Undoes the recording layout's timeline lock: touch comes back and MULTI
                    // selection replaces SINGLE.
                    timelineContainerView.setEnabledTouch(true);
                    timelineContainerView.animate().alpha(1.0f);
                    timelineContainerView.setMode(SelectionMode.MULTI);
                }
                return unit;
            case 1:
                TimelineValdeVioAction timelineValdeVioAction = (TimelineValdeVioAction) obj;
                EffectUtils.checkParameterNotNull(timelineValdeVioAction, "action");
                boolean isAddEffect = timelineValdeVioAction instanceof AddEffectAction;
                // Adding an effect and adding a track share the track-picker path. Both do nothing
                // unless the view model is editable, and both pause playback first.
                if (isAddEffect || (timelineValdeVioAction instanceof AddTrackAction)) {
                    FragmentCompanion companion = ZenteToFragment.Companion;
                    if (zenteToFragment.getViewModel().isEditable()) {
                        zenteToFragment.getViewModel().setPlayState(false, false);
                        ZenteToViewModel viewModel = zenteToFragment.getViewModel();
                        Context context = zenteToFragment.requireContext();
                        // AddTrackAction maps to TRACK and AddEffectAction to EFFECT.
                        ScopeType scopeType = timelineValdeVioAction instanceof AddTrackAction ? ScopeType.TRACK : isAddEffect ? ScopeType.EFFECT : ScopeType.ALL;
                        EditorMusicEffect selectedEffect = viewModel.selectedMusicEffect;
                        TrackData trackData;
                        // When an effect is selected, its source range goes to the picker as
                        // TrackData. The end is the start plus the effect duration:
                        // startOnSourceMs 2000 with duration 5000 gives an end of 7000. With no
                        // selection, null is passed.
                        if (selectedEffect != null) {
                            UUID uuid = selectedEffect.getUuid().getUuid();
                            String sourceTitle = selectedEffect.getSourceTitle();
                            String sourceArtist = selectedEffect.getSourceArtist();
                            Uri sourceUri = selectedEffect.getSourceUri();
                            long startOnSourceMs = selectedEffect.getStartOnSourceMs();
                            long startOnSourceMsForEnd = selectedEffect.getStartOnSourceMs();
                            long endOnSourceMs = selectedEffect.getEffectDurationMs() + startOnSourceMsForEnd;
                            EffectUtils.requireNonNullMsg(uuid, "uuid");
                            trackData = new TrackData(uuid, sourceTitle, sourceUri, sourceArtist, startOnSourceMs, endOnSourceMs, 448);
                        } else {
                            trackData = null;
                        }
                        // The picker bundle carries the scope, the selected track or null, the
                        // minimum audio length, the total duration and the view model's extra
                        // bundle.
                        Bundle extras = LoadErrorHandler.createBundle(scopeType, trackData, viewModel.editorConfig.minAudioDurationMs, viewModel.durationMs, viewModel.garneRexExtraBundle);
                        // The picker returns one of three outcomes: an Intent to launch, ready
                        // content, or null.
                        Object effectResult = viewModel.trackPicker.createEvent(context, extras);
                        if (effectResult instanceof RequestUiEvent) {
                            ZenteToViewModel pickerViewModel = zenteToFragment.getViewModel();
                            // The fragment is held only by a WeakReference while the picker
                            // activity runs, so the pending request does not keep it reachable.
                            WeakReference weakReference = new WeakReference<>(zenteToFragment);
                            Intent intent = ((RequestUiEvent) effectResult).intent;
                            // A variant 2 handler is the result callback, so a picked TrackData
                            // ends in fragment.onSelected through the default branch.
                            ZenteToActionHandler trackSelectedHandler = new ZenteToActionHandler(zenteToFragment, 2);
                            EffectUtils.checkParameterNotNull(intent, "intent");
                            pickerViewModel.trackPicker.handle(weakReference, intent, trackSelectedHandler);
                        } else if (effectResult instanceof ContentEvent) {
                            ((ContentEvent) effectResult).getClass();
                            // Its content is the list of picked tracks (always empty), so the
                            // first one, if any, is the selection.
                            zenteToFragment.onSelected((TrackData) CollectionsKt.firstOrNull((List) EmptyList.INSTANCE));
                        } else if (effectResult == null) {
                            // A null outcome is only logged; no picker opens and onSelected is not
                            // called.
                            Log.w("ZenteToFragment", "pickMusicTrack : unhandled state - null", (Throwable) null);
                        }
                    }
                } else if (timelineValdeVioAction instanceof AddVoiceRecordingAction) {
                    // checkSelfPermission returns 0 (PERMISSION_GRANTED) only when the app holds
                    // RECORD_AUDIO. Any other result clears the flag.
                    int checkSelfPermission = PermissionChecker.checkSelfPermission(zenteToFragment.requireContext(), "android.permission.RECORD_AUDIO");
                    if (checkSelfPermission != 0) {
                        enabledFlag = 0;
                    }
                    if (enabledFlag != 0) {
                        ZenteToViewModel viewModel = zenteToFragment.getViewModel();
                        if (viewModel.isEditable()) {
                            VoiceRecorder voiceRecorder = (VoiceRecorder) viewModel.voiceRecorder;
                            // The recorder is prepared with the view model's callback before
                            // START_VOICE_RECORDING is posted. Both happen only when the editor is
                            // editable.
                            voiceRecorder.prepare(viewModel.callback);
                            viewModel.recordingStateEvents.setValue(MusicAction.START_VOICE_RECORDING);
                        }
                    } else {
                        // Without the permission, a request is launched through pickerLauncher and
                        // no recorder is prepared.
                        zenteToFragment.pickerLauncher.launch("android.permission.RECORD_AUDIO");
                    }
                } else if (timelineValdeVioAction instanceof EditAction) {
                    EditTrackDialog.Companion.getClass();
                    EditTrackDialog editTrackDialog = new EditTrackDialog();
                    // Edit opens EditTrackDialog, and Effects opens EqualizerDialogFragment. Each
                    // is shown under its own tag in the child fragment manager.
                    editTrackDialog.show(zenteToFragment.getChildFragmentManager(), "EditTrackBottomSheet");
                } else if (timelineValdeVioAction instanceof EffectsAction) {
                    EqualizerDialogFragment.Companion.getClass();
                    EqualizerDialogFragment equalizerDialogFragment = new EqualizerDialogFragment();
                    equalizerDialogFragment.show(zenteToFragment.getChildFragmentManager(), "EditEqualizerEffectsBottomSheet");
                } else if (timelineValdeVioAction instanceof DeleteAction) {
                    FragmentCompanion companion = ZenteToFragment.Companion;
                    // Delete acts on the view model's selected effect; no dialog asks for
                    // confirmation.
                    zenteToFragment.getViewModel().removeSelectedEffect();
                } else if (timelineValdeVioAction instanceof VolumeAction) {
                    FragmentCompanion companion = ZenteToFragment.Companion;
                    ZenteToViewModel viewModel = zenteToFragment.getViewModel();
                    // Volume opens no sheet here. It posts EDIT_VIDEO_VOLUME to
                    // recordingStateEvents.
                    viewModel.recordingStateEvents.setValue(MusicAction.EDIT_VIDEO_VOLUME);
                }
                return unit;
            default:
                // Reached for variant 2, the picker callback, and any other variant. obj is cast
                // to TrackData, and null passes through to onSelected unchanged.
                zenteToFragment.onSelected((TrackData) obj);
                return unit;
        }
    }
}
