/*
 * Holds a lock with one condition and two volatile timestamps; this class has no methods, so
 * callers coordinate through these fields.
 */
package encoder.sync;

import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

public final class SyncClock {
    public final ReentrantLock lock = new ReentrantLock();
    public final Condition condition = lock.newCondition();
    public volatile long pendingTimestamp;
    public volatile long timestamp;
}
