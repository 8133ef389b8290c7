package com.fenriro.sdk.x_license_utils;

import androidx.annotation.Keep;

/** Answer of the native licence check (LicenseManager.isExpired). */
@Keep
public enum LicenseStatus {
    VALID,
    EXPIRED
}
