/*
 * Player worker thread that turns handler messages into GL work. onThreadReady sets up an EGL
 * context on a small offscreen surface, builds the effects drawer and mask renderer, and wires
 * listeners into the playback controls. applyEffects filters and stores the effect stacks and
 * pushes the speed timeline to the controls. renderFrame reads the controls' current segment,
 * seeks them to its global position and draws it through the drawer from the current decode
 * request, swapping the window surface when asked. State reports return through two StateListener
 * objects, release hands the controls a shutdown callback, and onThreadExit frees the GL objects.
 */
package app.videoplayer;

import android.content.Context;
import android.opengl.GLES20;
import android.os.Handler;
import android.util.Log;
import android.util.Size;

import com.fenriro.sdk.ve.media.DecodeParams;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Stack;

import app.gesture.CallbackDispatcher;

import effects.EffectItem;
import effects.EffectRegistry;

import app.files.Logger2;

import gl.EglCore;
import gl.EglSurface;
import gl.EglWindowSurface;
import gl.GlUtils;
import gl.OffscreenSurface;
import gl.Viewport;

import app.gl.effects.GlEffectsDrawer;
import app.gl.effects.MaskOnVideoRenderer;
import app.gl.effects.MaskRenderer;
import app.gl.effects.MaskRendererFactory;

import app.license.LicenseSession;

import app.ime.MultiCallback;

import app.audio.mixer.Releasable;

import watermark.WatermarkDrawable;

import editor2.ViewModelHolder;

import app.camera2.Dimensions;

import app.editor4.AppLogs;
import app.editor4.EffectUtils;
import kotlin.jvm.internal.Intrinsics;

import app.effects4.EffectStacks;
import app.effects4.SpeedTimedEffect;
import app.effects4.TimedEffect;
import app.effects4.VisualTimedEffect;

import effects.status.EffectListener;
import effects.status.ScaleMode;

import effect.drawable.OffsetPlacement;
import effect.drawable.SourceHolder;

import app.timeline2.SegmentIndex;

import app.camera3.CameraSurfaceCallback;

import app.worker.BaseWorkThread;

import util.EffectStackUtils;

/**
 * Owns the EGL context and GL objects, which onThreadReady creates and onThreadExit releases on this
 * thread. Commands arrive through PlayerMessageHandler.
 */
public final class VideoPlayerThread extends BaseWorkThread implements Releasable {
    public static final int ZERO_POSITION;
    public final ArrayList<VisualTimedEffect> autoCutEffects;
    public ViewModelHolder client;
    public final PlayerControls controls;
    public EffectListener effectListener;
    public GlEffectsDrawer effectsDrawer;
    public EglCore eglCore;
    public final ArrayList fxProviders;
    public final MaskRendererFactory maskFactory;
    public MaskOnVideoRenderer maskOnVideoRenderer;
    public OffscreenSurface offscreenSurface;
    public final ArrayList<SpeedTimedEffect> timeline;
    public Size drawSize;
    public final MultiCallback owner;
    /**
     * renderFrame draws nothing while this is null; its type, SeekParams or BufferParams, picks
     * drawFrame or drawFromBuffer.
     */
    public DecodeRequest request;
    public final SegmentIndex segmentIndex;
    public final CallbackDispatcher segmentListener;
    public final CameraSurfaceCallback surfaceCallback;
    /**
     * The surface area in pixels that updateViewport scales the frame into.
     */
    public int surfaceHeight;
    public int surfaceWidth;
    public final ArrayList tsProviders;
    /**
     * Two listeners on this same thread: videoListener goes to the controls and rendererListener
     * to the mask renderer, and both report through onStateChanged.
     */
    public final StateListener videoListener;
    public final StateListener rendererListener;
    public final ArrayList<VisualTimedEffect> visualEffects;
    public EglWindowSurface windowSurface;
    /**
     * A single Viewport object, updated in place by updateViewport and passed to renderFrame by
     * StateListener and applyEffects.
     */
    public final Viewport viewport;
    public ScaleMode scaleMode;
    public final Context context;

