/*
 * Merges four inputs into a new list of ListUIData: the adjustment items, the selected effect, the
 * applied effects and a disabled flag. p copies the four values into a fresh instance and runs s
 * at once, so each call works on its own snapshot. s marks each item enabled unless disabled,
 * selected when its effect id equals the selected one, and applied when an applied ADJUST effect
 * carries that id.
 */
package app.editor2;

import kotlin.jvm.functions.Function5;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import app.effects.parcel.EffectCategory;
import app.effects.parcel.ListUIData;
import app.effects.parcel.PhotoEditorActionEffect;

import app.editor4.p0_2;

public final class IntensityListCoroutine extends sf.i_2 implements Function5<Object, Object, Object, Object, Object, Object> {
    public boolean disabled;
    public List items;
    public PhotoEditorActionEffect selected;
    public List appliedEffects;

    public IntensityListCoroutine(Continuation continuation) {
        super(5, continuation);
    }

    @Override // yf.f_2
    public final Object p(Object itemsValue, Object selectedValue, Object appliedValue, Object disabledValue, Object completion) {
        List itemList = (List) itemsValue;
        PhotoEditorActionEffect selectedEffect = (PhotoEditorActionEffect) selectedValue;
        List effectList = (List) appliedValue;
        boolean isDisabled = ((Boolean) disabledValue).booleanValue();
        Continuation continuation = (Continuation) completion;
        IntensityListCoroutine intensityListCoroutine = new IntensityListCoroutine(continuation);
        intensityListCoroutine.items = itemList;
        intensityListCoroutine.selected = selectedEffect;
        intensityListCoroutine.appliedEffects = effectList;
        intensityListCoroutine.disabled = isDisabled;
        return intensityListCoroutine.s(Unit.INSTANCE);
    }

    @Override // sf.i_2
    public final Object s(Object obj) {
        yi.n_2.T(obj);
        List<ListUIData> list = this.items;
        PhotoEditorActionEffect selectedEffect = this.selected;
        List<PhotoEditorActionEffect> effects = this.appliedEffects;
        boolean isDisabled = this.disabled;
        ArrayList<PhotoEditorActionEffect> adjustEffects = new ArrayList<>();
        // Only ADJUST effects count toward the applied mark; effects of other categories with the
        // same id are ignored.
        for (PhotoEditorActionEffect effect : effects) {
            if (effect.effectType == EffectCategory.ADJUST) {
                adjustEffects.add(effect);
            }
        }
        ArrayList arrayList = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(adjustEffects, 10));
        Iterator<PhotoEditorActionEffect> it = adjustEffects.iterator();
        while (it.hasNext()) {
            arrayList.add(it.next().effectId);
        }
        Set adjustIds = nf.p_2.G1(arrayList);
        ArrayList arrayList2 = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(list, 10));
        // Example: applied effects [A as ADJUST, B as another category], items [A, B, C],
        // selection C and not disabled give A applied, B not applied and C selected, all enabled,
        // with the item order kept.
        for (ListUIData listUIData : list) {
            boolean applied = adjustIds.contains(((PhotoEditorActionEffect) listUIData.data).effectId);
            boolean enabled = !isDisabled;
            PhotoEditorActionEffect data = (PhotoEditorActionEffect) listUIData.data;
            // With no selection the id is compared with null, so no item with a non-null effect id
            // is selected.
            boolean isSelected = p0_2.e(data.effectId, selectedEffect != null ? selectedEffect.effectId : null);
            arrayList2.add(new ListUIData(data, enabled, isSelected, applied));
        }
        return arrayList2;
    }
}
