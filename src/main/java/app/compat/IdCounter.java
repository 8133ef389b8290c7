/*
 * An id source backed by an AtomicLong; each generateId call returns the value after the previous
 * one, so a counter built with 5 yields 6, then 7.
 */
package app.compat;

import ids.IdProvider;

import java.util.concurrent.atomic.AtomicLong;

public final class IdCounter implements IdProvider {
    public final AtomicLong counter;

    public IdCounter(long value) {
        this.counter = new AtomicLong(value);
    }

    /** Ids start after 0. */
    public IdCounter() {
        this(0L);
    }

    @Override
    public long generateId() {
        return counter.incrementAndGet();
    }
}
