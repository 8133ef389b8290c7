/*
 * Click handler for the effects bottom sheet, where kind picks the button. Kind 0 applies the
 * checked effect. When the effects manager has a selection other than the effect being edited, it
 * rebuilds that selection as a visual timed effect and writes it back in place of its stable
 * entry. It then selects it, records an undo entry and routes the editor state by the checked
 * effect's type id. Any other kind is apply-to-all, and it acts only on transition effects. It
 * points every playlist transition at the checked effect, adds a transition effect for each, and
 * records them as one undo entry.
 */
package app.editor3;

import android.net.Uri;
import android.util.Log;
import android.view.View;

import com.fenriro.sdk.core.effects.CheckableEffect;
import com.fenriro.sdk.core.effects.Effect;
import com.fenriro.sdk.core.effects.VisualEffectDrawable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

import kotlin.Pair;
import collections.ListUtils;
import app.editor7.EditorSnapshot;
import app.editor7.EffectsManager;
import app.editor7.HistoryEntry;
import app.editor7.PlaybackEffectRange;
import app.effects4.TimedEffect;
import app.effects4.TimelineEffect;
import app.effects4.VisualTimedEffect;
import app.camera.ui.PipFragmentFactory;
import app.camera2.Dimensions;
import app.captions5.TimelineManager;
import app.editor.model.VideoPlaylist;
import effects3.EmptyTransitionEffectProvider;
import effects3.TransitionData;
import app.editor4.EffectUtils;

public final class EffectClickListener implements android.view.View.OnClickListener {
    public final int kind;
    /**
     * The sheet supplies the checked effect, the effect being edited and the listener, and it is
     * closed after each click.
     */
    public final EffectsBottomSheetFragment sheet;

    public EffectClickListener(EffectsBottomSheetFragment effectsBottomSheetFragment, int i9) {
        this.kind = i9;
        this.sheet = effectsBottomSheetFragment;
    }

