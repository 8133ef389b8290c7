/*
 * Routes editor events to the shared VideoEditorFragment through a single one-argument callback
 * whose behaviour is fixed by the integer kind given at construction. invoke switches on kind and
 * either handles the event inline or hands it to handleAction (kinds 0–2, action-menu items),
 * handleClick (kinds 3–11, view clicks) or submitList (kinds 14, 15 and 18–23, adapter lists). The
 * inline branches react to observed values: the timeline summary, the selected effect, the text
 * style, messages, effect sheets, the selected range, undo and redo availability, the play state,
 * the playlist and the player position. Every branch reads or writes the fragment's binding views
 * and its EditorViewModel, so these must exist when the callback fires. The helpers switch on the
 * same kind again and fall into their default branch for any kind they do not list, so each one
 * must only be reached with the kinds invoke sends to it.
 */
package app.editor3;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.net.Uri;
import android.os.ParcelUuid;
import android.text.Editable;
import android.text.Layout;
import android.text.TextPaint;
import android.util.Log;
import android.util.Size;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.MutableLiveData;

import com.fenriro.sdk.core.effects.CheckableEffect;
import com.fenriro.sdk.core.effects.Effect;
import com.fenriro.sdk.core.effects.FadeEffect;
import com.fenriro.sdk.core.effects.RectParams;
import com.fenriro.sdk.core.ui.widget.AutoSizeEditText;
import com.fenriro.sdk.ve.demo.R;
import com.fenriro.sdk.ve.flow.VideoCreationActivity;
import com.fenriro.sdk.veui.domain.ObjectEffectCoordinatesParams;
import com.fenriro.sdk.veui.domain.effects.EditorMusicEffect;
import com.fenriro.sdk.veui.domain.effects.MusicEffectType;
import com.fenriro.sdk.veui.ui.editor.v2.TimelineContainerV2View;
import com.fenriro.sdk.veui.ui.widget.BoardView;
import com.fenriro.sdk.veui.ui.widget.timeline.TimelineEffectsContainerView;

import animation2.UiHelpersKt;
import app.camera2.VideoRecordRange;
import app.captions.CaptionsDeleteDialog;
import app.captions5.AddTrackItem;
import app.captions5.AdjustItem;
import app.captions5.CaptionAddAction;
import app.captions5.CaptionDeleteAction;
import app.captions5.CaptionEditAction;
import app.captions5.CaptionStyler;
import app.captions5.EditMenuType;
import app.captions5.EditorTextViewStyle;
import app.captions5.MusicReplaceAction;
import app.captions5.PlayerStateHelper;
import app.captions5.RecordingDurationCoroutine;
import app.captions5.TimelineManager;
import app.captions5.TimelineRequest;
import app.captions5.TimelineUtils;
import app.captions5.VoiceOverUpdateCoroutine;
import app.captions5.VoiceRecorderHelper;
import app.captions5.VolumeAction;
import app.draft.CheckableData;
import player.ConfigHolder;
import app.editor7.DurationStatus;
import app.editor7.EditorSnapshot;
import app.editor7.EffectsManager;
import app.editor7.HistoryEntry;
import app.editor7.PlaybackEffectRange;
import app.editor7.TimelineSummary;
import app.editor7.UndoHistory;
import app.editor7.UndoRedoState;
import app.editor.AddColorAction;
import app.editor.AddMaskAction;
import app.editor.AddVisualAction;
import app.editor.DeleteColorAction;
import app.editor.DeleteMaskAction;
import app.editor.DeleteVisual;
import app.editor.EffectTypeAction;
import app.editor.ReplaceColor;
import app.editor.ReplaceMask;
import app.editor.ReplaceVisual;
import app.databinding.EffectsSheetBinding;
import app.databinding.FragmentEditorV2Binding;
import app.effects6.BlurEffect;
import app.effects6.ObjectEffect;
import app.effects6.TextEffect;
import app.editor.model.VideoPlaylist;
import editor2.EditorHost;
import app.effects4.CheckableEffectsBundle;
import app.effects4.TimelineEffect;
import app.effects.ui.ActionItem;
import app.effects.ui.OneTimeEvent;
import app.files.HostExtractor;
import app.media.ImageLoader;
import app.support.ViewFinder;
import app.jallalio.gesture.FloatingBlurView;
import app.jallalio.style.AppearanceParams;
import app.jallalio.style.JallaLioTypeface;
import app.timeline2.SegmentIndex;
import app.util.AppUtils;
import collections.CollectionUtils;
import collections.ListUtils;
import kotlin.reflect.jvm.internal.impl.load.java.lazy.ContextKt;
import kotlin.Pair;
import kotlin.Unit;
import extensions.AudioSourceParser;
import kotlin.jvm.functions.Function1;
import helpers.KotlinHelpers;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.MainCoroutineDispatcher;
import kotlinx.coroutines.internal.MainDispatcherLoader;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref.ObjectRef;
import kotlin.text.StringsKt;
import app.editor4.EditorUtils;
import app.editor4.EffectUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.Stack;
import java.util.UUID;

/**
 * One instance serves one event source, and the kind chosen at construction decides which branch
 * runs. It implements Function1 so it can be passed wherever a one-argument callback is expected,
 * and every branch returns Unit.INSTANCE.
 */
public final class EditorActionHandler extends Lambda implements Function1 {
    /**
     * Branch selector used by invoke and by the three helpers. Kinds 0 to 28 have their own cases
     * in invoke. Any other value, including negative ones, reaches the default case and is read as
     * a player position.
     */
    public final int kind;
    /**
     * Source of the binding, the view model, the adapters and the child fragment manager that
     * every branch works on.
     */
    public final VideoEditorFragment fragment;

    /**
     * The super(1) call declares an arity of one, which matches the single argument that invoke
     * casts by kind.
     */
    public EditorActionHandler(VideoEditorFragment videoEditorFragment, int i2) {
        super(1);
        this.kind = i2;
        this.fragment = videoEditorFragment;
    }

