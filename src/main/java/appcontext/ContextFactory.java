package appcontext;

import android.app.Application;
import android.content.Context;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/**
 * The definition that hands out the Android context given to Koin: kind 0 as the Application,
 * any other kind as a plain Context.
 */
public final class ContextFactory extends Lambda implements Function2 {
    public final Context context;
    public final int kind;

    public ContextFactory(Context context, int kind) {
        super(2);
        this.context = context;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object scope, Object parameters) {
        if (kind == 0) {
            return (Application) context;
        }
        return context;
    }
}
