/*
 * Runs an effect player on a dedicated render thread, draws frames from a frame processor into an
 * offscreen GL target and passes each result to registered FramePresenters. The constructor
 * creates the player at 720x1280 and waits while the render thread builds the GL target, which
 * shares the caller's current EGL context. Work reaches that thread as FutureTasks through
 * runOnRenderThread or as PlayerTask runs. In LOOP mode FrameTicker drives renderFrame; in MANUAL
 * mode renderManually does. close must be called before the object is collected; it releases the
 * GL target and the effect player.
 */
package app.player;

import android.opengl.EGL14;
import android.opengl.EGLContext;
import android.opengl.GLES20;
import android.os.Handler;
import android.util.Log;
import android.util.Size;

import com.fenriro.sdk.effect_player.Effect;
import com.fenriro.sdk.effect_player.EffectPlayer;
import com.fenriro.sdk.effect_player.EffectPlayerPlaybackState;
import com.fenriro.sdk.effect_player.FrameProcessor;
import com.fenriro.sdk.effect_player.EffectPlayerConfigs;
import com.fenriro.sdk.scene.RenderBackendType;
import com.fenriro.sdk.types.FrameData;
import com.fenriro.sdk.types.FullImageFormat;
import com.fenriro.sdk.types.Rotation;

import app.effects.processor.FrameProcessorSource;
import app.effects.processor.FrameProcessorHolder;
import android.view.Choreographer;
import app.gl.GlFrameRenderer;
import app.player2.PlayerRenderThread;
import app.player2.RenderHandler;
import output.FramePresenter;
import output.SurfaceOutput;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Objects;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

public final class PlayerRenderer extends CloseableResource {

    /**
     * Initial size for the effect player and GL target; updateEffectSize later switches the effect
     * to each incoming frame's size.
     */
    public static final Size defaultSize = new Size(720, 1280);
    public GlFrameRenderer renderTarget;
    public final FrameTicker frameTicker;
    public Effect effect;
    public final PlayerRenderThread renderThread;
    /**
     * FramePresenters guarded by the instance lock; setListener keeps at most one.
     */
    public final ArrayList listeners;
    /**
     * Source of frames; renderFrame draws nothing while it is null, and close sets it to null.
     */
    public FrameProcessorSource frameProcessorHolder;
    public RenderMode renderMode;
    public EffectPlayer effectPlayer;

    public PlayerRenderer() {
        super("Player");
        this.listeners = new ArrayList();
        this.renderMode = RenderMode.LOOP;
        com.fenriro.sdk.effect_player.b_2.c(RenderBackendType.OPENGL);
        Size size = defaultSize;
        EffectPlayer player = com.fenriro.sdk.effect_player.b_2.a(EffectPlayerConfigs.create(size.getWidth(), size.getHeight()));
        Objects.requireNonNull(player);
        this.effectPlayer = player;
        this.renderThread = new PlayerRenderThread();
        this.renderThread.getHandler();
        this.frameTicker = new FrameTicker(this.renderThread, new PlayerTask(this, 2));
        // Read on the calling thread, where a context may be current; the render thread then
        // builds a target that shares it.
        EGLContext context = EGL14.eglGetCurrentContext();
        // Blocks until setUp has run, so renderTarget is set when the constructor returns.
        runAndWait(() -> setUp(context));
    }

    /**
     * Render thread: the GL render target shares the given EGL context, and the effect player gets
     * a surface of the default size.
     */
    private void setUp(EGLContext context) {
        Size size = defaultSize;
        this.renderTarget = new GlFrameRenderer(this.effectPlayer, size, context);
        this.effectPlayer.surfaceCreated(size.getWidth(), size.getHeight());
    }

    /**
     * Render thread: MANUAL stops the frame callbacks (frames come from renderManually only); LOOP
     * starts them again while the effect player plays.
     */
    private void applyRenderMode(RenderMode renderMode) {
        this.renderMode = renderMode;
        // Removing first keeps a single registration; FrameTicker reposts itself, so a second
        // registration would double the callbacks.
        Choreographer.getInstance().removeFrameCallback(this.frameTicker);
        // In LOOP mode while paused, no callback is posted; PlayerTask's play case posts it later.
        if (renderMode == RenderMode.LOOP && this.effectPlayer.getPlaybackState() == EffectPlayerPlaybackState.ACTIVE) {
            Choreographer.getInstance().postFrameCallback(this.frameTicker);
        }
    }

    /**
     * Exceptions from the task and interruptions are logged with Log.wtf and not rethrown, so the
     * caller returns either way.
     */
    public final void runAndWait(Runnable task) {
        FutureTask futureTask = new FutureTask(task, null);
        runOnRenderThread(futureTask);
        try {
            futureTask.get();
        } catch (InterruptedException | ExecutionException e) {
            Log.wtf("fenriro_sdk", e);
        }
    }

    public final void runOnRenderThread(FutureTask task) {
        // On the render thread the task runs inline, because posting it and then waiting in
        // runAndWait would block the thread on its own queue.
        if (this.renderThread.getId() == Thread.currentThread().getId()) {
            task.run();
            return;
        }
        PlayerRenderThread messageLooper = this.renderThread;
        Handler handler = (RenderHandler) messageLooper.handler;
        // Message 1 carries a FutureTask for the render thread to run.
        handler.sendMessage(handler.obtainMessage(1, task));
    }

