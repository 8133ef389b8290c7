/*
 * Routes screen requests: createEvent builds a result event from arguments, handle acts on an
 * intent against a weakly held activity, and detach takes that reference back.
 */
package app.effects.ui;

import kotlin.jvm.functions.Function1;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.lang.ref.WeakReference;

import app.editor4.EffectUtils;

public interface ScreenHandler {

    void handle(WeakReference activityRef, Intent intent, Function1 callback);

    featureprovider.FeatureProviderResult createEvent(Context context, Bundle args);

    void detach(WeakReference activityRef);
}