    /**
     * Casts the argument to the type the current kind expects, so a caller that passes a different
     * type gets a ClassCastException. For example, kind 27 requires a Boolean, and the default
     * kind requires a Number.
     */
    @Override
    public final Object invoke(Object obj) {
        VideoEditorFragment fragment = this.fragment;
        switch (this.kind) {
            // Kinds 0, 1 and 2 all go to handleAction, which switches on kind again to pick the
            // menu: music, captions, or colour, visual and mask.
            case 0:
                handleAction((ActionItem) obj);
                return Unit.INSTANCE;
            case 1:
                handleAction((ActionItem) obj);
                return Unit.INSTANCE;
            case 2:
                handleAction((ActionItem) obj);
                return Unit.INSTANCE;
            // Kinds 3 through 11 share handleClick. Each kind is bound to a different button.
            case 3:
                handleClick((View) obj);
                return Unit.INSTANCE;
            case 4:
                handleClick((View) obj);
                return Unit.INSTANCE;
            case 5:
                handleClick((View) obj);
                return Unit.INSTANCE;
            case 6:
                handleClick((View) obj);
                return Unit.INSTANCE;
            case 7:
                handleClick((View) obj);
                return Unit.INSTANCE;
            case 8:
                handleClick((View) obj);
                return Unit.INSTANCE;
            case 9:
                handleClick((View) obj);
                return Unit.INSTANCE;
            case 10:
                handleClick((View) obj);
                return Unit.INSTANCE;
            case 11:
                handleClick((View) obj);
                return Unit.INSTANCE;
            // Redraws the effects board and the timeline from a new summary. A null summary is
            // ignored, so the views keep their last state.
            case 12: {
                TimelineSummary timelineSummary = (TimelineSummary) obj;
                if (timelineSummary != null) {
                    FragmentEditorV2Binding binding = fragment.getBinding();
                    BoardView boardView = binding.timelineEffectsBoardView;
                    List timelineEffects = timelineSummary.timelineEffects;
                    // The board receives the set of editable effects, while the timeline further
                    // down receives the full list.
                    Set setOfEditableEffects = EffectUtils.toSetOfEditableEffects(timelineEffects);
                    Fragment captionsSheet = fragment.findFragmentByTag("CaptionsBottomSheet");
                    Long playerPosition = null;
                    // The board only follows the player position while the captions sheet is not shown
                    if (captionsSheet == null || !captionsSheet.isAdded()) {
                        // Passing a null position tells the board not to move to the player
                        // position. This happens while the captions sheet is attached.
                        playerPosition = fragment.getViewModel().playerPosition;
                    }
                    boardView.setEffects(setOfEditableEffects, playerPosition);
                    TimelineContainerV2View timelineContainerV2View = binding.editorTimelineView;
                    // The timeline count is set before the effects, so the container has its rows
                    // when the new effect list arrives.
                    timelineContainerV2View.setTimelineCount(timelineSummary.timelineCount);
                    SegmentIndex segmentIndex = timelineSummary.durationHelper;
                    TimelineEffectsContainerView timelineEffectsContainerView = timelineContainerV2View.binding.timeline;
                    timelineEffectsContainerView.setEffects(timelineEffects);
                    timelineEffectsContainerView.setSegmentIndex(segmentIndex);
                    // Removing the pending runnable before posting it leaves at most one queued
                    // redraw. Several summaries arriving within one frame therefore trigger a
                    // single update, made after both the effects and the segment index are set.
                    Runnable runnable = timelineEffectsContainerView.pendingUpdate;
                    timelineEffectsContainerView.removeCallbacks(runnable);
                    timelineEffectsContainerView.post(runnable);
                }
                return Unit.INSTANCE;
            }
            // Marks the given effect as selected on the timeline, then makes sure the selection
            // flag is true for at most one blur effect on the board: the one matching the
            // selection, or none.
            case 13: {
                TimelineEffect timelineEffect3 = (TimelineEffect) obj;
                fragment.getBinding().editorTimelineView.setSelectedEffect(timelineEffect3);
                BoardView boardView2 = fragment.getBinding().timelineEffectsBoardView;
                // Only ObjectEffect selections are considered. Any other effect type, or a null
                // selection, becomes null here and takes the branch that deselects every blur
                // effect.
                ObjectEffect timelineEffect = timelineEffect3 instanceof ObjectEffect ? (ObjectEffect) timelineEffect3 : null;
                if (!(timelineEffect instanceof BlurEffect)) {
                    // Nothing blurred is selected: deselect every selected blur effect
                    Iterable iterable = boardView2.effects;
                    // Presizes the rebuilt list to the size of the board's effect list, or to 10
                    // when that size cannot be read.
                    ArrayList arrayList = new ArrayList<>(
                            CollectionUtils.collectionSizeOrDefault(iterable, 10));
                    Iterator it = iterable.iterator();
                    while (it.hasNext()) {
                        // Each board effect is cast to ObjectEffect, so the board list is expected
                        // to hold only object effects.
                        TimelineEffect next = (ObjectEffect) it.next();
                        if (next instanceof BlurEffect) {
                            BlurEffect blurEffect = (BlurEffect) next;
                            // Only blur effects that are currently selected are touched. Every
                            // other effect is copied over unchanged.
                            if (blurEffect.selected) {
                                // Looks for the first child view of the board whose effect has the
                                // same stable uuid. The search ends with null when no child
                                // matches.
                                Iterator it2 = AudioSourceParser.childViews(boardView2).iterator();
                                Object childView;
                                while (true) {
                                    if (!it2.hasNext()) {
                                        childView = null;
                                        break;
                                    }
                                    childView = it2.next();
                                    TimelineEffect effectFromView = BoardView.getEffectFromView((View) childView);
                                    if (EffectUtils.areEqual(
                                            effectFromView != null ? effectFromView.getStableUuid() : null,
                                            next.getStableUuid())) {
                                        break;
                                    }
                                }
                                // When the matching view is missing or is not a FloatingBlurView,
                                // only the model copy is updated and no view changes.
                                FloatingBlurView blurView = childView instanceof FloatingBlurView ? (FloatingBlurView) childView : null;
                                if (blurView != null) {
                                    blurView.setSelected(false);
                                }
                                // Replaces the effect with a copy whose selection flag is false.
                                // This is the same argument position where the other branch passes
                                // the uuid match.
                                next = BlurEffect.copy(blurEffect, 0L, 0L, 0, null, 0L, false, 4031);
                            }
                        }
                        arrayList.add(next);
                    }
                    // The board's effect list is replaced as a whole rather than changed in place.
                    boardView2.effects = ListUtils.toList(arrayList);
                } else {
                    // A blur effect is selected. Every blur effect on the board is rebuilt with
                    // the selection flag set to whether its stable uuid equals the selected
                    // effect's uuid.
                    Iterable iterable2 = boardView2.effects;
                    ArrayList arrayList2 = new ArrayList<>(
                            CollectionUtils.collectionSizeOrDefault(iterable2, 10));
                    Iterator it3 = iterable2.iterator();
                    while (it3.hasNext()) {
                        TimelineEffect next2 = (ObjectEffect) it3.next();
                        if (next2 instanceof BlurEffect) {
                            // The board effect's stable uuid is compared with the selected
                            // effect's uuid field, so exactly the matching blur effect becomes
                            // selected.
                            boolean zAreEqual2 = EffectUtils.areEqual(next2.getStableUuid(),
                                    ((BlurEffect) timelineEffect).uuid);
                            Iterator it4 = AudioSourceParser.childViews(boardView2).iterator();
                            Object childView2;
                            while (true) {
                                if (!it4.hasNext()) {
                                    childView2 = null;
                                    break;
                                }
                                childView2 = it4.next();
                                TimelineEffect effectFromView2 = BoardView.getEffectFromView((View) childView2);
                                if (EffectUtils.areEqual(
                                        effectFromView2 != null ? effectFromView2.getStableUuid() : null,
                                        next2.getStableUuid())) {
                                    break;
                                }
                            }
                            FloatingBlurView blurView2 = childView2 instanceof FloatingBlurView ? (FloatingBlurView) childView2 : null;
                            if (blurView2 != null) {
                                // The view's selected state follows the same match flag as the
                                // model copy, which keeps the two in step.
                                blurView2.setSelected(zAreEqual2);
                            }
                            // Every blur effect is copied, even when its flag does not change, so
                            // all blur entries in the new list are fresh instances.
                            next2 = BlurEffect.copy(
                                    (BlurEffect) next2, 0L, 0L, 0, null, 0L, zAreEqual2, 4031);
                        }
                        arrayList2.add(next2);
                    }
                    boardView2.effects = ListUtils.toList(arrayList2);
                }
                return Unit.INSTANCE;
            }
            case 14:
                submitList((List) obj);
                return Unit.INSTANCE;
            case 15:
                submitList((List) obj);
                return Unit.INSTANCE;
            case 16: {
                // Applies the style preview to the live edit text: gravity from the alignment,
                // typeface, text colour, and a shadow in the background colour.
                EditorTextViewStyle editorTextViewStyle2 = (EditorTextViewStyle) obj;
                Log.d("VEV2EditorFragment", "onEditTextStyleChanged");
                AutoSizeEditText autoSizeEditText = fragment.getBinding().editTextView;
                autoSizeEditText.setGravity(editorTextViewStyle2.alignment.gravity);
                autoSizeEditText.setTypeface(editorTextViewStyle2.typeface);
                Context context = autoSizeEditText.getContext();
                autoSizeEditText.setTextColor(
                        androidx.core.content.ContextCompat.getColor(context, editorTextViewStyle2.foregroundColorRes));
                // The stored text-size state is passed to the shadow helper, while the offset
                // below is derived from the view's current text size.
                float textSizeValue = ((Number) fragment.textSizeState.getValue()).floatValue();
                // The shadow offset is a quarter of the rendered text size. For example, 48 px
                // text gives an offset of 12.
                float shadowOffset = autoSizeEditText.getTextSize() / 4;
                AppUtils.applyTextShadow(
                        autoSizeEditText,
                        editorTextViewStyle2.backgroundColorRes,
                        textSizeValue,
                        shadowOffset);
                return Unit.INSTANCE;
            }
            case 17: {
                // The event carries a string resource id. Zero means there is no message, and
                // nothing is shown.
                int iIntValue = ((Number) ((OneTimeEvent) obj).value).intValue();
                if (iIntValue != 0) {
                    String string = fragment.getString(iIntValue);
                    // When the effects sheet is attached, the snackbar is anchored inside the
                    // sheet's dialog so it appears above the sheet and not behind it.
                    Fragment fragmentFindFragmentByTag2 = fragment.findFragmentByTag("EffectsV2BottomSheet");
                    EffectsBottomSheetFragment effectsBottomSheetFragment = fragmentFindFragmentByTag2 instanceof EffectsBottomSheetFragment
                            ? (EffectsBottomSheetFragment) fragmentFindFragmentByTag2
                            : null;
                    Object shown = null;
                    if (effectsBottomSheetFragment != null) {
                        Dialog dialog = effectsBottomSheetFragment.getDialog();
                        if (dialog != null) {
                            Window window = dialog.getWindow();
                            if (window != null) {
                                View decorView = window.getDecorView();
                                if (decorView != null) {
                                    // The anchor view is read from the sheet's lazily bound layout
                                    // through its first delegated property.
                                    View snackbarAnchor = ((EffectsSheetBinding) effectsBottomSheetFragment.bindingDelegate.getValue(
                                            effectsBottomSheetFragment,
                                            EffectsBottomSheetFragment.delegatedProperties[0])).snackbarAnchor;
                                    UiHelpersKt.showSnackbarAnchored(decorView, snackbarAnchor, string);
                                }
                            }
                        }
                        // Once the sheet has been found, this is set even if its dialog, window or
                        // decor view was missing. In that case the fallback below is skipped and
                        // no snackbar is shown.
                        shown = Unit.INSTANCE;
                    }
                    if (shown == null) {
                        // With no effects sheet present, the message is shown in the fragment's
                        // parent layout instead.
                        ConstraintLayout constraintLayout = fragment.getBinding().videoEditingParentView;
                        UiHelpersKt.showSnackbarInGroup(constraintLayout, string);
                    }
                }
                return Unit.INSTANCE;
            }
            case 18:
                submitList((List) obj);
                return Unit.INSTANCE;
            case 19:
                submitList((List) obj);
                return Unit.INSTANCE;
            case 20:
                submitList((List) obj);
                return Unit.INSTANCE;
            case 21:
                submitList((List) obj);
                return Unit.INSTANCE;
            case 22:
                submitList((List) obj);
                return Unit.INSTANCE;
            case 23:
                submitList((List) obj);
                return Unit.INSTANCE;
            case 24: {
                // Shows the effects bottom sheet for a bundle of selectable effects, or updates
                // the sheet already showing. A null bundle does nothing.
                CheckableEffectsBundle checkableEffectsBundle = (CheckableEffectsBundle) obj;
                if (checkableEffectsBundle != null) {
                    // The editor controls are shown and the area is dimmed before the sheet
                    // appears.
                    fragment.setEditorControlsVisible(true);
                    fragment.setDimmedArea(true);
                    List list = checkableEffectsBundle.effects;
                    EffectsBottomSheetFragment effectsSheet = null;
                    // A sheet that is already visible is reused. Its arguments, such as title and
                    // height, are not rebuilt.
                    if (fragment.isEffectsSheetVisible()) {
                        Fragment fragmentFindFragmentByTag3 = fragment.getChildFragmentManager().findFragmentByTag("EffectsV2BottomSheet");
                        if (fragmentFindFragmentByTag3 instanceof EffectsBottomSheetFragment) {
                            effectsSheet = (EffectsBottomSheetFragment) fragmentFindFragmentByTag3;
                        }
                    } else {
                        Integer typeId = null;
                        // The type id is taken from the first effect in the list. An empty list or
                        // a missing effect leaves it null, which turns off apply-all.
                        CheckableEffect checkableEffect = (CheckableEffect) ListUtils.firstOrNull(list);
                        if (checkableEffect != null) {
                            Effect effect = checkableEffect.getEffect();
                            if (effect != null) {
                                typeId = effect.getTypeId();
                            }
                        }
                        // Caps the sheet at the space above the bottom inset. For example, a root
                        // 2000 px tall with a 96 px inset gives 1904.
                        int height = fragment.getBinding().getRoot().getHeight() - fragment.bottomInset();
                        // Apply-all is offered only when the first effect's type id equals 2007.
                        boolean supportApplyAll = typeId != null && typeId.intValue() == 2007;
                        String str2 = checkableEffectsBundle.name;
                        effectsSheet = new EffectsBottomSheetFragment();
                        Pair[] pair2Arr = new Pair[3];
                        pair2Arr[0] = new Pair("MAX_HEIGHT", Integer.valueOf(height));
                        pair2Arr[1] = new Pair("EXTRA_TITLE", str2);
                        pair2Arr[2] = new Pair("EXTRA_SUPPORT_APPLY_ALL", Boolean.valueOf(supportApplyAll));
                        effectsSheet.setArguments(ViewFinder.bundleOf(pair2Arr));
                        // showNow commits the transaction at once, so the sheet's adapter can be
                        // given its image loader in the next lines without waiting.
                        effectsSheet.showNow(fragment.getChildFragmentManager(), "EffectsV2BottomSheet");
                        ImageLoader imageLoader = (ImageLoader) fragment.imageLoader.getValue();
                        effectsSheet.getEffectsAdapter().imageLoader = imageLoader;
                    }
                    if (effectsSheet != null) {
                        // The extra-action listener is set again on every bundle, for both new and
                        // reused sheets.
                        effectsSheet.getEffectsAdapter().listener = fragment.getExtraActionCallback();
                    }
                    if (effectsSheet != null) {
                        Dialog dialog = effectsSheet.getDialog();
                        if (dialog != null) {
                            // The dismiss listener is replaced each time, so it always refers to
                            // the latest bundle.
                            dialog.setOnDismissListener(
                                    new CheckableEffectsDismissListener(fragment, checkableEffectsBundle));
                        }
                        // Only the first bundle delivered to a sheet sets its bound effect and the
                        // adapter's selected effect. Later bundles keep the original selection.
                        if (effectsSheet.editorBinding == null) {
                            effectsSheet.editorBinding = checkableEffectsBundle.effect;
                            effectsSheet.getEffectsAdapter().selectedEffect = effectsSheet.editorBinding;
                        }
                        // Submits the new list with a callback that is also given the sheet.
                        effectsSheet.getEffectsAdapter()
                                .submitList(list, new androidx.activity.b_2(25, effectsSheet));
                    }
                }
                return Unit.INSTANCE;
            }
            case 25: {
                // Sends the chosen record range to the timeline, which highlights it.
                VideoRecordRange videoRecordRange = (VideoRecordRange) obj;
                fragment.getBinding().editorTimelineView.setSelectedRange(videoRecordRange);
                return Unit.INSTANCE;
            }
            case 26: {
                // Enables the undo icon together with its container, and the redo icon together
                // with its container, so each pair's touch target and visual state agree.
                UndoRedoState undoRedoState = (UndoRedoState) obj;
                fragment.getBinding().undoView.setEnabled(undoRedoState.canUndo);
                fragment.getBinding().undoViewContainer.setEnabled(undoRedoState.canUndo);
                View iconImage = fragment.getBinding().redoView;
                boolean canRedo = undoRedoState.canRedo;
                iconImage.setEnabled(canRedo);
                fragment.getBinding().redoViewContainer.setEnabled(canRedo);
                return Unit.INSTANCE;
            }
            case 27: {
                // True means the player is playing, so the button shows pause. False shows play.
                int i2 = ((Boolean) obj).booleanValue() ? R.drawable.ic_video_editor_pause : R.drawable.ic_video_editor_play;
                fragment.getBinding().playButton.setImageResource(i2);
                return Unit.INSTANCE;
            }
            case 28: {
                // Hands the new playlist to the timeline, which rebuilds its tracks from it.
                VideoPlaylist videoPlaylist = (VideoPlaylist) obj;
                TimelineContainerV2View timelineContainerV2View2 = fragment.getBinding().editorTimelineView;
                timelineContainerV2View2.setVideoPlaylist(videoPlaylist);
                return Unit.INSTANCE;
            }
            default: {
                // Moves both the timeline and the effects board to the same position in
                // milliseconds, which keeps them in step during playback.
                long jLongValue = ((Number) obj).longValue();
                fragment.getBinding().editorTimelineView.setPlayerPosition(jLongValue);
                fragment.getBinding().timelineEffectsBoardView.setPosition(jLongValue);
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Handles clicks for kinds 3 to 11. Kind 11 and any unlisted kind fall into the default
     * branch, which exports.
     */
    public final void handleClick(View it) {
        VideoEditorFragment videoEditorFragment = this.fragment;
        switch (this.kind) {
            // Undo moves the top entry from the undo stack to the redo stack and then restores its
            // snapshot through the entry's previous action.
            case 3: {
                EditorViewModel editorViewModel = videoEditorFragment.getViewModel();
                UndoHistory undoHistory = editorViewModel.undoHistory;
                Stack undoStack = undoHistory.undoStack;
                HistoryEntry historyEntry;
                if (!undoStack.isEmpty()) {
                    // Marks that the redo stack may be cleared. Redo below sets this flag back to
                    // false.
                    undoHistory.clearRedoPending = true;
                    historyEntry = (HistoryEntry) undoStack.pop();
                    undoHistory.redoStack.push(historyEntry);
                } else {
                    historyEntry = null;
                }
                Log.d("VEV2VM", "Undo action = " + historyEntry);
                // Listeners are notified of the new stack state before the snapshot is applied.
                editorViewModel.notifyUndoRedo();
                if (historyEntry == null) {
                    // With nothing to undo, only the view state is reset.
                    editorViewModel.resetViewState();
                } else {
                    historyEntry.previousRef.invoke(historyEntry.snapshot);
                }
                return;
            }
            // Redo mirrors undo: it moves the top redo entry back onto the undo stack and replays
            // it through the entry's next action.
            case 4: {
                EditorViewModel editorViewModel = videoEditorFragment.getViewModel();
                UndoHistory undoHistory = editorViewModel.undoHistory;
                Stack redoStack = undoHistory.redoStack;
                HistoryEntry historyEntry2;
                if (!redoStack.isEmpty()) {
                    undoHistory.clearRedoPending = false;
                    historyEntry2 = (HistoryEntry) redoStack.pop();
                    undoHistory.undoStack.push(historyEntry2);
                } else {
                    historyEntry2 = null;
                }
                Log.d("VEV2VM", "Redo action = " + historyEntry2);
                editorViewModel.notifyUndoRedo();
                if (historyEntry2 == null) {
                    editorViewModel.resetViewState();
                } else {
                    historyEntry2.nextRef.invoke(historyEntry2.snapshot);
                }
                return;
            }
            case 5: {
                EditorViewModel editorViewModel = videoEditorFragment.getViewModel();
                Log.d("VEV2VM", "toggle play");
                // Flips the playing flag. A null value counts as not playing, so the first press
                // starts playback.
                PlayerStateHelper playerState = editorViewModel.playerStateHelper;
                playerState.setPlaying(!EffectUtils.areEqual(playerState.isPlaying.getValue(), Boolean.TRUE), false);
                return;
            }
            case 6: {
                // Back is forwarded to the host activity when a host is attached. Without a host,
                // the click does nothing.
                EditorHost editorHost = videoEditorFragment.editorActionCallback;
                if (editorHost != null) {
                    ((VideoCreationActivity) editorHost).onBackPressed();
                }
                return;
            }
            case 7:
                // Export preparation starts only when no track request result is pending, which
                // covers the time the audio browser is on screen.
                if (videoEditorFragment.trackRequestResult == null) {
                    videoEditorFragment.getViewModel().prepareExport(false, new EditorEffectClickHandler(videoEditorFragment, 1));
                } else {
                    Log.d("VEV2EditorFragment", "Cannot handle next click: audio browser on the screen");
                }
                return;
            case 8: {
                EditorViewModel editorViewModel2 = videoEditorFragment.getViewModel();
                // While in the voice-recording state, a refresh coroutine is launched in the view
                // model scope. The view state is reset in every case.
                if (EffectUtils.areEqual(editorViewModel2.getEditorState(), RecordVoiceState.INSTANCE)) {
                    MainCoroutineDispatcher mainDispatcher = MainDispatcherLoader.dispatcher;
                    KotlinHelpers.launch(ViewFinder.viewModelScope(editorViewModel2), mainDispatcher, 0, new RefreshStateCoroutine(editorViewModel2, null), 2);
                }
                editorViewModel2.resetViewState();
                return;
            }
            case 9: {
                // Confirms the text editor. Undo and redo controls come back, and the typed text
                // is turned into a text effect, removes one, or leaves the selection as it was.
                videoEditorFragment.setUndoRedoVisible(true);
                EditorViewModel editorViewModel3 = videoEditorFragment.getViewModel();
                AutoSizeEditText autoSizeEditText = videoEditorFragment.getBinding().editTextView;
                float fFloatValue = ((Number) videoEditorFragment.textSizeState.getValue()).floatValue();
                TextView textView = videoEditorFragment.getBinding().editTextView;
                // The shadow offset is a quarter of the current text size, matching the style
                // branch in invoke.
                float shadowOffset = textView.getTextSize() / 4;
                Editable text = autoSizeEditText.getText();
                String string = text != null ? text.toString() : null;
                // A null editable is treated as empty text, which leads to the blank-text branch.
                if (string == null) {
                    string = "";
                }
                Log.d("VEV2VM", "handleText text = ".concat(string));
                if (StringsKt.isBlank(string)) {
                    TimelineEffect selectedEffect = editorViewModel3.getSelectedEffect();
                    // Blank input removes the selected text effect only when that effect's own
                    // text is also blank. Otherwise the editor state is rebuilt for the current
                    // selection.
                    if (selectedEffect instanceof TextEffect && StringsKt.isBlank(((TextEffect) selectedEffect).appearanceParams.text)) {
                        // The removal is recorded as an undo entry. The forward action removes the
                        // effect, and the restore action puts the captured effect back.
                        EditorViewModelAction removeAction = new EditorViewModelAction(editorViewModel3, 18);
                        TimelineEffect currentEffect = editorViewModel3.getSelectedEffect();
                        EditorSnapshot editorSnapshot = new EditorSnapshot(null, currentEffect, null, null, null, null, null, null, null, null, null,
                                65533);
                        EffectRestoreAction restoreAction = new EffectRestoreAction(editorViewModel3, selectedEffect, 1);
                        editorViewModel3.pushToUndo(new HistoryEntry(editorSnapshot, restoreAction, removeAction));
                        // The removal is applied by running the forward action directly on the
                        // same snapshot stored in history.
                        removeAction.invoke(editorSnapshot);
                    } else {
                        editorViewModel3.setEditorState(editorViewModel3.resolveEditorState(editorViewModel3.getSelectedEffect()), true);
                    }
                } else {
                    CaptionStyler captionStyler = editorViewModel3.captionStyler;
                    // The segment being edited is kept as the previous effect for the undo entry,
                    // and may be null when a new text is added.
                    TextEffect textEffect = captionStyler.currentSegment;
                    Size videoSize = editorViewModel3.getVideoSize();
                    // When the text holds a host, the host is shown and the full typed text is
                    // kept as the original text. Otherwise the typed text is shown and no original
                    // is stored.
                    String strExtractWwwHost = HostExtractor.extractWwwHost(string);
                    MutableLiveData previewLiveData = captionStyler.previewLiveData;
                    Object value = previewLiveData.getValue();
                    // A style preview must already be set. A missing value throws here.
                    EffectUtils.requireNonNullOrThrow(value);
                    EditorTextViewStyle editorTextViewStyle = (EditorTextViewStyle) value;
                    MutableLiveData fontLiveData = captionStyler.fontLiveData;
                    List list = (List) fontLiveData.getValue();
                    int fontIndex;
                    // Finds the font list index whose typeface equals the preview typeface. It is
                    // -1 when no entry matches and 0 when the list is null.
                    if (list != null) {
                        Iterator it2 = list.iterator();
                        fontIndex = 0;
                        while (true) {
                            if (!it2.hasNext()) {
                                fontIndex = -1;
                                break;
                            }
                            if (EffectUtils.areEqual(((JallaLioTypeface) ((CheckableData) it2.next()).data).typeface, editorTextViewStyle.typeface)) {
                                break;
                            }
                            fontIndex++;
                        }
                    } else {
                        fontIndex = 0;
                    }
                    String displayText = strExtractWwwHost == null ? string : strExtractWwwHost;
                    int i6 = editorTextViewStyle.alignment.gravity;
                    int i7 = editorTextViewStyle.foregroundColorRes;
                    int i8 = editorTextViewStyle.backgroundColorRes;
                    boolean z2 = editorTextViewStyle.isFillBackground;
                    List list2 = (List) fontLiveData.getValue();
                    CheckableData checkableData;
                    JallaLioTypeface jallaLioTypeface;
                    String fontName;
                    // The font name falls back to an empty string when the list is null, the index
                    // is -1, or the entry has no data or name.
                    if (list2 == null || fontIndex < 0 || (checkableData = (CheckableData) list2.get(fontIndex)) == null
                            || (jallaLioTypeface = (JallaLioTypeface) checkableData.data) == null
                            || (fontName = jallaLioTypeface.name) == null) {
                        fontName = "";
                    }
                    String originalText = strExtractWwwHost == null ? null : string;
                    // The appearance starts with a text size of 0 and no line lengths. Both are
                    // filled in below once the text is measured.
                    AppearanceParams appearanceParams = new AppearanceParams(displayText, originalText, i6, 0.0F, new int[0], i7, i8, fontIndex, z2, fontName, false, 0L);
                    float textSize2 = autoSizeEditText.getTextSize();
                    // For text holding a host, the largest size the auto-sizing field allows is
                    // used instead of the current one.
                    if (HostExtractor.extractWwwHost(String.valueOf(autoSizeEditText.getText())) != null) {
                        textSize2 = autoSizeEditText.getBiggestTextSize();
                    }
                    TextEffect textEffect2 = captionStyler.currentSegment;
                    String str3 = appearanceParams.text;
                    EffectsManager effectsManager = captionStyler.timeline;
                    TextEffect newTextEffect;
                    // An empty display text removes the segment being edited, if there is one, and
                    // produces no new effect.
                    if (str3.length() == 0) {
                        if (textEffect2 != null) {
                            effectsManager.removeSelectedEffect(false, true);
                        }
                        newTextEffect = null;
                    } else {
                        // Sizes are multiplied by four for the rendered bitmap. For example, 40 px
                        // text gives 160, and a 12 px shadow offset gives 48.
                        float f3 = textSize2 * 4.0F;
                        float f4 = fFloatValue * 4.0F;
                        float f5 = shadowOffset * 4.0F;
                        ArrayList arrayList = new ArrayList<>();
                        Layout layout = autoSizeEditText.getLayout();
                        String strExtractWwwHost3 = HostExtractor.extractWwwHost(autoSizeEditText.getText().toString());
                        int lineCount = autoSizeEditText.getLineCount();
                        // Splits the text into the lines the edit text actually laid out, using
                        // start and end offsets, and strips newline characters. The bitmap then
                        // breaks lines where the user saw them.
                        for (int i9 = 0; i9 < lineCount; i9++) {
                            int lineStart = layout.getLineStart(i9);
                            int lineEnd = layout.getLineEnd(i9);
                            CharSequence text2 = autoSizeEditText.getText();
                            if (text2 != null) {
                                String string2 = text2.subSequence(lineStart, lineEnd).toString();
                                if (string2 != null) {
                                    arrayList.add(StringsKt.replace(string2, "\n", "", false));
                                }
                            }
                        }
                        Object value2 = previewLiveData.getValue();
                        EffectUtils.requireNonNullOrThrow(value2);
                        EditorTextViewStyle editorTextViewStyle2 = (EditorTextViewStyle) value2;
                        // The paint size is capped at 256, and fontScale keeps the overflow ratio.
                        // For example, 320 gives a paint size of 256 and a fontScale of 1.25,
                        // while 160 gives 160 and 1.0.
                        float fMin = Math.min(f3, 256.0F);
                        captionStyler.fontScale = f3 / fMin;
                        TextPaint textPaint = new TextPaint(1);
                        textPaint.setTextSize(fMin);
                        Context context = captionStyler.context;
                        textPaint.setColor(androidx.core.content.ContextCompat.getColor(context, editorTextViewStyle2.foregroundColorRes));
                        textPaint.setTypeface(editorTextViewStyle2.typeface);
                        // The appearance stores the uncapped size, so the stored size can differ
                        // from the paint size when the cap applies.
                        appearanceParams.textSize = f3;
                        appearanceParams.lineLengths = EditorUtils.textLengths(arrayList);
                        Paint paint = new Paint(1);
                        paint.setColor(androidx.core.content.ContextCompat.getColor(context, editorTextViewStyle2.backgroundColorRes));
                        float fontScale = captionStyler.fontScale;
                        // The shadow values are divided by fontScale so they stay in proportion to
                        // the capped paint size and not the requested size.
                        Bitmap bitmapRenderCaptionBitmap = AudioSourceParser.renderCaptionBitmap(captionStyler.context, arrayList, strExtractWwwHost3, textPaint, paint, editorTextViewStyle2.isFillBackground, editorTextViewStyle2.alignment.gravity, f4 / fontScale, f5 / fontScale);
                        if (textEffect2 != null) {
                            // Keep the text centred where it was and shrink it if it overflows the video width
                            float width = bitmapRenderCaptionBitmap.getWidth();
                            float height2 = bitmapRenderCaptionBitmap.getHeight();
                            ObjectEffectCoordinatesParams coordinatesParams = textEffect2.coordinatesParams;
                            float x = coordinatesParams.getX();
                            // Moves x left by half the width change so the text keeps its centre.
                            // For example, x 100 with width 200 growing to 300 gives a new x of
                            // 50.
                            float widthDiff = width - coordinatesParams.getWidth();
                            float half = 2;
                            float newX = x - widthDiff / half;
                            // The scale shrinks only when the new x is negative and the bitmap is
                            // wider than 80% of the video. For example, a 1000 px video gives a
                            // limit of 800, so a 1000 px bitmap at scale 1 gets a factor of 0.8.
                            float maxWidth = videoSize.getWidth() * 0.8F;
                            float scaleFactor = newX < 0.0F && width != 0.0F
                                    && coordinatesParams.getScale() != 0.0F && width > maxWidth
                                    ? maxWidth * 1.0F / (coordinatesParams.getScale() * width) : 1.0F;
                            newTextEffect = TextEffect.copy(textEffect2, null, 0L, 0L, 0,
                                    new ObjectEffectCoordinatesParams(newX,
                                    coordinatesParams.getY() - (height2 - coordinatesParams.getHeight()) / half, width, height2,
                                    coordinatesParams.getScale() * scaleFactor, coordinatesParams.getRotation()),
                                    0L, appearanceParams, bitmapRenderCaptionBitmap, 303);
                            // The edited segment is replaced in the timeline with the copy
                            // carrying the new bitmap, appearance and coordinates.
                            EffectsManager.replaceEffect(captionStyler.timeline, newTextEffect, false, false, 30);
                        } else {
                            // A new text starts at a quarter scale, multiplied by fontScale to
                            // make up for the capped paint size.
                            float scale = 0.25F * captionStyler.fontScale;
                            long playheadPosition = ((Number) captionStyler.playbackController.positionFlow.getValue()).longValue();
                            // Asks for a play range at the playhead. A null result means there is
                            // no room for the effect, no text is added, and the position message
                            // is shown below.
                            PlaybackEffectRange playbackEffectRange = captionStyler.settings.createPlayRange(playheadPosition,
                                    new Effect("Text", 2009, null, null, null, null, null, null, false, null, 1020,
                                    null), null, captionStyler.currentSegment);
                            if (playbackEffectRange != null) {
                                Log.d("VEV2EffectsManager", "addText = " + str3 + ", scale = " + scale);
                                ObjectEffectCoordinatesParams params = EditorUtils.createCoordinates(0.0F, 0.0F, bitmapRenderCaptionBitmap.getWidth(),
                                        bitmapRenderCaptionBitmap.getHeight(), videoSize, scale, 67);
                                UUID uuid = UUID.randomUUID();
                                ParcelUuid parcelUuid = new ParcelUuid(uuid);
                                RectParams rectParams = new RectParams();
                                int end = playbackEffectRange.effectEnd;
                                int start = playbackEffectRange.effectStart;
                                // Duration is the range end minus its start. For example, start
                                // 2000 and end 5000 give 3000.
                                int duration = end - start;
                                int timelineIndex = playbackEffectRange.index;
                                newTextEffect = new TextEffect(parcelUuid, start, duration, timelineIndex, params, 0L, appearanceParams, bitmapRenderCaptionBitmap, false, 288);
                                // Fills the rect parameters from the new coordinates so the
                                // playback clip is drawn at the same place as the object effect.
                                ViewFinder.fillRectParams(rectParams, params.getX(), params.getY(), params.getWidth(),
                                        params.getHeight(), params.getScale(), params.getRotation(), new Matrix());
                                UUID rawUuid = parcelUuid.getUuid();
                                // The order matters: the playback clip is added first, then the
                                // object effect and its bitmap are stored, then listeners are
                                // notified, and finally the effect is selected.
                                effectsManager.addPlaybackEffect(TimelineUtils.createTimelineClip(effects.EffectRegistry.createImageEffect(rawUuid, bitmapRenderCaptionBitmap, rectParams), playbackEffectRange.effectStart, duration, null, newTextEffect.timelineIndex), false);
                                effectsManager.getObjectEffects().add(newTextEffect);
                                effectsManager.saveTextBitmap(newTextEffect.uuid, newTextEffect.bitmap);
                                effectsManager.notifyContent(effectsManager.getEffectsWithAdditional(KotlinHelpers.listOf(newTextEffect), true), false, true, false);
                                effectsManager.selectEffect(newTextEffect, true);
                            } else {
                                newTextEffect = null;
                            }
                        }
                    }
                    if (newTextEffect == null) {
                        // A null result shows the position message. This also happens after an
                        // empty text removed the edited segment.
                        editorViewModel3.messageEvent.setValue(editorViewModel3.positionUnavailableMessage);
                    } else {
                        // The undo entry holds the previous segment and the new effect. The change
                        // is already applied, so the entry is only pushed and not run.
                        EditorSnapshot editorSnapshot2 = new EditorSnapshot(textEffect, newTextEffect, null, null, null, null, null, null, null, null, null,
                                65532);
                        EditorViewModelAction undoAction = new EditorViewModelAction(editorViewModel3, 17);
                        androidx.lifecycle.u1_2 redoAction = new androidx.lifecycle.u1_2(editorViewModel3, 18, newTextEffect);
                        editorViewModel3.pushToUndo(new HistoryEntry(editorSnapshot2, undoAction, redoAction));
                        editorViewModel3.setEditorState(AddTextOption.INSTANCE, true);
                    }
                }
                // The text action bar is refreshed on every path, including the blank-text ones.
                videoEditorFragment.getBinding().editorTextActionsView.refresh();
                return;
            }
            case 10: {
                EditorViewModel editorViewModel4 = videoEditorFragment.getViewModel();
                // Toggles voice recording: it stops a recording in progress, or starts a new one
                // at the current position.
                Object isRecording = editorViewModel4.voiceRecorder.isRecording.getValue();
                Boolean recordingFlag = Boolean.TRUE;
                if (EffectUtils.areEqual(isRecording, recordingFlag)) {
                    // The recording is saved before it is stopped, and the video volume is then
                    // restored, since recording mutes it.
                    EditorViewModelAction.saveRecording(editorViewModel4.voiceRecorder);
                    editorViewModel4.voiceRecorder.stopRecording(ViewFinder.viewModelScope(editorViewModel4), editorViewModel4.positionFlow, (Function1) new EditorViewModelAction(editorViewModel4, 23));
                    editorViewModel4.playerStateHelper.setVolume(editorViewModel4.effectsManager.getVideoVolume());
                } else {
                    DurationStatus durationStatus = (DurationStatus) editorViewModel4.durationLiveData.getValue();
                    // At least 500 ms must remain before the end. For example, a 10000 ms duration
                    // at position 9600 leaves 400 ms, and recording is refused.
                    if ((durationStatus != null ? durationStatus.valueMs : 0L) - editorViewModel4.playerPosition < 500L) {
                        editorViewModel4.messageEvent.setValue(editorViewModel4.positionUnavailableMessage);
                    } else {
                        TimelineManager timelineManager = editorViewModel4.timelineManager;
                        // The voice track is placed on the first timeline index that no current
                        // timeline effect uses.
                        int nextFreeTimelineIndex = TimelineUtils.nextFreeTimelineIndex(EffectsManager.getTimelineEffects(timelineManager.effectsManager, true, 2));
                        VoiceRecorderHelper voiceRecorderHelper2 = editorViewModel4.voiceRecorder;
                        CoroutineScope coroutineScope = ViewFinder.viewModelScope(editorViewModel4);
                        MutableLiveData mutableLiveData2 = editorViewModel4.positionFlow;
                        DurationStatus durationStatus3 = (DurationStatus) editorViewModel4.durationLiveData.getValue();
                        long j2;
                        if (durationStatus3 != null) {
                            j2 = durationStatus3.valueMs;
                        } else {
                            j2 = 0L;
                        }
                        EditorViewModelAction onRecordingFinished = new EditorViewModelAction(editorViewModel4, 24);
                        // The recording flag is set before the effect and coroutines are created,
                        // so a second click during setup takes the stop path.
                        voiceRecorderHelper2.isRecording.setValue(recordingFlag);
                        UUID uuid = UUID.randomUUID();
                        ParcelUuid parcelUuid = new ParcelUuid(uuid);
                        Long position = (Long) mutableLiveData2.getValue();
                        // The start position comes from the position flow and falls back to 0 when
                        // that flow has no value.
                        long startPosition = (position == null ? Long.valueOf(0L) : position).longValue();
                        TimelineRequest timelineRequest = new TimelineRequest(nextFreeTimelineIndex, parcelUuid, startPosition);
                        // The voice record begins with its start and end both at the start
                        // position. The recorder's newly created output file is its target.
                        voiceRecorderHelper2.recording = new app.editor7.VoiceRecord(parcelUuid, startPosition, startPosition, voiceRecorderHelper2.recorder.createOutputFile().getPath());
                        Log.d("VoiceRecorderHelper", "startRecording totalDuration = " + j2 + ", request = " + timelineRequest);
                        ObjectRef objectRef = new ObjectRef();
                        Uri uri = Uri.EMPTY;
                        String string3 = voiceRecorderHelper2.context.getString(R.string.voice_recording);
                        Uri waveformUri = Uri.EMPTY;
                        MusicEffectType musicEffectType = MusicEffectType.VOICE;
                        FadeEffect empty = FadeEffect.Companion.getEMPTY();
                        // A placeholder VOICE music effect with an empty uri and 500 ms lengths is
                        // added right away, so the track shows on the timeline while recording.
                        EditorMusicEffect editorMusicEffect = new EditorMusicEffect(parcelUuid, uri, 500L, 0L, startPosition, false,
                                1.0F, nextFreeTimelineIndex, waveformUri, 500L, null, empty, string3, 500L, null, musicEffectType, null, null, null, null,
                                null, 2031648, null);
                        // The reference is shared with the update coroutine so it can swap in a
                        // newer effect as recording goes on.
                        objectRef.element = editorMusicEffect;
                        EffectsManager effectsManager2 = voiceRecorderHelper2.effectsManager;
                        Log.d("VEV2EffectsManager", "addVoiceOver = " + editorMusicEffect);
                        effectsManager2.addMusicEffect(editorMusicEffect);
                        effectsManager2.notifyContent(effectsManager2.getEffectsWithAdditional(KotlinHelpers.listOf(editorMusicEffect), true), false, true, false);
                        // The other audio is muted for the length of the recording.
                        voiceRecorderHelper2.applyMute(true);
                        // The duration coroutine watches the remaining length and calls the finish
                        // action. The update coroutine's job is kept as the recording job.
                        KotlinHelpers.launch(coroutineScope, ConfigHolder.config.ioDispatcher, 0, new RecordingDurationCoroutine(j2, timelineRequest, voiceRecorderHelper2, coroutineScope, mutableLiveData2, onRecordingFinished, null), 2);
                        voiceRecorderHelper2.recordingJob = KotlinHelpers.launch(coroutineScope, ConfigHolder.config.ioDispatcher, 0, new VoiceOverUpdateCoroutine(mutableLiveData2, objectRef, timelineRequest, voiceRecorderHelper2, null), 2);
                        // Playback starts together with recording, so the voice lines up with the
                        // video position.
                        voiceRecorderHelper2.playerState.setPlaying(true, false);
                    }
                }
                return;
            }
            default:
                // Kind 11, and any other kind not listed above, starts export preparation with
                // true as its first argument. The next button calls it with false.
                videoEditorFragment.getViewModel().prepareExport(true, new EditorEffectClickHandler(videoEditorFragment, 2));
                return;
        }
    }

    /**
     * Passes a new list to the adapter bound to the current kind. Kind 23, and any other unlisted
     * kind, goes to the effect-types adapter.
     */
    public final void submitList(List items) {
        VideoEditorFragment fragment = this.fragment;
        switch (this.kind) {
            case 14:
                fragment.overlaysAdapter.submitList(items);
                return;
            case 15:
                fragment.adjustmentsAdapter.submitList(items);
                return;
            case 18:
                fragment.stickersAdapter.submitList(items);
                return;
            case 19:
                fragment.pixelationAdapter.submitList(items);
                return;
            case 20:
                fragment.captionsAdapter.submitList(items);
                return;
            case 21:
                fragment.trimmerActionsAdapter.submitList(items);
                return;
            case 22:
                fragment.textEffectsAdapter.submitList(items);
                return;
            default:
                fragment.effectTypesAdapter.submitList(items);
                return;
        }
    }

    /**
     * Every menu first sends the action to the view model and then opens whatever UI the action
     * type needs. Action types not listed stop after the view model call.
     */
    public final void handleAction(ActionItem action) {
        VideoEditorFragment videoEditorFragment = this.fragment;
        switch (this.kind) {
            // Music menu. Add-track runs only once the position check passes.
            case 0:
                videoEditorFragment.getViewModel().handleEffectAction(action);
                if (action instanceof AddTrackItem) {
                    VideoEditorFragment.checkPositionAvailable(
                            videoEditorFragment, EditMenuType.MUSIC, new EditorActionLambda(videoEditorFragment, 1));
                } else if (action instanceof AdjustItem) {
                    TimelineEffect selectedEffect = videoEditorFragment.getViewModel().getSelectedEffect();
                    EditorMusicEffect editorMusicEffect = selectedEffect instanceof EditorMusicEffect ? (EditorMusicEffect) selectedEffect : null;
                    // Voice recordings are excluded, so adjusting a voice track logs a warning and
                    // opens nothing.
                    if (editorMusicEffect == null || editorMusicEffect.getType() == MusicEffectType.VOICE) {
                        editorMusicEffect = null;
                    }
                    if (editorMusicEffect == null) {
                        Log.w("VEV2EditorFragment", "Could not find adjusted track", null);
                    } else {
                        EditorHost editorHost = videoEditorFragment.editorActionCallback;
                        if (editorHost != null) {
                            // The adjust screen is opened for the selected track's uuid through
                            // the host activity.
                            ParcelUuid uuid = editorMusicEffect.getUuid();
                            ((VideoCreationActivity) editorHost).showAdjustAudio(uuid, true);
                        }
                    }
                } else if (action instanceof VolumeAction) {
                    VideoEditorFragment.showVolumeSheet(videoEditorFragment, false);
                } else if (action instanceof MusicReplaceAction) {
                    videoEditorFragment.createTrackRequest(true);
                }
                return;
            // Captions menu: add opens the create sheet, edit opens the captions sheet, and delete
            // asks for confirmation in a dialog.
            case 1:
                videoEditorFragment.getViewModel().handleEffectAction(action);
                if (action instanceof CaptionAddAction) {
                    VideoEditorFragment.showCreateCaptionsSheet(videoEditorFragment);
                } else if (action instanceof CaptionEditAction) {
                    videoEditorFragment.showCaptionsSheet();
                } else if (action instanceof CaptionDeleteAction) {
                    new CaptionsDeleteDialog().show(videoEditorFragment.getChildFragmentManager(), "CaptionsDeleteDialog");
                }
                return;
            // Kind 2 and any other unlisted kind handle colour, visual and mask actions. Add and
            // replace both load selectable effects of that menu type, and delete removes the
            // selected effect.
            default:
                videoEditorFragment.getViewModel().handleEffectAction(action);
                if (action instanceof AddColorAction) {
                    EditorViewModel.loadCheckableEffects(videoEditorFragment.getViewModel(), EditMenuType.COLORS, (EffectTypeAction) action, null, 4);
                } else if (action instanceof ReplaceColor) {
                    EditorViewModel.loadCheckableEffects(videoEditorFragment.getViewModel(), EditMenuType.COLORS, (EffectTypeAction) action, null, 4);
                } else if (action instanceof DeleteColorAction) {
                    videoEditorFragment.getViewModel().deleteSelectedEffect();
                } else if (action instanceof AddVisualAction) {
                    EditorViewModel.loadCheckableEffects(videoEditorFragment.getViewModel(), EditMenuType.VISUAL, (EffectTypeAction) action, null, 4);
                } else if (action instanceof ReplaceVisual) {
                    EditorViewModel.loadCheckableEffects(videoEditorFragment.getViewModel(), EditMenuType.VISUAL, (EffectTypeAction) action, null, 4);
                } else if (action instanceof DeleteVisual) {
                    videoEditorFragment.getViewModel().deleteSelectedEffect();
                } else if (action instanceof AddMaskAction) {
                    EditorViewModel.loadCheckableEffects(videoEditorFragment.getViewModel(), EditMenuType.MASKS, (EffectTypeAction) action, null, 4);
                } else if (action instanceof ReplaceMask) {
                    EditorViewModel.loadCheckableEffects(videoEditorFragment.getViewModel(), EditMenuType.MASKS, (EffectTypeAction) action, null, 4);
                } else if (action instanceof DeleteMaskAction) {
                    videoEditorFragment.getViewModel().deleteSelectedEffect();
                }
                return;
        }
    }
}
