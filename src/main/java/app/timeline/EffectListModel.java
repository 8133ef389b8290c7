/*
 * Builds the selectable music-effect list from EffectItem descriptions, adds a "None" entry at the
 * end, and keeps the current selection in LiveData. findEffect maps an applied EqualizerEffect
 * back to its list entry by comparing filter graphs. toItems turns the list into display items
 * that mark which effect is checked and which is active.
 */
package app.timeline;

import android.content.Context;
import android.net.Uri;

import androidx.lifecycle.MutableLiveData;

import com.fenriro.sdk.core.effects.CheckableEffect;
import com.fenriro.sdk.core.effects.Effect;
import com.fenriro.sdk.core.effects.EffectProvider;
import com.fenriro.sdk.core.effects.EqualizerEffect;
import com.fenriro.sdk.ve.demo.R;

import app.editor4.EffectUtils;
import app.effects.EqualizerEffectData;
import app.effects.SelectionState;
import app.util.AppUtils;
import collections.CollectionUtils;
import collections.ListUtils;
import effects.EffectItem;
import mathutil.MathUtils;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * EffectListModel — manages the list of music effects and selection state.
 *
 * [selectedEffect] The selected effect in the list.
 * [effects] All effects for music.
 * [noneEffect] Special Effect "None"
 */
public final class EffectListModel {
    public final Effect noneEffect;
    public final ArrayList effects;
    public final MutableLiveData selectedEffect;

    public EffectListModel(ArrayList music, Context context) {
        Uri resourceUri = AppUtils.getResourceUri(context, R.drawable.bg_effect_normal_new);
        // The None entry has empty name and id strings and no EffectItem. It is kept as a field so
        // that findEffect can return this same instance when nothing matches.
        this.noneEffect = new Effect("", 2004, "", Uri.EMPTY, resourceUri, null, null, null, false, null);
        // Presizes the list to the input size, or to 10 when the size is not known.
        ArrayList arrayList = new ArrayList(CollectionUtils.collectionSizeOrDefault(music, 10));
        Iterator iterator = music.iterator();
        while (iterator.hasNext()) {
            EffectItem effectItem = (EffectItem) iterator.next();
            // Each item becomes an Effect whose name is resolved from its string resource and
            // whose icon uri comes from its icon resource. The item itself and its color resource
            // are carried along.
            arrayList.add(new Effect(context.getString(effectItem.getNameRes()), 2004, "", Uri.EMPTY, AppUtils.getResourceUri(context, effectItem.getIconRes()), effectItem, Integer.valueOf(effectItem.getColorRes()), null, false, null));
        }
        // None is added last, and only when at least one item exists. An empty input gives an
        // empty list with no None entry.
        this.effects = !arrayList.isEmpty() ? ListUtils.plus(arrayList, MathUtils.listOf(this.noneEffect)) : arrayList;
        this.selectedEffect = new MutableLiveData();
    }

    /**
     * Walks the effects in order and returns the first whose provider yields an EqualizerEffect
     * with a filter graph equal to the argument's graph. An effect with no provider, or whose
     * provider gives something else, compares as a null graph. If no effect matches, noneEffect is
     * returned, never null.
     */
    public final Effect findEffect(EqualizerEffect equalizerEffect) {
        String filterGraph;
        Iterator it = this.effects.iterator();
        Object found;
        while (true) {
            found = null;
            if (!it.hasNext()) {
                break;
            }
            Object next = it.next();
            EffectProvider provider = ((Effect) next).getProvider();
            Object objProvide = provider != null ? provider.provide() : null;
            EqualizerEffect equalizerEffect2 = objProvide instanceof EqualizerEffect ? (EqualizerEffect) objProvide : null;
            String filterGraph2 = equalizerEffect2 != null ? equalizerEffect2.getFilterGraph() : null;
            if (equalizerEffect != null) {
                filterGraph = equalizerEffect.getFilterGraph();
            } else {
                filterGraph = null;
            }
            if (EffectUtils.areEqual(filterGraph2, filterGraph)) {
                found = next;
                break;
            }
        }
        Effect effect2 = (Effect) found;
        return effect2 == null ? this.noneEffect : effect2;
    }

    /**
     * The checked flag uses reference identity with effect, while the active state uses
     * EffectUtils.areEqual with effect2. Because of this, an equal copy of effect is not shown as
     * checked. The order of the input is kept.
     */
    public static ArrayList toItems(ArrayList arrayList, Effect effect, Effect effect2) {
        ArrayList arrayList2 = new ArrayList(CollectionUtils.collectionSizeOrDefault(arrayList, 10));
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            Effect effect3 = (Effect) it.next();
            arrayList2.add(new EqualizerEffectData(new CheckableEffect(effect3, effect3 == effect, true), EffectUtils.areEqual(effect3, effect2) ? SelectionState.ACTIVE : SelectionState.INACTIVE));
        }
        return arrayList2;
    }
}
