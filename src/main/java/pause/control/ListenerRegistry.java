/*
 * Contract PauseControl implements for adding and removing LifecycleListener objects.
 */
package pause.control;

public interface ListenerRegistry {

    void addListener(LifecycleListener listener);

    void removeListener(LifecycleListener listener);

}
