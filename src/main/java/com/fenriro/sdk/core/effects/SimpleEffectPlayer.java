package com.fenriro.sdk.core.effects;

import android.opengl.GLES20;
import android.opengl.Matrix;
import android.util.Size;
import android.view.View;

import com.fenriro.sdk.core.params.CameraOrientation;
import com.fenriro.sdk.core.params.FullImageDataParams;

import java.nio.Buffer;
import java.nio.ByteBuffer;

import app.effects3.SyncMode;
import app.effects3.TextOnMaskInfo;
import gl.GlUtils;
import player.EffectActivationListener;
import player.EffectPlayer2;
import render.blur.FrameRenderer;
import render.blur.PlaneUploader;

/**
 * The effect player for devices without the AR engine: it shows the camera frames as they come,
 * with no AR effect. Frames arrive by pushFrame (YUV planes or RGBA) or as an external camera
 * texture; draw renders the latest one, turned upright, into the bound framebuffer. An effect asked
 * for is reported active at once, but it changes no frame; effect info is
 * empty. GL calls run on the caller's thread, which must have a current context.
 */
public final class SimpleEffectPlayer implements EffectPlayer2 {
    private final Size size;
    private FullImageDataParams frame;
    private long frameNumber = -1;
    private long drawnFrames;
    private int externalTexture;
    private boolean useExternalTexture;
    private boolean playing = true;
    private int viewWidth;
    private int viewHeight;

    private FrameRenderer textureRenderer;
    private FrameRenderer externalRenderer;
    private PlaneUploader planeRenderer;
    private int[] planeTextures;
    private final float[] textureMatrix = GlUtils.identityMatrix();
    private final float[] vertexMatrix = GlUtils.identityMatrix();

    public SimpleEffectPlayer(Size size) {
        this.size = size;
        this.viewWidth = size.getWidth();
        this.viewHeight = size.getHeight();
    }

    @Override
    public void pushFrame(FullImageDataParams fullImageDataParams) {
        pushFrameWithNumber(fullImageDataParams, frameNumber + 1);
    }

    @Override
    public void pushFrameWithNumber(FullImageDataParams fullImageDataParams, long number) {
        synchronized (this) {
            frame = fullImageDataParams;
            frameNumber = number;
        }
    }

    @Override
    public void setExternalCameraTexture(int textureId, int width, int height) {
        externalTexture = textureId;
    }

    @Override
    public void setUseExtCamTex(boolean useExternalTexture) {
        this.useExternalTexture = useExternalTexture;
    }

    /**
     * Draws the current frame; returns its number, or -1 when there is nothing to show (no frame
     * yet, or playback stopped).
     */
    @Override
    public long draw() {
        if (!playing) {
            return -1;
        }
        if (useExternalTexture && externalTexture != 0) {
            if (externalRenderer == null) {
                externalRenderer = new FrameRenderer(true);
            }
            externalRenderer.draw(false, externalTexture, GlUtils.IDENTITY_MATRIX, GlUtils.IDENTITY_MATRIX);
            return drawnFrames++;
        }
        FullImageDataParams current;
        long number;
        synchronized (this) {
            current = frame;
            number = frameNumber;
        }
        if (current == null) {
            return -1;
        }
        setupMatrices(current);
        if (current.getPlane1() == null) {
            if (textureRenderer == null) {
                textureRenderer = new FrameRenderer(false);
                planeTextures = new int[3];
                GlUtils.generateTextures(planeTextures);
            }
            int strideWidth = current.getRowStride0() / 4;
            upload(planeTextures[0], GLES20.GL_RGBA, strideWidth, current.getHeight(), current.getPlane0(), strideWidth * 4);
            scaleToWidth(current.getWidth(), strideWidth);
            textureRenderer.draw(true, planeTextures[0], textureMatrix, vertexMatrix);
        } else {
            if (planeRenderer == null) {
                planeRenderer = new PlaneUploader();
                if (planeTextures == null) {
                    planeTextures = new int[3];
                    GlUtils.generateTextures(planeTextures);
                }
            }
            int lumaWidth = current.getRowStride0();
            int chromaRows = (current.getHeight() + 1) / 2;
            upload(planeTextures[0], GLES20.GL_LUMINANCE, lumaWidth, current.getHeight(), current.getPlane0(), lumaWidth);
            boolean interleaved = current.getPixelStride1() == 2;
            if (interleaved) {
                upload(planeTextures[1], GLES20.GL_LUMINANCE_ALPHA, current.getRowStride1() / 2, chromaRows, current.getPlane1(), current.getRowStride1());
            } else {
                upload(planeTextures[1], GLES20.GL_LUMINANCE, current.getRowStride1(), chromaRows, current.getPlane1(), current.getRowStride1());
                upload(planeTextures[2], GLES20.GL_LUMINANCE, current.getRowStride2(), chromaRows, current.getPlane2(), current.getRowStride2());
            }
            scaleToWidth(current.getWidth(), lumaWidth);
            planeRenderer.upload(interleaved ? 21 : 19, true, planeTextures, textureMatrix, vertexMatrix);
        }
        return number;
    }

