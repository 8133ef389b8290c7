package com.fenriro.sdk.scene;

import androidx.annotation.Keep;

import java.util.concurrent.atomic.AtomicBoolean;

/** Parameter object */
@Keep
public interface Parameter {
    /**
     * Sets Integer
     * @param a new integer value;
     */
    abstract public void setInteger(int a);
    /**
     * Returns Integer
     * @return integer value;
     */
    abstract public int getInteger();
    /**
     * Set X component
     * @param x new x value;
     */
    abstract public void setX(float x);
    /**
     * Set Y component
     * @param y new y value;
     */
    abstract public void setY(float y);
    /**
     * Set Z component
     * @param z new z value;
     */
    abstract public void setZ(float z);
    /**
     * Set W component
     * @param w new w value;
     */
    abstract public void setW(float w);
    /**
     * Set Real
     * @param real new real value;
     */
    abstract public void setReal(float real);
    /**
     * Get Real
     * @return real value;
     */
    abstract public float getReal();
    /**
     * Set Vector4 parameter
     * @param a new Vector4 value;
     */
    abstract public void setVector4(Vec4 a);
    /**
     * Get Vector4 parameter
     * @return Vector4 value;
     */
    abstract public Vec4 getVector4();
    /**
     * Set Vector3 parameter
     * @param a new Vector3 value;
     */
    abstract public void setVector3(Vec3 a);
    /**
     * Get Vector3 parameter
     * @return Vector3 value;
     */
    abstract public Vec3 getVector3();
    /**
     * Set mat4 parameter
     * @param a new mat4 value;
     */
    abstract public void setMat4x4(Mat4x4 a);
    /**
     * Get mat4 parameter
     * @return Matrix4 value;
     */
    abstract public Mat4x4 getMat4x4();
    /**
     * Set mat3 parameter
     * @param a new mat3 value;
     */
    abstract public void setMat3x4(Mat3x4 a);
    /**
     * Get mat3 parameter
     * @return Matrix3 value;
     */
    abstract public Mat3x4 getMat3x4();
    /**
     * Set mat2 parameter
     * @param a new mat2 value;
     */
    abstract public void setMat2x4(Mat2x4 a);
    /**
     * Get mat2 parameter
     * @return Matrix2 value;
     */
    abstract public Mat2x4 getMat2x4();
    /**
     * Returns name for Parameter
     * @return parameter name;
     */
    abstract public String getName();

    @Keep
    public static final class CppProxy implements Parameter
    {
        /**
         * Handle to the native object. It is fixed for the proxy's whole life and is never zero.
         */
        private final long nativeRef;
        /**
         * Becomes true on the first destroy call. It keeps the native object from being released
         * twice.
         */
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        /**
         * The constructor is private, so no Java caller outside this class can build one. Native
         * code can still construct it through JNI, which ignores Java access rules.
         */
        private CppProxy(long nativeRef)
        {
            // A zero handle would make every later native call work on nothing, so construction
            // fails here instead.
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
        }

        private native void nativeDestroy(long nativeRef);
        /**
         * Releases the native object at most once. getAndSet(true) returns the old flag, so only
         * the first caller reaches nativeDestroy. This holds for two racing threads, and for an
         * explicit call followed by finalize. The other methods never check the flag and keep
         * passing nativeRef, so this should be the last call made on the proxy.
         */
        public void _djinni_private_destroy()
        {
            if (!this.destroyed.getAndSet(true))
                nativeDestroy(this.nativeRef);
        }
        /**
         * Fallback for proxies that were never destroyed explicitly. It runs when the garbage
         * collector chooses, so native memory can stay held until then.
         */
        @Override
        public void finalize() throws java.lang.Throwable
        {
            _djinni_private_destroy();
            // Chains to Object.finalize only after the native release.
            super.finalize();
        }

        @Override
        public void setInteger(int a)
        {
            // Nothing is checked on the Java side; the value goes across to native code as given.
            native_setInteger(this.nativeRef, a);
        }
        private native void native_setInteger(long _nativeRef, int a);

        @Override
        public int getInteger()
        {
            return native_getInteger(this.nativeRef);
        }
        private native int native_getInteger(long _nativeRef);

        @Override
        public void setX(float x)
        {
            native_setX(this.nativeRef, x);
        }
        private native void native_setX(long _nativeRef, float x);

        @Override
        public void setY(float y)
        {
            native_setY(this.nativeRef, y);
        }
        private native void native_setY(long _nativeRef, float y);

        @Override
        public void setZ(float z)
        {
            native_setZ(this.nativeRef, z);
        }
        private native void native_setZ(long _nativeRef, float z);

        @Override
        public void setW(float w)
        {
            native_setW(this.nativeRef, w);
        }
        private native void native_setW(long _nativeRef, float w);

        @Override
        public void setReal(float real)
        {
            native_setReal(this.nativeRef, real);
        }
        private native void native_setReal(long _nativeRef, float real);

        @Override
        public float getReal()
        {
            return native_getReal(this.nativeRef);
        }
        private native float native_getReal(long _nativeRef);

        @Override
        public void setVector4(Vec4 a)
        {
            native_setVector4(this.nativeRef, a);
        }
        private native void native_setVector4(long _nativeRef, Vec4 a);

        @Override
        public Vec4 getVector4()
        {
            return native_getVector4(this.nativeRef);
        }
        private native Vec4 native_getVector4(long _nativeRef);

        @Override
        public void setVector3(Vec3 a)
        {
            native_setVector3(this.nativeRef, a);
        }
        private native void native_setVector3(long _nativeRef, Vec3 a);

        @Override
        public Vec3 getVector3()
        {
            return native_getVector3(this.nativeRef);
        }
        private native Vec3 native_getVector3(long _nativeRef);

        @Override
        public void setMat4x4(Mat4x4 a)
        {
            native_setMat4x4(this.nativeRef, a);
        }
        private native void native_setMat4x4(long _nativeRef, Mat4x4 a);

        @Override
        public Mat4x4 getMat4x4()
        {
            return native_getMat4x4(this.nativeRef);
        }
        private native Mat4x4 native_getMat4x4(long _nativeRef);

        @Override
        public void setMat3x4(Mat3x4 a)
        {
            native_setMat3x4(this.nativeRef, a);
        }
        private native void native_setMat3x4(long _nativeRef, Mat3x4 a);

        @Override
        public Mat3x4 getMat3x4()
        {
            return native_getMat3x4(this.nativeRef);
        }
        private native Mat3x4 native_getMat3x4(long _nativeRef);

        @Override
        public void setMat2x4(Mat2x4 a)
        {
            native_setMat2x4(this.nativeRef, a);
        }
        private native void native_setMat2x4(long _nativeRef, Mat2x4 a);

        @Override
        public Mat2x4 getMat2x4()
        {
            return native_getMat2x4(this.nativeRef);
        }
        private native Mat2x4 native_getMat2x4(long _nativeRef);

        @Override
        public String getName()
        {
            return native_getName(this.nativeRef);
        }
        private native String native_getName(long _nativeRef);

        /**
         * Static factory that needs no instance. The native side builds the Parameter for the
         * given name and returns it already wrapped.
         */
        public static native Parameter create(String name);
    }
}
