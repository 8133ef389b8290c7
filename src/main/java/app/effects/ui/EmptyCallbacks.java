/*
 * A ScreenHandler whose methods do nothing. detach and handle ignore their input, and createEvent
 * always returns null, so callers of createEvent must accept a null result.
 */
package app.effects.ui;

import kotlin.jvm.functions.Function1;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.lang.ref.WeakReference;

import app.editor4.p0_2;

public final class EmptyCallbacks implements ScreenHandler {
    @Override
    public final void detach(WeakReference weakReference) {
    }

    @Override
    public final featureprovider.FeatureProviderResult createEvent(Context context, Bundle bundle) {
        p0_2.x(context, "context");
        return null;
    }

    @Override
    public final void handle(WeakReference weakReference, Intent intent, Function1 callback) {
        p0_2.x(intent, "intent");
    }
}
