/*
 * Rebuilds every effect list item with fresh flags from three inputs: the item list, a Boolean and
 * a list of effects. invoke creates a new instance per call and runs invokeSuspend straight away,
 * which returns a new list in the same order without suspending.
 */
package app.editor2;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import collections.CollectionUtils;
import kotlin.coroutines.Continuation;
import suspending.SuspendLambda;
import kotlin.jvm.functions.Function4;
import results.ResultUtils;
import app.effects.parcel.ListUIData;
import app.effects.parcel.PhotoEditorActionEffect;

/**
 * Recomputes the flags of the effect list items.
 */
public final class SelectedItemsMapper extends SuspendLambda implements Function4<Object, Object, Object, Object, Object> {

    public final PhotoEditorViewModel owner;
    public List items;
    public boolean forceSelected;
    public List selectedIds;

    public SelectedItemsMapper(PhotoEditorViewModel front, Continuation continuation) {
        super(4, continuation);
        this.owner = front;
    }

    @Override // functions.Function4
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        final List list = (List) obj;
        SelectedItemsMapper selectedItemsMapper = new SelectedItemsMapper(this.owner, (Continuation) obj4);
        selectedItemsMapper.items = list;
        selectedItemsMapper.forceSelected = (Boolean) obj2;
        selectedItemsMapper.selectedIds = (List) obj3;
        return selectedItemsMapper.invokeSuspend(Unit.INSTANCE);
    }

    @Override // suspending.SuspendLambda
    public final Object invokeSuspend(Object obj) {
        ResultUtils.throwOnFailure(obj);
        // Local names differ from the fields: the items come from the items field, and effects is
        // the selectedIds field.
        Object selectedIds = this.items;
        boolean forceSelected = this.forceSelected;
        List<PhotoEditorActionEffect> effects = this.selectedIds;
        Iterable<ListUIData> iterable = (Iterable) selectedIds;
        ArrayList arrayList = new ArrayList(CollectionUtils.collectionSizeOrDefault(iterable, 10));
        for (ListUIData e : iterable) {
            // First flag is true when the owner's disabledEffectTypes holds the item's effect type
            // or forceSelected is true; second is true when effects contains the item's data by
            // equals; third is set to false.
            arrayList.add(ListUIData.copy(e, this.owner.disabledEffectTypes.contains(((PhotoEditorActionEffect) e.data).effectType) || forceSelected, effects.contains(e.data), false, 9));
        }
        return arrayList;
    }
}
