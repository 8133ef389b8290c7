/*
 * Compares two snapshots of effect drawables and turns their difference into a stack of
 * ActionEffect entries. The constructor reads each TimedEffect in the given stack, keeps its
 * drawable in appliedEffects, and copies that into a separate pendingEffects stack, so both start
 * with the same drawables. buildEffectStack then looks drawables up by UUID through
 * EffectUtils.containsEffectUuid, rather than by equals, to decide what to report.
 */
package app.editor7;

import app.effects4.TimedEffect;

import collections.CollectionUtils;

import com.fenriro.sdk.core.effects.EffectDrawable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Stack;
import java.util.UUID;

import app.editor4.EffectUtils;

public final class EffectStacks {
    /**
     * Drawables taken from the constructor's stack, in its iteration order, which for
     * java.util.Stack runs from bottom to top.
     */
    public final Stack appliedEffects;
    public final int kind;
    /**
     * A separate Stack from appliedEffects, so pushing or popping pending edits leaves
     * appliedEffects as it was.
     */
    public final Stack pendingEffects;
    public final Stack stack;

    public EffectStacks(int i, Stack stack2) {
        this.stack = stack2;
        this.kind = i;
        Stack stack3 = new Stack();
        Iterator it = stack2.iterator();
        while (it.hasNext()) {
            stack3.push(((TimedEffect) it.next()).drawable);
        }
        this.appliedEffects = stack3;
        Stack stack4 = new Stack();
        stack4.addAll(this.appliedEffects);
        this.pendingEffects = stack4;
    }

    /**
     * With nothing applied, every pending drawable becomes an ActionEffect of type 10. Otherwise
     * the result holds, in this order: type 10 entries for pending drawables whose UUID is not in
     * appliedEffects, then type 11 entries for applied drawables whose UUID is not in
     * pendingEffects. Example: applied {A, B} and pending {B, C} give [C/10, A/11]. B is in both
     * and is left out.
     */
    public final Stack buildEffectStack() {
        Stack stack = this.appliedEffects;
        Stack stack2 = this.pendingEffects;
        if (stack.isEmpty()) {
            ArrayList arrayList = new ArrayList(CollectionUtils.collectionSizeOrDefault(stack2, 10));
            for (EffectDrawable effectDrawable : (Stack<EffectDrawable>) stack2) {
                EffectUtils.requireNonNullMsg(effectDrawable, "it");
                arrayList.add(new ActionEffect(effectDrawable, 10));
            }
            Stack stack3 = new Stack();
            stack3.addAll(arrayList);
            return stack3;
        }
        // Pending effects that are not applied yet
        ArrayList arrayList2 = new ArrayList();
        // Each drawable's UUID is checked with requireNonNullMsg before it is used for the lookup.
        for (Object next : stack2) {
            UUID uuid = ((EffectDrawable) next).getUuid();
            EffectUtils.requireNonNullMsg(uuid, "it.uuid");
            if (!EffectUtils.containsEffectUuid(stack, uuid)) {
                arrayList2.add(next);
            }
        }
        ArrayList arrayList3 = new ArrayList(CollectionUtils.collectionSizeOrDefault(arrayList2, 10));
        for (EffectDrawable effectDrawable2 : (ArrayList<EffectDrawable>) arrayList2) {
            EffectUtils.requireNonNullMsg(effectDrawable2, "it");
            arrayList3.add(new ActionEffect(effectDrawable2, 10));
        }
        // Applied effects that are no longer pending
        ArrayList arrayList4 = new ArrayList();
        // This is the same scan in reverse: applied drawables are checked against pendingEffects.
        for (Object next2 : stack) {
            UUID uuid2 = ((EffectDrawable) next2).getUuid();
            EffectUtils.requireNonNullMsg(uuid2, "it.uuid");
            if (!EffectUtils.containsEffectUuid(stack2, uuid2)) {
                arrayList4.add(next2);
            }
        }
        ArrayList arrayList5 = new ArrayList(CollectionUtils.collectionSizeOrDefault(arrayList4, 10));
        for (EffectDrawable effectDrawable3 : (ArrayList<EffectDrawable>) arrayList4) {
            EffectUtils.requireNonNullMsg(effectDrawable3, "it");
            arrayList5.add(new ActionEffect(effectDrawable3, 11));
        }
        Stack stack4 = new Stack();
        stack4.addAll(arrayList3);
        stack4.addAll(arrayList5);
        return stack4;
    }
}
