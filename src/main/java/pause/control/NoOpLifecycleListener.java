package pause.control;

/**
 * Ignores every callback, for places that need a listener but no action.
 */
public final class NoOpLifecycleListener implements LifecycleMonitor {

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
