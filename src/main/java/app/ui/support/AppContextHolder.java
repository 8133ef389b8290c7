/*
 * Keeps the Application as a Context; the constructor passes it to p0_2.x with the label "context"
 * before storing it.
 */
package app.ui.support;

import android.app.Application;
import android.content.Context;

import app.editor4.p0_2;

public final class AppContextHolder {
    public final Context context;

    public AppContextHolder(Application application) {
        p0_2.x(application, "context");
        this.context = application;
    }
}
