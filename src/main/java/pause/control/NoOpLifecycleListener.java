/*
 * Glide ConnectivityMonitor that ignores every lifecycle callback, so registering it has no
 * effect.
 */
package pause.control;

public final class NoOpLifecycleListener implements com.bumptech.glide.manager.ConnectivityMonitor {

    @Override
    public final void onStart() {
    }

    @Override
    public final void onStop() {
    }

    @Override
    public final void onDestroy() {
    }
}
