/*
 * Exposes a procedural texture backed by a native object. A source image can be read and replaced,
 * the algorithm kind is reported as a ProceduralAlgorithmType, and the same texture can be viewed
 * as a CameraComposer or as an Image. The nested CppProxy holds the native handle and forwards
 * each call to a private native method, passing that handle first. Its release runs at most once,
 * whether it is triggered explicitly or by finalization.
 */
package com.fenriro.sdk.scene;

import androidx.annotation.Keep;

import java.util.concurrent.atomic.AtomicBoolean;

/** Class for representing Procedural Texture */
@Keep
public interface ProceduralTexture {
    abstract public Image getSrcImage();
    abstract public void setSrcImage(Image a);
    abstract public ProceduralAlgorithmType getAlgorithmType();
    abstract public CameraComposer asCameraComposer();
    abstract public Image asImage();

    @Keep
    public static final class CppProxy implements ProceduralTexture
    {
        /**
         * Handle to the native object, fixed at construction and passed unchanged to every native
         * call.
         */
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
            // getAndSet returns the old value, so only the first caller sees false and frees the
            // native object; a second call, or finalize after an explicit destroy, does nothing.
            if (!this.destroyed.getAndSet(true))
                nativeDestroy(this.nativeRef);
        }
        @Override
        public void finalize() throws java.lang.Throwable
        {
            _djinni_private_destroy();
            super.finalize();
        }

        @Override
        public Image getSrcImage()
        {
            return native_getSrcImage(this.nativeRef);
        }
        private native Image native_getSrcImage(long _nativeRef);

        @Override
        public void setSrcImage(Image a)
        {
            native_setSrcImage(this.nativeRef, a);
        }
        private native void native_setSrcImage(long _nativeRef, Image a);

        @Override
        public ProceduralAlgorithmType getAlgorithmType()
        {
            return native_getAlgorithmType(this.nativeRef);
        }
        private native ProceduralAlgorithmType native_getAlgorithmType(long _nativeRef);

        @Override
        public CameraComposer asCameraComposer()
        {
            return native_asCameraComposer(this.nativeRef);
        }
        private native CameraComposer native_asCameraComposer(long _nativeRef);

        @Override
        public Image asImage()
        {
            return native_asImage(this.nativeRef);
        }
        private native Image native_asImage(long _nativeRef);
    }
}
