/*
 * Feeds values from the editor's observed data into VideoEditorFragment. Each instance is fixed to
 * one behaviour by classId, and invoke casts the incoming value to the type that behaviour
 * expects. Most branches toggle views in the fragment's binding or forward to the editor view
 * model. Case 4 maps each EditAction state to a layout, showing that mode's panel and hiding the
 * rest. Action items go on to dispatchAction and lists to dispatchList, which switch on the same
 * classId, so one id's behaviour is spread over all three switches.
 */
package app.editor3;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import android.os.ParcelUuid;
import android.util.Log;
import android.view.SurfaceView;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.constraintlayout.widget.Group;

import app.captions5.EditMenuType;
import app.captions5.PixelationCircleAddAction;
import app.captions5.PixelationSquareAddAction;
import app.captions5.PlayerViewPortParams;
import app.captions5.StickerAddAction;
import app.captions5.StickerReplaceAction;
import app.captions5.TextActionsViewState;
import app.captions5.TextToEdit;
import app.captions5.VolumeAction;
import app.captions5.VolumeMenuItem;
import app.camera.ui.PipFragmentFactory;
import app.draft.GalleryHost;
import app.draft.TrackData;
import app.databinding.FragmentEditorV2Binding;
import app.editor7.DurationStatus;
import app.effects.ui.ActionItem;
import app.enumnames.RunnableWrapper;
import app.files.Logger2;
import app.media.CameraLaunchMode;
import app.jallalio.style.JallaLioTypeface;
import com.fenriro.sdk.core.effects.Effect;
import com.fenriro.sdk.core.ui.widget.AutoSizeEditText;
import com.fenriro.sdk.ve.demo.R;
import com.fenriro.sdk.ve.flow.VideoCreationActivity;
import com.fenriro.sdk.veui.domain.effects.EditorMusicEffect;
import com.fenriro.sdk.veui.ui.editor.v2.TimelineContainerV2View;
import com.google.android.material.textview.MaterialTextView;
import android.widget.TextView;
import editor2.EditorHost;
import java.util.List;
import androidx.recyclerview.widget.ListAdapter;
import app.editor4.AppLogs;
import app.editor4.EffectUtils;

/**
 * Observer callbacks of {@link VideoEditorFragment}; classId selects which one this instance is.
 */
public final class EditorStateHandler extends Lambda implements Function1 {
    /**
     * Ids 0 to 14 have explicit cases in invoke. Any other value falls to the default, which
     * treats the input as an ActionItem.
     */
    public final int classId;
    /**
     * Every branch acts on this fragment's binding or view model.
     */
    public final VideoEditorFragment fragment;

    public EditorStateHandler(VideoEditorFragment videoEditorFragment, int i) {
        super(1);
        this.classId = i;
        this.fragment = videoEditorFragment;
    }

