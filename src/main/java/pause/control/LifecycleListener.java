/*
 * Callbacks for start, stop and destroy, which PauseControl relays to registered listeners.
 */
package pause.control;

public interface LifecycleListener {

    void onStart();

    void onStop();

    void onDestroy();

}
