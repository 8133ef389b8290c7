/*
 * Java binding for a native license holder: the proxy keeps a native handle and forwards getJson
 * and isExpired to native calls that take it. Instances come from the native create, which takes
 * license JSON, or from instance(); the handle is released at most once, by explicit destroy or on
 * finalization.
 */
package com.fenriro.sdk.x_license_utils;

import androidx.annotation.Keep;

import java.util.concurrent.atomic.AtomicBoolean;

@Keep
public interface LicenseManager {

    String getJson();

    LicenseStatus isExpired();

    @Keep
    final class CppProxy implements LicenseManager {
        private final long nativeRef;
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        private CppProxy(long nativeRef) {
            // Rejects a zero handle so the native calls never receive it.
            if (nativeRef == 0)
                throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
        }

        public static native LicenseManager create(String licenseJson);

        @Override
        public String getJson() {
            return native_getJson(this.nativeRef);
        }

        @Override
        public LicenseStatus isExpired() {
            return native_isExpired(this.nativeRef);
        }

        public static native LicenseManager instance();

        private native void nativeDestroy(long nativeRef);

        private native String native_getJson(long nativeRef);

        private native LicenseStatus native_isExpired(long nativeRef);

        public void _djinni_private_destroy() {
            // The AtomicBoolean flips only once, so a destroy call followed by finalize frees the
            // native object a single time.
            if (!this.destroyed.getAndSet(true))
                ((CppProxy) this).nativeDestroy(this.nativeRef);
        }

        @Override
        public void finalize() throws Throwable {
            this._djinni_private_destroy();
            super.finalize();
        }
    }
}
