/*
 * Model loader with two modes, chosen by the constructor used. Built from a list and a pool, it
 * asks each inner loader in turn and merges all the fetchers they produce into one load. Built
 * from Resources and a URI loader, it rewrites an integer resource id as an android.resource URI
 * and hands that to the URI loader. The two Object fields hold different types in each mode, and
 * type decides how they are cast.
 */
package app.loader;

import android.content.res.Resources;
import android.net.Uri;
import android.util.Log;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import load.Key;
import load.Options;
import pools.Pool;

public final class MultiModelLoader implements ModelLoader {
    // 0: combines a list of loaders, 1: turns resource ids into android.resource uris
    public final int type;
    /**
     * Holds Resources in mode 1 and the fetcher Pool in mode 0.
     */
    public final Object resources;
    /**
     * Holds the URI ModelLoader in mode 1 and the list of inner loaders in mode 0.
     */
    public final Object loader;

    public MultiModelLoader(Resources resources, ModelLoader uriLoader) {
        this.type = 1;
        this.resources = resources;
        this.loader = uriLoader;
    }

    public MultiModelLoader(ArrayList list, Pool pool) {
        this.type = 0;
        this.loader = list;
        this.resources = pool;
    }

    @Override
    public final String toString() {
        switch (this.type) {
            case 0:
                return "MultiModelLoader{modelLoaders=" + Arrays.toString(((List) this.loader).toArray()) + "}";
            default:
                return super.toString();
        }
    }

    /**
     * Mode 0 accepts a model if any inner loader does. Mode 1 accepts every model, but
     * buildLoadData still casts it to Integer.
     */
    @Override
    public final boolean handles(Object object) {
        switch (this.type) {
            case 0:
                for (ModelLoader oneLoader : (List<ModelLoader>) this.loader) {
                    if (oneLoader.handles(object)) {
                        return true;
                    }
                }
                return false;
            default:
                return true;
        }
    }

    @Override
    public final AnimatedPanel buildLoadData(Object model, int width, int height, Options options) {
        switch (this.type) {
            // Only loaders that handle the model and return a non-null load contribute. Their
            // fetchers are kept in list order, while the key comes from the last contributor.
            // Example: of three loaders, if the first and third produce loads, two fetchers are
            // merged under the third's key. When none contribute, the result is null.
            case 0: {
                List list = (List) this.loader;
                int size = list.size();
                ArrayList fetchers = new ArrayList<>(size);
                Key key = null;
                for (int i = 0; i < size; i++) {
                    ModelLoader oneLoader = (ModelLoader) list.get(i);
                    if (oneLoader.handles(model)) {
                        AnimatedPanel load = oneLoader.buildLoadData(model, width, height, options);
                        if (load != null) {
                            fetchers.add(load.fetcher);
                            key = load.sourceKey;
                        }
                    }
                }
                return !fetchers.isEmpty() && key != null
                        ? new AnimatedPanel(key, new TransitionParams(fetchers, (Pool) this.resources))
                        : null;
            }
            default: {
                Integer integer = (Integer) model;
                Object uri = integer;
                try {
                    Resources res = (Resources) this.resources;
                    uri = Uri.parse("android.resource://" + res.getResourcePackageName(integer) + "/"
                            + res.getResourceTypeName(integer) + "/"
                            + res.getResourceEntryName(integer));
                } catch (Resources.NotFoundException e) {
                    if (Log.isLoggable("ResourceLoader", 5)) {
                        Log.w("ResourceLoader", "Received invalid resource id: " + uri, e);
                    }
                    uri = null;
                }
                return uri != null ? ((ModelLoader) this.loader).buildLoadData(uri, width, height, options) : null;
            }
        }
    }
}
