/*
 * Builds startup components once each: discoverAndInitialize takes the metadata keys whose value
 * equals the androidx_startup string and that name an Initializer class, then initializeComponent
 * creates each one after its dependencies, depth first. Results stay cached in mInitialized on the
 * shared singleton. A set of the components still being built catches dependency cycles.
 */
package app.startup;

import android.content.Context;
import android.os.Bundle;
import android.os.Trace;

import androidx.startup.StartupException;
import androidx.startup.Initializer;

import com.fenriro.sdk.ve.demo.R;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import zf.i_2;

public final class AppInitializer {

    public static volatile AppInitializer sInstance;
    public static final Object LOCK = new Object();
    public final Context mContext;
    public final HashSet mDiscovered;
    public final HashMap mInitialized;

    public AppInitializer(Context context) {
        // Keeps the application context, so the singleton does not hold on to the caller's
        // shorter-lived context.
        mContext = context.getApplicationContext();
        mDiscovered = new HashSet();
        mInitialized = new HashMap();
    }

    /**
     * Double-checked locking with the volatile field: the outer check skips the lock once the
     * instance exists, and the inner one stops two racing threads from both constructing it. The
     * context passed on later calls is ignored.
     */
    public static AppInitializer getInstance(Context context) {
        if (sInstance == null) {
            synchronized (LOCK) {
                if (sInstance == null) {
                    sInstance = new AppInitializer(context);
                }
            }
        }
        return sInstance;
    }

    public final void discoverAndInitialize(Bundle metadata) {
        String startup = mContext.getString(R.string.androidx_startup);
        if (metadata != null) {
            try {
                HashSet initializing = new HashSet();
                for (String key : metadata.keySet()) {
                    String value = metadata.getString(key, null);
                    if (startup.equals(value)) {
                        Class clazz = Class.forName(key);
                        if (Initializer.class.isAssignableFrom(clazz)) {
                            mDiscovered.add(clazz);
                        }
                    }
                }
                // Walks every class discovered so far, including those from earlier calls, and
                // cached ones just return their result. HashSet order is unspecified, so only
                // declared dependencies fix the order.
                for (Class component : (HashSet<Class>) mDiscovered) {
                    initializeComponent(component, initializing);
                }
            } catch (ClassNotFoundException ex) {
                throw new StartupException(ex);
            }
        }
    }

    public final Object initializeComponent(Class component,
                                            HashSet initializing) {
        if (i_2.K()) {
            Trace.beginSection(component.getSimpleName());
        }
        try {
            // Example: A depends on B and B depends on A. Building A marks A, and recursing into B
            // marks B. B then asks for A while A is still marked, so this throws, and the caller's
            // catch wraps the error in a StartupException.
            if (initializing.contains(component)) {
                String message = String.format("Cannot initialize %s. Cycle detected.",
                        component.getName());
                throw new IllegalStateException(message);
            }
            Object result;
            // A component that was already initialized is not created again
            if (!mInitialized.containsKey(component)) {
                initializing.add(component);
                try {
                    Initializer current = (Initializer) component.getDeclaredConstructor().newInstance();
                    List dependencies = current.dependencies();
                    if (!dependencies.isEmpty()) {
                        for (Class dependency : (List<Class>) dependencies) {
                            if (!mInitialized.containsKey(dependency)) {
                                initializeComponent(dependency, initializing);
                            }
                        }
                    }
                    result = current.create(mContext);
                    // A component is unmarked only on success. Its result is cached even when
                    // null, because containsKey, not the value, decides whether to build it again.
                    initializing.remove(component);
                    mInitialized.put(component, result);
                } catch (Throwable ex) {
                    throw new StartupException(ex);
                }
            } else {
                result = mInitialized.get(component);
            }
            return result;
        } finally {
            Trace.endSection();
        }
    }
}
