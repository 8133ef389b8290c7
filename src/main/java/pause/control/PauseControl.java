/*
 * Tracks a started, stopped or destroyed state and relays each transition to weakly held
 * LifecycleListeners. start and stop flip started, while destroy sets destroyed and nothing clears
 * it. A listener added later is told the current state at once, so late registrants catch up.
 */
package pause.control;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

import com.bumptech.glide.util.Util;

public final class PauseControl implements ListenerRegistry {

    public boolean started;
    public boolean destroyed;
    /**
     * Weak keys let listeners that are no longer referenced elsewhere vanish without calling
     * removeListener.
     */
    public final Set listeners = Collections.newSetFromMap(new WeakHashMap());

    public final void destroy() {
        this.destroyed = true;

        // Each loop works on a snapshot copy, so listeners may register or unregister during a
        // callback.
        for (Object listener : (ArrayList) Util.getSnapshot(listeners)) {
            ((LifecycleListener) listener).onDestroy();
        }
    }

    public final void start() {
        this.started = true;

        for (Object listener : (ArrayList) Util.getSnapshot(listeners)) {
            ((LifecycleListener) listener).onStart();
        }
    }

    public final void stop() {
        // stop does not consult destroyed, so listeners still get onStop after destroy.
        this.started = false;

        for (Object listener : (ArrayList) Util.getSnapshot(listeners)) {
            ((LifecycleListener) listener).onStop();
        }
    }

    @Override
    public final void addListener(LifecycleListener listener) {
        // Re-adding a listener already present leaves the set unchanged but still replays the
        // state callback.
        this.listeners.add(listener);
        // destroyed is checked first. Example: after start and then destroy, a new listener
        // receives only onDestroy.
        if (this.destroyed) {
            listener.onDestroy();
        } else if (this.started) {
            listener.onStart();
        } else {
            listener.onStop();
        }

    }

    @Override
    public final void removeListener(LifecycleListener listener) {
        this.listeners.remove(listener);
    }
}
