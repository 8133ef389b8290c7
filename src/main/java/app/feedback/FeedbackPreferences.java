/*
 * Opens the private "feedback" SharedPreferences for the given activity when constructed, keeping
 * no reference to the activity or to the preferences.
 */
package app.feedback;

import android.content.Context;

import com.fenriro.sdk.ve.demo.DemoActivity;

import static app.editor4.EffectUtils.checkParameterNotNull;

public final class FeedbackPreferences {
    public FeedbackPreferences(DemoActivity context) {
        checkParameterNotNull(context, "context");
        context.getSharedPreferences("feedback", Context.MODE_PRIVATE);
    }
}
