package com.fenriro.sdk.recognizer;

import androidx.annotation.Keep;

import java.util.ArrayList;

/** Start and stop of the native recognizer (library "fenriro") over its resource folders. */
@Keep
public final class b_2 {
    private b_2() {
    }

    /** Initializes the recognizer with its resource paths and the client token. */
    public static native void n(ArrayList<String> paths, String clientToken);

    /** Releases what n loaded. */
    public static native void p();
}
