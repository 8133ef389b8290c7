/*
 * Renders a video frame through a chain of timed GL effects and draws the result into an output
 * framebuffer. setEffects turns effect lists into TimedGlEffect entries, reusing EffectRenderer
 * instances cached by drawable key. drawFrame, drawFromBuffer and drawTexture each fill
 * framebuffers[0] from a decoded texture, a YUV byte buffer or a matrix-transformed texture, and
 * then hand off to drawEffects. When a visible normal effect of drawable type 4 exists, the frame
 * first passes through the shared MaskOnVideoRenderer; for texture input, drawYuvFrame first makes
 * a downscaled CPU YUV copy for it. All methods issue GL calls, so they must run on the thread
 * that holds the GL context, and release frees the cached renderers and framebuffers.
 */
package app.gl.effects;

import android.opengl.GLES20;
import android.util.Log;
import android.util.Size;

import com.fenriro.sdk.core.AspectRatio;
import com.fenriro.sdk.core.effects.EffectRenderer;
import com.fenriro.sdk.core.effects.VisualEffectDrawable;
import com.fenriro.sdk.core.effects.VisualMaskEffectDrawable;
import com.fenriro.sdk.core.params.CameraOrientation;
import com.fenriro.sdk.core.params.FullImageDataParams;
import com.fenriro.sdk.ve.media.DecodeParams;

import app.audio.mixer.Releasable;
import app.camera2.Dimensions;
import app.camera2.ResolutionSizeCalculator;
import app.effects4.TimelineRange;
import app.effects4.VisualTimedEffect;
import app.ime.MultiCallback;

import app.render.gl.GlVideoFrameDrawer;
import app.render.gl.TimedGlEffect;
import app.videoplayer.VideoPlayerThread;
import effects.status.EffectError;
import effects.status.EffectListener;
import gl.Framebuffer;
import gl.GlUtils;
import gl.Viewport;
import player.EffectPlayer2;
import player.Resolution;
import render.blur.FrameRenderer;
import render.blur.PlaneUploader;

