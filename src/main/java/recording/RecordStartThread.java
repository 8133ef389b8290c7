/*
 * Worker thread named RecordStartThread whose messages are handled by a RecordStartHandler.
 */
package recording;

import android.os.Handler;

import app.worker.BaseWorkThread;

public final class RecordStartThread extends BaseWorkThread
{
    public RecordStartThread()
    {
        super("RecordStartThread");
    }

    @Override
    public final Handler createHandler()
    {
        return new RecordStartHandler(this);
    }
}
