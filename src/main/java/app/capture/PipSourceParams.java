/*
 * Immutable value pairing picture-in-picture source parameters with a duration in milliseconds.
 * Equality requires equal params and the same duration.
 */
package app.capture;

import playback2.PictureInPictureSourceParams;

import app.editor4.EffectUtils;

public final class PipSourceParams {
    public final PictureInPictureSourceParams params;
    public final long durationMs;

    public PipSourceParams(PictureInPictureSourceParams params, long durationInMs) {
        this.params = params;
        this.durationMs = durationInMs;
    }

    public final boolean equals(Object object) {
        if (this != object) {
            if (object instanceof PipSourceParams) {
                if (EffectUtils.areEqual(this.params, ((PipSourceParams)object).params)) {
                    return this.durationMs == ((PipSourceParams)object).durationMs;
                }
                return false;
            }
            return false;
        }
        return true;
    }

    /**
     * The long duration is folded to an int as (v ^ v >>> 32), the same scheme Long.hashCode uses,
     * and then combined with params.hashCode() using multiplier 31.
     */
    public final int hashCode() {
        long durationTemp = this.durationMs;
        return this.params.hashCode() * 31 + (int)(durationTemp ^ durationTemp >>> 32);
    }

    public final String toString() {
        return "PipSourceParams(params=" + this.params + ", durationMs=" + this.durationMs + ")";
    }
}
