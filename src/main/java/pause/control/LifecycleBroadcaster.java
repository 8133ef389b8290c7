/*
 * Forwards each lifecycle callback to every Glide Target in its set. The set holds its members
 * weakly, so a target no longer referenced elsewhere drops out without being removed.
 */
package pause.control;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

import com.bumptech.glide.request.target.Target;

import com.bumptech.glide.util.Util;

/* Broadcast lifecycle being signaled */
public final class LifecycleBroadcaster implements LifecycleListener {
    /**
     * Every element must be a Target; anything else makes the loops below throw
     * ClassCastException.
     */
    public final Set listeners = Collections.newSetFromMap(new WeakHashMap());

    @Override
    public final void onStart() {

        // Iterating Glide's snapshot copy lets a target add or remove itself during a callback
        // without a ConcurrentModificationException.
        for (Object obj : (ArrayList) Util.getSnapshot(listeners)) {
            ((Target) obj).onStart();
        }

    }

    @Override
    public final void onStop() {

        for (Object target : (ArrayList) Util.getSnapshot(listeners)) {
            ((Target) target).onStop();
        }
    }

    @Override
    public final void onDestroy() {

        for (Object listener : (ArrayList) Util.getSnapshot(listeners)) {
            ((Target) listener).onDestroy();
        }

    }
}
