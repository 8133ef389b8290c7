/*
 * Java face of a native clip processor: process takes a list of videos and an output size, and
 * CppProxy forwards it to native code through a handle it owns. A proxy comes from the native
 * create, and its native object is released at most once, by an explicit destroy call or on
 * finalization.
 */
package com.fenriro.sdk.visual_clip;

import androidx.annotation.Keep;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

@Keep
public interface VisualClip {
    ArrayList<String> process(ArrayList<VisualClipVideo> videos, int width, int height);

    @Keep
    final class CppProxy implements VisualClip {
        private final long nativeRef;
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        private CppProxy(long nativeRef) {
            // A zero handle means no native object, so construction fails at once.
            if (nativeRef == 0)
                throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
        }

        public static native VisualClip create(String searchPath, String metalibFilePath, VisualClipListener listener);

        @Override
        public ArrayList<String> process(ArrayList<VisualClipVideo> videos, int width, int height) {
            return native_process(this.nativeRef, videos, width, height);
        }

        private native ArrayList<String> native_process(long nativeRef, ArrayList<VisualClipVideo> videos, int width, int height);

        private native void nativeDestroy(long nativeRef);

        public void _djinni_private_destroy() {
            // getAndSet lets only the first caller, explicit or from finalize, free the handle.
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
