/*
 * Caption state carrying an optional integer code, with value equality on that code.
 */
package app.captions4;

import static app.editor4.EffectUtils.areEqual;

public final class CaptionsInProgress extends CaptionsState {
    public final Integer code;

    public CaptionsInProgress(Integer code) {
        this.code = code;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CaptionsInProgress)) {
            return false;
        }
        CaptionsInProgress that = (CaptionsInProgress) other;
        if (!areEqual(code, that.code)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        Integer num = code;
        // A null code hashes to 0 and any other code to its own value, so a code of 7 hashes to 7
        // and equal codes always hash alike.
        return num == null ? 0 : num.hashCode();
    }

    @Override
    public final String toString() {
        return "InProgress(code=" + code + ")";
    }
}