    @Override
    public final void onClick(View view) {
        int i9 = this.kind;
        EffectsBottomSheetFragment effectsBottomSheetFragment = this.sheet;
        switch (i9) {
            case 0:
                EffectUtils.checkParameterNotNull(effectsBottomSheetFragment, "this$0");
                CheckableEffect checkableEffect = effectsBottomSheetFragment.getEffectsAdapter().findCheckedEffect();
                // With nothing checked the click returns here, so the sheet stays open and nothing
                // changes.
                if (checkableEffect == null) {
                    Log.w("EffectsV2BottomSheet", "Cannot apply effect: unknown", null);
                    return;
                }
                TimelineActionHandler timelineActionHandlerV2 = effectsBottomSheetFragment.getEffectsAdapter().listener;
                // Without a listener nothing is applied, but the sheet still closes below.
                if (timelineActionHandlerV2 != null) {
                    Effect effect = checkableEffect.getEffect();
                    // The effect currently being edited, which may be null.
                    TimelineEffect timelineEffect = effectsBottomSheetFragment.editorBinding;
                    EffectUtils.checkParameterNotNull(effect, "effect");
                    EditorViewModel viewModel = timelineActionHandlerV2.fragment.getViewModel();
                    viewModel.getClass();
                    EffectsManager effectsManager = viewModel.effectsManager;
                    TimelineEffect selectedEffect = effectsManager.getSelectedEffect();
                    VisualTimedEffect visualTimedEffect2 = null;
                    // The rebuild runs only when a selected effect exists and its uuid differs
                    // from the edited one's. If nothing is selected, or the uuids match,
                    // visualTimedEffect2 stays null and no undo entry is pushed.
                    if (selectedEffect != null && !EffectUtils.areEqual(selectedEffect.getUuid(), timelineEffect != null ? timelineEffect.getUuid() : null)) {
                        // When the edited effect sits under a different stable uuid than the
                        // selection, entries with the edited effect's stable uuid are removed from
                        // the manager's internal lists first.
                        if (timelineEffect != null && !EffectUtils.areEqual(timelineEffect.getStableUuid(), selectedEffect.getStableUuid())) {
                            UUID uuid = timelineEffect.getStableUuid().getUuid();
                            EffectUtils.requireNonNullMsg(uuid, "editableEffect.stableUuid.uuid");
                            effectsManager.removeFromInternalLists(uuid);
                        }
                        String str = "applyEffect = " + EffectUtils.describeEffect(selectedEffect);
                        EffectUtils.checkParameterNotNull(str, "message");
                        Log.d("VEV2EffectsManager", str);
                        // A selection that is not a VisualTimedEffect is not rebuilt, so
                        // selectEffect below receives null.
                        if (selectedEffect instanceof VisualTimedEffect) {
                            // Rebuild the selected effect and put it in place of its stable entry
                            VisualTimedEffect visualTimedEffect = (VisualTimedEffect) selectedEffect;
                            // The copy keeps the drawable, windows, times, totals, index, uri,
                            // name and stable uuid. The boolean argument is false only when the
                            // drawable type is 8.
                            visualTimedEffect2 = new VisualTimedEffect((VisualEffectDrawable) visualTimedEffect.drawable, new Dimensions(visualTimedEffect.startWindow, visualTimedEffect.startTime), visualTimedEffect.startTotal, new Dimensions(visualTimedEffect.endWindow, visualTimedEffect.endTime), visualTimedEffect.endTotal, visualTimedEffect.getIndex(), visualTimedEffect.getUri(), visualTimedEffect.getName(), ((VisualEffectDrawable) visualTimedEffect.drawable).getType() != 8, visualTimedEffect.stableUuid);
                            effectsManager.addPlaybackEffect(visualTimedEffect2, true);
                            ArrayList allEffects = EffectsManager.collectEffects(effectsManager, true, 2);
                            ArrayList arrayList = new ArrayList();
                            // Drops every entry, other than the selected one, that shares the edited effect's stable uuid.
                            for (Object obj : allEffects) {
                                // Keeps an entry unless it shares the edited effect's stable uuid,
                                // with the selected uuid kept regardless. Example: with A(stable
                                // S, uuid 1), B(S, 2), C(T, 3), edited stable S and selected uuid
                                // 2, A is dropped and B and C stay.
                                if (!EffectUtils.areEqual(((TimelineEffect) obj).getStableUuid(), timelineEffect != null ? timelineEffect.getStableUuid() : null) || EffectUtils.areEqual(((TimelineEffect) obj).getUuid(), selectedEffect.getUuid())) {
                                    arrayList.add(obj);
                                }
                            }
                            ArrayList updatedEffects = ListUtils.toMutableList(arrayList);
                            Iterator it = updatedEffects.iterator();
                            // The loop ends with i10 holding the index of the first entry whose
                            // stable uuid matches the rebuilt effect's, or -1 if there is none. In
                            // [C, B] with B matching, i10 is 1.
                            int i10 = -1;
                            int i11 = 0;
                            while (true) {
                                if (!it.hasNext()) {
                                    break;
                                }
                                if (EffectUtils.areEqual(((TimelineEffect) it.next()).getStableUuid(), visualTimedEffect2.stableUuid)) {
                                    i10 = i11;
                                    break;
                                }
                                i11++;
                            }
                            if (i10 >= 0) {
                                // The rebuilt effect takes that slot, so list order is kept, and
                                // the whole list is written back to the manager.
                                updatedEffects.set(i10, visualTimedEffect2);
                                EffectsManager.updateEffects(effectsManager, updatedEffects, true, false, false, 12);
                            } else {
                                // With no match the list is not rewritten, although
                                // addPlaybackEffect above has already run. The only other effect
                                // is the warning.
                                String str2 = "Cannot apply effect = " + EffectUtils.describeEffect(visualTimedEffect2) + ": missing in the list";
                                EffectUtils.checkParameterNotNull(str2, "message");
                                Log.w("VEV2EffectsManager", str2, null);
                            }
                        }
                        effectsManager.selectEffect(visualTimedEffect2, true);
                    }
                    if (visualTimedEffect2 != null) {
                        // The undo entry holds the edited effect, a copy of the rebuilt one, and
                        // the transition data when the editor state is AddTransition. Its two
                        // callbacks are VideoHistoryHandler kinds 3 and 4.
                        TimelineEffect copyEffect = EffectUtils.copyEffect(visualTimedEffect2);
                        EditAction editorState = viewModel.getEditorState();
                        AddTransition addTransition = editorState instanceof AddTransition ? (AddTransition) editorState : null;
                        TransitionData transitionData = addTransition != null ? addTransition.data : null;
                        viewModel.pushToUndo(new HistoryEntry(new EditorSnapshot(timelineEffect, copyEffect, transitionData, null, null, null, null, null, null, null, null, 65528), new VideoHistoryHandler(viewModel, 3), new VideoHistoryHandler(viewModel, 4)));
                    }
                    // A checked effect with an empty uri resets the view state, whatever its type
                    // id.
                    if (EffectUtils.areEqual(effect.getEffectUri(), Uri.EMPTY)) {
                        viewModel.resetViewState();
                    } else {
                        int typeId = effect.getTypeId();
                        androidx.lifecycle.MutableLiveData editorStateData = viewModel.editorState;
                        // Type ids pick the next editor state: 1000 EditColorState, 1001 EditMask
                        // and 2001 EditVisualAction, each wrapping the rebuilt effect, which may
                        // be null. 2007 resets the view state, and any other id leaves the state
                        // unchanged.
                        if (typeId != 1000) {
                            if (typeId != 1001) {
                                if (typeId != 2001) {
                                    if (typeId == 2007) {
                                        viewModel.resetViewState();
                                    }
                                } else {
                                    editorStateData.postValue(new EditVisualAction(visualTimedEffect2, false));
                                }
                            } else {
                                editorStateData.postValue(new EditMask(visualTimedEffect2, false));
                            }
                        } else {
                            editorStateData.postValue(new EditColorState(visualTimedEffect2, false));
                        }
                    }
                }
                // Reached whether or not anything was applied; only the no-checked-effect case
                // skips closing.
                effectsBottomSheetFragment.close(false);
                return;
            default:
                EffectUtils.checkParameterNotNull(effectsBottomSheetFragment, "this$0");
                // When not applying to all, this button just closes the sheet with true.
                if (!effectsBottomSheetFragment.isApplyToAll()) {
                    effectsBottomSheetFragment.close(true);
                    return;
                }
                CheckableEffect checkableEffect2 = effectsBottomSheetFragment.getEffectsAdapter().findCheckedEffect();
                // With nothing checked the sheet stays open.
                if (checkableEffect2 == null) {
                    Log.w("EffectsV2BottomSheet", "Cannot obtain checked effect!", null);
                    return;
                }
                TimelineActionHandler timelineActionHandlerV22 = effectsBottomSheetFragment.getEffectsAdapter().listener;
                if (timelineActionHandlerV22 != null) {
                    Effect effect2 = checkableEffect2.getEffect();
                    EffectUtils.checkParameterNotNull(effect2, "effect");
                    // Only type id 2007 is handled. Any other checked type falls through to
                    // closing the sheet with no change.
                    if (effect2.getTypeId() == 2007) {
                        VideoEditorFragment videoEditorFragment = timelineActionHandlerV22.fragment;
                        // Timeline transitions are enabled unless the checked effect's provider is
                        // EmptyTransitionEffectProvider.
                        videoEditorFragment.getBinding().editorTimelineView.setTransitionsEnabled(!(effect2.getProvider() instanceof EmptyTransitionEffectProvider));
                        EditorViewModel viewModel2 = videoEditorFragment.getViewModel();
                        viewModel2.getClass();
                        VideoPlaylist videoPlaylist = (VideoPlaylist) viewModel2.musicLiveData.getValue();
                        List list = videoPlaylist != null ? videoPlaylist.transitions : null;
                        // With no playlist or no transitions nothing is removed, and the view
                        // state is not reset.
                        if (list == null || list.isEmpty()) {
                            Log.w("VEV2VM", "Cannot apply transition to all: empty transitions!", null);
                        } else {
                            EffectsManager effectsManager2 = viewModel2.effectsManager;
                            // Removal happens for the empty provider too. So choosing it clears
                            // all transitions without adding any or pushing an undo entry.
                            effectsManager2.removeTransitions();
                            if (!(effect2.getProvider() instanceof EmptyTransitionEffectProvider)) {
                                ArrayList arrayList2 = new ArrayList();
                                Iterator it2 = list.iterator();
                                while (it2.hasNext()) {
                                    TransitionData transitionData2 = (TransitionData) it2.next();
                                    Uri effectUri = effect2.getEffectUri();
                                    transitionData2.getClass();
                                    EffectUtils.checkParameterNotNull(effectUri, "<set-?>");
                                    // Each transition's data is changed in place to the new uri
                                    // before its range is looked up.
                                    transitionData2.effectUri = effectUri;
                                    TimelineManager timelineManager = viewModel2.timelineManager;
                                    PlaybackEffectRange createPlayRange = timelineManager.createPlayRange(0L, effect2, timelineManager.findVideo(transitionData2), null);
                                    if (createPlayRange == null) {
                                        // If no range can be built, the position-unavailable
                                        // message is posted and the transition is left out of the
                                        // undo entry. Its uri has already been changed by then.
                                        viewModel2.messageEvent.postValue(viewModel2.positionUnavailableMessage);
                                    } else {
                                        TimedEffect addTransitionEffect = effectsManager2.addTransitionEffect(effect2, createPlayRange, viewModel2.getVideoSize());
                                        if (addTransitionEffect != null) {
                                            // Each pair of transition data and added effect feeds
                                            // the single undo entry. A null result from
                                            // addTransitionEffect is skipped.
                                            arrayList2.add(new Pair(transitionData2, addTransitionEffect));
                                        }
                                    }
                                }
                                if (arrayList2.isEmpty()) {
                                    Log.w("VEV2VM", "Cannot add undo transitions: empty!", null);
                                } else {
                                    // One undo entry covers every transition added here, with
                                    // VideoHistoryHandler kinds 5 and 6 as its callbacks.
                                    viewModel2.pushToUndo(new HistoryEntry(new EditorSnapshot(null, null, null, null, null, null, null, null, arrayList2, null, null, 65279), new VideoHistoryHandler(viewModel2, 5), new VideoHistoryHandler(viewModel2, 6)));
                                }
                            }
                            viewModel2.resetViewState();
                        }
                    }
                }
                effectsBottomSheetFragment.close(false);
                return;
        }
    }
}
