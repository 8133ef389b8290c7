/*
 * Wraps a native transform component whose translation, rotation and scale are Vec3 values, each
 * with a setter and getter, and can return the same object as a general Component. CppProxy
 * forwards every call to a private native method together with its native handle. The static
 * create method asks native code for a new instance. Release of the native object is guarded so it
 * happens at most once.
 */
package com.fenriro.sdk.scene;

import androidx.annotation.Keep;

import java.util.concurrent.atomic.AtomicBoolean;

/** Component holding translation, rotation and scale */
@Keep
public interface Transformation3d {
    /** Returns an components  */
    abstract public Component asComponent();
    abstract public void setTranslation(Vec3 a);
    abstract public Vec3 getTranslation();
    abstract public void setRotation(Vec3 a);
    abstract public Vec3 getRotation();
    abstract public void setScale(Vec3 a);
    abstract public Vec3 getScale();

    @Keep
    public static final class CppProxy implements Transformation3d
    {
        private final long nativeRef;
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        private CppProxy(long nativeRef)
        {
            // A zero handle throws a RuntimeException, so every proxy built holds a non-zero
            // handle.
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
        }

        private native void nativeDestroy(long nativeRef);
        public void _djinni_private_destroy()
        {
            // The first caller flips the flag and releases; for example, two explicit destroy
            // calls lead to one nativeDestroy.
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
        public Component asComponent()
        {
            return native_asComponent(this.nativeRef);
        }
        private native Component native_asComponent(long _nativeRef);

        @Override
        public void setTranslation(Vec3 a)
        {
            // Each setter hands its Vec3 to native code and keeps nothing in Java, so the matching
            // getter reads back native state.
            native_setTranslation(this.nativeRef, a);
        }
        private native void native_setTranslation(long _nativeRef, Vec3 a);

        @Override
        public Vec3 getTranslation()
        {
            return native_getTranslation(this.nativeRef);
        }
        private native Vec3 native_getTranslation(long _nativeRef);

        @Override
        public void setRotation(Vec3 a)
        {
            native_setRotation(this.nativeRef, a);
        }
        private native void native_setRotation(long _nativeRef, Vec3 a);

        @Override
        public Vec3 getRotation()
        {
            return native_getRotation(this.nativeRef);
        }
        private native Vec3 native_getRotation(long _nativeRef);

        @Override
        public void setScale(Vec3 a)
        {
            native_setScale(this.nativeRef, a);
        }
        private native void native_setScale(long _nativeRef, Vec3 a);

        @Override
        public Vec3 getScale()
        {
            return native_getScale(this.nativeRef);
        }
        private native Vec3 native_getScale(long _nativeRef);
        /**
         * Static, so a transform can be made without an existing proxy; the instance comes from
         * native code.
         */
        public static native Transformation3d create();
    }
}
