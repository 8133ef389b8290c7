/*
 * Reports platform and engine details through static native calls on CppProxy, so callers need no
 * instance. The interface itself declares no methods, and the proxy keeps only the handle and the
 * once-only release logic.
 */
package com.fenriro.sdk.scene;

import androidx.annotation.Keep;

import java.util.concurrent.atomic.AtomicBoolean;

/** Platform info object */
@Keep
public interface RenderInfo {

    @Keep
    public static final class CppProxy implements RenderInfo
    {
        private final long nativeRef;
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        private CppProxy(long nativeRef)
        {
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
        }

        private native void nativeDestroy(long nativeRef);
        public void _djinni_private_destroy()
        {
            if (!this.destroyed.getAndSet(true))
                nativeDestroy(this.nativeRef);
        }
        @Override
        public void finalize() throws java.lang.Throwable
        {
            _djinni_private_destroy();
            super.finalize();
        }

        public static native String getPlatform();

        public static native String getEngineVersion();

        /**
         * Unlike the other two queries, this returns its version as an int rather than a String.
         */
        public static native int getFrxVersion();
    }
}