    /**
     * Always returns Unit. An input of the wrong type for this id fails at the cast with
     * ClassCastException.
     */
    @Override
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        int i = this.classId;
        VideoEditorFragment videoEditorFragment = this.fragment;
        switch (i) {
            case 0:
                PlayerViewPortParams playerViewPortParams = (PlayerViewPortParams) obj;
                // Passes both the player viewport and the current playback position to the effects
                // board in the same call.
                videoEditorFragment.getBinding().timelineEffectsBoardView.setScreenViewport(playerViewPortParams.viewPort);
                videoEditorFragment.getBinding().timelineEffectsBoardView.setPosition(playerViewPortParams.playerPositionMs);
                return unit;
            case 1:
                boolean booleanValue = ((Boolean) obj).booleanValue();
                videoEditorFragment.getBinding().editorTimelineView.binding.durationsLayout.setActivated(booleanValue);
                return unit;
            case 2:
                DurationStatus durationStatus = (DurationStatus) obj;
                TimelineContainerV2View timelineContainerV2View = videoEditorFragment.getBinding().editorTimelineView;
                // The formatted total gets a " / " prefix. If formatTime returned "00:30", for
                // example, the label would read " / 00:30".
                String formatTime = timelineContainerV2View.formatTime(durationStatus.valueMs);
                TextView materialTextView = timelineContainerV2View.findViewById(R.id.timelineContainerTotalDuration);
                materialTextView.setText(" / ".concat(formatTime));
                // The text is set the same way in both cases; only the colour tells a valid total
                // from an invalid one.
                if (durationStatus.isValid) {
                    materialTextView.setTextColor(materialTextView.getResources().getColor(R.color.scorpion));
                } else {
                    materialTextView.setTextColor(materialTextView.getResources().getColor(R.color.torch_red));
                }
                return unit;
            case 3:
                // Cases 3 and 6 both go through dispatchList. With id 3 the list goes to the main
                // adapter, while id 6 takes the default branch and treats the list as picked
                // gallery media.
                dispatchList((List) obj);
                return unit;
            case 4:
                EditAction editAction = (EditAction) obj;
                String msg = "Received view state = " + editAction;
                Log.d("VEV2EditorFragment", msg);
                Logger2 logger2 = AppLogs.logger;
                // Singleton states are matched with areEqual and states that carry data with
                // instanceof. Branches are tried in order, and only the first match applies. A
                // state that matches none is only logged. Visibility 0 is View.VISIBLE and 4 is
                // View.INVISIBLE, so hidden views keep their layout space.
                if (EffectUtils.areEqual(editAction, DefaultState.instance)) {
                    // The default state is a full reset: dimming off, panels hidden, main controls
                    // and the effects list shown, gallery sources allowed and caption text
                    // cleared.
                    videoEditorFragment.setDimmedArea(false);
                    VideoEditorFragment.hideRecyclerViews(videoEditorFragment);
                    FragmentEditorV2Binding id2 = videoEditorFragment.getBinding();
                    View view2 = id2.effectsBack;
                    view2.setVisibility(4);
                    Group group = id2.editTextGroup;
                    group.setVisibility(4);
                    View view3 = id2.timelineEffectsBoardView;
                    view3.setVisibility(0);
                    View view4 = id2.effectsRecyclerView;
                    view4.setVisibility(0);
                    View view5 = id2.playButton;
                    view5.setVisibility(0);
                    View view6 = id2.backButton;
                    view6.setVisibility(0);
                    videoEditorFragment.setUndoRedoVisible(true);
                    View view7 = id2.previewButton;
                    view7.setVisibility(0);
                    View view8 = id2.editorTimelineView;
                    view8.setVisibility(0);
                    View view9 = id2.editorNextButton;
                    view9.setVisibility(0);
                    videoEditorFragment.getBinding().editorTimelineView.setAllowGallerySources(true);
                    VideoEditorFragment.clearCaptionText(videoEditorFragment);
                } else if (EffectUtils.areEqual(editAction, AddStickerOption.INSTANCE)) {
                    // The stickers list takes the effects list's place, and effectsBack is shown
                    // to leave the panel.
                    VideoEditorFragment.hideRecyclerViews(videoEditorFragment);
                    FragmentEditorV2Binding id3 = videoEditorFragment.getBinding();
                    View view10 = id3.effectsBack;
                    view10.setVisibility(0);
                    View view11 = id3.stickersRecyclerView;
                    view11.setVisibility(0);
                    View view12 = id3.effectsRecyclerView;
                    view12.setVisibility(4);
                } else if (EffectUtils.areEqual(editAction, EditVideoRangesAction.INSTANCE)) {
                    VideoEditorFragment.hideRecyclerViews(videoEditorFragment);
                    FragmentEditorV2Binding id4 = videoEditorFragment.getBinding();
                    id4.editorTimelineView.setAllowGallerySources(true);
                    View view13 = id4.editorNextButton;
                    view13.setVisibility(0);
                    View view14 = id4.backButton;
                    view14.setVisibility(0);
                    View view15 = id4.previewButton;
                    view15.setVisibility(0);
                    View view16 = id4.effectsBack;
                    view16.setVisibility(0);
                    View view17 = id4.trimmerActionsRecyclerView;
                    view17.setVisibility(0);
                    View view18 = id4.effectsRecyclerView;
                    view18.setVisibility(4);
                } else if (EffectUtils.areEqual(editAction, EditVolume.INSTANCE)) {
                    // Unlike most branches this one does not call hideRecyclerViews. It only hides
                    // the navigation buttons and blocks gallery sources.
                    FragmentEditorV2Binding id5 = videoEditorFragment.getBinding();
                    View view19 = id5.backButton;
                    view19.setVisibility(4);
                    View view20 = id5.previewButton;
                    view20.setVisibility(4);
                    View view21 = id5.editorNextButton;
                    view21.setVisibility(4);
                    id5.editorTimelineView.setAllowGallerySources(false);
                    SurfaceView surfaceView = videoEditorFragment.getBinding().videoSurfaceView;
                    // Starts the animator that the helper returns for the video surface and 1.05f.
                    kotlinx.coroutines.a0_2.R(surfaceView, 1.05f).start();
                } else if (EffectUtils.areEqual(editAction, AddTextOption.INSTANCE)) {
                    // Like the default state, except that the text effects list and effectsBack
                    // are shown and the effects list is hidden.
                    VideoEditorFragment.hideRecyclerViews(videoEditorFragment);
                    FragmentEditorV2Binding id6 = videoEditorFragment.getBinding();
                    Group group2 = id6.editTextGroup;
                    group2.setVisibility(4);
                    View view22 = id6.effectsRecyclerView;
                    view22.setVisibility(4);
                    View view23 = id6.timelineEffectsBoardView;
                    view23.setVisibility(0);
                    View view24 = id6.effectsBack;
                    view24.setVisibility(0);
                    View view25 = id6.textEffectsRecyclerView;
                    view25.setVisibility(0);
                    View view26 = id6.editorNextButton;
                    view26.setVisibility(0);
                    View view27 = id6.backButton;
                    view27.setVisibility(0);
                    View view28 = id6.editorTimelineView;
                    view28.setVisibility(0);
                    View view29 = id6.playButton;
                    view29.setVisibility(0);
                    View view30 = id6.previewButton;
                    view30.setVisibility(0);
                    VideoEditorFragment.clearCaptionText(videoEditorFragment);
                } else if (editAction instanceof EditTextAction) {
                    // Hides the whole editor, undo/redo included, so only the text-editing group
                    // stays on screen.
                    FragmentEditorV2Binding it = videoEditorFragment.getBinding();
                    View view31 = it.effectsRecyclerView;
                    view31.setVisibility(4);
                    View view32 = it.timelineEffectsBoardView;
                    view32.setVisibility(4);
                    View view33 = it.editorNextButton;
                    view33.setVisibility(4);
                    View view34 = it.playButton;
                    view34.setVisibility(4);
                    View view35 = it.backButton;
                    view35.setVisibility(4);
                    videoEditorFragment.setUndoRedoVisible(false);
                    View view36 = it.previewButton;
                    view36.setVisibility(4);
                    View view37 = it.editorTimelineView;
                    view37.setVisibility(4);
                    Group group3 = it.editTextGroup;
                    group3.setVisibility(0);
                    EditTextAction editTextAction = (EditTextAction) editAction;
                    TextToEdit textToEdit = editTextAction.text;
                    if (textToEdit != null) {
                        AutoSizeEditText autoSizeEditText = it.editTextView;
                        // Prefill the input and its style only when nothing has been typed yet
                        if (String.valueOf(autoSizeEditText.getText()).length() == 0) {
                            autoSizeEditText.setText(textToEdit.text);
                            // Moves the cursor to the end of the prefilled text.
                            autoSizeEditText.setSelection(autoSizeEditText.length());
                            TextActionsViewState textActionsViewState = editTextAction.text.textActionsViewState;
                            FragmentEditorV2Binding textBinding = videoEditorFragment.getBinding();
                            // Restores alignment and fill from the saved text state, then scrolls
                            // the colour and typeface lists to the selected entries.
                            textBinding.editorTextActionsView.setCurrentTextAlignment(textActionsViewState.alignment);
                            textBinding.editorTextActionsView.setTextFillBackground(textActionsViewState.isFillBackground);
                            textBinding.textColorsRecyclerView.scrollToPosition(textActionsViewState.selectedColorIndex);
                            textBinding.textTypefacesRecyclerView.scrollToPosition(textActionsViewState.selectedTypefaceIndex);
                        }
                    }
                    View view38 = videoEditorFragment.getBinding().editTextView;
                    InputMethodManager inputMethodManager = app.util.AppUtils.getInputMethodManager(videoEditorFragment.requireContext());
                    // The runnable receives the edit view and the input method manager and runs
                    // 200 ms later, after this state's visibility changes are applied.
                    view38.postDelayed(new RunnableWrapper(view38, 22, inputMethodManager), 200L);
                } else if (EffectUtils.areEqual(editAction, AddCaptionsAction.INSTANCE)) {
                    // Adds only the captions preview. Apart from the effects list, the other
                    // panels are left as they are.
                    View view39 = videoEditorFragment.getBinding().effectsRecyclerView;
                    view39.setVisibility(4);
                    videoEditorFragment.setCaptionsPreviewVisible(true);
                } else if (EffectUtils.areEqual(editAction, EditCaptionsState.instance)) {
                    VideoEditorFragment.hideRecyclerViews(videoEditorFragment);
                    View view40 = videoEditorFragment.getBinding().effectsRecyclerView;
                    view40.setVisibility(4);
                    View view41 = videoEditorFragment.getBinding().effectsBack;
                    view41.setVisibility(0);
                    // The preview is turned off here while the captions list is shown.
                    videoEditorFragment.setCaptionsPreviewVisible(false);
                    View view42 = videoEditorFragment.getBinding().captionsRecyclerView;
                    view42.setVisibility(0);
                } else if (editAction instanceof EditAudioState) {
                    ListAdapter audioActionsAdapter = videoEditorFragment.audioActionsAdapter;
                    EditAudioState editAudioState = (EditAudioState) editAction;
                    // The adapter gets the state's actions before the panels are swapped.
                    audioActionsAdapter.submitList(editAudioState.actions);
                    VideoEditorFragment.hideRecyclerViews(videoEditorFragment);
                    FragmentEditorV2Binding id7 = videoEditorFragment.getBinding();
                    View view43 = id7.backButton;
                    view43.setVisibility(0);
                    View view44 = id7.previewButton;
                    view44.setVisibility(0);
                    View view45 = id7.effectsBack;
                    view45.setVisibility(0);
                    View view46 = id7.editorNextButton;
                    view46.setVisibility(0);
                    View view47 = id7.audioActionsRecyclerView;
                    view47.setVisibility(0);
                    View view48 = id7.effectsRecyclerView;
                    view48.setVisibility(4);
                    id7.editorTimelineView.setAllowGallerySources(true);
                    // With no music effect, replace is only logged as a warning. With no
                    // editorActionCallback nothing happens, and the stored state keeps replace
                    // set.
                    if (editAudioState.replace) {
                        EditorMusicEffect editorMusicEffect = editAudioState.musicEffect;
                        if (editorMusicEffect == null) {
                            Log.w("VEV2EditorFragment", "Cannot adjust track: no effect!", null);
                        } else {
                            EditorHost editorHost = videoEditorFragment.editorActionCallback;
                            if (editorHost != null) {
                                ParcelUuid uuid = editorMusicEffect.getUuid();
                                ((VideoCreationActivity) editorHost).showAdjustAudio(uuid, false);
                                // Opened once: the editor's new view, back from adjusting, gets the plain audio state.
                                videoEditorFragment.getViewModel().setEditorState(new EditAudioState(false, editorMusicEffect, editAudioState.actions), true);
                            }
                        }
                    }
                } else if (editAction instanceof EditVoiceAction) {
                    // Same layout as the audio branch, with the voice actions list and no replace
                    // handling.
                    videoEditorFragment.voiceActionsAdapter.submitList(((EditVoiceAction) editAction).actions);
                    VideoEditorFragment.hideRecyclerViews(videoEditorFragment);
                    FragmentEditorV2Binding id8 = videoEditorFragment.getBinding();
                    View view49 = id8.backButton;
                    view49.setVisibility(0);
                    View view50 = id8.previewButton;
                    view50.setVisibility(0);
                    View view51 = id8.effectsBack;
                    view51.setVisibility(0);
                    View view52 = id8.editorNextButton;
                    view52.setVisibility(0);
                    View view53 = id8.voiceActionsRecyclerView;
                    view53.setVisibility(0);
                    View view54 = id8.effectsRecyclerView;
                    view54.setVisibility(4);
                    id8.editorTimelineView.setAllowGallerySources(true);
                } else if (EffectUtils.areEqual(editAction, RecordVoiceState.INSTANCE)) {
                    // Does not call hideRecyclerViews, so it hides the effects, audio and voice
                    // lists itself before showing the record button. Gallery sources are blocked
                    // while recording.
                    FragmentEditorV2Binding id9 = videoEditorFragment.getBinding();
                    View view55 = id9.effectsBack;
                    view55.setVisibility(0);
                    View view56 = id9.effectsRecyclerView;
                    view56.setVisibility(4);
                    View view57 = id9.audioActionsRecyclerView;
                    view57.setVisibility(4);
                    View view58 = id9.voiceActionsRecyclerView;
                    view58.setVisibility(4);
                    View view59 = id9.backButton;
                    view59.setVisibility(4);
                    View view60 = id9.editorNextButton;
                    view60.setVisibility(4);
                    View view61 = id9.voiceRecordButton;
                    view61.setVisibility(0);
                    id9.editorTimelineView.setAllowGallerySources(false);
                } else if ((editAction instanceof AddFilterState) || (editAction instanceof AddVisualEffectState) || (editAction instanceof AddMaskState) || (editAction instanceof AddTransition)) {
                    // These four states only clear the panels; every other view keeps its current
                    // visibility.
                    VideoEditorFragment.hideRecyclerViews(videoEditorFragment);
                } else if (editAction instanceof EditColorState) {
                    // EditColorState, EditMask and EditVisualAction get the same layout. Each
                    // shows the effect types list, and the editor controls follow the state's
                    // replace flag.
                    VideoEditorFragment.hideRecyclerViews(videoEditorFragment);
                    FragmentEditorV2Binding id10 = videoEditorFragment.getBinding();
                    View view62 = id10.effectsRecyclerView;
                    view62.setVisibility(4);
                    View view63 = id10.effectsBack;
                    view63.setVisibility(0);
                    View view64 = id10.effectTypesRecyclerView;
                    view64.setVisibility(0);
                    videoEditorFragment.setEditorControlsVisible(((EditColorState) editAction).replace);
                } else if (editAction instanceof EditMask) {
                    VideoEditorFragment.hideRecyclerViews(videoEditorFragment);
                    FragmentEditorV2Binding id11 = videoEditorFragment.getBinding();
                    View view65 = id11.effectsRecyclerView;
                    view65.setVisibility(4);
                    View view66 = id11.effectsBack;
                    view66.setVisibility(0);
                    View view67 = id11.effectTypesRecyclerView;
                    view67.setVisibility(0);
                    videoEditorFragment.setEditorControlsVisible(((EditMask) editAction).replace);
                } else if (editAction instanceof EditVisualAction) {
                    VideoEditorFragment.hideRecyclerViews(videoEditorFragment);
                    FragmentEditorV2Binding id12 = videoEditorFragment.getBinding();
                    View view68 = id12.effectsRecyclerView;
                    view68.setVisibility(4);
                    View view69 = id12.effectsBack;
                    view69.setVisibility(0);
                    View view70 = id12.effectTypesRecyclerView;
                    view70.setVisibility(0);
                    videoEditorFragment.setEditorControlsVisible(((EditVisualAction) editAction).replace);
                } else if (EffectUtils.areEqual(editAction, EditPixelation.INSTANCE)) {
                    // Shows the pixelation list along with the navigation buttons, and allows
                    // gallery sources again.
                    VideoEditorFragment.hideRecyclerViews(videoEditorFragment);
                    FragmentEditorV2Binding id13 = videoEditorFragment.getBinding();
                    View view71 = id13.effectsRecyclerView;
                    view71.setVisibility(4);
                    View view72 = id13.pixelationRecyclerView;
                    view72.setVisibility(0);
                    View view73 = id13.effectsBack;
                    view73.setVisibility(0);
                    View view74 = id13.backButton;
                    view74.setVisibility(0);
                    View view75 = id13.editorNextButton;
                    view75.setVisibility(0);
                    View view76 = id13.previewButton;
                    view76.setVisibility(0);
                    id13.editorTimelineView.setAllowGallerySources(true);
                }
                return unit;
            case 5:
                Boolean bool = (Boolean) obj;
                boolean booleanValue2 = bool.booleanValue();
                // A true recording flag dims the area and shows the recording icon. False removes
                // the dimming and restores the plain record icon.
                videoEditorFragment.setDimmedArea(booleanValue2);
                videoEditorFragment.getBinding().voiceRecordButton.setImageResource(bool.booleanValue() ? R.drawable.ic_voice_record_recording : R.drawable.ic_voice_record_button);
                return unit;
            case 6:
                dispatchList((List) obj);
                return unit;
            case 7:
                dispatchAction((ActionItem) obj);
                return unit;
            case 8:
                // Passes the selected track to the fragment.
                videoEditorFragment.onSelected((TrackData) obj);
                return unit;
            case 9:
                Effect effect = (Effect) obj;
                // Asks the view model to play the given effect.
                videoEditorFragment.getViewModel().playEffect(effect, null);
                return unit;
            case 10:
                dispatchAction((ActionItem) obj);
                return unit;
            case 11:
                dispatchAction((ActionItem) obj);
                return unit;
            case 12:
                // The Number cast accepts any boxed number, and intValue truncates, so 2.7 would
                // select style 2.
                int intValue = ((Number) obj).intValue();
                videoEditorFragment.getViewModel().textStyle.selectStyle(intValue);
                return unit;
            case 13:
                JallaLioTypeface jallaLioTypeface = (JallaLioTypeface) obj;
                EditorViewModel viewModel = videoEditorFragment.getViewModel();
                // The typeface goes to the view model's text style.
                viewModel.textStyle.setTypeface(jallaLioTypeface);
                return unit;
            case 14:
                dispatchAction((ActionItem) obj);
                return unit;
            default:
                // Any id outside 0 to 14 lands here.
                dispatchAction((ActionItem) obj);
                return unit;
        }
    }

    /**
     * Every branch first passes the item to the view model's handleEffectAction, then does the
     * follow-up for this id.
     */
    public final void dispatchAction(ActionItem actionItem) {
        int i = this.classId;
        VideoEditorFragment videoEditorFragment = this.fragment;
        switch (i) {
            case 7:
                videoEditorFragment.getViewModel().handleEffectAction(actionItem);
                if (!(actionItem instanceof PixelationCircleAddAction)) {
                    boolean isSquareAdd = actionItem instanceof PixelationSquareAddAction;
                }
                return;
            case 10:
                videoEditorFragment.getViewModel().handleEffectAction(actionItem);
                if (actionItem instanceof StickerAddAction) {
                    // For a sticker add, checks whether a position is free for STICKERS and passes
                    // an EffectTypeSelector for that menu type.
                    VideoEditorFragment.checkPositionAvailable(videoEditorFragment, EditMenuType.STICKERS, new EffectTypeSelector(videoEditorFragment, EditMenuType.STICKERS, 0));
                    return;
                } else if (actionItem instanceof StickerReplaceAction) {
                    // A sticker replace only switches the fragment into replace mode.
                    videoEditorFragment.setStickerReplaceMode(true);
                    return;
                } else {
                    return;
                }
            case 11:
                videoEditorFragment.getViewModel().handleEffectAction(actionItem);
                return;
            case 14:
                videoEditorFragment.getViewModel().handleEffectAction(actionItem);
                if (actionItem instanceof VolumeMenuItem) {
                    // Runs after handleEffectAction, so it sees any state that call set. The flag
                    // is true unless the editor is now in EditAudioState.
                    VideoEditorFragment.showVolumeSheet(videoEditorFragment, !(videoEditorFragment.getViewModel().getEditorState() instanceof EditAudioState));
                    return;
                }
                return;
            default:
                // Default ids open the volume sheet with false, and only for a VolumeAction.
                videoEditorFragment.getViewModel().handleEffectAction(actionItem);
                if (actionItem instanceof VolumeAction) {
                    VideoEditorFragment.showVolumeSheet(videoEditorFragment, false);
                    return;
                }
                return;
        }
    }

    /**
     * With id 3 the list goes to the main adapter. Every other id treats it as picked media for
     * the activity, and nothing happens when no galleryResultHandler is set.
     */
    public final void dispatchList(List list) {
        int i = this.classId;
        VideoEditorFragment videoEditorFragment = this.fragment;
        switch (i) {
            case 3:
                videoEditorFragment.mainAdapter.submitList(list);
                return;
            default:
                GalleryHost galleryHost = videoEditorFragment.galleryResultHandler;
                if (galleryHost != null) {
                    CameraLaunchMode cameraLaunchMode = CameraLaunchMode.ADD_TO_VIDEO_EDITING;
                    // A null list is never passed on; EmptyList.INSTANCE is sent in its place.
                    if (list == null) {
                        list = kotlin.collections.EmptyList.INSTANCE;
                    }
                    // The handler must be a VideoCreationActivity, or this cast throws
                    // ClassCastException. The media is added with the ADD_TO_VIDEO_EDITING mode.
                    VideoCreationActivity videoCreationActivity = (VideoCreationActivity) galleryHost;
                    videoCreationActivity.handlePickedMedia(cameraLaunchMode, list);
                    return;
                }
                return;
        }
    }
}