    static {
        ZERO_POSITION = 0;
        try {
            // A failed load is only logged, so class initialisation and construction still
            // succeed.
            System.loadLibrary("native-ve-sdk");
        } catch (Exception | UnsatisfiedLinkError e) {
            Log.e("VideoPlayerThread", "Cannot load native library", null);
        }
    }

    public VideoPlayerThread(MaskRendererFactory maskFactory, SegmentIndex durationHelper, Context context, PlayerControls controls, Size drawSize) {
        super("VideoPlayerThread");
        Intrinsics.checkNotNullParameter(maskFactory, "maskFactory");
        Intrinsics.checkNotNullParameter(durationHelper, "durationHelper");
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(drawSize, "drawSize");
        this.maskFactory = maskFactory;
        this.segmentIndex = durationHelper;
        this.context = context;
        this.controls = controls;
        this.drawSize = drawSize;
        this.viewport = new Viewport(drawSize);
        // The default mode takes the fill-height path in updateViewport for frames no wider than
        // 9:16.
        this.scaleMode = ScaleMode.FIT_SCREEN_HEIGHT;
        this.timeline = new ArrayList<>();
        this.visualEffects = new ArrayList<>();
        this.autoCutEffects = new ArrayList<>();
        this.fxProviders = EffectRegistry.getEnabledFxProviders(context, EffectRegistry.effectNames);
        this.tsProviders = EffectRegistry.getSpeedProviders(context);
        this.videoListener = new StateListener(this);
        this.segmentListener = new CallbackDispatcher(0, this);
        this.owner = new MultiCallback(26, this);
        this.rendererListener = new StateListener(this);
        this.surfaceCallback = new CameraSurfaceCallback(2, this);
    }

    // Applies the default arguments of renderFrame selected by the mask bits.
    public static void renderFrame$default(VideoPlayerThread videoPlayerThread, int delta, boolean pause, boolean shouldSeek, Viewport viewport, boolean notifyProgress, int mask) {
        // Bit 1 forces delta to 0 and bit 16 forces notifyProgress to false; other bits are
        // ignored. For example, applyEffects passes mask 16, so the delta it gives is used and
        // progress is not reported.
        videoPlayerThread.renderFrame((mask & 1) != 0 ? 0 : delta, pause, shouldSeek, viewport, (mask & 16) != 0 ? false : notifyProgress);
    }

    public final void updateViewport() {
        // d is draw width over height, so a portrait 720x1280 frame gives 0.5625 and takes the
        // fill-height branch unless the mode is CENTER_INSIDE.
        double d = (double) this.drawSize.getWidth() / this.drawSize.getHeight();
        Viewport viewport = this.viewport;
        // 0.5625 is the 9:16 aspect ratio.
        if (this.scaleMode != ScaleMode.CENTER_INSIDE && !(d > 0.5625d)) {
            // Fill the surface height and center horizontally.
            int surfaceWidth = this.surfaceWidth;
            int surfaceHeight = this.surfaceHeight;
            int drawWidth = this.drawSize.getWidth();
            float scale = (float) surfaceHeight / this.drawSize.getHeight();
            float scaledWidth = drawWidth;
            // Example: a 720x1600 frame on a 1080x1920 surface gives scale 1.2, width 864 and left
            // round(540 - 432) = 108. A surface narrower than the scaled frame gives a negative
            // left, which crops both sides.
            int left = Math.round(surfaceWidth / 2.0f - scale / 2.0f * scaledWidth);
            int width = Math.round(scale * scaledWidth);
            viewport.x = left;
            viewport.y = 0;
            viewport.width = width;
            viewport.height = surfaceHeight;
        } else {
            // Fit the whole frame inside the surface and center it.
            float surfaceWidth = this.surfaceWidth;
            float drawWidth = this.drawSize.getWidth();
            float surfaceHeight = this.surfaceHeight;
            float drawHeight = this.drawSize.getHeight();
            // Example: a 1280x720 frame on a 1080x1920 surface gives fMin = min(0.84375, 2.67) =
            // 0.84375, so left is 0, top is round(960 - 303.75) = 656, width is 1080 and height is
            // round(607.5) = 608.
            float fMin = Math.min(surfaceWidth / drawWidth, surfaceHeight / drawHeight);
            float halfScale = fMin / 2.0f;
            int left = Math.round(surfaceWidth / 2.0f - halfScale * drawWidth);
            int top = Math.round(surfaceHeight / 2.0f - halfScale * drawHeight);
            int width = Math.round(drawWidth * fMin);
            int height = Math.round(fMin * drawHeight);
            viewport.x = left;
            viewport.y = top;
            viewport.width = width;
            viewport.height = height;
        }
        // The listener gets the same Viewport object after either branch.
        EffectListener effectListener = this.effectListener;
        if (effectListener != null) {
            effectListener.onEffectChanged(viewport);
        }
    }

