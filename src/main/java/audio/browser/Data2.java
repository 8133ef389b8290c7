/*
 * Successful ContentResult that wraps one payload of any type, compared and hashed by that payload
 * alone.
 */
package audio.browser;

import app.editor4.EffectUtils;

public final class Data2<T> extends ContentResult<T> {
    public final T data;

    public Data2(T data) {
        super();
        // Null-checks the payload before storing it; hashCode calls data.hashCode() with no null
        // guard.
        EffectUtils.checkParameterNotNull(data, "data");
        this.data = data;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Data2)) {
            return false;
        }
        return EffectUtils.areEqual(this.data, ((Data2) obj).data);
    }

    @Override
    public final int hashCode() {
        return this.data.hashCode();
    }

    @Override
    public final String toString() {
        return "Data(data=" + this.data + ")";
    }
}
