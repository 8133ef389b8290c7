/*
 * Runs a visual mask effect player over video frames drawn with OpenGL ES 2.0. The constructor
 * sizes the player for a 16:9 frame. onSizeChanged resizes it to the video, swapping width and
 * height for 90 or 270 degree rotations. loadEffectFromDrawable loads a new effect and tells the
 * host's editor view model before and after loading, so the video pauses and resumes around it.
 * render pushes the current frame parameters, lets the player draw, and for nonzero rotation draws
 * a second pass through renderTarget with transformMatrix. release stops and destroys the player
 * and frees the GL objects.
 */
package app.gl.effects;

import static android.opengl.GLES20.GL_BLEND;
import static android.opengl.GLES20.GL_COLOR_BUFFER_BIT;
import static android.opengl.GLES20.GL_FRAMEBUFFER;
import static android.opengl.GLES20.glBindFramebuffer;
import static android.opengl.GLES20.glClear;
import static android.opengl.GLES20.glDisable;
import static android.opengl.GLES20.glViewport;

import android.net.Uri;
import android.opengl.Matrix;
import android.util.Log;
import android.util.Size;

import app.camera2.ResolutionSizeCalculator;
import app.effects3.SyncMode;
import app.files.Logger2;
import app.videoplayer.StateListener;
import app.videoplayer.VideoPlayer;

import androidx.lifecycle.ViewModelKt;

import com.fenriro.sdk.core.AspectRatio;
import com.fenriro.sdk.core.effects.VisualMaskEffectDrawable;
import com.fenriro.sdk.core.params.FullImageDataParams;

import effects.status.EffectsRenderer;

import editor2.DelayedUpdate;
import editor2.EditorViewModel;
import editor2.EffectKind;
import editor2.ViewModelHolder;

import gl.Framebuffer;
import gl.GlUtils;

import java.nio.ByteBuffer;
import java.nio.FloatBuffer;
import java.util.HashSet;

import kotlinx.coroutines.Job;

import player.EffectPlayer2;
import player.ExportQueue;

import coroutine.MathUtils;

import kotlinx.coroutines.Dispatchers;

import render.blur.FrameRenderer;

import app.editor4.AppLogs;
import app.editor4.EffectUtils;

public final class MaskOnVideoRenderer implements MaskRenderer {

    /**
     * 0.5625 is 9 divided by 16.
     */
    public static final AspectRatio RATIO_16_9 = new AspectRatio(0.5625);

    /** Texture-space translations by (+0.5, +0.5) and (-0.5, -0.5): a rotation between them turns around the frame centre. */
    public static final float[] TO_CENTER = translation(0.5f);
    public static final float[] FROM_CENTER = translation(-0.5f);

    private static float[] translation(float offset) {
        float[] matrix = new float[16];
        Matrix.setIdentityM(matrix, 0);
        Matrix.translateM(matrix, 0, offset, offset, 0.0f);
        return matrix;
    }

    public final ExportQueue effectSource;
    public final SyncMode renderConsistencyMode;

    public Uri effectUri = null;

    /**
     * Intermediate target sized to outputSize; the player draws here only when rotation is
     * nonzero, and it is rebuilt whenever the sizes change.
     */
    public Framebuffer renderTarget;
    public FrameRenderer copyRenderer;

    public final float[] transformMatrix = new float[16];
    public final FrameRenderer quadDrawer = new FrameRenderer(false);

    /**
     * Link to the video player whose client holds the editor view model; while it is null, loading
     * still works but no view-model updates happen.
     */
    public StateListener host;

    public long lastFrameTime;
    public int textureWidth;
    public int textureHeight;
    public int externalTextureId;
    /** Whether the player reads the external camera texture (GlEffectsDrawer.drawYuvFrame turns it on). */
    public boolean externalTextureEnabled;