    public final void applyEffects(EffectStacks effects) {
        // Visual and speed effects are kept only if isEffectEnabled accepts them; autocut effects
        // pass through unfiltered.
        Stack visualStack = new Stack<>();
        Iterator iterator = effects.visualStack.iterator();
        while (iterator.hasNext()) {
            Object next = iterator.next();
            VisualTimedEffect visualTimedEffect = (VisualTimedEffect) next;
            if (isEffectEnabled(visualTimedEffect)) {
                visualStack.add(next);
            }
        }
        Stack speedStack = new Stack<>();
        Iterator iterator2 = effects.speedStack.iterator();
        while (iterator2.hasNext()) {
            Object next = iterator2.next();
            SpeedTimedEffect speedTimedEffect = (SpeedTimedEffect) next;
            if (isEffectEnabled(speedTimedEffect)) {
                speedStack.add(next);
            }
        }
        // visualStack and speedStack are new Stack objects, but autocutStack is the caller's own
        // stack.
        EffectStacks filtered = new EffectStacks(visualStack, speedStack, effects.autocutStack);
        // Without the playback license, the watermark overlay is added through withOverlay, as
        // the exporter does.
        if (!LicenseSession.getLicense().supportsPlaybackApi) {
            filtered = EffectStackUtils.withOverlay(filtered, new SourceHolder(new WatermarkDrawable(this.context, 1)), new OffsetPlacement(16f));
        }
        ArrayList<SpeedTimedEffect> timeline = this.timeline;
        // Each call replaces the effects of the last one.
        timeline.clear();
        this.visualEffects.clear();
        this.autoCutEffects.clear();
        EffectUtils.addAll(timeline, filtered.speedStack);
        Stack visual = filtered.visualStack;
        EffectUtils.addAll(this.visualEffects, visual);
        Stack autocut = filtered.autocutStack;
        EffectUtils.addAll(this.autoCutEffects, autocut);
        GlEffectsDrawer glEffectsDrawer = this.effectsDrawer;
        if (glEffectsDrawer != null) {
            // The drawer exists only after onThreadReady; before that the lists are stored but the
            // drawer is not updated.
            glEffectsDrawer.setEffects(visual, autocut);
        }
        // The controls receive the timeline field itself, the same list that the next call to this
        // method clears.
        this.controls.setTimeline(timeline);
        // Redraws at once with delta 0 and shouldSeek true, so the buffers swap; mask 16 forces
        // notifyProgress to false, so no progress is reported.
        renderFrame$default(this, 0, false, true, this.viewport, false, 16);
    }

    @Override
    public Handler createHandler() {
        // BaseWorkThread's handler, which VideoPlayer casts back to PlayerMessageHandler after
        // prepare.
        return new PlayerMessageHandler(this);
    }

