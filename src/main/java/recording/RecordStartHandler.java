/*
 * Starts recordings on the record-start worker thread. Message 0 quits the looper. Message 1
 * carries a RecordTask: it builds a Muxer from the task's name, sources, speed, size and
 * mirroring, prepares it and starts recording, then passes the task to the camera handler as
 * message 17. Any exception in these steps goes to the task's error handler as message 7 instead,
 * so message 17 is sent only after recording has started.
 */
package recording;

import android.net.Uri;
import android.os.Message;
import android.util.Log;

import player.StorageErrorListener;

import app.audio.encoder.AudioEncodeData;
import app.audio.encoder.Muxer;
import app.audio.encoder.AudioEncoderFactory;
import app.worker.WorkThreadHandler;

public final class RecordStartHandler extends WorkThreadHandler
{
    public RecordStartHandler(RecordStartThread workThread)
    {
        super(workThread);
    }

    @Override
    public final void handleMessage(Message msg)
    {
        RecordStartThread thread = (RecordStartThread) getWorkThread();
        // When no work thread is returned, the message is logged and dropped.
        if (thread == null) {
            Log.e("RecordStartHandler", "NO camera thread!", null);
            return;
        }

        switch (msg.what) {
            case 0:
                thread.quitLooper();
                break;
            case 1:
                RecordTask task = (RecordTask) msg.obj;

                try
                {
                    task.started = false;
                    StorageErrorListener callback = task.sourcesCallback;
                    task.renderer = new Muxer(callback,
                            new AudioEncoderFactory(
                                    task.sources
                            ),
                            task.name,
                            new AudioEncodeData(
                                    Uri.EMPTY,
                                    task.sources),
                            null,
                            null,
                            task.speed,
                            null,
                            task.size,
                            task.mirrored
                    );

                    task.renderer.prepare();
                    task.renderer.startRecording();

                    task.camera.sendMessage(
                            task.camera.obtainMessage(
                                    17, task));
                } catch (Exception e)
                {
                    task.errorHandler.sendMessage(task.errorHandler.obtainMessage(
                                    7,
                                    e));
                }

                break;
            default:
                // Any other message code throws on this thread.
                throw new RuntimeException("unknown message " + msg.what);
        }
    }
}
