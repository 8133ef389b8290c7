package com.fenriro.sdk.x_license_utils;

import androidx.annotation.Keep;

/** Sends an analytics event (key, JSON value) through the native licence library. */
@Keep
public final class a_2 {
    private a_2() {
    }

    public static native void a(LicenseManager manager, String key, String value);
}
