/*
 * Keeps the three effect stacks of a timeline, visual, speed and autocut, and writes them to a
 * Parcel as serializables. Lookup and removal search the visual stack first and then the speed
 * stack, matching an effect by its drawable UUID or its stable UUID; neither ever looks at the
 * autocut stack. reversed, duplicate and copyRemoving build new stacks but fill them with the same
 * effect objects, so a change to an effect shows through every copy. visualEffects always refers
 * to the same object as visualStack.
 */
package app.effects4;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenriro.sdk.core.effects.VisualEffectDrawable;

import filters.IndexFilter;

import java.util.Iterator;
import java.util.Stack;
import java.util.UUID;

import nf.o_2;
import nf.p_2;

import app.effects.parcel.ParcelCreator;

import app.editor4.p0_2;

public final class EffectStacks implements Parcelable {
    public static final Parcelable.Creator<EffectStacks> CREATOR = new ParcelCreator(10);
    public final Stack<VisualTimedEffect> visualStack;
    public final Stack<SpeedTimedEffect> speedStack;
    public final Stack<VisualTimedEffect> autocutStack;
    /** The visual stack under the name MediaExporter uses: the same Stack object. */
    public final Stack<VisualTimedEffect> visualEffects;

    /**
     * Keeps the given stacks, not copies, so pushes through the caller's references show here too.
     */
    public EffectStacks(Stack<VisualTimedEffect> stack, Stack<SpeedTimedEffect> stack2, Stack<VisualTimedEffect> stack3) {
        p0_2.x(stack, "visualStack");
        p0_2.x(stack2, "speedStack");
        p0_2.x(stack3, "autocutStack");
        this.visualStack = stack;
        this.visualEffects = stack;
        this.speedStack = stack2;
        this.autocutStack = stack3;
    }

    public final EffectStacks reversed() {
        // Mask 7 sets bits 1, 2 and 4, so the mask constructor makes three new empty stacks and
        // its two null arguments are ignored.
        EffectStacks effectStacks = new EffectStacks(null, null, 7);
        // Fills autocut first, then visual, then speed, pushing each element in the order C1's
        // iterator yields it.
        Iterator<VisualTimedEffect> it = p_2.C1(this.autocutStack).iterator();
        while (it.hasNext()) {
            effectStacks.autocutStack.push(it.next());
        }
        Iterator<VisualTimedEffect> it2 = p_2.C1(this.visualStack).iterator();
        while (it2.hasNext()) {
            effectStacks.visualStack.push(it2.next());
        }
        Iterator<SpeedTimedEffect> it3 = p_2.C1(this.speedStack).iterator();
        while (it3.hasNext()) {
            effectStacks.speedStack.push(it3.next());
        }
        return effectStacks;
    }

    /**
     * Walks each stack bottom to top, as Stack iterates, and returns the first visual match, else
     * the first speed match, else null; autocut effects are never found.
     */
    public final TimedEffect findEffect(UUID uuid) {
        for (VisualTimedEffect visualTimedEffect : this.visualStack) {
            if (p0_2.e(visualTimedEffect.getDrawableUuid(), uuid) || p0_2.e(visualTimedEffect.stableUuid.getUuid(), uuid)) {
                return visualTimedEffect;
            }
        }
        for (SpeedTimedEffect speedTimedEffect : this.speedStack) {
            if (p0_2.e(speedTimedEffect.getDrawableUuid(), uuid) || p0_2.e(speedTimedEffect.stableUuid.getUuid(), uuid)) {
                return speedTimedEffect;
            }
        }
        return null;
    }

    // Removes the first visual effect whose drawable has type 0
    public final boolean removeTypeZeroVisualEffect() {
        // The cast requires every visual drawable before the first type-0 one to be a
        // VisualEffectDrawable, and the scan stops at the first match.
        VisualTimedEffect visualTimedEffect = null;
        Iterator<VisualTimedEffect> it = this.visualStack.iterator();
        while (it.hasNext()) {
            VisualTimedEffect next = it.next();
            if (((VisualEffectDrawable) next.drawable).getType() == 0) {
                visualTimedEffect = next;
                break;
            }
        }
        if (visualTimedEffect != null) {
            // Removal goes by the drawable UUID, so removeEffect searches the stacks again rather
            // than removing this exact object.
            return removeEffect(visualTimedEffect.getDrawableUuid());
        }
        return false;
    }

