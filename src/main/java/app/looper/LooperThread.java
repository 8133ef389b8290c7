package app.looper;

import android.os.Handler;
import android.os.Looper;

import app.logging.ViewFinder;

public abstract class LooperThread extends Thread {
    public volatile boolean ready;
    public final Object lock;
    public Handler handler;
    private boolean exited;

    /**
     * Creates a thread that runs a {@link Looper}.
     * <p>
     * The thread is started by the first call to {@link #getHandler()}, which blocks until the looper thread has
     * executed the method {@link #createHandler()} and after it the method {@link #onLooperStart()}.
     */
    public LooperThread(String name) {
        super(name);
        this.lock = new Object();
        this.ready = false;
    }

    /**
     * @return The handler associated to the looper thread.
     */
    public final Handler getHandler() {
        // Fast path: once ready is true the handler is already stored, and ready is volatile, so
        // it is read without the lock.
        if (!this.ready) {
            synchronized (lock) {
                if (this.getState() == Thread.State.NEW) {
                    super.start();
                }
                // The loop guards against spurious wakeups; an interrupt is only logged and
                // waiting resumes, so this returns only once ready is set or the looper has exited.
                while (!this.ready && !this.exited) {
                    try {
                        this.lock.wait();
                    } catch (InterruptedException e) {
                        ViewFinder.logError(e.getMessage());
                    }
                }
            }
        }
        return this.handler;
    }

    @Override
    public final void run() {
        // prepare must come first so a Handler made in createHandler can bind to this thread's
        // looper.
        Looper.prepare();
        this.handler = this.createHandler();
        this.onLooperStart();
        // ready is set only after createHandler and onLooperStart, so a waiter never sees the
        // handler unset.
        synchronized (this.lock) {
            this.ready = true;
            this.lock.notifyAll();
        }
        Looper.loop();
        this.onLooperExit();
        synchronized (this.lock) {
            this.ready = false;
            this.exited = true;
            this.lock.notifyAll();
        }
    }

    /**
     * This method is executed on the looper thread after {@link Looper#prepare()} and before the Looper starts.
     *
     * @return A {@link Handler} associated to the looper.
     */
    public abstract Handler createHandler();

    /**
     * This method is executed after the creation of the Looper (the method {@link #createHandler()} is already
     * executed and the handler is already stored) and before the {@link #getHandler()} operation returns the handler.
     */
    public void onLooperStart() {

    }

    /**
     * This method is executed once the {@link Looper#loop()} method returns.
     */
    public void onLooperExit() {

    }

}