    @Override
    public final void onThreadExit() {
        Log.d("VideoPlayerThread", "postRunClear");
        Logger2 logger = AppLogs.logger;
        GlUtils.checkGlError("releaseGl start");
        // Each object is released only if present and its field is then nulled, so the teardown
        // works whichever of them exist.
        EglWindowSurface eglWindowSurface = this.windowSurface;
        if (eglWindowSurface != null) {
            eglWindowSurface.release();
        }
        this.windowSurface = null;
        EglSurface offscreenSurface = this.offscreenSurface;
        if (offscreenSurface != null) {
            offscreenSurface.releaseEglSurface();
        }
        this.offscreenSurface = null;
        MaskOnVideoRenderer maskOnVideoRenderer = this.maskOnVideoRenderer;
        if (maskOnVideoRenderer != null) {
            maskOnVideoRenderer.release();
        }
        this.maskOnVideoRenderer = null;
        // The drawer and renderers are released before the EGL core, so their GL objects are freed
        // while the context still exists.
        GlEffectsDrawer glEffectsDrawer = this.effectsDrawer;
        if (glEffectsDrawer != null) {
            glEffectsDrawer.release();
        }
        this.effectsDrawer = null;
        EglCore eglCore = this.eglCore;
        if (eglCore != null) {
            // Unbinding first means no surface is current on this thread when the core is
            // destroyed.
            eglCore.makeNothingCurrent();
            eglCore.release();
        }
        this.eglCore = null;
        // Clearing handler makes shutdown a no-op from here on.
        this.handler = null;
    }

    @Override
    public final void onThreadReady() {
        Log.d("VideoPlayerThread", "preRunInit, optimal video size = " + this.drawSize);
        Logger2 logger = AppLogs.logger;
        this.eglCore = new EglCore(null, 2, 0);
        // The 32x32 offscreen surface gives GL calls a current context before any window surface
        // exists.
        this.offscreenSurface = new OffscreenSurface(this.eglCore, 32, 32);
        this.offscreenSurface.makeCurrent();
        // GL_CULL_FACE, GL_DEPTH_TEST, GL_BLEND
        GLES20.glDisable(2884);
        GLES20.glDisable(2929);
        GLES20.glDisable(3042);
        // The clear colour is fully transparent black.
        GLES20.glClearColor(0.0f, 0.0f, 0.0f, 0.0f);
        GlUtils.prepareState();
        GlUtils.checkGlError("prepareGl");
        int width = this.drawSize.getWidth();
        int height = this.drawSize.getHeight();
        // Both renderers are sized to drawSize, not to the surface; updateViewport maps that size
        // onto the surface.
        this.maskOnVideoRenderer = this.maskFactory.create(width, height);
        GlEffectsDrawer glEffectsDrawerCreate = GlEffectsDrawer.create(this.drawSize.getWidth(), this.drawSize.getHeight(), this.segmentIndex, this.maskOnVideoRenderer, null, null);
        glEffectsDrawerCreate.owner = this.owner;
        // When set, effectHost must be a MaskOnVideoRenderer for this cast; it then reports state
        // to rendererListener.
        MaskRenderer maskRenderer = glEffectsDrawerCreate.effectHost;
        if (maskRenderer != null) {
            ((MaskOnVideoRenderer) maskRenderer).host = this.rendererListener;
        }
        this.effectsDrawer = glEffectsDrawerCreate;
        PlayerControls playerControls = this.controls;
        // The listeners and output size reach the controls only here, on the player thread, after
        // the GL objects exist.
        playerControls.setFrameListener(this.segmentListener);
        playerControls.setStateListener(this.videoListener);
        playerControls.setOutputSize(this.drawSize);
    }

    @Override
    public final void release() {
        Log.d("VideoPlayerThread", "Release");
        Logger2 logger = AppLogs.logger;
        // Clearing client and effectListener stops further callbacks to outside code; the GL
        // objects stay until the thread exits.
        this.client = null;
        this.effectListener = null;
        // Variant 0 of DelegateFunction calls shutdown on this thread when the controls invoke it.
        DelegateFunction delegateFunction = new DelegateFunction(0, this);
        this.controls.setCallback(delegateFunction);
    }

