/*
 * Handles clicks on the captions bottom sheet, with one listener per button and the fixed actionId
 * choosing the branch that runs. Every branch works through the sheet's CaptionsProcessor view
 * model: toggling playback, moving the caption state to Idle or Loading, seeding the style editor
 * from the first caption effect on the timeline, confirming the current state, opening the editing
 * sheet or delete-all alert, and restarting captions. Confirming depends on the current
 * PlaybackState. When it commits, it compares the edited captions with the timeline to decide
 * whether to record an undo entry, then hands control back to the host VideoEditorFragment. The
 * Loading confirm path needs the style editor branch to have run first, because it reads the
 * initial style that branch stores.
 */
package app.editor3;

import android.app.Dialog;
import android.os.ParcelUuid;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.MutableLiveData;

import app.captions3.CaptionsStyle;
import app.captions3.CaptionsLanguageItem;
import app.captions3.PlaybackState;
import app.captions3.Ended;
import app.captions3.Idle;
import app.captions3.Loading;
import app.captions3.Playback;
import app.captions4.CaptionLanguage;
import app.captions4.CaptionsIdle;
import app.captions4.CaptionsPlaying;
import app.captions5.CaptionsProcessor;
import app.captions5.PlayerStateHelper;
import app.captions5.RestartCaptionsCoroutine;
import app.editor4.AppLogs;
import app.editor4.EffectUtils;
import app.editor7.CaptionsUndoRedo;
import app.editor7.EditorAlert;
import app.editor7.EditorSnapshot;
import app.editor7.ValdeVio;
import app.editor7.EffectsManager;
import app.editor7.HistoryEntry;
import app.effects.ui.Alignment;
import app.effects.ui.OneTimeEvent;
import app.effects4.TimelineEffect;
import app.effects6.TextEffect;
import app.files.Logger2;
import kotlin.Unit;
import app.jallalio.style.AppearanceParams;
import editor.alert.EditorAlertDialogKt;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.EmptyList;

/**
 * Holds no state besides its two final fields, and the clicked view argument is never read, so
 * every click on a given instance runs the same branch.
 */
public final class CaptionsClickListener implements View.OnClickListener {
    /**
     * Ids 0 to 6 have their own branches; any other value, negative included, falls to the default
     * restart branch.
     */
    public final int actionId;
    /**
     * Sheet whose view model, bindings, dialog and host callback the branches reach; held strongly
     * for as long as the listener lives.
     */
    public final CaptionsBottomSheet fragment;