import java.nio.ByteBuffer;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public final class GlEffectsDrawer implements Releasable {
    /**
     * Renderers keyed by drawable cache key, so effects sharing a key share one renderer; the
     * MASK_SHADER_KEY entry is the mask renderer passed in and is never released or evicted by
     * this class.
     */
    public final HashMap<String, EffectRenderer> rendererCache = new HashMap<>();
    public final PlaneUploader textureUploader;
    public final MaskRenderer effectHost;
    /**
     * When true, drawEffects also draws visible normal effects of types 2, 7 and 10 in the blended
     * pass; type 5 is drawn either way.
     */
    public boolean extendedPass;
    /**
     * Index 0 holds the source frame; index i+1 receives the output of the i-th chained effect,
     * and the list grows on demand but never shrinks.
     */
    public final ArrayList<Framebuffer> framebuffers = new ArrayList<>();
    /**
     * Rebuilt by setEffects in the order of the given list, leaving out effects whose renderer
     * could not be created.
     */
    public final ArrayList<TimedGlEffect> normalEffects;
    public final ArrayList<TimedGlEffect> autoCutEffects;
    public final AreaCalculator areaCalculator;
    public final FrameRenderer screenDrawer;
    public final GlVideoFrameDrawer maskedRenderer;
    public final GlVideoFrameDrawer plainRenderer;
    public final int height;
    public final int width;
    /**
     * Framebuffers for sizes other than the frame size, created on first request by
     * obtainFramebuffer and kept until release.
     */
    public final HashMap<Size, Framebuffer> framebufferBySize;
    /**
     * When set, its target must be a VideoPlayerThread, whose effect listener receives renderer
     * creation errors.
     */
    public MultiCallback owner;

    /**
     * Builds a drawer with the extended blended pass switched on.
     */
    public static GlEffectsDrawer create(int frameWidth, int frameHeight, AreaCalculator calculator, MaskOnVideoRenderer maskRenderer, AbstractList<VisualTimedEffect> normalEffects, AbstractList<VisualTimedEffect> autoCutEffects) {
        return new GlEffectsDrawer(frameWidth, frameHeight, calculator, maskRenderer, normalEffects, autoCutEffects, true);
    }

    public GlEffectsDrawer(int frameWidth, int frameHeight, AreaCalculator calculator, MaskOnVideoRenderer maskRenderer, AbstractList<VisualTimedEffect> normalEffects, List<VisualTimedEffect> autoCutEffects, boolean extended) {
        this.areaCalculator = calculator;
        this.normalEffects = new ArrayList<>();
        this.autoCutEffects = new ArrayList<>();
        this.width = frameWidth;
        this.height = frameHeight;
        // Allocated up front so that index 0 exists before any draw call reads it.
        this.framebuffers.add(Framebuffer.create(frameWidth, frameHeight));
        this.framebufferBySize = new HashMap<>();
        this.screenDrawer = new FrameRenderer(false);
        this.plainRenderer = new GlVideoFrameDrawer(frameWidth, frameHeight, true);
        this.maskedRenderer = new GlVideoFrameDrawer(frameWidth, frameHeight, false);
        this.textureUploader = new PlaneUploader();
        this.effectHost = maskRenderer;
        // Registering the mask renderer under this key keeps removeStaleRenderers and release from
        // releasing it.
        this.rendererCache.put("MASK_SHADER_KEY", maskRenderer);
        this.extendedPass = extended;
        // With null normal effects the lists stay empty until setEffects is called; otherwise
        // setEffects calls addAll on the auto-cut list, so it must not be null here.
        if (normalEffects != null) {
            this.setEffects(normalEffects, autoCutEffects);
        }
    }

    /**
     * Appends one TimedGlEffect per effect whose renderer is found in the cache or newly created
     * at the frame size. A failed creation caches nothing for that key, so the effect is skipped
     * now and tried again on the next setEffects call. Two effects with the same key get separate
     * TimedGlEffect entries around one renderer.
     */
    public final void createRenderers(List<VisualTimedEffect> effects, List<TimedGlEffect> renderers) {
        for (VisualTimedEffect effect : effects) {
            VisualEffectDrawable drawable = (VisualEffectDrawable) effect.drawable;
            String key = drawable.getCacheKey();
            EffectRenderer renderer = this.rendererCache.get(key);
            if (renderer == null) {
                try {
                    renderer = drawable.createEffectRenderer(new Size(this.width, this.height));
                    this.rendererCache.put(key, renderer);
                } catch (IllegalArgumentException exception) {
                    MultiCallback callback = this.owner;
                    if (callback != null) {
                        // Report the drawable that cannot be rendered to the player's listener
                        UUID uuid = effect.getDrawableUuid();
                        VideoPlayerThread target = (VideoPlayerThread) callback.target;
                        EffectError error = new EffectError(uuid);
                        EffectListener listener = target.effectListener;
                        if (listener != null) {
                            listener.onError(error);
                        }
                    } else {
                        renderer = null;
                    }
                } catch (IllegalStateException exception) {
                    Log.e("GLEffectsDrawer", "Cannot create effect renderer", exception);
                }
            }

            if (renderer != null) {
                renderers.add(new TimedGlEffect(drawable, renderer, effect, drawable.getRenderParamsProvider()));
            }
        }
    }

    /**
     * Releases and evicts every cached renderer whose key no effect in the list uses, except the
     * mask renderer.
     */
    public final void removeStaleRenderers(List<VisualTimedEffect> effects) {
        HashSet<String> remainingEffects = new HashSet<>();
        for (VisualTimedEffect effect : effects) {
            remainingEffects.add(((VisualEffectDrawable) effect.drawable).getCacheKey());
        }

        // Keys are gathered first and removed after the loop, since removing from a HashMap while
        // iterating its entry set throws ConcurrentModificationException.
        HashSet<String> toRemove = new HashSet<>();
        for (Map.Entry<String, EffectRenderer> entry : this.rendererCache.entrySet()) {
            String key = entry.getKey();
            EffectRenderer renderer = entry.getValue();
            if (key.equals("MASK_SHADER_KEY") || remainingEffects.contains(key)) {
                continue;
            }
            toRemove.add(key);
            renderer.release();
        }

        for (String key : toRemove) {
            this.rendererCache.remove(key);
        }
    }

    /**
     * Fills framebuffers[0] from a decoded texture, going through the mask renderer when a mask
     * effect is visible, then runs the effect chain into outputFbo.
     */
    public final void drawFrame(float frameTime, int textureId, Dimensions windowDimensions, Viewport windowViewport, DecodeParams frameParams, int outputFbo, boolean useBlending) {
        TimedGlEffect maskEffect = null;

        // Searching from the end picks the last visible type-4 effect, e.g. visible types [4, 1,
        // 4] pick index 2. Type 4 is not among the types drawEffects chains, so a mask effect is
        // applied only in this pre-pass.
        for (int index = this.normalEffects.size() - 1; index >= 0; --index) {
            TimedGlEffect candidate = this.normalEffects.get(index);
            if (candidate.coversWindow(windowDimensions) && candidate.getDrawableType() == 4) {
                maskEffect = candidate;
                break;
            }
        }

        Framebuffer sourceFramebuffer = this.framebuffers.get(0);
        if (maskEffect != null) {
            VisualMaskEffectDrawable maskDrawable = (VisualMaskEffectDrawable) maskEffect.drawable;
            ((MaskOnVideoRenderer) this.effectHost).loadEffectFromDrawable(maskDrawable);
            // The texture of the framebuffer that drawYuvFrame's mask pass drew into replaces the
            // decoded texture as input to the masked drawer.
            int effectTex = this.drawYuvFrame(frameTime, textureId, maskEffect, frameParams, windowDimensions).textureId;
            this.maskedRenderer.drawFrame(effectTex, sourceFramebuffer.framebufferId, false, frameParams);
        } else {
            this.plainRenderer.drawFrame(textureId, sourceFramebuffer.framebufferId, true, frameParams);
        }

        this.drawEffects(frameTime, windowDimensions, windowViewport, sourceFramebuffer, outputFbo, useBlending);
    }

    /**
     * Follows the same flow as drawFrame for a frame held in CPU memory: pixelBuffer supplies the
     * mask renderer's image data, and planeTextures are uploaded when no mask is visible.
     */
    public final void drawFromBuffer(float frameTime, DecodeParams frameParams, int[] planeTextures, ByteBuffer pixelBuffer, Dimensions windowDimensions, Viewport windowViewport, int dstFbo, boolean useBlending) {
        TimedGlEffect maskEffect = null;

        for (int sourceIndex = this.normalEffects.size() - 1; sourceIndex >= 0; --sourceIndex) {
            TimedGlEffect candidate = this.normalEffects.get(sourceIndex);
            if (candidate.coversWindow(windowDimensions) && candidate.getDrawableType() == 4) {
                maskEffect = candidate;
                break;
            }
        }

        Framebuffer sourceFramebuffer = this.framebuffers.get(0);
        if (maskEffect != null) {
            VisualMaskEffectDrawable maskDrawable = (VisualMaskEffectDrawable) maskEffect.drawable;
            MaskOnVideoRenderer maskRenderer = (MaskOnVideoRenderer) this.effectHost;
            maskRenderer.loadEffectFromDrawable(maskDrawable);
            // Frames come from a buffer here, so the external camera texture is not used
            if (maskRenderer.externalTextureEnabled) {
                EffectPlayer2 player = maskRenderer.effectPlayer;
                if (player != null) {
                    player.setUseExtCamTex(false);
                    maskRenderer.externalTextureEnabled = false;
                }
            }
            maskRenderer.onSizeChanged(frameParams.width, frameParams.height, frameParams.rotationDegrees);
            int rowStride = frameParams.stride;
            // Chroma starts after stride times slice height bytes, e.g. stride 640 and slice
            // height 480 give a 307200-byte Y plane.
            int yPlaneSize = frameParams.sliceHeight * rowStride;
            int rotationDegrees = frameParams.rotationDegrees;
            CameraOrientation orientation;
            // 90, 180 and 270 map to their own orientations; any other value, such as 0 or -90,
            // falls back to DEG_0.
            if (rotationDegrees != 90) {
                orientation = rotationDegrees != 180 ? (rotationDegrees != 270 ? CameraOrientation.DEG_0 : CameraOrientation.DEG_270) : CameraOrientation.DEG_180;
            } else {
                orientation = CameraOrientation.DEG_90;
            }

            if (frameParams.colorFormat == 19) {
                // Planar layout: separate U and V planes
                pixelBuffer.position(yPlaneSize);
                ByteBuffer uBuffer = pixelBuffer.slice();
                // V follows a quarter-size U plane: with a 307200-byte Y plane, U starts at 307200
                // and V at 384000, each with half the luma row stride.
                pixelBuffer.position(yPlaneSize * 5 / 4);
                ByteBuffer vBuffer = pixelBuffer.slice();
                // Rewinding after slicing returns the position to 0, so pixelBuffer is read as the
                // Y plane from its start.
                pixelBuffer.rewind();
                maskRenderer.frameParams = new FullImageDataParams(frameParams.width, frameParams.height, pixelBuffer, uBuffer, vBuffer, rowStride, rowStride / 2, rowStride / 2, 1, 1, 1, orientation, false, 0, 35);
            } else {
                // Semi-planar layout: interleaved chroma
                pixelBuffer.position(yPlaneSize);
                ByteBuffer cbBuffer = pixelBuffer.slice();
                // Cb and Cr share one interleaved plane offset by one byte, hence a pixel stride
                // of 2 for both.
                pixelBuffer.position(yPlaneSize + 1);
                ByteBuffer crBuffer = pixelBuffer.slice();
                pixelBuffer.rewind();
                maskRenderer.frameParams = new FullImageDataParams(frameParams.width, frameParams.height, pixelBuffer, cbBuffer, crBuffer, rowStride, rowStride, rowStride, 1, 2, 2, orientation, false, 0, 35);
            }

            // The mask effect receives texture 0 as input, with the pixel data handed over through
            // frameParams above, and writes into the shared framebuffer of the renderer's
            // effectSize.
            Framebuffer maskFramebuffer = this.obtainFramebuffer(maskRenderer.effectSize);
            maskEffect.render(this.disposeVideoFrame(maskEffect, windowDimensions) / 1000.0F, frameTime, 0, maskFramebuffer.framebufferId);
            this.maskedRenderer.drawFrame(maskFramebuffer.textureId, sourceFramebuffer.framebufferId, false, frameParams);
        } else {
            // Planes are uploaded into an intermediate framebuffer of bufferSize with a viewport
            // of the frame's width and height, then copied into framebuffers[0].
            Framebuffer firstPassFramebuffer = this.obtainFramebuffer(frameParams.bufferSize);
            GLES20.glBindFramebuffer(36160, firstPassFramebuffer.framebufferId);
            GLES20.glViewport(0, 0, frameParams.width, frameParams.height);
            GLES20.glClear(16384);
            this.textureUploader.upload(frameParams.colorFormat, false, planeTextures, GlUtils.IDENTITY_MATRIX, GlUtils.IDENTITY_MATRIX);
            this.maskedRenderer.drawFrame(firstPassFramebuffer.textureId, sourceFramebuffer.framebufferId, true, frameParams);
        }

        this.drawEffects(frameTime, windowDimensions, windowViewport, sourceFramebuffer, dstFbo, useBlending);
    }

    /**
     * Draws the texture with the given matrices into framebuffers[0] at the drawer's full size,
     * then chains the effects into the default framebuffer 0 without blending.
     */
    public final void drawTexture(float frameTime, int textureId, Dimensions windowDimensions, Viewport windowViewport, float[] texMatrix, float[] vertexMatrix) {
        Framebuffer framebuffer = this.framebuffers.get(0);
        GLES20.glBindFramebuffer(36160, framebuffer.framebufferId);
        GLES20.glViewport(0, 0, this.width, this.height);
        GLES20.glClear(16384);
        this.screenDrawer.draw(true, textureId, texMatrix, vertexMatrix);
        this.drawEffects(frameTime, windowDimensions, windowViewport, framebuffer, 0, false);
    }

    /**
     * Filters both lists by coversWindow, renders the selected effects as a chain starting from
     * initialInputFramebuffer, and draws the chain's last framebuffer into outputFbo inside the
     * viewport. When no effect is visible, the input framebuffer is drawn unchanged.
     */
    public final void drawEffects(float frameTime, Dimensions windowDimensions, Viewport viewport, Framebuffer initialInputFramebuffer, int outputFbo, boolean useBlending) {
        ArrayList<TimedGlEffect> visibleNormalEffects = new ArrayList<>();
        ArrayList<TimedGlEffect> visibleAutoCutEffects = new ArrayList<>();
        ArrayList<TimedGlEffect> finalEffects = new ArrayList<>();

        for (int index = 0; index < this.normalEffects.size(); ++index) {
            TimedGlEffect effect = this.normalEffects.get(index);
            if (effect.coversWindow(windowDimensions)) {
                visibleNormalEffects.add(effect);
            }
        }

        for (int index = 0; index < this.autoCutEffects.size(); ++index) {
            TimedGlEffect effect = this.autoCutEffects.get(index);
            if (effect.coversWindow(windowDimensions)) {
                visibleAutoCutEffects.add(effect);
            }
        }

        Framebuffer internalInputFramebuffer = initialInputFramebuffer;
        if (!visibleNormalEffects.isEmpty() || !visibleAutoCutEffects.isEmpty()) {
            boolean isOverlayActive = false;
            boolean isBackgroundActive = false;
            boolean isCaptionActive = false;

            // Only the latest effect of types 1, 0 and 9 is used; types 6 and 8 all apply
            for (int i = visibleNormalEffects.size() - 1; i >= 0; --i) {
                TimedGlEffect effect = visibleNormalEffects.get(i);
                int type = effect.getDrawableType();
                if (type == 1 && !isOverlayActive) {
                    // Inserting at index 0 while walking backwards keeps the chosen effects in
                    // their original list order.
                    finalEffects.add(0, effect);
                    isOverlayActive = true;
                }

                if (type == 0 && !isBackgroundActive) {
                    finalEffects.add(0, effect);
                    isBackgroundActive = true;
                }

                if (type == 9 && !isCaptionActive) {
                    finalEffects.add(0, effect);
                    isCaptionActive = true;
                }

                if (type == 6) {
                    finalEffects.add(0, effect);
                }

                if (type == 8) {
                    finalEffects.add(0, effect);
                }
            }

            // Auto-cut effects are prepended in their own order, so they all run before any normal
            // effect, e.g. normal [A, B] and auto-cut [X, Y] give X, Y, A, B.
            for (int i = visibleAutoCutEffects.size() - 1; i >= 0; --i) {
                finalEffects.add(0, visibleAutoCutEffects.get(i));
            }

            // Each effect reads the previous pass and writes into the next framebuffer
            for (int index = 0; index < finalEffects.size(); ++index) {
                TimedGlEffect effect = finalEffects.get(index);
                // Missing targets are created at the frame size, e.g. three chained effects need
                // indices 1 to 3.
                while (this.framebuffers.size() <= index + 1) {
                    this.framebuffers.add(Framebuffer.create(this.width, this.height));
                }

                Framebuffer toObj = this.framebuffers.get(index + 1);
                GLES20.glBindFramebuffer(36160, toObj.framebufferId);
                GLES20.glClear(16384);
                // The first argument is disposeVideoFrame's area difference divided by 1000.
                effect.render(this.disposeVideoFrame(effect, windowDimensions) / 1000.0F, frameTime, internalInputFramebuffer.textureId, toObj.framebufferId);
                internalInputFramebuffer = toObj;
            }

            // Blending is on only for the direct pass below; types 5, 2, 7 and 10 are never
            // chained, so they are drawn only here.
            GLES20.glEnable(3042);

            for (int index = 0; index < visibleNormalEffects.size(); ++index) {
                TimedGlEffect effect = visibleNormalEffects.get(index);
                // Type 5 always qualifies, and 2, 7 and 10 only with extendedPass, since && binds
                // tighter than ||.
                if (this.extendedPass && (effect.getDrawableType() == 2 || effect.getDrawableType() == 7 || effect.getDrawableType() == 10) || effect.getDrawableType() == 5) {
                    effect.render(0.0F, frameTime, 0, 0);
                }
            }

            GLES20.glDisable(3042);
        }

        GLES20.glBindFramebuffer(36160, outputFbo);
        GLES20.glViewport(viewport.x, viewport.y, viewport.width, viewport.height);
        GLES20.glClear(16384);
        GlUtils.checkGlError("DRAW INTERNAL CLEAR");
        int inputTexture = internalInputFramebuffer.textureId;
        FrameRenderer drawer = this.screenDrawer;
        float[] matrix = drawer.identityMatrix;
        drawer.draw(useBlending, inputTexture, matrix, matrix);
    }

    /**
     * Returns the window area minus the area computed from the effect's startWindow and startTime,
     * clamped at 0. Example: areas 5000 and 2000 give 3000, which callers pass on as 3.0; a larger
     * effect area gives 0.
     */
    public final int disposeVideoFrame(TimelineRange effect, Dimensions windowDimensions) {
        int effectArea = this.areaCalculator.area(effect.startWindow, effect.startTime);
        return Math.max(this.areaCalculator.area(windowDimensions.width, windowDimensions.height) - effectArea, 0);
    }

    @Override
    public final void release() {
        // Clearing owner stops error reports from any later createRenderers call.
        this.owner = null;
        // The caller supplied the mask renderer, so it is skipped; everything else in the cache is
        // released, though the maps are not emptied.
        for (Map.Entry<String, EffectRenderer> entry : this.rendererCache.entrySet()) {
            if (!entry.getKey().equals("MASK_SHADER_KEY")) {
                entry.getValue().release();
            }
        }

        for (Framebuffer framebuffer : this.framebuffers) {
            framebuffer.release();
        }

        this.plainRenderer.release();
        this.maskedRenderer.release();
        this.textureUploader.release();
        this.screenDrawer.release();
        for (Framebuffer framebuffer : this.framebufferBySize.values()) {
            framebuffer.release();
        }
    }

    /**
     * Keeps one framebuffer per distinct Size, creating it on first request; drawFromBuffer and
     * drawYuvFrame share the effectSize entry.
     */
    public final Framebuffer obtainFramebuffer(Size size) {
        if (!this.framebufferBySize.containsKey(size)) {
            this.framebufferBySize.put(size, Framebuffer.create(size));
        }

        return this.framebufferBySize.get(size);
    }

    /**
     * Feeds a texture frame to the mask renderer. It copies the frame into a small framebuffer,
     * converts it on the GPU into Y, U and V planes, reads them back into renderer.yuvBuffer,
     * publishes them as frameParams and renders the effect. The YUV targets and buffers live on
     * the renderer and are rebuilt only when the resolved size changes.
     */
    public final Framebuffer drawYuvFrame(float frameTime, int textureId, TimedGlEffect effect, DecodeParams frameParams, Dimensions windowDimensions) {
        MaskOnVideoRenderer renderer = (MaskOnVideoRenderer) this.effectHost;
        int frameWidth = frameParams.width;
        if (renderer.copyRenderer == null) {
            renderer.copyRenderer = new FrameRenderer(true);
        }
        Resolution resolution = Resolution.VGA240;
        int frameHeight = frameParams.height;
        AspectRatio aspectRatio = new AspectRatio((double) frameWidth / frameHeight);
        // Resolves the size from the VGA240 preset matched to the frame's width-over-height aspect
        // ratio.
        Size size = ((ResolutionSizeCalculator) renderer.effectSource).resolveSize(resolution, aspectRatio);
        if (renderer.yuvFramebuffer == null || !size.equals(renderer.yuvSize)) {
            // Reallocate the conversion targets for the new size
            renderer.yuvSize = size;
            Framebuffer oldFramebuffer = renderer.yuvFramebuffer;
            if (oldFramebuffer != null) {
                oldFramebuffer.release();
            }
            renderer.yuvFramebuffer = Framebuffer.create(renderer.yuvSize.getWidth(), renderer.yuvSize.getHeight(), false);
            YuvConverter oldConverter = renderer.yuvConverter;
            if (oldConverter != null) {
                oldConverter.release();
            }
            renderer.yuvConverter = new YuvConverter(renderer.yuvSize.getWidth(), renderer.yuvSize.getHeight());
            int width = renderer.yuvSize.getWidth();
            int height = renderer.yuvSize.getHeight();
            // Adding 7 and clearing the low three bits rounds up to a multiple of 8, e.g. 426
            // becomes 432; + binds before &.
            int alignedWidth = width + 7 & ~7;
            // Holds a full Y plane plus half as much for chroma, e.g. 432 by 240 needs 155520
            // bytes.
            ByteBuffer yuvBuffer = ByteBuffer.allocateDirect(alignedWidth * 3 * height / 2);
            renderer.yuvBuffer = yuvBuffer;
            int lumaSize = alignedWidth * height;
            yuvBuffer.position(0);
            ByteBuffer yPlane = yuvBuffer.slice();
            yuvBuffer.rewind();
            yPlane.limit(lumaSize);
            renderer.yPlane = yPlane;
            int chromaOffset = alignedWidth * height;
            // U and V share the chroma rows: V starts width/8*4 bytes after U, and both limits
            // drop that many bytes from the half-size chroma area. Example: width 320 and height
            // 240 give chroma at 76800, V at 76960 and limits of 38240.
            int chromaSize = alignedWidth * height / 2 - width / 8 * 4;
            yuvBuffer.position(chromaOffset);
            ByteBuffer uPlane = yuvBuffer.slice();
            yuvBuffer.rewind();
            uPlane.limit(chromaSize);
            renderer.uPlane = uPlane;
            yuvBuffer.position(width / 8 * 4 + chromaOffset);
            ByteBuffer vPlane = yuvBuffer.slice();
            yuvBuffer.rewind();
            vPlane.limit(chromaSize);
            renderer.vPlane = vPlane;
        }

        // A new texture id or frame size re-registers the external texture and resets
        // lastFrameTime, which triggers the repeated pass at the end.
        boolean sizeChanged = frameWidth != renderer.textureWidth || frameHeight != renderer.textureHeight;
        EffectPlayer2 player = renderer.effectPlayer;
        if (player != null && (textureId != renderer.externalTextureId || sizeChanged)) {
            renderer.externalTextureId = textureId;
            renderer.lastFrameTime = 0L;
            renderer.textureWidth = frameWidth;
            renderer.textureHeight = frameHeight;
            player.setExternalCameraTexture(textureId, frameWidth, frameHeight);
        }
        // Nothing changes while effectPlayer is null; the flag is set only after the player has
        // been told to use the texture.
        if (!renderer.externalTextureEnabled) {
            EffectPlayer2 currentPlayer = renderer.effectPlayer;
            if (currentPlayer != null) {
                currentPlayer.setUseExtCamTex(true);
                renderer.externalTextureEnabled = true;
            }
        }
        renderer.onSizeChanged(frameParams.width, frameHeight, frameParams.rotationDegrees);

        // Copy the source texture into the conversion framebuffer
        GLES20.glBindFramebuffer(36160, renderer.yuvFramebuffer.framebufferId);
        GLES20.glViewport(0, 0, renderer.yuvSize.getWidth(), renderer.yuvSize.getHeight());
        GLES20.glClear(16384);
        FrameRenderer copyRenderer = renderer.copyRenderer;
        float[] copyMatrix = copyRenderer.identityMatrix;
        copyRenderer.draw(false, textureId, copyMatrix, copyMatrix);
        renderer.yuvBuffer.rewind();

        // Convert to Y, U and V planes and read them back into the buffer
        YuvConverter converter = renderer.yuvConverter;
        int sourceTexture = renderer.yuvFramebuffer.textureId;
        ByteBuffer outputBuffer = renderer.yuvBuffer;
        float[] identity = GlUtils.IDENTITY_MATRIX;
        GLES20.glUseProgram(converter.programId);
        int[] vertexBuffers = converter.vboIds;
        GLES20.glBindBuffer(34962, vertexBuffers[0]);
        GLES20.glVertexAttribPointer(converter.positionAttrib, 3, 5126, false, 12, 0);
        int positionLocation = converter.positionAttrib;
        GLES20.glEnableVertexAttribArray(positionLocation);
        GLES20.glBindBuffer(34962, vertexBuffers[1]);
        GLES20.glVertexAttribPointer(converter.texCoordAttrib, 2, 5126, false, 8, 0);
        int texCoordLocation = converter.texCoordAttrib;
        GLES20.glEnableVertexAttribArray(texCoordLocation);
        GLES20.glUniformMatrix4fv(converter.vertexMatrixUniform, 1, false, identity, 0);
        GLES20.glUniformMatrix4fv(converter.texMatrixUniform, 1, false, identity, 0);
        GlUtils.bindTexture(0, converter.baseMapUniform, sourceTexture, false);
        // Y, U and V are drawn into separate viewports of one output target, with Y at the origin,
        // U above it on the left and V beside U. The packed area is then read back as RGBA bytes.
        GLES20.glBindFramebuffer(36160, converter.outputTarget.framebufferId);
        int coefficientsLocation = converter.coeffsUniform;
        GLES20.glUniform4fv(coefficientsLocation, 1, YuvConverter.Y_COEFFS, 0);
        Size inputSize = converter.frameSize;
        int stepLocation = converter.xUnitUniform;
        GLES20.glUniform2f(stepLocation, identity[0] / inputSize.getWidth(), identity[1] / inputSize.getWidth());
        Size yPlaneSize = converter.quarterSize;
        GLES20.glViewport(0, 0, yPlaneSize.getWidth(), yPlaneSize.getHeight());
        int vertexCount = converter.vertexCount;
        GLES20.glDrawArrays(5, 0, vertexCount);
        GLES20.glUniform4fv(coefficientsLocation, 1, YuvConverter.U_COEFFS, 0);
        // Chroma passes use twice the horizontal step of the Y pass.
        GLES20.glUniform2f(stepLocation, identity[0] * 2.0F / inputSize.getWidth(), identity[1] * 2.0F / inputSize.getWidth());
        Size uvPlaneSize = converter.chromaSize;
        GLES20.glViewport(0, yPlaneSize.getHeight(), uvPlaneSize.getWidth(), uvPlaneSize.getHeight());
        GLES20.glDrawArrays(5, 0, vertexCount);
        GLES20.glUniform4fv(coefficientsLocation, 1, YuvConverter.V_COEFFS, 0);
        GLES20.glUniform2f(stepLocation, identity[0] * 2.0F / inputSize.getWidth(), identity[1] * 2.0F / inputSize.getWidth());
        GLES20.glViewport(uvPlaneSize.getWidth(), yPlaneSize.getHeight(), uvPlaneSize.getWidth(), uvPlaneSize.getHeight());
        GLES20.glDrawArrays(5, 0, vertexCount);
        Size outputSize = converter.packedSize;
        GLES20.glReadPixels(0, 0, outputSize.getWidth(), outputSize.getHeight(), 6408, 5121, outputBuffer);
        GLES20.glBindFramebuffer(36160, 0);
        GLES20.glDisableVertexAttribArray(texCoordLocation);
        GLES20.glDisableVertexAttribArray(positionLocation);
        GLES20.glBindBuffer(34962, 0);
        GLES20.glUseProgram(0);
        GlUtils.checkGlError("YUVConverter.convert");
        renderer.yuvBuffer.rewind();

        // Every plane uses the aligned width as row stride with pixel stride 1, matching the
        // layout the slices were cut with.
        int rowStride = renderer.yuvSize.getWidth() + 7 & ~7;
        CameraOrientation orientation;
        int rotationDegrees = frameParams.rotationDegrees;
        if (rotationDegrees != 90) {
            orientation = rotationDegrees != 180 ? (rotationDegrees != 270 ? CameraOrientation.DEG_0 : CameraOrientation.DEG_270) : CameraOrientation.DEG_180;
        } else {
            orientation = CameraOrientation.DEG_90;
        }

        renderer.frameParams = new FullImageDataParams(renderer.yuvSize.getWidth(), renderer.yuvSize.getHeight(), renderer.yPlane, renderer.uPlane, renderer.vPlane, rowStride, rowStride, rowStride, 1, 1, 1, orientation, false, 0, 35);

        // The pass is repeated until a second frame follows the last texture change
        boolean repeatEffectFrame = ++renderer.lastFrameTime <= 1L;
        Framebuffer resultFramebuffer = this.obtainFramebuffer(renderer.effectSize);
        effect.render(this.disposeVideoFrame(effect, windowDimensions) / 1000.0F, frameTime, 0, resultFramebuffer.framebufferId);
        GlUtils.checkGlError("DRAW");
        if (repeatEffectFrame) {
            return this.drawYuvFrame(frameTime, textureId, effect, frameParams, windowDimensions);
        }

        return resultFramebuffer;
    }

    /**
     * Stale renderers are released before new ones are looked up, so keys present in both the old
     * and new lists keep their cached renderer.
     */
    public final void setEffects(AbstractList<VisualTimedEffect> normalEffects, List<VisualTimedEffect> autoCutEffects) {
        this.normalEffects.clear();
        this.autoCutEffects.clear();
        ArrayList<VisualTimedEffect> allEffects = new ArrayList<>(normalEffects);
        allEffects.addAll(autoCutEffects);
        this.removeStaleRenderers(allEffects);
        this.createRenderers(normalEffects, this.normalEffects);
        this.createRenderers(autoCutEffects, this.autoCutEffects);
    }
}
