/*
 * Maps the effect list to fresh ListUIData items from four inputs: the items, the selected
 * effects, an applied flag and the current effect. invoke makes a new instance per call, fills its
 * fields and runs invokeSuspend directly, which does not suspend and returns the finished list, so
 * calls do not share input. An item is matched to the selected set and to the current effect by
 * comparing effect names with EffectUtils.areEqual, not by object identity.
 */
package app.editor2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import app.effects.parcel.ListUIData;
import app.effects.parcel.PhotoEditorActionEffect;
import app.editor4.EffectUtils;
import kotlin.jvm.functions.Function5;
import suspending.SuspendLambda;
import kotlin.coroutines.Continuation;
import collections.CollectionUtils;
import results.ResultUtils;
import kotlin.Unit;

/**
 * Builds the effect list items from the effects, the selected effects and the current effect.
 */
public final class EffectItemsBuilder extends SuspendLambda implements Function5<Object, Object, Object, Object, Object, Object> {
    public final PhotoEditorViewModel owner;
    /**
     * Inputs written by invoke just before invokeSuspend reads them; current may be null, and its
     * name is then compared as null.
     */
    public List items;
    public Set selectedSet;
    public boolean applied;
    public PhotoEditorActionEffect current;

    public EffectItemsBuilder(PhotoEditorViewModel front, Continuation continuation) {
        super(5, continuation);
        this.owner = front;
    }

    @Override // functions.Function5
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4, Object obj5) {
        final List list = (List) obj;
        EffectItemsBuilder mappable = new EffectItemsBuilder(this.owner, (Continuation) obj5);
        mappable.items = list;
        mappable.selectedSet = (Set) obj2;
        mappable.applied = (Boolean) obj3;
        mappable.current = (PhotoEditorActionEffect) obj4;
        return mappable.invokeSuspend(Unit.INSTANCE);
    }

    @Override // suspending.SuspendLambda
    public final Object invokeSuspend(Object obj) {
        ResultUtils.throwOnFailure(obj);
        final List items = this.items;
        final Set selectedSet = this.selectedSet;

        final boolean applied = this.applied;
        PhotoEditorActionEffect current = this.current;
        final Iterable<ListUIData> iterable = (Iterable) items;
        ArrayList arrayList = new ArrayList(CollectionUtils.collectionSizeOrDefault(iterable, 10));
        for (ListUIData item : iterable) {
            // find holds the first selected effect whose name equals the item's, so that selected
            // entry's data is shown in place of the list's default data below.
            PhotoEditorActionEffect find = null;
            Iterator it = selectedSet.iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                Object next = it.next();
                if (EffectUtils.areEqual(((PhotoEditorActionEffect) item.data).name, ((PhotoEditorActionEffect) next).name)) {
                    find = (PhotoEditorActionEffect) next;
                    break;
                }
            }
            // selected repeats the same name search as a Boolean: false for an empty set, true as
            // soon as a name matches, false when the iterator runs out without a match.
            boolean selected = !selectedSet.isEmpty();
            if (selected) {
                Iterator it2 = selectedSet.iterator();
                while (true) {
                    if (!it2.hasNext()) {
                        selected = false;
                        break;
                    }
                    if (EffectUtils.areEqual(((PhotoEditorActionEffect) item.data).name, ((PhotoEditorActionEffect) it2.next()).name)) {
                        break;
                    }
                }
            }
            boolean isCurrent = EffectUtils.areEqual(((PhotoEditorActionEffect) item.data).name, current != null ? current.name : null);
            PhotoEditorActionEffect uiData = (PhotoEditorActionEffect) item.data;
            PhotoEditorActionEffect actionEffect = null;
            // A selected match wins for every item; without one, ordinary items keep their own
            // data, while the "Retouch/Auto" item gets a copy of its data made with the value of
            // PhotoEditorViewModel.averageRetouchIntensity over the items and the selected set, so
            // an unselected Retouch/Auto item does not show uiData's stored value.
            if (!EffectUtils.areEqual(uiData.name, "Retouch/Auto")) {
                if (find != null) {
                    actionEffect = find;
                } else {
                    actionEffect = uiData;
                }

            } else {
                if (find != null) {
                    actionEffect = find;
                } else {
                    actionEffect = PhotoEditorActionEffect.copy(uiData, null, PhotoEditorViewModel.averageRetouchIntensity(items, selectedSet), 14335);
                }

            }
            // Output keeps input order; each item carries the chosen effect, the shared applied
            // flag, whether it is current and whether it is selected.
            arrayList.add(new ListUIData(actionEffect, applied, isCurrent, selected));
        }
        return arrayList;
    }
}