    public CaptionsClickListener(CaptionsBottomSheet fragment, int actionId) {
        this.actionId = actionId;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        int actionId = this.actionId;
        // Shared search result: the first caption effect in the style branch, the
        // earliest-starting caption in the commit branch; stays null when nothing matches.
        Object found = null;
        CaptionsBottomSheet fragment = this.fragment;
        switch (actionId) {
            case 0: {
                EffectUtils.checkParameterNotNull(fragment, "this$0");
                PlayerStateHelper playbackController = fragment.getViewModel().playbackController;
                // The current value is compared with TRUE, so a null or false isPlaying both count
                // as paused and request playing; only an explicit true requests a stop.
                playbackController.setPlaying(!EffectUtils.areEqual(playbackController.isPlaying.getValue(), Boolean.TRUE), false);
                return;
            }
            case 1: {
                EffectUtils.checkParameterNotNull(fragment, "this$0");
                // Puts the caption state machine back to Idle through the processor's action
                // handler.
                fragment.getViewModel().onCaptionAction(Idle.INSTANCE);
                return;
            }
            case 2: {
                EffectUtils.checkParameterNotNull(fragment, "this$0");
                // Entering style editing: the state goes to Loading and preview is turned off
                // before the style panels are seeded.
                fragment.getViewModel().onCaptionAction(Loading.INSTANCE);
                fragment.getViewModel().setPreviewEnabled(false);
                CaptionsProcessor captionsProcessor = fragment.getViewModel();
                // Finds the first effect that isCaptionEffect accepts among the timeline effects
                // plus an empty extra list; the loop leaves next null when none matches, and the
                // whole seeding block is then skipped.
                Iterator iterator = captionsProcessor.timeline.getEffectsWithAdditional(EmptyList.INSTANCE, true).iterator();
                Object next;
                do {
                    if (!iterator.hasNext()) {
                        next = null;
                        break;
                    }
                    next = iterator.next();
                } while (!EffectUtils.isCaptionEffect((TimelineEffect) next));
                TimelineEffect captionEffect = (TimelineEffect) next;
                if (captionEffect != null) {
                    // Caption effects are cast to TextEffect to read their appearance, so a
                    // caption effect of another type would throw ClassCastException here.
                    AppearanceParams params = ((TextEffect) captionEffect).appearanceParams;
                    captionsProcessor.selectTypeface(params.typefaceId);
                    // Linear search for the Alignment constant whose index field equals the stored
                    // alignment value; when no constant matches, the loop ends with null and
                    // CENTER is used instead.
                    Alignment[] alignments = Alignment.values();
                    int length = alignments.length;
                    int index = 0;
                    Alignment alignment;
                    while (true) {
                        if (index >= length) {
                            alignment = null;
                            break;
                        }
                        alignment = alignments[index];
                        if (alignment.index == params.alignment) {
                            break;
                        }
                        index++;
                    }
                    Alignment captionAlignment = alignment == null ? Alignment.CENTER : alignment;
                    boolean backgroundEnabled = params.fillBackground;
                    String fontName = params.typefaceName;
                    // The style carries a single color: the background color when fill is enabled,
                    // otherwise the text color, e.g. fill on with background 0xFF000000 and text
                    // 0xFFFFFFFF gives 0xFF000000.
                    int color = backgroundEnabled ? params.backgroundColor : params.textColor;
                    long typefaceId = params.effectId;
                    // Applying this derived style makes the editor start from the look of the
                    // existing caption rather than the processor's previous style.
                    captionsProcessor.applyCaptionState(new CaptionsStyle(captionAlignment, fontName, backgroundEnabled, color, typefaceId));
                }
                CaptionsProcessor captionsProcessor2 = fragment.getViewModel();
                // Recording the sheet's style now gives the Loading branch of case 3 its baseline;
                // that branch throws if this assignment never happened.
                CaptionsStyle captionStyle = fragment.getCurrentCaptionStyle();
                captionsProcessor2.getClass();
                captionsProcessor2.initialCaptionStyle = captionStyle;
                // Looks up the first caption effect again after the baseline is stored and
                // reselects its typeface id; nothing happens when the timeline has no caption.
                for (Object effect : captionsProcessor2.timeline.getEffectsWithAdditional(EmptyList.INSTANCE, true)) {
                    if (EffectUtils.isCaptionEffect((TimelineEffect) effect)) {
                        found = effect;
                        break;
                    }
                }
                TimelineEffect captionEffect2 = (TimelineEffect) found;
                if (captionEffect2 != null) {
                    captionsProcessor2.selectTypeface(((TextEffect) captionEffect2).appearanceParams.typefaceId);
                }
                // Leaves only the typeface panel shown; the color and text style panels are
                // hidden.
                fragment.setColorPickerVisible(false);
                fragment.setTextStyleVisible(false);
                fragment.setTypefaceVisible(true);
                return;
            }
            case 3: {
                EffectUtils.checkParameterNotNull(fragment, "this$0");
                // Confirm button: the action depends on the current PlaybackState, checked as
                // Idle, then Loading, then anything else, which commits the edits.
                PlaybackState captionsPlaybackState = (PlaybackState) fragment.getViewModel().currentState.getValue();
                boolean idle = captionsPlaybackState instanceof Idle;
                // Ended is the default next state; the Idle branch may overwrite it and the
                // Loading branch passes it on unchanged.
                PlaybackState nextState = Ended.INSTANCE;
                if (idle) {
                    CaptionsProcessor captionsProcessor = fragment.getViewModel();
                    MutableLiveData currentState = captionsProcessor.currentState;
                    // Maps captionsSettings onto the playback state: Stopped or Paused give
                    // PAUSED, CaptionsPlaying gives PLAYING, and any other setting leaves Ended.
                    if (!EffectUtils.areEqual(captionsProcessor.captionsSettings, CaptionsIdle.Stopped)
                            && !EffectUtils.areEqual(captionsProcessor.captionsSettings, CaptionsIdle.Paused)) {
                        if (EffectUtils.areEqual(captionsProcessor.captionsSettings, CaptionsPlaying.INSTANCE)) {
                            nextState = Playback.PLAYING;
                        }
                    } else {
                        nextState = Playback.PAUSED;
                    }
                    currentState.setValue(nextState);
                    // A null language list ends the branch here; otherwise the first selected
                    // item, if any, decides whether the language changes.
                    List languageItems = (List) captionsProcessor.languageItems.getValue();
                    if (languageItems != null) {
                        Iterator iterator = languageItems.iterator();
                        Object next;
                        do {
                            if (!iterator.hasNext()) {
                                next = null;
                                break;
                            }
                            next = iterator.next();
                        } while (!((CaptionsLanguageItem) next).isSelected);
                        CaptionsLanguageItem captionsLanguageItem = (CaptionsLanguageItem) next;
                        if (captionsLanguageItem != null) {
                            MutableLiveData languageLiveData = captionsProcessor.languageLiveData;
                            Object currentLanguage = languageLiveData.getValue();
                            CaptionLanguage captionLanguage = captionsLanguageItem.captionsLanguage;
                            // Reference comparison: captions are restarted only when the selected
                            // language object differs from the one already published, so
                            // confirming the same language again does nothing more.
                            if (currentLanguage != captionLanguage) {
                                languageLiveData.setValue(captionLanguage);
                                String message = "Language changed to = " + captionLanguage;
                                EffectUtils.checkParameterNotNull(message, "message");
                                Log.d("CaptionsVM", message);
                                Logger2 logger = AppLogs.logger;
                                // The restart is launched in the view model's coroutine scope and
                                // not awaited; false is passed as its flag here, unlike the
                                // default branch, which passes true.
                                kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(captionsProcessor), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new RestartCaptionsCoroutine(captionsProcessor, false));
                                return;
                            }
                        }
                        return;
                    }
                } else if (captionsPlaybackState instanceof Loading) {
                    CaptionsProcessor captionsProcessor = fragment.getViewModel();
                    CaptionsStyle captionStyle = fragment.getCurrentCaptionStyle();
                    captionsProcessor.getClass();
                    // Baseline stored by case 2; if that branch never ran,
                    // throwUninitializedProperty throws instead of proceeding.
                    CaptionsStyle initialCaptionStyle = captionsProcessor.initialCaptionStyle;
                    if (initialCaptionStyle == null) {
                        EffectUtils.throwUninitializedProperty("initialCaptionStyle");
                        throw null;
                    }
                    // Only a style that differs from the baseline is applied to the processor and
                    // then to a fresh copy of the timeline captions; an unchanged style skips
                    // both.
                    if (!EffectUtils.areEqual(captionStyle, initialCaptionStyle)) {
                        captionsProcessor.applyCaptionState(captionStyle);
                        ArrayList captions = new ArrayList(captionsProcessor.timeline.getCaptions());
                        captionsProcessor.captionsEditor.applyToStickers(captions, captionStyle);
                    }
                    // nextState is still Ended here, so this branch always moves from Loading to
                    // Ended.
                    fragment.getViewModel().onCaptionAction(nextState);
                } else {
                    // Commit path: the processor's original caption list is compared against the
                    // captions the repository currently holds.
                    CaptionsProcessor captionsProcessor = fragment.getViewModel();
                    List list = captionsProcessor.originals;
                    ValdeVio valdeVio = captionsProcessor.captionsEditor;
                    valdeVio.getClass();
                    EffectUtils.checkParameterNotNull(list, "captions");
                    EffectsManager effectsManager = valdeVio.getRepository();
                    List captionsFromTimeline = effectsManager.getCaptions();
                    // Edited captions count as unchanged only if each one matches the timeline caption at the same index
                    boolean unchanged;
                    compare:
                    {
                        // Lists of different length count as changed without looking at any
                        // element, e.g. 3 originals against 2 timeline captions gives unchanged =
                        // false.
                        if (list.size() == captionsFromTimeline.size()) {
                            Iterator iterator = list.iterator();
                            int i = 0;
                            while (true) {
                                if (!iterator.hasNext()) {
                                    unchanged = true;
                                    break compare;
                                }
                                Object next = iterator.next();
                                int nextIndex = i + 1;
                                // The index can only go negative after int overflow, which is
                                // reported as an error rather than used as a list position.
                                if (i < 0) {
                                    kotlin.collections.CollectionsKt.throwIndexOverflow();
                                    throw null;
                                }
                                TextEffect textEffect = (TextEffect) next;
                                TextEffect textEffect2 = (TextEffect) captionsFromTimeline.get(i);
                                textEffect.getClass();
                                EffectUtils.checkParameterNotNull(textEffect2, "other");
                                ParcelUuid uuid = textEffect.uuid;
                                ParcelUuid otherUuid = textEffect2.uuid;
                                // A pair matches only if uuid, coordinates, appearance, start,
                                // duration and creation timestamp are all equal; the first
                                // mismatch breaks out and leaves unchanged false, e.g. lists equal
                                // except a start of 2000 versus 2500 at index 1 stop at i = 1.
                                if (!(EffectUtils.areEqual(uuid, otherUuid) && EffectUtils.areEqual(uuid, otherUuid)
                                        && EffectUtils.areEqual(textEffect.coordinatesParams, textEffect2.coordinatesParams)
                                        && EffectUtils.areEqual(textEffect.appearanceParams, textEffect2.appearanceParams)
                                        && textEffect.startOnTimelineMs == textEffect2.startOnTimelineMs
                                        && textEffect.effectDurationMs == textEffect2.effectDurationMs
                                        && textEffect.creationTimestampMs == textEffect2.creationTimestampMs)) {
                                    break;
                                }
                                i = nextIndex;
                            }
                        }
                        unchanged = false;
                    }
                    // An unchanged list is only logged; any difference records a history entry so
                    // the caption edit can be undone and redone.
                    if (unchanged) {
                        Log.d("CaptionsEffectsManager", "No caption changes found");
                        Logger2 logger = AppLogs.logger;
                    } else {
                        Log.d("CaptionsEffectsManager", "Apply caption changes!");
                        Logger2 logger = AppLogs.logger;
                        // Only the two caption lists are filled: a copy of the repository's
                        // current captions, then the originals list.
                        EditorSnapshot editorSnapshot = new EditorSnapshot(null, null, null, null, null, null, null, null, null,
                                new ArrayList(effectsManager.getCaptions()), list, 62463);
                        // Undo and redo are two CaptionsUndoRedo instances bound to the same
                        // editor and told apart by id 0 or 1.
                        valdeVio.pushUndo(new HistoryEntry(editorSnapshot, new CaptionsUndoRedo(valdeVio, 0), new CaptionsUndoRedo(valdeVio, 1)));
                    }
                    // Without a host callback, the editor view model is left untouched and only
                    // the dialog is dismissed.
                    app.captions.CaptionsBottomSheetCallback captionsApplyActionsCallback = fragment.getCallback();
                    if (captionsApplyActionsCallback != null) {
                        // Any callback is assumed to be a VideoEditorFragment; another
                        // implementation would fail this cast.
                        VideoEditorFragment videoEditorFragment = (VideoEditorFragment) captionsApplyActionsCallback;
                        videoEditorFragment.updateNextButton(false);
                        EditorViewModel viewModel = videoEditorFragment.getViewModel();
                        viewModel.getClass();
                        Log.d("VEV2VM", "onEditCaptions");
                        Logger2 logger = AppLogs.logger;
                        // The editor switches to caption editing before one caption is selected in
                        // it.
                        viewModel.editorState.setValue(EditCaptionsState.instance);
                        EffectsManager videoEffectsManager = viewModel.effectsManager;
                        // Collects caption effects from all editor effects; false is passed here,
                        // where the sheet's own lookups pass true.
                        List effects = videoEffectsManager.getEffectsWithAdditional(EmptyList.INSTANCE, false);
                        ArrayList captionEffects = new ArrayList<>();
                        for (Object effect : effects) {
                            if (EffectUtils.isCaptionEffect((TimelineEffect) effect)) {
                                captionEffects.add(effect);
                            }
                        }
                        // Select the caption that starts first on the timeline
                        Iterator iterator = captionEffects.iterator();
                        if (iterator.hasNext()) {
                            found = iterator.next();
                            if (iterator.hasNext()) {
                                // Strict greater-than keeps the earlier element on ties, e.g.
                                // starts of 3000, 1000, 1000 select the second caption.
                                long startOnTimelineMs = ((TimelineEffect) found).getStartOnTimelineMs();
                                do {
                                    Object next = iterator.next();
                                    long startOnTimelineMs2 = ((TimelineEffect) next).getStartOnTimelineMs();
                                    if (startOnTimelineMs > startOnTimelineMs2) {
                                        found = next;
                                        startOnTimelineMs = startOnTimelineMs2;
                                    }
                                } while (iterator.hasNext());
                            }
                        }
                        TimelineEffect timelineEffect = (TimelineEffect) found;
                        // With no caption effect at all, nothing is selected, but the undo/redo
                        // state is still refreshed.
                        if (timelineEffect != null) {
                            videoEffectsManager.selectEffect(timelineEffect, true);
                        }
                        viewModel.notifyUndoRedo();
                    }
                    // The sheet closes after committing whether or not a host callback exists.
                    Dialog dialog = fragment.getDialog();
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                }
                return;
            }
            case 4: {
                EffectUtils.checkParameterNotNull(fragment, "this$0");
                // This action is handled entirely by the sheet.
                fragment.onActionClicked();
                return;
            }
            case 5: {
                EffectUtils.checkParameterNotNull(fragment, "this$0");
                // Preview is turned off before the editing sheet is shown on the activity's
                // fragment manager rather than the sheet's child manager.
                fragment.getViewModel().setPreviewEnabled(false);
                new CaptionsEditingBottomSheet().show(fragment.requireActivity().getSupportFragmentManager(), "CaptionsV2BottomSheet");
                return;
            }
            case 6: {
                EffectUtils.checkParameterNotNull(fragment, "this$0");
                // The alert gets the context through a weak reference, which by itself does not
                // keep the context reachable.
                WeakReference weakReference = new WeakReference<>(fragment.requireContext());
                FragmentManager childFragmentManager = fragment.getChildFragmentManager();
                EffectUtils.checkExpressionValueIsNotNull(childFragmentManager, "childFragmentManager");
                // Confirming runs CaptionsSheetFactory with id 10, which clears all captions; the
                // other two callbacks do nothing.
                EditorAlertDialogKt.show(weakReference, childFragmentManager, EditorAlert.DELETE_ALL_CAPTIONS, true, new CaptionsSheetFactory(fragment, 10), () -> Unit.INSTANCE, () -> Unit.INSTANCE);
                return;
            }
            default: {
                EffectUtils.checkParameterNotNull(fragment, "this$0");
                CaptionsProcessor captionsProcessor = fragment.getViewModel();
                // While connected, captions are restarted. Otherwise a one-shot event asks the
                // sheet to show that the connection is offline.
                if (captionsProcessor.isActive) {
                    kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(captionsProcessor), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new RestartCaptionsCoroutine(captionsProcessor, true));
                } else {
                    captionsProcessor.alertEvents.setValue(new OneTimeEvent(Unit.INSTANCE));
                }
                return;
            }
        }
    }
}