    // Removes the matching effect from the visual stack, or else from the speed stack
    public final boolean removeEffect(UUID uuid) {
        p0_2.x(uuid, "uuid");
        // which 0 makes the predicate treat items as VisualTimedEffect and 1 as SpeedTimedEffect;
        // both match drawable UUID or stable UUID.
        UuidMatchPredicate uuidMatchPredicate = new UuidMatchPredicate(uuid, 0);
        if (!o_2.P0(this.visualStack, uuidMatchPredicate)) {
            UuidMatchPredicate uuidMatchPredicate2 = new UuidMatchPredicate(uuid, 1);
            // The speed stack is tried only when the visual call gives false; the result is true
            // if either call gives true.
            if (!o_2.P0(this.speedStack, uuidMatchPredicate2)) {
                return false;
            }
        }
        return true;
    }

    /**
     * A copy with new stacks holding the same effect objects in the same order, so changing the
     * stacks of one leaves the other as it is.
     */
    public final EffectStacks duplicate() {
        Stack<VisualTimedEffect> visual = new Stack<>();
        visual.addAll(this.visualStack);
        Stack<SpeedTimedEffect> speed = new Stack<>();
        speed.addAll(this.speedStack);
        Stack<VisualTimedEffect> autocut = new Stack<>();
        autocut.addAll(this.autocutStack);
        return new EffectStacks(visual, speed, autocut);
    }

    /**
     * Copies the three stacks as duplicate does, then runs an IndexFilter built with index over
     * the visual and speed copies only; the autocut copy and this object's stacks are not passed
     * to it.
     */
    public final EffectStacks copyRemoving(int index) {
        Stack<VisualTimedEffect> stack = this.visualStack;
        Stack stack2 = new Stack();
        stack2.addAll(stack);
        Stack<SpeedTimedEffect> stack3 = this.speedStack;
        Stack stack4 = new Stack();
        stack4.addAll(stack3);
        Stack<VisualTimedEffect> stack5 = this.autocutStack;
        Stack stack6 = new Stack();
        stack6.addAll(stack5);
        EffectStacks effectStacks = new EffectStacks(stack2, stack4, stack6);
        IndexFilter visualFilter = new IndexFilter(index, 1);
        o_2.P0(effectStacks.visualStack, visualFilter);
        IndexFilter speedFilter = new IndexFilter(index, 2);
        o_2.P0(effectStacks.speedStack, speedFilter);
        return effectStacks;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof EffectStacks)) {
            return false;
        }
        EffectStacks effectStacks = (EffectStacks) obj;
        if (!p0_2.e(this.visualStack, effectStacks.visualStack) || !p0_2.e(this.speedStack, effectStacks.speedStack) || !p0_2.e(this.autocutStack, effectStacks.autocutStack)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Hash is (visual * 31 + speed) * 31 + autocut; e.g. stack hashes 1, 2 and 3 give (31 + 2)
        // * 31 + 3 = 1026.
        return this.autocutStack.hashCode() + ((this.speedStack.hashCode() + (this.visualStack.hashCode() * 31)) * 31);
    }

    @Override
    public String toString() {
        return "Effects(visualStack=" + this.visualStack + ", speedStack=" + this.speedStack + ", autocutStack=" + this.autocutStack + ")";
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        p0_2.x(parcel, "out");
        // Writes visual, speed and autocut in that order, so a reader must use the same order; the
        // write throws if any effect inside cannot be serialized.
        parcel.writeSerializable(this.visualStack);
        parcel.writeSerializable(this.speedStack);
        parcel.writeSerializable(this.autocutStack);
    }

    /**
     * Bit 1 replaces the first stack with a new one and bit 4 replaces the second argument, which
     * lands in the autocut slot; the speed stack is new when bit 2 is set and null otherwise.
     */
    public EffectStacks(Stack stack, Stack stack2, int mask) {
        this((mask & 1) != 0 ? new Stack() : stack, (mask & 2) != 0 ? new Stack() : null, (mask & 4) != 0 ? new Stack() : stack2);
    }

    /** Same as removeTypeZeroVisualEffect (the repository's name for it when a type-0 effect is added). */
    public final boolean containsFirstVisualUuid() {
        return removeTypeZeroVisualEffect();
    }

    /** Same as removeEffect (the repository's name for it). */
    public final boolean containsUuid(UUID uuid) {
        return removeEffect(uuid);
    }
}
