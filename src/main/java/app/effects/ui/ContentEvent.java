/*
 * Result event that carries no data: every instance prints as an empty content list, equals every
 * other instance, and shares a constant hash.
 */
package app.effects.ui;

import app.editor4.EffectUtils;

public final class ContentEvent extends featureprovider.FeatureProviderResult {

    public ContentEvent() {
        super();
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ContentEvent)) {
            return false;
        }
        ContentEvent that = (ContentEvent) other;
        that.getClass();
        // Both sides are the same empty list, so this check never fails and any two ContentEvent
        // objects compare equal.
        if (!EffectUtils.areEqual(kotlin.collections.EmptyList.INSTANCE, kotlin.collections.EmptyList.INSTANCE)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return 1;
    }

    @Override
    public String toString() {
        return "Content(content=" + kotlin.collections.EmptyList.INSTANCE + ")";
    }
}
