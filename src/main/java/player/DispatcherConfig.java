package player;

import kotlinx.coroutines.i0_2;

import kotlinx.coroutines.n1_2;

public final class DispatcherConfig {
    public final n1_2 ioScope;
    public final kotlinx.coroutines.scheduling.d_2 defaultDispatcher;
    public final kotlinx.coroutines.scheduling.c_2 ioDispatcher;

    {
        // All three fields are set once, in this initializer.
        this.ioScope = kotlinx.coroutines.internal.q_2.a;
        this.defaultDispatcher = i0_2.a;
        this.ioDispatcher = i0_2.b;
    }
}
