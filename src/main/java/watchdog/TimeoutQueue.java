package watchdog;

import java.util.concurrent.TimeUnit;

import timeouts.TimeoutNode;

/** The watchdog's wait on the timeout queue (TimeoutNode.head); callers hold the lock on TimeoutNode.class. */
public final class TimeoutQueue {
    /** How long the watchdog waits on an empty queue before it gives up (returns the head). */
    public static final long IDLE_TIMEOUT_MILLIS = 60000L;

    private TimeoutQueue() {
    }

    /**
     * Removes and returns the first node whose time has passed. Returns null when it waited without one coming due,
     * and the head itself when the queue stayed empty for IDLE_TIMEOUT_MILLIS.
     */
    public static TimeoutNode awaitNext() throws InterruptedException {
        TimeoutNode head = TimeoutNode.head;
        TimeoutNode node = head.next;
        if (node == null) {
            long start = System.nanoTime();
            TimeoutNode.class.wait(IDLE_TIMEOUT_MILLIS);
            boolean idle = head.next == null && System.nanoTime() - start >= TimeUnit.MILLISECONDS.toNanos(IDLE_TIMEOUT_MILLIS);
            return idle ? head : null;
        }
        long waitNanos = node.timeoutAt - System.nanoTime();
        if (waitNanos > 0) {
            long waitMillis = waitNanos / 1000000L;
            TimeoutNode.class.wait(waitMillis, (int) (waitNanos - waitMillis * 1000000L));
            return null;
        }
        head.next = node.next;
        node.next = null;
        return node;
    }
}
