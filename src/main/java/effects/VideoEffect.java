/*
 * Immutable value that pairs a class with a resource identifier string, with equality and hashing
 * defined over both fields.
 */
package effects;

import app.editor4.EffectUtils;

public final class VideoEffect {

    public final Class<?> clazz;

    public final String resourceIdentifier;

    public VideoEffect(Class<?> clazz, String resourceIdentifier) {
        this.clazz = clazz;
        this.resourceIdentifier = resourceIdentifier;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof VideoEffect)) {
            return false;
        }
        VideoEffect videoEffect = (VideoEffect) obj;
        // Two instances are equal only when both the class and the identifier compare equal
        // through EffectUtils.areEqual.
        return EffectUtils.areEqual(this.clazz, videoEffect.clazz) &&
                EffectUtils.areEqual(this.resourceIdentifier, videoEffect.resourceIdentifier);
    }

    public int hashCode() {
        // Adds the identifier hash to 31 times the class hash; both fields must be non-null for
        // this to return.
        return this.resourceIdentifier.hashCode() + (this.clazz.hashCode() * 31);
    }

    public String toString() {
        return "VideoEffect(clazz=" + this.clazz + ", resourceIdentifier=" + this.resourceIdentifier + ")";
    }
}
