/*
 * Captures kotlinx's main, default and IO dispatchers once per instance; note that ioScope holds
 * the main dispatcher, not the IO one.
 */
package player;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

import kotlinx.coroutines.MainCoroutineDispatcher;

public final class DispatcherConfig {
    public final MainCoroutineDispatcher ioScope;
    public final CoroutineDispatcher defaultDispatcher;
    public final CoroutineDispatcher ioDispatcher;

    {
        this.ioScope = Dispatchers.getMain();
        this.defaultDispatcher = Dispatchers.getDefault();
        this.ioDispatcher = Dispatchers.getIO();
    }
}
