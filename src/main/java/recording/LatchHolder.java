/*
 * Wraps a single CountDownLatch in a final field.
 */
package recording;

import java.util.concurrent.CountDownLatch;

public final class LatchHolder
{
    public final CountDownLatch latch;

    public LatchHolder(CountDownLatch latch)
    {
        this.latch = latch;
    }
}
