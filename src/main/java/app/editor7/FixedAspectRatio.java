/*
 * ViewFinder value that wraps one AspectRatio. Equality, hash and text all derive from that ratio
 * alone, so two instances with equal ratios match as map or set keys.
 */
package app.editor7;

import com.fenriro.sdk.core.AspectRatio;

import app.editor4.EffectUtils;
import viewfinder.ViewFinder;

public final class FixedAspectRatio extends ViewFinder {
    public final AspectRatio aspectRatio;

    public FixedAspectRatio(AspectRatio aspectRatio) {
        this.aspectRatio = aspectRatio;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof FixedAspectRatio)) {
            return false;
        }
        FixedAspectRatio other = (FixedAspectRatio)object;
        // The comparison goes through EffectUtils.areEqual and is not a reference check.
        if (!EffectUtils.areEqual(this.aspectRatio, other.aspectRatio)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.aspectRatio.hashCode();
    }

    @Override
    public final String toString() {
        // The text reads, for example, Fixed(aspectRatio=…), with the ratio's own toString inside.
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("Fixed(aspectRatio=");
        stringBuilder.append(this.aspectRatio);
        stringBuilder.append(')');
        return stringBuilder.toString();
    }
}
