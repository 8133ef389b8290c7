package recording;

import android.graphics.Bitmap;
import android.opengl.GLES20;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import app.worker.WorkThreadHandler;
import gl.Framebuffer;

/**
 * The photo thread's handler. Message 1 carries a framebuffer that the render thread filled with
 * the photo: it is drawn on the photo thread's 720x1280 surface through the thread's transform,
 * read back as a Bitmap and handed to the camera's callback handler as message 8 (the picture
 * taken); the framebuffer goes back to the render thread (message 11), which deletes it. Message 0
 * quits the thread.
 */
public final class FrameEncoder extends WorkThreadHandler {
    public FrameEncoder(PhotoThread thread) {
        super(thread);
    }

    /** Stops the photo thread once the messages sent before have run. */
    public final void release() {
        sendMessage(obtainMessage(0));
    }

    @Override
    public final void handleMessage(Message msg) {
        PhotoThread thread = (PhotoThread) getWorkThread();
        if (thread == null) {
            Log.e("FrameEncoder", "NO photo thread!", null);
            return;
        }
        switch (msg.what) {
            case 0:
                thread.quitLooper();
                break;
            case 1: {
                Framebuffer framebuffer = (Framebuffer) msg.obj;
                int width = 720;
                int height = 1280;
                GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
                GLES20.glViewport(0, 0, width, height);
                GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
                thread.textureRenderer.draw(false, framebuffer.textureId, thread.transformMatrix, thread.identityMatrix);
                ByteBuffer pixels = ByteBuffer.allocateDirect(width * height * 4).order(ByteOrder.nativeOrder());
                GLES20.glReadPixels(0, 0, width, height, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, pixels);
                Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                bitmap.copyPixelsFromBuffer(pixels);
                Message picture = new Message();
                picture.what = 8;
                picture.obj = bitmap;
                thread.callback.sendMessage(picture);
                Handler renderHandler = (Handler) thread.host;
                renderHandler.sendMessage(renderHandler.obtainMessage(11, framebuffer));
                break;
            }
            default:
                throw new RuntimeException("unknown message " + msg.what);
        }
    }
}
