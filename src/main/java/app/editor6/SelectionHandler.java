/*
 * Handles two PipSettingsFragment callbacks, chosen by index. Index 0 receives the layout the user
 * picked. When that layout is not the currently checked entry of CameraViewModel.pipLayouts, it
 * stores the view model's new selection in that LiveData. Any other index receives a fresh list of
 * layouts and pushes it to both adapters: the list itself to pipAdapter and the checked layout's
 * actions to actionAdapter.
 */
package app.editor6;

import kotlin.jvm.functions.Function1;
import androidx.lifecycle.MutableLiveData;

import app.camera.ui.PipLayout;
import app.camera3.CameraViewModel;
import app.draft.CheckableData;

import java.util.Iterator;
import java.util.List;
import java.util.Set;

import kotlin.Unit;

import nf.p_2;
import kotlin.collections.EmptyList;

import app.editor4.p0_2;

import kotlin.jvm.internal.Lambda;

public final class SelectionHandler extends Lambda implements Function1 {
    public final int index;
    public final PipSettingsFragment owner;

    public SelectionHandler(PipSettingsFragment owner, int index) {
        super(1);
        this.index = index;
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object p0) {
        Unit unit = Unit.INSTANCE;
        // EmptyList.INSTANCE is the fallback list when the state is empty or no usable action set is found.
        List selected = EmptyList.INSTANCE;
        int index = this.index;
        PipSettingsFragment owner = this.owner;
        switch (index) {
            case 0: {
                PipLayout layout = (PipLayout) p0;
                p0_2.x(layout, "it");
                Object companion = PipSettingsFragment.Companion;
                CameraViewModel viewModel = (CameraViewModel) owner.viewModel.getValue();
                viewModel.getClass();
                MutableLiveData state = viewModel.pipLayouts;
                List items = (List) state.getValue();
                if (items != null) {
                    selected = items;
                }
                // Finds the position of the first checked item. index2 becomes -1 when none is
                // checked or the list is empty.
                Iterator iterator = selected.iterator();
                int index2 = 0;
                while (true) {
                    if (!iterator.hasNext()) {
                        index2 = -1;
                        break;
                    } else if (((CheckableData) iterator.next()).checked) {
                        break;
                    } else {
                        index2++;
                    }
                }
                int position = 0;
                int index3 = -1;
                // Finds the first item whose data p0_2.e matches to the picked layout; index3
                // stays -1 when none matches.
                for (CheckableData item : (List<CheckableData>) selected) {
                    if (p0_2.e(item.data, layout)) {
                        index3 = position;
                        break;
                    }
                    position++;
                }
                // Only a change of selection touches the state; e.g. with item 2 checked and the
                // picked layout at position 0, selectPipLayout(0) is set through l. Picking the
                // already checked layout does nothing.
                if (index2 != index3) {
                    state.l(viewModel.selectPipLayout(index3));
                }
                return unit;
            }
            default: {
                List items = (List) p0;
                p0_2.x(items, "it");
                Iterator iterator = items.iterator();
                CheckableData checkable;
                // Stops at the first checked item, so any later checked item is ignored.
                while (true) {
                    if (!iterator.hasNext()) {
                        checkable = null;
                        break;
                    }
                    Object element = iterator.next();
                    CheckableData candidate = (CheckableData) element;
                    if (candidate.checked) {
                        checkable = candidate;
                        break;
                    }
                }
                // The actions list stays empty unless a checked item holds a non-null layout with
                // a non-null action set, so a list with nothing checked clears the action adapter.
                if (checkable != null) {
                    PipLayout layout = (PipLayout) checkable.data;
                    if (layout != null) {
                        Set set = layout.getActions();
                        if (set != null) {
                            selected = p_2.C1(set);
                        }
                    }
                }
                Object companion = PipSettingsFragment.Companion;
                ((PipActionAdapter) owner.actionAdapter.getValue()).B(selected);
                List newList = p_2.C1(items);
                owner.pipAdapter.B(newList);
                return unit;
            }
        }
    }
}
