/*
 * Renders the decoded frame that matches a FrameExporter's target time into a Bitmap. Each frame's
 * time is converted from microseconds to nanoseconds and compared with the owner's targetTimeNs. A
 * matching frame is drawn through the owner's GL effects drawer, read back as RGBA, flipped and
 * stored in owner.frameBitmap, and then player.prepare() is called. Every frame, matched or not,
 * ends with player.selectTrack(i).
 */
package app.export;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.opengl.GLES20;
import android.util.Size;

import com.fenriro.sdk.ve.media.DecodeParams;
import com.fenriro.sdk.ve.media.AudioDecoderSession;
import com.fenriro.sdk.ve.media.VideoFrameCallback;

import gl.EglSurface;
import gl.OffscreenSurface;
import gl.Viewport;
import textures.TextureUploader;
import app.camera2.Dimensions;

import java.nio.ByteBuffer;

public final class FrameBitmapRenderer implements VideoFrameCallback {
    public final FrameExporter owner;
    public final EglSurface surface;

    public FrameBitmapRenderer(FrameExporter frameExporter, OffscreenSurface offscreenSurface) {
        this.owner = frameExporter;
        this.surface = offscreenSurface;
    }

    @Override
    public final void onFrameDecoded(DecodeParams decodeParams, int i, ByteBuffer byteBuffer, long j, int i2) {
        long j2 = 1000 * j;
        FrameExporter owner = this.owner;
        long j3 = owner.targetTimeNs;
        AudioDecoderSession player = owner.player;
        // Capture the frame at or after the requested time, or within one frame of it
        if (j2 >= j3 || Math.abs(j2 - j3) < FrameExporter.frameDurationNs) {
            float f = (float) com.bumptech.glide.c_2.C(j2);
            // i3 is the frame time in milliseconds, for example 980,000,000 ns → 980.
            int i3 = (int) (j2 / 1000000);
            Size size = owner.size;
            Viewport viewport = new Viewport(size.getWidth(), size.getHeight(), 0);
            GLES20.glBindFramebuffer(36160, 0);
            GLES20.glClear(16384);
            TextureUploader.upload(decodeParams, byteBuffer, owner.textureIds);
            owner.glRenderer.drawFromBuffer(f, decodeParams, owner.textureIds, byteBuffer, new Dimensions(0, i3), viewport, 0, false);
            this.surface.swapBuffers();
            // Four bytes per RGBA pixel, so a 1280×720 frame needs 3,686,400 bytes.
            ByteBuffer wrap = ByteBuffer.wrap(new byte[((size.getWidth() * 4) * size.getHeight())]);
            GLES20.glReadPixels(0, 0, size.getWidth(), size.getHeight(), 6408, 5121, wrap);
            Bitmap createBitmap = Bitmap.createBitmap(size.getWidth(), size.getHeight(), Bitmap.Config.ARGB_8888);
            createBitmap.copyPixelsFromBuffer(wrap);
            // Flip vertically: GL rows start at the bottom
            Matrix matrix = new Matrix();
            matrix.postScale(1.0f, -1.0f, (float) (size.getWidth() / 2), (float) (size.getHeight() / 2));
            owner.frameBitmap = Bitmap.createBitmap(createBitmap, 0, 0, size.getWidth(), size.getHeight(), matrix, true);
            createBitmap.recycle();
            player.prepare();
        }
        player.selectTrack(i);
    }
}
