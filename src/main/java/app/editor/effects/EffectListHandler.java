/*
 * Reacts to effect updates for the timeline editor, picked by index. Index 0 takes the full effect
 * list and pushes it into the timeline view, the board view and the actions adapter. Any other
 * index takes the selected effect, or null, and reflects it in the timeline and in the enabled
 * state of category-2 action buttons. Both branches set the adapter's fields first and then call
 * updateVisibleItems.
 */
package app.editor.effects;

import com.fenriro.sdk.veui.ui.widget.BoardView;
import com.fenriro.sdk.veui.ui.widget.timeline.TimelineContainerView;

import app.camera.ui.PipFragmentFactory;

import app.editor.ActionsAdapter;

import app.editor.binding.PlaybackEditorBinding;

import app.editor7.TimelineValdeVioActionButton;

import app.effects6.BlurEffect;
import app.effects6.ObjectEffect;

import kotlin.Unit;

import collections.CollectionUtils;
import collections.ListUtils;

import app.editor4.EffectUtils;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public final class EffectListHandler extends Lambda implements Function1 {
    public final int index;
    public final PlaybackEditorBinding binding;
    public final TimelineEditorFragment viewModel;

    public EffectListHandler(PlaybackEditorBinding binding, TimelineEditorFragment viewModel, int index) {
        super(1);
        this.index = index;
        this.binding = binding;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        // Starts true and is cleared in each branch when there is nothing to act on: no blur
        // effects in branch 0, no selection otherwise.
        boolean z = true;
        int index = this.index;
        TimelineEditorFragment timelineEditorFragment = this.viewModel;
        PlaybackEditorBinding binding2 = this.binding;
        switch (index) {
            case 0:
                Iterable iterable = (List) obj;
                EffectUtils.checkParameterNotNull(iterable, "effectList");
                ArrayList arrayList = new ArrayList();
                // Only BlurEffect entries go to the timeline; a list of two blur effects and one
                // other effect gives a timeline list of two.
                for (Object next : iterable) {
                    if (next instanceof BlurEffect) {
                        arrayList.add(next);
                    }
                }
                TimelineContainerView timelineContainerView = binding2.timelineValdeVioVideoTimelineView;
                PipFragmentFactory companion = TimelineEditorFragment.Companion;
                // The track count comes from the view model's timelineCount field, not from the
                // incoming list.
                timelineContainerView.setTimelineCount(timelineEditorFragment.getViewModel().timelineCount);
                binding2.timelineValdeVioVideoTimelineView.setEffects(arrayList);
                BoardView boardView = binding2.timelineValdeVioBoardView;
                EffectUtils.requireNonNullMsg(boardView, "timelineValdeVioBoardView");
                // The board gets every effect of the incoming list, not only the blur ones, as a
                // set, so duplicate entries collapse.
                Set set = ListUtils.toSet(iterable);
                // The board shows the effects at the current position.
                boardView.setEffects(set, null);
                ActionsAdapter actionsAdapter = (ActionsAdapter) timelineEditorFragment.adapterLazy.getValue();
                if (arrayList.isEmpty()) {
                    z = false;
                }
                // showAll is true only when at least one blur effect exists, and
                // updateVisibleItems runs right after so the adapter recomputes with the new flag.
                actionsAdapter.showAll = z;
                actionsAdapter.updateVisibleItems();
                return unit;
            default:
                ObjectEffect objectEffect = (ObjectEffect) obj;
                // A null argument is passed to the timeline as is.
                binding2.timelineValdeVioVideoTimelineView.setSelectedEffect(objectEffect);
                PipFragmentFactory companion2 = TimelineEditorFragment.Companion;
                ActionsAdapter actionsAdapter2 = (ActionsAdapter) timelineEditorFragment.adapterLazy.getValue();
                if (objectEffect == null) {
                    z = false;
                }
                Iterable<TimelineValdeVioActionButton> iterable2 = actionsAdapter2.items;
                // The new list is presized from items, with 10 as the fallback size passed in.
                ArrayList<TimelineValdeVioActionButton> arrayList2 = new ArrayList<>(CollectionUtils.collectionSizeOrDefault(iterable2, 10));
                for (TimelineValdeVioActionButton button : iterable2) {
                    // Only buttons whose action category is 2 take the new flag, true when an
                    // effect is selected; every other button keeps its own isEnabled.
                    arrayList2.add(TimelineValdeVioActionButton.withEnabled(button, button.action.category == 2 ? z : button.isEnabled));
                }
                // The rebuilt list replaces items as a whole before the visible items are
                // recomputed.
                actionsAdapter2.items = (List) arrayList2;
                actionsAdapter2.updateVisibleItems();
                return unit;
        }
    }
}
