/*
 * Responds to Android memory-trim signals by asking each registered cache to trim itself.
 * Configuration changes and onLowMemory are ignored.
 */
package app.di3;

import android.content.ComponentCallbacks2;
import android.content.res.Configuration;

import player.CacheRegistry;
import player.CacheTrimListener;

public final class CacheTrimCallbacks implements ComponentCallbacks2
{
    @Override
    public final void onConfigurationChanged(final Configuration newConfig)
    {
    }

    @Override
    public final void onLowMemory()
    {
    }

    @Override
    public final void onTrimMemory(final int level)
    {
        // TRIM_MEMORY_RUNNING_LOW and every higher level trigger trimming. Lower levels do
        // nothing.
        if (level >= TRIM_MEMORY_RUNNING_LOW)
        {
            synchronized (CacheRegistry.LOCK)
            {
                // Iterates under CacheRegistry.LOCK. Each entry is cast to CacheTrimListener, so a
                // registered object of another type throws ClassCastException.
                for (final Object cacheTrimListener : CacheRegistry.instances)
                {
                    ((CacheTrimListener) cacheTrimListener).trim();
                }
            }
        }
    }
}
