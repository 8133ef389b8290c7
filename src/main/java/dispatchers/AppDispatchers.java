package dispatchers;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

/** The coroutine dispatchers the app's jobs run on (AppDispatchers.provider.io: kotlinx's Dispatchers.IO). */
public final class AppDispatchers {
    public static final AppDispatchers provider = new AppDispatchers();

    public final CoroutineDispatcher io = Dispatchers.getIO();
}
