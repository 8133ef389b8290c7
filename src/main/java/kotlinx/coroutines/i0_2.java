package kotlinx.coroutines;

import kotlinx.coroutines.scheduling.DefaultIoScheduler;
import kotlinx.coroutines.scheduling.DefaultScheduler;

/** kotlinx.coroutines' Dispatchers under a short name: a is Dispatchers.Default, b Dispatchers.IO. */
public abstract class i0_2 {

    public static final DefaultScheduler a = (DefaultScheduler) Dispatchers.getDefault();

    public static final DefaultIoScheduler b = (DefaultIoScheduler) Dispatchers.getIO();
}
