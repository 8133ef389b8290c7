/*
 * Result event wrapping one Intent. Equality, hash and text form all depend on that intent alone,
 * so two events with equal intents are interchangeable in sets and comparisons.
 */
package app.effects.ui;

import android.content.Intent;

import app.editor4.EffectUtils;

public final class RequestUiEvent extends featureprovider.FeatureProviderResult {

    public final Intent intent;

    public RequestUiEvent(Intent intent) {
        super();
        this.intent = intent;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof RequestUiEvent)) {
            return false;
        }
        RequestUiEvent that = (RequestUiEvent) other;
        if (!EffectUtils.areEqual(intent, that.intent)) {
            return false;
        }
        return true;
    }

    /**
     * Consistent with equals, which compares only the intent.
     */
    @Override
    public int hashCode() {
        return intent.hashCode();
    }

    @Override
    public String toString() {
        return "RequestUi(intent=" + intent + ")";
    }
}
