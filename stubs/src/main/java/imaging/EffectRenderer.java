/*
 * Stand-in for the AR effect engine's offscreen render thread (an outside library; see stubs/README):
 * it keeps the state that RenderHandler sets and reads, and hands each pushed frame, processed by the
 * stand-in processor (which changes nothing), to the listener on its handler.
 */
package imaging;

import android.opengl.EGL14;
import android.os.Handler;

import app.looper.LooperThread;
import gl.EglCore;
import gl.EglWindowSurface;

import com.fenriro.sdk.effect_player.Effect;
import com.fenriro.sdk.effect_player.EffectPlayer;
import com.fenriro.sdk.effect_player.FrameProcessor;
import com.fenriro.sdk.offscreen.ImageOrientation;
import com.fenriro.sdk.offscreen.ImageProcessedListener;
import com.fenriro.sdk.types.FrameData;
import com.fenriro.sdk.types.FullImageData;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public class EffectRenderer extends LooperThread {
    public final EffectPlayer effectPlayer;
    public final FrameProcessor frameProcessor;
    public final int surfaceWidth;
    public final int surfaceHeight;
    public EglCore eglContext;
    public EglWindowSurface glSurface;
    public Effect currentEffect;
    public int lastOrientationAngle = -1;
    public int lastEffectWidth;
    public int lastEffectHeight;
    public long framesPushed;
    public ImageProcessedListener processedListener;
    public Handler listenerHandler;

    public EffectRenderer(EffectPlayer effectPlayer, FrameProcessor frameProcessor, int surfaceWidth, int surfaceHeight) {
        super("EffectRenderer");
        this.effectPlayer = effectPlayer;
        this.frameProcessor = frameProcessor;
        this.surfaceWidth = surfaceWidth;
        this.surfaceHeight = surfaceHeight;
    }

    @Override
    public Handler createHandler() {
        return new RenderHandler(this);
    }

    @Override
    public void onLooperStart() {
        eglContext = new EglCore(EGL14.EGL_NO_CONTEXT, 2, 0);
    }

    @Override
    public void onLooperExit() {
        eglContext.release();
    }

    /** Hands the processed frame, its planes one after another, to the listener on its handler. */
    public void onFramePushed(int width, int height, int imageWidth, int imageHeight, PixelFormatKind format,
                              long timestamp, ImageOrientation orientation) {
        FrameData processed = frameProcessor.pop().getFrameData();
        if (processed == null || processedListener == null || listenerHandler == null) {
            return;
        }
        FullImageData image = processed.getFullImg();
        int size = 0;
        for (int i = 0; i < format.planeCount; i++) {
            size += image.getPlane(i).remaining();
        }
        ByteBuffer pixels = ByteBuffer.allocateDirect(size);
        for (int i = 0; i < format.planeCount; i++) {
            Buffer plane = image.getPlane(i);
            pixels.put(((ByteBuffer) plane).duplicate());
        }
        pixels.flip();
        listenerHandler.post(new ImageResultTask(processedListener, width, height, format, timestamp, orientation, pixels, 0));
    }
}