    /**
     * render does nothing until this is set; it is pushed to the player once per render call.
     */
    public FullImageDataParams frameParams;
    public ByteBuffer yuvBuffer;
    public ByteBuffer yPlane;
    public ByteBuffer uPlane;
    public ByteBuffer vPlane;

    /**
     * Effect paths that have finished loading at least once; a repeat load skips prepareEffect,
     * and the set is cleared on release.
     */
    public final HashSet loadedEffects = new HashSet();

    public Framebuffer yuvFramebuffer;
    public YuvConverter yuvConverter;
    public Size yuvSize;
    public Size effectSize;
    public Size outputSize;
    /**
     * Upper bound for the shorter side of the effect size.
     */
    public int maxSize;
    /**
     * Clockwise degrees; 0 lets the player draw straight to the output, while 90 and 270 also swap
     * the output width and height.
     */
    public int rotation = 0;
    public boolean released = false;

    public EffectPlayer2 effectPlayer;

    public MaskOnVideoRenderer(EffectPlayer2 effectPlayer, ExportQueue effectSource, int maxSize) {
        this.maxSize = maxSize;
        this.effectSource = effectSource;
        // The ExportQueue given must also be a ResolutionSizeCalculator, or this cast throws.
        ResolutionSizeCalculator sizeCalculator = (ResolutionSizeCalculator) effectSource;
        this.effectSize = sizeCalculator.computeSize(maxSize, RATIO_16_9);
        this.outputSize = effectSize;
        this.renderTarget = Framebuffer.create(effectSize);
        this.renderConsistencyMode = SyncMode.SYNCHRONOUS;
        try {
            this.effectPlayer = effectPlayer;
            this.effectPlayer.setRenderConsistencyMode(this.renderConsistencyMode);
            this.effectPlayer.surfaceCreated(effectSize.getWidth(), effectSize.getHeight());
            this.effectPlayer.setEffectSize(effectSize.getWidth(), effectSize.getHeight());
        } catch (Exception e) {
            String message = "Cannot create EffectPlayer with size = " + effectSize.toString();
            Log.e("MaskOnVideoRenderer", message, e);
            Logger2 logger = AppLogs.DEFAULT_LOGGER;
        }
        GlUtils.beginSection("Mask Renderer Create");
    }

    /**
     * Loads an effect only when the drawable's URI is non-null and differs from the current one,
     * so repeated calls with the same effect do nothing. If effectPlayer is null, effectUri is not
     * updated, so a later call with the same URI tries again.
     */
    public final void loadEffectFromDrawable(VisualMaskEffectDrawable drawable) {
        Uri localUri = drawable.getEffectUri();
        if (localUri != null && !localUri.equals(effectUri)) {
            String str = localUri.toString();
            if (effectPlayer != null) {
                SyncMode syncMode = SyncMode.SYNCHRONOUS;

                HashSet <String>container = loadedEffects;
                // In synchronous mode a first-time effect is wrapped by prepareEffect before the
                // load and onEffectLoaded after it; an effect loaded before is just reloaded. The
                // asynchronous path prepares first and gets onEffectLoaded as the load callback.
                if (renderConsistencyMode == syncMode) {
                    if (!container.contains(str)) {
                        prepareEffect(str);
                        effectPlayer.loadEffect(str);
                        onEffectLoaded(str);
                    } else {
                        effectPlayer.loadEffect(str);
                    }
                } else {
                    if (!container.contains(str)) {
                        prepareEffect(str);
                    }
                    effectPlayer.loadEffectAsync(str, this::onEffectLoaded);
                }

                // These run after loading is started on either path; effectUri is recorded last so
                // it only names an effect that was handed to the player.
                effectPlayer.invokeAction("hideInteractive()");
                effectPlayer.invokeAction("stopMusic()");
                effectPlayer.playbackPlay();
                effectUri = localUri;
            }
        }
    }

