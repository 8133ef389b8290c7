/*
 * Holds an effects list together with a scrollToFirst flag and compares both by value.
 */
package app.editor;

import java.util.List;

import app.editor4.EffectUtils;

public final class EffectsData {
    public final List effects;
    public final boolean scrollToFirst;
    
    public EffectsData(List effects, boolean posUnbound) {
        this.effects = effects;
        // The constructor argument posUnbound is stored under the name scrollToFirst.
        this.scrollToFirst = posUnbound;
    }
    
    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof EffectsData) {
                EffectsData that = (EffectsData) obj;
                // The lists are compared through EffectUtils.areEqual, so two distinct lists with
                // equal contents can match.
                if (EffectUtils.areEqual(this.effects, that.effects)) {
                    if (this.scrollToFirst == that.scrollToFirst) {
                        return true;
                    }
                }
            }
            
            return false;
        } else {
            return true;
        }
    }
    
    @Override
    public final int hashCode() {
        // effects must be non-null here, because hashCode dereferences it directly.
        int result = this.effects.hashCode();
        int flag = this.scrollToFirst ? 1 : 0;
        if (flag != 0) {
            flag = 1;
        }
        
        // Example: a list hashing to 5 with scrollToFirst true gives 5 * 31 + 1 = 156.
        return result * 31 + flag;
    }
    
    @Override
    public final String toString() {
        return "EffectsData(effects=" + this.effects + ", scrollToFirst=" + this.scrollToFirst + ")";
    }
    
}
