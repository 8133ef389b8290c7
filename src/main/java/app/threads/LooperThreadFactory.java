package app.threads;

import app.enumnames.RunnableWrapper;

import java.util.concurrent.ThreadFactory;

public final class LooperThreadFactory implements ThreadFactory {

    /**
     * Constructs a new {@code Thread} that runs the given runnable through a {@link RunnableWrapper}.
     *
     * @param r a runnable to be executed by new thread instance
     * @return constructed thread
     */
    @Override
    public final Thread newThread(Runnable r) {
        // Every thread runs r only through a RunnableWrapper given this factory and 24; no thread
        // name is set.
        return new Thread(new RunnableWrapper(this, 24, r));
    }
}