    private void setupMatrices(FullImageDataParams current) {
        Matrix.setIdentityM(vertexMatrix, 0);
        CameraOrientation orientation = current.getCameraOrientation();
        if (orientation != null) {
            Matrix.rotateM(vertexMatrix, 0, -90f * orientation.ordinal(), 0f, 0f, 1f);
        }
        if (current.isRequireMirroring()) {
            Matrix.scaleM(vertexMatrix, 0, -1f, 1f, 1f);
        }
    }

    /**
     * Shows only the first width texels of rows stored strideWidth wide.
     */
    private void scaleToWidth(int width, int strideWidth) {
        Matrix.setIdentityM(textureMatrix, 0);
        if (strideWidth > 0 && width < strideWidth) {
            Matrix.scaleM(textureMatrix, 0, (float) width / strideWidth, 1f, 1f);
        }
    }

    /**
     * Uploads rows of rowBytes bytes; a plane shorter than the full rows (camera planes end after
     * the last pixel) is padded.
     */
    private static void upload(int texture, int format, int width, int height, Buffer plane, int rowBytes) {
        int needed = rowBytes * height;
        ByteBuffer source = ((ByteBuffer) plane).duplicate();
        source.rewind();
        ByteBuffer data = source;
        if (source.remaining() < needed) {
            data = ByteBuffer.allocateDirect(needed);
            data.put(source);
            data.rewind();
        }
        GLES20.glPixelStorei(GLES20.GL_UNPACK_ALIGNMENT, 1);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture);
        GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, format, width, height, 0, format, GLES20.GL_UNSIGNED_BYTE, data);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
    }

    /**
     * Draws the current frame again into the bound framebuffer at width x height.
     */
    @Override
    public void captureBlit(int width, int height) {
        GLES20.glViewport(0, 0, width, height);
        draw();
        GLES20.glViewport(0, 0, viewWidth, viewHeight);
    }

    @Override
    public void surfaceCreated(int width, int height) {
        surfaceChanged(width, height);
    }

    @Override
    public void surfaceChanged(int width, int height) {
        viewWidth = width > 0 ? width : size.getWidth();
        viewHeight = height > 0 ? height : size.getHeight();
    }

    /**
     * Frees the GL objects; the next draw makes them again.
     */
    @Override
    public void surfaceDestroyed() {
        if (textureRenderer != null) {
            textureRenderer.release();
            textureRenderer = null;
        }
        if (externalRenderer != null) {
            externalRenderer.release();
            externalRenderer = null;
        }
        if (planeRenderer != null) {
            planeRenderer.release();
            planeRenderer = null;
        }
        if (planeTextures != null) {
            GLES20.glDeleteTextures(planeTextures.length, planeTextures, 0);
            planeTextures = null;
        }
    }

    @Override
    public void destroy() {
        synchronized (this) {
            frame = null;
        }
        playing = false;
    }

    @Override
    public void playbackPlay() {
        playing = true;
    }

    @Override
    public void playbackPause() {
        playing = false;
    }

    @Override
    public void playbackStop() {
        playing = false;
        synchronized (this) {
            frame = null;
        }
    }

    @Override
    public ArEffectInfo getArEffectInfo(String path) {
        return new ArEffectInfo(path, false, false, false, 0L);
    }

    /**
     * No effect reacts to touches, so there is no listener.
     */
    @Override
    public View.OnTouchListener getOnTouchListener() {
        return null;
    }

    @Override
    public void loadEffect(String path) {
        loadEffectAsync(path, null);
    }

    /**
     * With no AR engine there is nothing to load: the effect is active at once, and the listener
     * is told so, as the callers wait for that (the camera's mask state, the editor's paused video).
     * An empty path unloads, which activates nothing.
     */
    @Override
    public void loadEffectAsync(String path, EffectActivationListener effectActivationListener) {
        if (effectActivationListener != null && path != null && !path.isEmpty()) {
            effectActivationListener.onEffectActivated(path);
        }
    }

    @Override
    public void unloadEffect() {
        loadEffectAsync("", null);
    }

    @Override
    public void unloadEffectAsync() {
        loadEffectAsync("", null);
    }

    @Override
    public void invokeAction(String code) {
    }

    @Override
    public void enableBlur() {
    }

    @Override
    public void setBackgroundColor(String rgbaColor) {
    }

    @Override
    public void setEffectSize(int width, int height) {
    }

    @Override
    public void setIntensity(float intensity) {
    }

    @Override
    public void setRenderConsistencyMode(SyncMode renderConsistencyMode) {
    }

    @Override
    public void setTextOnMask(TextOnMaskInfo textOnMaskInfo) {
    }
}
