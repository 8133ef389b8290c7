package com.fenriro.sdk.scene;

import androidx.annotation.Keep;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

/** RenderList of draw tasks */
@Keep
public interface RenderList {
    
    /** Returns names for export info */
    abstract public String getName();

    /**
     * Set names for export info
     * @param a new name
     */
    abstract public void setName(String a);

    /**
     * Add draw task to RenderList, means Layer set specific target and special array with geometries.
     * @param layer add this layer addition to Renderlist
     * @param target RenderTarget which will be set
     * @param subGeometries names of geometies for render
     * @return index which can use for access specific task
     */
    abstract public int addTask(Layer layer, RenderTarget target, ArrayList<String> subGeometries);

    /** Clear all information about tasks */
    abstract public void clear();

    /** Get layer by index for custom render task*/
    abstract public Layer getTaskLayer(int a);

    /** Get render target from render task */
    abstract public RenderTarget getTaskTarget(int a);

    /** Get names of geometries for render */
    abstract public ArrayList<String> getTaskSubGeometries(int a);

    /**
     * Fill RenderTarget by render task
     * @param a Target which fill
     * @param taskIndex render task by index
     */
    abstract public void addBlitTargetToTask(RenderTarget a, int taskIndex);

    /** Get internal tasks count */
    abstract public long getTasksCount();

    /**
     * Proxy over a native render list, with the same handle and release rules as
     * Parameter.CppProxy.
     */
    @Keep
    public static final class CppProxy implements RenderList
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
            // Only the first destroy, explicit or from finalize, calls nativeDestroy.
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
        public String getName()
        {
            return native_getName(this.nativeRef);
        }
        private native String native_getName(long _nativeRef);

        @Override
        public void setName(String a)
        {
            native_setName(this.nativeRef, a);
        }
        private native void native_setName(long _nativeRef, String a);

        @Override
        public int addTask(Layer layer, RenderTarget target, ArrayList<String> subGeometries)
        {
            // The returned index is the one that getTaskLayer, getTaskTarget, getTaskSubGeometries
            // and addBlitTargetToTask take. subGeometries crosses into native code as a list of
            // names.
            return native_addTask(this.nativeRef, layer, target, subGeometries);
        }
        private native int native_addTask(long _nativeRef, Layer layer, RenderTarget target, ArrayList<String> subGeometries);

        @Override
        public void clear()
        {
            // Removes every task. Indices returned by earlier addTask calls should not be used
            // after this.
            native_clear(this.nativeRef);
        }
        private native void native_clear(long _nativeRef);

        @Override
        public Layer getTaskLayer(int a)
        {
            // a is a task index from addTask. No range check happens on the Java side.
            return native_getTaskLayer(this.nativeRef, a);
        }
        private native Layer native_getTaskLayer(long _nativeRef, int a);

        @Override
        public RenderTarget getTaskTarget(int a)
        {
            return native_getTaskTarget(this.nativeRef, a);
        }
        private native RenderTarget native_getTaskTarget(long _nativeRef, int a);

        @Override
        public ArrayList<String> getTaskSubGeometries(int a)
        {
            return native_getTaskSubGeometries(this.nativeRef, a);
        }
        private native ArrayList<String> native_getTaskSubGeometries(long _nativeRef, int a);

        @Override
        public void addBlitTargetToTask(RenderTarget a, int taskIndex)
        {
            // Note the order here: the target comes first and the task index second.
            native_addBlitTargetToTask(this.nativeRef, a, taskIndex);
        }
        private native void native_addBlitTargetToTask(long _nativeRef, RenderTarget a, int taskIndex);

        @Override
        public long getTasksCount()
        {
            // The count is a long while task indices are int. Narrow it before using it as a loop
            // bound for the index getters.
            return native_getTasksCount(this.nativeRef);
        }
        private native long native_getTasksCount(long _nativeRef);

        /**
         * Static factory that takes the list's name and needs no instance.
         */
        public static native RenderList create(String name);
    }
}