    /**
     * Catalogue effects (visual and speed) play only when one of the enabled providers, which the
     * licence narrows, makes them; any other drawable, such as a mask or a text, always plays.
     */
    public final boolean isEffectEnabled(TimedEffect effect) {
        Class<?> clazz = effect.drawable.getClass();
        // A class with registry id -1 is allowed at once. Any other class needs an exact class
        // match in one of the provider lists, so a subclass of a provider's class is rejected.
        if (EffectRegistry.getEffectId(clazz) == -1L) {
            return true;
        }
        for (Object provider : this.fxProviders) {
            if (((EffectItem) provider).getClazz() == clazz) {
                return true;
            }
        }
        for (Object provider : this.tsProviders) {
            if (((EffectItem) provider).getClazz() == clazz) {
                return true;
            }
        }
        return false;
    }

    /**
     * Ends the thread's looper once the controls have released; onThreadExit then frees the GL
     * objects on this thread.
     */
    public final void shutdown() {
        Handler handler = this.handler;
        if (handler != null) {
            // quitSafely lets messages that are already due finish and drops later ones.
            handler.getLooper().quitSafely();
        }
    }

    public final void renderFrame(int delta, boolean pause, boolean shouldSeek, Viewport viewport, boolean notifyProgress) {
        // Without a window surface or a decode request, nothing is drawn or swapped.
        EglSurface surface = this.windowSurface;
        if (surface == null) {
            return;
        }
        DecodeRequest decodeRequest = this.request;
        if (decodeRequest == null) {
            return;
        }
        PlayerControls playerControls = this.controls;
        Dimensions currentSegment = playerControls.getCurrentSegment();
        SegmentIndex segmentIndex = this.segmentIndex;
        if (currentSegment != null) {
            // Example: if prefixSum(currentSegment.width) is 5000 and height is 1200, the controls
            // seek to 6200 ms and progress reports 6200.
            int globalPositionMs = segmentIndex.prefixSum(currentSegment.width) + currentSegment.height;
            // The controls are seeked to this position on every call, before drawing.
            playerControls.seekTo(globalPositionMs);
            if (notifyProgress) {
                EffectListener effectListener = this.effectListener;
                if (effectListener != null) {
                    effectListener.onProgress(globalPositionMs);
                }
            }
        } else {
            currentSegment = null;
        }
        if (currentSegment == null) {
            return;
        }
        // The same sum in seconds, 6.2 for the example above, is the time handed to the drawer.
        float seconds = (float) ((segmentIndex.prefixSum(currentSegment.width) + currentSegment.height) / 1000.0);
        // A request of neither type draws nothing, but the surface can still swap.
        if (decodeRequest instanceof SeekParams) {
            GlEffectsDrawer glEffectsDrawer = this.effectsDrawer;
            if (glEffectsDrawer != null) {
                glEffectsDrawer.drawFrame(seconds, ((SeekParams) decodeRequest).seekMs, currentSegment, viewport, decodeRequest.params, delta, pause);
            }
        } else if (decodeRequest instanceof BufferParams) {
            GlEffectsDrawer glEffectsDrawer2 = this.effectsDrawer;
            if (glEffectsDrawer2 != null) {
                DecodeParams decodeParams = decodeRequest.params;
                BufferParams bufferParams = (BufferParams) decodeRequest;
                glEffectsDrawer2.drawFromBuffer(seconds, decodeParams, bufferParams.frameIndices, bufferParams.frameData, currentSegment, viewport, delta, pause);
            }
        }
        // Only with shouldSeek set does the frame get a System.nanoTime timestamp and reach the
        // screen through swapBuffers.
        if (shouldSeek) {
            surface.setPresentationTime(System.nanoTime());
            surface.swapBuffers();
        }
    }
}
