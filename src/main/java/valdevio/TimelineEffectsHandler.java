/*
 * Applies view model updates to the timeline view and the action bar adapter, with the id given at
 * construction choosing the update. Id 0 receives the full effect list: it sets the timeline count
 * and effects and turns on showAll only for a non-empty list. Any other id receives the selected
 * effect, marks it in the timeline and sets the actions offered for it.
 */
package valdevio;

import objecteditor.DeleteAction;
import objecteditor.EditAction;
import objecteditor.ObjectEditorAction;
import objecteditor.StyleAction;
import app.draft.FragmentCompanion;
import app.editor.ActionsAdapter;
import app.editor.binding.PlaybackEditorBinding;
import app.effects6.ObjectEffect;
import app.effects6.StickerEffect;
import app.effects6.TextEffect;

import com.fenriro.sdk.veui.ui.widget.timeline.TimelineContainerView;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import app.editor4.p0_2;

import qc.k_2;

public final class TimelineEffectsHandler extends Lambda implements Function1 {
    public final int id;
    public final PlaybackEditorBinding binding;
    public final TimelineEditorFragment fragment;

    public TimelineEffectsHandler(PlaybackEditorBinding playbackEditorBinding, TimelineEditorFragment timelineEditorFragment, int i) {
        super(1);
        this.id = i;
        this.binding = playbackEditorBinding;
        this.fragment = timelineEditorFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        List listOf;
        Unit unit = Unit.INSTANCE;
        int i = this.id;
        TimelineEditorFragment timelineEditorFragment = this.fragment;
        PlaybackEditorBinding playbackEditorBinding = this.binding;
        switch (i) {
            case 0: {
                List effectList = (List) obj;
                p0_2.x(effectList, "effectList");
                TimelineContainerView timelineContainerView = playbackEditorBinding.timelineValdeVioVideoTimelineView;
                TimelineEditorFragment.Companion companion = TimelineEditorFragment.Companion;
                // The timeline count comes from the view model's timelineIndexCounter and is set
                // before the effects are handed over.
                timelineContainerView.setTimelineCount(timelineEditorFragment.getViewModel().timelineIndexCounter);
                playbackEditorBinding.timelineValdeVioVideoTimelineView.setEffects(effectList);
                ActionsAdapter actionsAdapter = (ActionsAdapter) timelineEditorFragment.adapterLazy.getValue();
                // showAll is false for an empty list and takes effect through updateVisibleItems,
                // which runs after the assignment.
                actionsAdapter.showAll = !effectList.isEmpty();
                actionsAdapter.updateVisibleItems();
                break;
            }
            default: {
                ObjectEffect objectEffect = (ObjectEffect) obj;
                // A null selection is passed to the timeline too and leaves the adapter with an
                // empty action list.
                playbackEditorBinding.timelineValdeVioVideoTimelineView.setSelectedEffect(objectEffect);
                TimelineEditorFragment.Companion companion2 = TimelineEditorFragment.Companion;
                ActionsAdapter actionsAdapter = (ActionsAdapter) timelineEditorFragment.adapterLazy.getValue();
                // A TextEffect gets edit and delete, plus style only when p0_2.m0 does not hold
                // for it and the captions config supports text styles; a sticker gets delete
                // alone; anything else, null included, gets no actions.
                if (objectEffect instanceof TextEffect) {
                    listOf = k_2.j0(new ObjectEditorAction[]{new EditAction(), new DeleteAction()});
                    if (!p0_2.m0(objectEffect) && timelineEditorFragment.getViewModel().captionsConfig.supportsTextStyles) {
                        listOf.add(new StyleAction());
                    }
                } else if (objectEffect instanceof StickerEffect) {
                    listOf = k_2.c0(new DeleteAction());
                } else {
                    listOf = EmptyList.INSTANCE;
                }
                actionsAdapter.setSelectedItems(listOf);
                break;
            }
        }
        return unit;
    }
}
