/*
 * A zero-argument function that, when invoked, fetches the SegmentIndex registered in a Koin Scope
 * held as value. Equality and hash depend only on value, so two references to the same scope
 * compare equal.
 */
package app.wrappers;

import java.io.Serializable;

import app.timeline2.SegmentIndex;

import app.editor4.EffectUtils;

import org.koin.core.scope.Scope;

import kotlin.jvm.internal.FunctionBase;
import kotlin.jvm.internal.Reflection;

import kotlin.jvm.functions.Function0;

public final class ValueReference implements Function0, FunctionBase, Serializable {
    public final Object value;

    public ValueReference(Object obj) {
        this.value = obj;
    }

    public final boolean isEqualValue(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ValueReference)) {
            return false;
        }
        ValueReference valueReference = (ValueReference) obj;
        valueReference.getClass();
        // The Scope.class comparison is constant, so the result rests on value alone.
        return !EffectUtils.areEqual(this.value, valueReference.value) || !EffectUtils.areEqual(Scope.class, Scope.class) ? false : true;
    }

    @Override // functions.Function0
    public final Object invoke() {
        // value must be a Scope; anything else fails with a ClassCastException.
        return (SegmentIndex) ((Scope) this.value).get(Reflection.getOrCreateKotlinClass(SegmentIndex.class), null, null);
    }

    public final int computeHash() {
        // Folds the value's hash (0 for null) together with fixed constants, so equal values give
        // equal hashes, as equals requires.
        Object obj = this.value;
        return (((((Scope.class.hashCode() + ((obj == null ? 0 : obj.hashCode()) * 31)) * 31 + 102230) * 31 - 653596935) * 31 + 1237) * 31 + 0) * 31 + 0;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        return isEqualValue(obj);
    }

    @Override // jvminternal.FunctionBase
    public final int getArity() {
        return 0;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        return computeHash();
    }

    @Override // java.lang.Object
    public final String toString() {
        return Reflection.renderLambdaToString(this);
    }
}
