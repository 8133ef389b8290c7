/*
 * Immutable pair of a duration list and a changed video duration, with equality, hashing and text
 * form built from both fields.
 */
package app.editor.model;

import java.util.List;

import app.editor4.EffectUtils;

public final class DurationResult {

    public DurationResult(long changedVideoDurationMs, List durationList) {
        // The list goes through the not-null check before either field is assigned.
        EffectUtils.checkArgumentNotNull(durationList, "durationList");
        this.durationList = durationList;
        this.changedVideoDurationMs = changedVideoDurationMs;
    }

    public final List durationList;
    public final long changedVideoDurationMs;

    @Override
public final boolean equals(Object o) {
        if (this != o) {
            if (o instanceof DurationResult) {
                DurationResult other = (DurationResult)o;
                if (EffectUtils.areEqual(durationList, other.durationList)) {
                    if (changedVideoDurationMs == other.changedVideoDurationMs) {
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
        int listHash = durationList.hashCode();
        long duration = changedVideoDurationMs;
        // The long is folded to an int by XORing its high and low halves, e.g. 0x1_0000_0005 gives
        // 1 ^ 5 = 4. That is added to 31 times the list hash.
        return (listHash * 31 + (int)(duration ^ duration >>> 32));
    }

    @Override
public final String toString() {
        return "DurationResult(durationList=" + durationList + ", changedVideoDurationMs=" + changedVideoDurationMs + ")";
    }
}
