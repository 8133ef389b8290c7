package jobs;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.Job;

/** The key of a Job in a coroutine context, under this name. */
public abstract class JobKey {

    public static final CoroutineContext.Key KEY = Job.Key;
}
