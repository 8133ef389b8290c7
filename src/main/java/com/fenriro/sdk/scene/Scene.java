/*
 * Gives Java access to a native 3D scene. It covers naming, entity creation from a JSON string,
 * the render list, camera and root entity, and layers. It also covers feature parameters and
 * effect events, recognizer feature switches, trigger status queries, global material parameter
 * lookup, output surface size, components by type and the asset manager. Scene.CppProxy carries a
 * native handle and implements each interface method by calling a private native method with that
 * handle first and the caller's arguments after it, returning the native result directly. No state
 * lives on the Java side beyond the handle and a destroyed flag, which makes the native release
 * run at most once.
 */
package com.fenriro.sdk.scene;

import androidx.annotation.Keep;

import com.fenriro.sdk.types.FeatureId;
import com.fenriro.sdk.types.FeatureParameter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;

/** Object for representing 3D scene */
@Keep
public interface Scene {
    /** Get current name of Scene */
    abstract public String getName();

    /** Set current name of Scene */
    abstract public void setName(String a);

    /** Create new entity */
    abstract public Entity createEntity(String json);

    /** Set new RenderList */
    abstract public void setRenderList(RenderList renderList);

    /** Clear current RenderList */
    abstract public void clearRenderList();

    /** Returns current RenderList */
    abstract public RenderList getRenderList();

    /** Returns camera of scene */
    abstract public Camera getCamera();

    /** Returns root for all Entities */
    abstract public Entity getRoot();

    /** Adds new Layer on scene */
    abstract public void addLayer(Layer a);

    /** Removes Layer from scene */
    abstract public void removeLayer(Layer a);

    /** Find any layer on scene by name */
    abstract public Layer getLayer(String a);

    /** Get all layers on scene */
    abstract public ArrayList<Layer> getLayers();

    /** Add parameter to feature */
    abstract public void addFeatureParam(FeatureId id, ArrayList<FeatureParameter> params);

    /** Adds effect event with its parameters */
    abstract public void addEffectEvent(String id, HashMap<String, String> params);

    /**
     * Enable using of "Recognizer" feature with id
     * @param id name or feature
     */
    abstract public void enableRecognizerFeature(FeatureId id);

    /**
     * Disable using of "Recognizer" feature with id
     * @param id name or feature
     */
    abstract public void disableRecognizerFeature(FeatureId id);

    /**
     * Returns status of trigger or gesture event
     * @param triggerType use for determine event detection
     */
    abstract public TriggerStatusType getTriggerStatus(TriggerType triggerType);

    /** Returns native context */
    abstract public long getNativeContext();

    /**
     * Search parameters on engine by name.
     * @param paramName is logical name defined on scene or effect
     */
    abstract public Parameter findGlobalMaterialParameter(String paramName);

    /** Returns width of output surface */
    abstract public int getSurfaceWidth();

    /** Returns height of output surface */
    abstract public int getSurfaceHeight();

    /**
     * Get array of components of given type
     * @param a use for detect type of requered components
     */
    abstract public ArrayList<Component> getComponents(ComponentType a);

    /** Root asset manager for scene and effect */
    abstract public AssetManager getAssetManager();

    @Keep
    public static final class CppProxy implements Scene
    {
        /**
         * Native handle set once by the constructor; every forwarding method passes it as the
         * first argument.
         */
        private final long nativeRef;
        /**
         * Shared by _djinni_private_destroy and finalize, so both paths together release the
         * native object once.
         */
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        private CppProxy(long nativeRef)
        {
            // Rejects a zero handle with a RuntimeException before any field is set, so no proxy
            // ever holds zero.
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
        }

