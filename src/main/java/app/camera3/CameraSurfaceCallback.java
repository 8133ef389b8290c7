/*
 * Forwards SurfaceHolder lifecycle events to one of three targets chosen by classId. Branch 0
 * updates a CameraViewModel's PiP screen size. Branch 1 releases a SurfaceOutput's EGL window on
 * destroy. Any other value posts messages to a VideoPlayerThread's handler. target must have the
 * type its branch casts it to. In the player branch, create sends the surface as code 2, change
 * sends width and height as code 3, and destroy sends a latch as code 4, then blocks until the
 * latch is counted down.
 */
package app.camera3;

import android.util.Size;
import android.view.Surface;
import android.view.SurfaceHolder;

import output.SurfaceOutput;
import app.videoplayer.PlayerMessageHandler;
import app.videoplayer.VideoPlayerThread;
import app.worker.BaseWorkThread;

import java.util.concurrent.CountDownLatch;

import kotlin.jvm.internal.Intrinsics;

public final class CameraSurfaceCallback implements SurfaceHolder.Callback {
    public final int classId;
    /**
     * This untyped receiver of the events has its real type fixed by classId, and only the casts
     * in each branch check it.
     */
    public final Object target;

    public CameraSurfaceCallback(int i, Object obj) {
        this.classId = i;
        this.target = obj;
    }

    @Override
    public final void surfaceChanged(SurfaceHolder surfaceHolder, int i, int i2, int i3) {
        switch (this.classId) {
            case 0:
                Intrinsics.checkNotNullParameter(surfaceHolder, "holder");
                CameraViewModel cameraViewModel = (CameraViewModel) this.target;
                // Keeps the current top offset and replaces only the size. For example, a 1080 by
                // 1920 surface gives Size(1080, 1920); the format argument is not used.
                cameraViewModel.updatePipScreenParams(new ScreenSizeParams(cameraViewModel.getPipScreenParams().topOffset, new Size(i2, i3)));
                return;
            case 1:
                return;
            default:
                Intrinsics.checkNotNullParameter(surfaceHolder, "holder");
                BaseWorkThread baseWorkThread = (VideoPlayerThread) this.target;
                PlayerMessageHandler playerMessageHandler = (PlayerMessageHandler) baseWorkThread.handler;
                // Width and height travel as the message's arg1 and arg2.
                playerMessageHandler.sendMessage(playerMessageHandler.obtainMessage(3, i2, i3));
                return;
        }
    }

    @Override
    public final void surfaceCreated(SurfaceHolder surfaceHolder) {
        switch (this.classId) {
            case 0:
                Intrinsics.checkNotNullParameter(surfaceHolder, "holder");
                return;
            case 1:
                return;
            default:
                Intrinsics.checkNotNullParameter(surfaceHolder, "holder");
                BaseWorkThread baseWorkThread = (VideoPlayerThread) this.target;
                PlayerMessageHandler playerMessageHandler = (PlayerMessageHandler) baseWorkThread.handler;
                Surface surface = surfaceHolder.getSurface();
                Intrinsics.checkNotNullExpressionValue(surface, "holder.surface");
                playerMessageHandler.getClass();
                // The surface travels as the message's obj.
                playerMessageHandler.sendMessage(playerMessageHandler.obtainMessage(2, surface));
                return;
        }
    }

    @Override
    public final void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        switch (this.classId) {
            case 0:
                Intrinsics.checkNotNullParameter(surfaceHolder, "holder");
                return;
            case 1:
                ((SurfaceOutput) this.target).releaseEglWindow();
                return;
            default:
                Intrinsics.checkNotNullParameter(surfaceHolder, "holder");
                // A latch with count 1 lets this callback wait until the player thread counts it
                // down.
                CountDownLatch countDownLatch = new CountDownLatch(1);
                BaseWorkThread baseWorkThread = (VideoPlayerThread) this.target;
                PlayerMessageHandler playerMessageHandler = (PlayerMessageHandler) baseWorkThread.handler;
                playerMessageHandler.getClass();
                // The callback waits only when the message was queued. If sendMessage returns
                // false, the handler never receives the latch, so the method returns at once
                // instead of blocking.
                if (playerMessageHandler.sendMessage(playerMessageHandler.obtainMessage(4, countDownLatch))) {
                    try {
                        countDownLatch.await();
                    } catch (InterruptedException e) {
                        // An interrupt is rethrown unchecked, not swallowed, so the callback ends
                        // with that InterruptedException.
                        throw rethrow(e);
                    }
                    return;
                }
                return;
        }
    }

    // Rethrows a checked exception unchanged, since the callback cannot declare it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
