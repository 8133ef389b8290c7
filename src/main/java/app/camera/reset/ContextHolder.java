/*
 * Holds one Context, set once at construction and never changed.
 */
package app.camera.reset;

import android.content.Context;

public final class ContextHolder {
    public final Context context;

    public ContextHolder(Context context) {
        this.context = context;
    }
}