        private native void nativeDestroy(long nativeRef);
        public void _djinni_private_destroy()
        {
            // The atomic getAndSet makes the check and the update one step, so two threads calling
            // at once cannot both reach nativeDestroy.
            if (!this.destroyed.getAndSet(true))
                nativeDestroy(this.nativeRef);
        }
        @Override
        public void finalize() throws java.lang.Throwable
        {
            // Finalization reuses the same guarded release, so an object already destroyed
            // explicitly is not released again.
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
        public Entity createEntity(String json)
        {
            // The JSON text is passed unchanged with no parsing in Java; the Entity returned is
            // whatever native code yields.
            return native_createEntity(this.nativeRef, json);
        }
        private native Entity native_createEntity(long _nativeRef, String json);

        @Override
        public void setRenderList(RenderList renderList)
        {
            // setRenderList and clearRenderList both go straight to native code, so getRenderList
            // reads the native state left by either call.
            native_setRenderList(this.nativeRef, renderList);
        }
        private native void native_setRenderList(long _nativeRef, RenderList renderList);

        @Override
        public void clearRenderList()
        {
            native_clearRenderList(this.nativeRef);
        }
        private native void native_clearRenderList(long _nativeRef);

        @Override
        public RenderList getRenderList()
        {
            return native_getRenderList(this.nativeRef);
        }
        private native RenderList native_getRenderList(long _nativeRef);

        @Override
        public Camera getCamera()
        {
            return native_getCamera(this.nativeRef);
        }
        private native Camera native_getCamera(long _nativeRef);

        @Override
        public Entity getRoot()
        {
            return native_getRoot(this.nativeRef);
        }
        private native Entity native_getRoot(long _nativeRef);

        @Override
        public void addLayer(Layer a)
        {
            // Layers are held only natively; addLayer, removeLayer, getLayer and getLayers all go
            // through the same handle, so a change made by one is seen by the others through that
            // native state.
            native_addLayer(this.nativeRef, a);
        }
        private native void native_addLayer(long _nativeRef, Layer a);

        @Override
        public void removeLayer(Layer a)
        {
            native_removeLayer(this.nativeRef, a);
        }
        private native void native_removeLayer(long _nativeRef, Layer a);

        @Override
        public Layer getLayer(String a)
        {
            // Lookup by name happens in native code; Java does no matching of its own.
            return native_getLayer(this.nativeRef, a);
        }
        private native Layer native_getLayer(long _nativeRef, String a);

        @Override
        public ArrayList<Layer> getLayers()
        {
            return native_getLayers(this.nativeRef);
        }
        private native ArrayList<Layer> native_getLayers(long _nativeRef);

        @Override
        public void addFeatureParam(FeatureId id, ArrayList<FeatureParameter> params)
        {
            // The whole parameter list goes to native code in one call, alongside the feature id.
            native_addFeatureParam(this.nativeRef, id, params);
        }
        private native void native_addFeatureParam(long _nativeRef, FeatureId id, ArrayList<FeatureParameter> params);

        @Override
        public void addEffectEvent(String id, HashMap<String, String> params)
        {
            // The id and the string-to-string map are handed to native code together in one call.
            native_addEffectEvent(this.nativeRef, id, params);
        }
        private native void native_addEffectEvent(long _nativeRef, String id, HashMap<String, String> params);

        @Override
        public void enableRecognizerFeature(FeatureId id)
        {
            // enableRecognizerFeature and disableRecognizerFeature take the same FeatureId type
            // and differ only in which native method they call.
            native_enableRecognizerFeature(this.nativeRef, id);
        }
        private native void native_enableRecognizerFeature(long _nativeRef, FeatureId id);

        @Override
        public void disableRecognizerFeature(FeatureId id)
        {
            native_disableRecognizerFeature(this.nativeRef, id);
        }
        private native void native_disableRecognizerFeature(long _nativeRef, FeatureId id);

        @Override
        public TriggerStatusType getTriggerStatus(TriggerType triggerType)
        {
            // The trigger type picks which event status the native side reports back as a
            // TriggerStatusType.
            return native_getTriggerStatus(this.nativeRef, triggerType);
        }
        private native TriggerStatusType native_getTriggerStatus(long _nativeRef, TriggerType triggerType);

        @Override
        public long getNativeContext()
        {
            // Obtained by a separate native call, not read from nativeRef; Java does not interpret
            // the returned long.
            return native_getNativeContext(this.nativeRef);
        }
        private native long native_getNativeContext(long _nativeRef);

        @Override
        public Parameter findGlobalMaterialParameter(String paramName)
        {
            // The name is matched in native code against parameters defined on the scene or
            // effect, and the result comes back as a Parameter.
            return native_findGlobalMaterialParameter(this.nativeRef, paramName);
        }
        private native Parameter native_findGlobalMaterialParameter(long _nativeRef, String paramName);

        @Override
        public int getSurfaceWidth()
        {
            // Width and height are read in separate native calls, so they are not fetched as one
            // pair.
            return native_getSurfaceWidth(this.nativeRef);
        }
        private native int native_getSurfaceWidth(long _nativeRef);

        @Override
        public int getSurfaceHeight()
        {
            return native_getSurfaceHeight(this.nativeRef);
        }
        private native int native_getSurfaceHeight(long _nativeRef);

        @Override
        public ArrayList<Component> getComponents(ComponentType a)
        {
            // The ComponentType chooses which components the native side collects into the
            // returned list.
            return native_getComponents(this.nativeRef, a);
        }
        private native ArrayList<Component> native_getComponents(long _nativeRef, ComponentType a);

        @Override
        public AssetManager getAssetManager()
        {
            // Fetched from native code on each call; the proxy caches nothing.
            return native_getAssetManager(this.nativeRef);
        }
        private native AssetManager native_getAssetManager(long _nativeRef);
    }
}
