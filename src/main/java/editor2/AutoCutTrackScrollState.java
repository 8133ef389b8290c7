/*
 * Value object pairing a list of track states with a one-time scroll event; both must be non-null
 * at construction and both take part in equality, hashing and the string form.
 */
package editor2;

import app.effects.ui.OneTimeEvent;
import app.editor4.EffectUtils;

import java.util.List;

public final class AutoCutTrackScrollState {
    public final OneTimeEvent needToScrollEvent;
    public final List trackStates;

    /**
     * The list reference is stored as given, so later changes the caller makes to it show up here
     * and alter this object's hash and equality.
     */
    public AutoCutTrackScrollState(List list, OneTimeEvent oneTimeEvent) {
        EffectUtils.checkParameterNotNull(list, "trackStates");
        EffectUtils.checkParameterNotNull(oneTimeEvent, "needToScrollEvent");
        this.trackStates = list;
        this.needToScrollEvent = oneTimeEvent;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof AutoCutTrackScrollState)) {
            return false;
        }
        AutoCutTrackScrollState autoCutTrackScrollState = (AutoCutTrackScrollState)object;
        List list = this.trackStates;
        List list2 = autoCutTrackScrollState.trackStates;
        boolean bl2 = EffectUtils.areEqual(list, list2);
        if (!bl2) {
            return false;
        }
        OneTimeEvent oneTimeEvent = this.needToScrollEvent;
        OneTimeEvent oneTimeEvent2 = autoCutTrackScrollState.needToScrollEvent;
        bl2 = EffectUtils.areEqual(oneTimeEvent, oneTimeEvent2);
        if (!bl2) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Combines as listHash*31 + eventHash; the list hash depends on its elements, so mutating
        // the stored list changes the hash of an object that may already sit in a hashed
        // collection.
        int n2 = this.trackStates.hashCode();
        n2 *= 31;
        OneTimeEvent oneTimeEvent = this.needToScrollEvent;
        int n3 = oneTimeEvent.hashCode();
        return n2 + n3;
    }

    @Override
    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("AutoCutTrackScrollState(trackStates=");
        List list = this.trackStates;
        stringBuilder.append(list);
        stringBuilder.append(", needToScrollEvent=");
        OneTimeEvent oneTimeEvent = this.needToScrollEvent;
        stringBuilder.append(oneTimeEvent);
        stringBuilder.append(')');
        return stringBuilder.toString();
    }
}
