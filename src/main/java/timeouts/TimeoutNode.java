package timeouts;

/**
 * One entry of the timeout queue that WatchdogThread (mode 1) serves: the queue is a list from head, ordered by
 * timeoutAt (System.nanoTime()); head itself is a sentinel. Guarded by the lock on TimeoutNode.class.
 */
public class TimeoutNode {
    public static TimeoutNode head;

    public TimeoutNode next;
    public long timeoutAt;

    /** Called on the watchdog thread once this node's time has passed; the base does nothing. */
    public void onTimeout() {
    }
}