    /**
     * Records the path as loaded, then, when a host with a view model exists, cancels the delayed
     * job that prepareEffect started. It calls k on speedFlow with the mask kind. It restarts the
     * video with play(false) only if seekLive holds a value and the path equals restoredTrackName,
     * the name prepareEffect stored.
     */
    public final void onEffectLoaded(String effectName) {
        loadedEffects.add(effectName);
        StateListener videoPlayer = host;
        if (videoPlayer != null) {
            EffectUtils.checkParameterNotNull(effectName, "path");
            ViewModelHolder viewModelHolder = videoPlayer.player.client;
            if (viewModelHolder != null) {
                EditorViewModel viewModel = viewModelHolder.viewModel;

                Job musicTextStateJob = viewModel.musicStateLive;
                if (musicTextStateJob != null) {
                    musicTextStateJob.cancel(null);
                }

                viewModel.speedFlow.k(EffectKind.maskKind);
                if (viewModel.seekLive.getValue() != null && EffectUtils.areEqual(effectName, viewModel.restoredTrackName)) {
                    EffectsRenderer player = viewModel.player;
                    if (player != null) {
                        ((VideoPlayer) player).play(false);
                    }
                }
            }
        }
    }

    /**
     * Must run before the load so onEffectLoaded can match the name. When seekLive holds a value,
     * it pauses the video and replaces any earlier musicStateLive job with a new DelayedUpdate
     * coroutine on the IO dispatcher.
     */
    public final void prepareEffect(String effectName) {
        StateListener videoPlayer = host;
        if (videoPlayer != null) {
            EffectUtils.checkParameterNotNull(effectName, "path");
            ViewModelHolder viewModelHolder = videoPlayer.player.client;
            if (viewModelHolder != null) {
                EditorViewModel viewModel = viewModelHolder.viewModel;
                viewModel.restoredTrackName = effectName;

                if (viewModel.seekLive.getValue() != null) {
                    EffectsRenderer player = viewModel.player;
                    if (player != null) {
                        ((VideoPlayer) player).pause();
                    }

                    Job musicTextStateJob = viewModel.musicStateLive;
                    if (musicTextStateJob != null) {
                        musicTextStateJob.cancel(null);
                    }

                    viewModel.musicStateLive = MathUtils.launch(ViewModelKt.getViewModelScope(viewModel), Dispatchers.getIO(), 0, new DelayedUpdate(viewModel, null), 2);
                }
            }
        }
    }

    /**
     * Does nothing without a player. It recomputes sizes for the new video frame and rebuilds the
     * target and the transform only when rotation or either size actually changed.
     */
    public final void onSizeChanged(int width, int height, int targetRotation) {
        if (this.effectPlayer == null) return;

        // The shorter side, capped by maxSize; for example, 1920×1080 with maxSize 720 gives 720
        // and a ratio of 1920/1080, about 1.78.
        int resolutionHeight = Math.min(maxSize, Math.min(width, height));
        final AspectRatio videoRatio = new AspectRatio((double) width / (double) height);

        ResolutionSizeCalculator sizeCalculator = (ResolutionSizeCalculator) this.effectSource;
        Size effectSizeRotated = sizeCalculator.computeSize(resolutionHeight, videoRatio);
        Size outputSizeRotated;
        // If the effect size comes out W×H, a rotation of 90 or 270 makes the output H×W; other
        // angles keep it unchanged.
        if (targetRotation != 90 && targetRotation != 270) {
            outputSizeRotated = effectSizeRotated;
        } else {
            outputSizeRotated = new Size(effectSizeRotated.getHeight(), effectSizeRotated.getWidth());
        }
        if (targetRotation != rotation || !outputSizeRotated.equals(outputSize) || !effectSizeRotated.equals(effectSize)) {
            this.effectSize = effectSizeRotated;
            this.outputSize = outputSizeRotated;
            this.rotation = targetRotation;

            // The old target is freed before the new one is made at the output size, so only one
            // exists at a time.
            renderTarget.release();
            renderTarget = Framebuffer.create(outputSize);

            // For example, rotation 90 gives degrees 270 and an angle of -270, which is the same
            // turn as +90 about the z axis.
            int degrees = 360 - rotation;

            // Rotate around the frame center to undo the rotation
            float[] rotationMatrix = new float[16];
            float[] rotatedMatrix = new float[16];
            Matrix.setIdentityM(rotationMatrix, 0);
            Matrix.setRotateM(rotationMatrix, 0, -degrees, 0f, 0f, 1f);
            // The product is TO_CENTER × rotation × FROM_CENTER. Matrix multiplication is not commutative,
            // so this order must be kept.
            Matrix.multiplyMM(rotatedMatrix, 0, TO_CENTER, 0, rotationMatrix, 0);
            Matrix.multiplyMM(transformMatrix, 0, rotatedMatrix, 0, FROM_CENTER, 0);

            // The player's surface and effect size follow the output size, which is the swapped
            // one when rotation is 90 or 270.
            effectPlayer.surfaceChanged(outputSize.getWidth(), outputSize.getHeight());
            effectPlayer.setEffectSize(outputSize.getWidth(), outputSize.getHeight());
        }
    }

