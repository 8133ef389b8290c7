/*
 * Holds one static AtomicInteger, starting at zero, shared process-wide.
 */
package app.export;

import java.util.concurrent.atomic.AtomicInteger;

public abstract class IdGenerator {
    public static final AtomicInteger idCounter = new AtomicInteger(0);
}
