/*
 * Abstract base that passes a null LooperThread to WorkThreadHandler's constructor.
 */
package app.base;

import app.looper.LooperThread;
import app.worker.WorkThreadHandler;

public abstract class AbstractBase extends WorkThreadHandler {

    protected AbstractBase() {
        super((LooperThread) null);
    }
}