    /**
     * Returns false without drawing unless playback is ACTIVE, at least one listener exists and a
     * frame processor is set; it also returns false when the draw reports an error. Presenters are
     * called only after a successful draw, and the instance lock keeps the listener list fixed for
     * the whole frame.
     */
    public final synchronized Boolean renderFrame() {
        if (this.effectPlayer.getPlaybackState() != EffectPlayerPlaybackState.ACTIVE) {
            return false;
        }
        if (this.listeners.size() == 0 || this.frameProcessorHolder == null) {
            return false;
        }
        GlFrameRenderer target = this.renderTarget;
        // The target's GL surface must be current on this thread before the framebuffer calls.
        target.glSurface.makeCurrent();
        // bind the offscreen framebuffer (GL_FRAMEBUFFER), then turn off face culling and depth testing
        GLES20.glBindFramebuffer(36160, target.textureTarget.framebufferId);
        GLES20.glDisable(2884);
        GLES20.glDisable(2929);
        // The source must be a FrameProcessorHolder with a non-null processor, or this throws.
        FrameProcessor frameProcessor = ((FrameProcessorHolder) this.frameProcessorHolder).frameProcessor;
        Objects.requireNonNull(frameProcessor);
        FrameData frameData = frameProcessor.pop().getFrameData();
        GlFrameRenderer currentTarget = this.renderTarget;
        this.frameProcessorHolder.getClass();
        currentTarget.getClass();
        // Only a frame with data resizes the effect; a null frameData is still passed to the draw.
        if (frameData != null) {
            updateEffectSize(frameData.getFullImgFormat());
        }
        this.renderTarget.updateViewport();
        // A negative result means the draw failed, and listeners then get nothing for this frame.
        if (this.effectPlayer.drawWithExternalFrameData(frameData) < 0) {
            return false;
        }
        Iterator listeners = getListeners().iterator();
        while (listeners.hasNext()) {
            FramePresenter framePresenter = (FramePresenter)listeners.next();
            framePresenter.present2(this.renderTarget);
        }
        return true;
    }

    public final synchronized ArrayList getListeners() {
        // Returns a shallow copy, so iteration doesn't see later changes to the list.
        return (ArrayList)this.listeners.clone();
    }

    /**
     * Maps the frame size to upright orientation: for DEG_0 or DEG_180, width and height stay;
     * otherwise they swap, so a 1280x720 frame at DEG_90 gives 720x1280. The surface and effect
     * are resized only when that result differs from the current effect size.
     */
    public final void updateEffectSize(FullImageFormat fullImageFormat) {
        Rotation orientation = fullImageFormat.getOrientation();
        int width = fullImageFormat.getWidth();
        boolean skewed = orientation == Rotation.DEG_0 || orientation == Rotation.DEG_180;
        int increasedWidth = skewed ? width : fullImageFormat.getHeight();
        width = fullImageFormat.getHeight();
        int increasedHeight = skewed ? width : fullImageFormat.getWidth();
        com.fenriro.sdk.types.Size size = effectPlayer.effectManager().effectSize();
        if (size.getWidth() != increasedWidth || size.getHeight() != increasedHeight) {
            this.effectPlayer.surfaceChanged(increasedWidth, increasedHeight);
            this.effectPlayer.effectManager().setEffectSize(increasedWidth, increasedHeight);
        }
    }

    public final void setRenderMode(RenderMode renderMode) {
        if (this.renderMode == renderMode) {
            return;
        }
        // Choreographer.getInstance is per thread, so the callback is registered from the render
        // thread, and the caller waits for it.
        runAndWait(() -> applyRenderMode(renderMode));
    }

    /**
     * Replaces all listeners with output; a null output leaves the list empty.
     */
    public final synchronized void setListener(SurfaceOutput output) {
        FramePresenter[] presenters = new FramePresenter[] { output };
        this.listeners.clear();
        FramePresenter framePresenter = null;
        for (int i = 0; i < 1; ++i) {
            framePresenter = presenters[i];
            if (framePresenter == null || this.listeners.contains(framePresenter)) {
                continue;
            }
            this.listeners.add(framePresenter);
        }
    }

    public final synchronized void removeListener(FramePresenter framePresenter) {
        this.listeners.remove(framePresenter);
    }

    /**
     * Allowed only in MANUAL mode; it runs renderFrame on the render thread and waits, logging
     * rather than throwing any failure, and doesn't report whether a frame was drawn.
     */
    public final void renderManually() {
        if (this.renderMode != RenderMode.MANUAL) {
            throw new RuntimeException("Cannot render manually in not `MANUAL` render mode.");
        }
        Boolean bool = Boolean.valueOf(true);
        FutureTask callable = new FutureTask(this::renderFrame);
        runOnRenderThread(callable);
        Object callableResult = null;
        try {
            callableResult = callable.get();
        } catch (ExecutionException | InterruptedException executionException) {
            Log.wtf("fenriro_sdk", executionException);
        }
        bool.equals(callableResult);
    }

    @Override
    public final synchronized void close() {
        // Clearing the source first makes any renderFrame that runs before teardown return false.
        if (frameProcessorHolder != null) {
            frameProcessorHolder = null;
        }
        // Op code 0 tears everything down on the render thread, and close waits for it.
        runAndWait(new PlayerTask(this, 0));
    }
}