    @Override
    public void release() {
        // Playback is stopped only if an effect was ever loaded. After release, effectPlayer is
        // null, so render and onSizeChanged return at once.
        if (effectUri != null) {
            EffectPlayer2 player = effectPlayer;
            if (player != null) {
                player.playbackStop();
            }
        }
        if (effectPlayer != null) {
            effectPlayer.surfaceDestroyed();
            effectPlayer.destroy();
            effectPlayer = null;
        }

        if (copyRenderer != null) {
            copyRenderer.release();
        }
        renderTarget.release();
        quadDrawer.release();
        if (yuvFramebuffer != null) {
            yuvFramebuffer.release();
        }
        if (yuvConverter != null) {
            yuvConverter.release();
            yuvConverter = null;
        }
        // Clearing the set and the host means a renderer that is reused after release would
        // prepare every effect again and report to no view model.
        loadedEffects.clear();
        host = null;
    }

    @Override
    public void render(int textureId, int outputFbo, FloatBuffer quadVertices, float textureYFlip, float textureXFlip) {
        final EffectPlayer2 player = effectPlayer;
        if (player == null) {
            return;
        }

        // With no frame parameters there is nothing to feed the player, so nothing is drawn, not
        // even a clear.
        FullImageDataParams frameParams = this.frameParams;
        if (frameParams == null) {
            return;
        }
        player.pushFrame(frameParams);

        // For example, with rotation 90 and an effect size of 1280×720, the player draws into
        // renderTarget at 720×1280. That result is then drawn rotated into outputFbo at 1280×720.
        int targetFbo = rotation == 0 ? outputFbo : renderTarget.framebufferId;

        glBindFramebuffer(GL_FRAMEBUFFER, targetFbo);
        // For rotation 0 the output size equals the effect size, so this viewport also fits
        // outputFbo directly.
        glViewport(0, 0, outputSize.getWidth(), outputSize.getHeight());
        glClear(GL_COLOR_BUFFER_BIT);

        // Retry until the effect player produces a frame
        while (effectPlayer.draw() == -1) {

        }

        glDisable(GL_BLEND);
        GlUtils.endSection();


        // Second pass: samples renderTarget's texture through transformMatrix, which turns the
        // image about the frame centre, into the caller's framebuffer at the effect size.
        if (rotation != 0) {
            glBindFramebuffer(GL_FRAMEBUFFER, outputFbo);
            glViewport(0, 0, effectSize.getWidth(), effectSize.getHeight());
            glClear(GL_COLOR_BUFFER_BIT);
            quadDrawer.draw(true, renderTarget.textureId, GlUtils.IDENTITY_MATRIX, transformMatrix);
        }
    }
}
