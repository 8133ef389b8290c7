/*
 * Holds the application Context in a static weak reference, so static helpers can reach assets and
 * the cache directory without a Context argument. setContext must be called first. Until then, or
 * after the context has been collected, getAssets returns null, getCacheDir returns an empty
 * string, and both log an error.
 */
package com.fenriro.sdk.utils;

import android.content.Context;
import android.content.res.AssetManager;
import android.util.Log;

import androidx.annotation.Keep;

import java.lang.ref.WeakReference;

@Keep
public final class ContextProvider {
    /**
     * Starts as an empty reference, so get() returns null before setContext is called.
     */
    private static WeakReference<Context> sContext = new WeakReference<>(null);

    private ContextProvider() {
    }

    public static AssetManager getAssets() {
        final Context ctx = sContext.get();

        if (ctx != null) {
            return ctx.getAssets();
        } else {
            printError();
            return null;
        }
    }

    public static String getCacheDir() {
        final Context ctx = sContext.get();

        if (ctx != null) {
            return ctx.getCacheDir().getAbsolutePath();
        } else {
            printError();
            return "";
        }
    }

    public static Context getContext(){
        return sContext.get();
    }

    private static void printError() {
        Log.e(ContextProvider.class.getSimpleName(), "`Context` is null, call `com.fenriro.sdk.utils.ContextProvider.setContext` first.");
    }

    public static void setContext(Context context) {
        // Stores the application context rather than the one passed in; a null argument throws
        // NullPointerException here.
        sContext = new WeakReference<>(context.getApplicationContext());
    }
}
