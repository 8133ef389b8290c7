package runtime;

import android.content.res.AssetManager;

import java.io.IOException;

/**
 * The same map helpers under this package's name, with a check for an asset folder: the other
 * members are those of maps.MusicEffectFlows.
 */
public abstract class MusicEffectFlows extends maps.MusicEffectFlows {

    // True when the asset folder at path holds at least one entry; a missing folder lists nothing.
    public static boolean exists(AssetManager assets, String path) {
        String folder = path.endsWith("/") ? path.substring(0, path.length() - 1) : path;
        try {
            String[] entries = assets.list(folder);
            return entries != null && entries.length > 0;
        } catch (IOException e) {
            return false;
        }
    }
}
