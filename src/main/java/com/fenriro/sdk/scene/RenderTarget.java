/*
 * Describes a render target held by native code: its name, scale factor, multisample count, width
 * and height, and a list of Image attachments that can be added, removed and listed. A read of one
 * pixel can be requested at a given position. CppProxy stores the native handle and forwards each
 * interface call to a matching private native method, with the handle as first argument, returning
 * whatever the native side produces. The handle is released through nativeDestroy at most once,
 * either by an explicit _djinni_private_destroy call or during finalization.
 */
package com.fenriro.sdk.scene;

import androidx.annotation.Keep;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

/** Render Target for captures data on scene */
@Keep
public interface RenderTarget {
    /** Returns names for export info */
    abstract public String getName();

    /** Return scale factor for RenderTarget */ 
    abstract public float getScale();

    /** Set scale factor for RenderTarget */ 
    abstract public void setScale(float a);

    /** Get multisamples count for RenderTarget */ 
    abstract public int getSamplesCount();

    /** Set multisamples for RenderTarget */ 
    abstract public void setSamplesCount(int a);

    /** Add Image as attachment to RenderTarget. */
    abstract public void addAttachment(Image a);

    /** Remove Image attachment from RenderTarget. */
    abstract public void removeAttachment(Image a);

    /** Get all attachments field*/
    abstract public ArrayList<Image> getAttachments();

    /** Request reading of pixel at given position */
    abstract public void requestReadPixel(int x, int y);

    /** Get width value */
    abstract public int getWidth();

    /** Get height value */
    abstract public int getHeight();

    /** Set new dimension for RenderTarget */
    abstract public void setExtent(int new_width, int new_height);

    

    @Keep
    public static final class CppProxy implements RenderTarget
    {
        private final long nativeRef;
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        /**
         * Private, so no other Java class can build a proxy directly.
         */
        private CppProxy(long nativeRef)
        {
            // A zero handle is rejected with a RuntimeException, so a constructed proxy always
            // holds a non-zero handle.
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
        }

        private native void nativeDestroy(long nativeRef);
        public void _djinni_private_destroy()
        {
            // Only the first call flips the flag from false to true and releases the native
            // object; for example, calling destroy and then letting finalize run releases it once.
            if (!this.destroyed.getAndSet(true))
                nativeDestroy(this.nativeRef);
        }
        @Override
        public void finalize() throws java.lang.Throwable
        {
            _djinni_private_destroy();
            // Runs after the native release so the standard finalization chain still completes.
            super.finalize();
        }

        @Override
        public String getName()
        {
            return native_getName(this.nativeRef);
        }
        private native String native_getName(long _nativeRef);

        @Override
        public float getScale()
        {
            return native_getScale(this.nativeRef);
        }
        private native float native_getScale(long _nativeRef);

        @Override
        public void setScale(float a)
        {
            native_setScale(this.nativeRef, a);
        }
        private native void native_setScale(long _nativeRef, float a);

        @Override
        public int getSamplesCount()
        {
            return native_getSamplesCount(this.nativeRef);
        }
        private native int native_getSamplesCount(long _nativeRef);

        @Override
        public void setSamplesCount(int a)
        {
            native_setSamplesCount(this.nativeRef, a);
        }
        private native void native_setSamplesCount(long _nativeRef, int a);

        @Override
        public void addAttachment(Image a)
        {
            native_addAttachment(this.nativeRef, a);
        }
        private native void native_addAttachment(long _nativeRef, Image a);

        @Override
        public void removeAttachment(Image a)
        {
            native_removeAttachment(this.nativeRef, a);
        }
        private native void native_removeAttachment(long _nativeRef, Image a);

        @Override
        public ArrayList<Image> getAttachments()
        {
            // Returns the list built by native code; the Java side keeps no copy of the
            // attachments.
            return native_getAttachments(this.nativeRef);
        }
        private native ArrayList<Image> native_getAttachments(long _nativeRef);

        @Override
        public void requestReadPixel(int x, int y)
        {
            // Returns nothing; the coordinates go to native code unchanged, with no range check on
            // the Java side.
            native_requestReadPixel(this.nativeRef, x, y);
        }
        private native void native_requestReadPixel(long _nativeRef, int x, int y);

        @Override
        public int getWidth()
        {
            return native_getWidth(this.nativeRef);
        }
        private native int native_getWidth(long _nativeRef);

        @Override
        public int getHeight()
        {
            return native_getHeight(this.nativeRef);
        }
        private native int native_getHeight(long _nativeRef);

        @Override
        public void setExtent(int new_width, int new_height)
        {
            // Both dimensions go to native code in one call; no Java-side check stops zero or
            // negative values.
            native_setExtent(this.nativeRef, new_width, new_height);
        }
        private native void native_setExtent(long _nativeRef, int new_width, int new_height);
    }
}
