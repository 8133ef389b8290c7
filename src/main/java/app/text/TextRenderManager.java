/*
 * Renders styled text into pixels on the GPU, off screen. init creates an EGL context with a 1×1
 * offscreen surface, makes it current and builds the ShaderLoader; renderText and renderBitmap
 * depend on that context being current on the calling thread. release tears the context down.
 * renderText rasterizes the text into a single-channel mask, runs a stroke pass and a color pass
 * through two framebuffers owned by the ShaderLoader, and reads the result back as RGBA.
 * renderBitmap wraps that result in a Bitmap and falls back to a blank 64×64 bitmap on a null
 * frame or any exception.
 */
package app.text;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.opengl.EGLSurface;
import android.opengl.GLES20;
import android.util.Log;

import com.fenriro.sdk.core.render.gl.GLShader;
import com.fenriro.sdk.core.render.gl.GLTexture;
import com.fenriro.sdk.core.render.text.TextImageUtils;

import app.editor.ArgChecks;
import app.effects.ui.Alignment;
import app.files.Logger2;
import app.gl2.GLErrorLogger;
import app.gl2.GLFrameBuffer;
import app.media2.VideoFrame;
import app.text2.ShadowParams;
import app.text2.ShaderLoader;
import app.text2.TextRenderSettings;

import android.view.View;
import androidx.core.text.TextUtilsCompat;

import gl.EglCore;

import java.nio.ByteBuffer;
import java.text.Bidi;
import java.util.Locale;

import app.editor4.AppLogs;
import app.editor4.EffectUtils;

public final class TextRenderManager {
    public EglCore eglCore;
    public final AssetManager assetManager;
    /**
     * Null until init runs. While it is null renderText returns null, which renderBitmap turns
     * into a blank bitmap.
     */
    public ShaderLoader renderer;

    public TextRenderManager(AssetManager assetManager) {
        this.assetManager = assetManager;
    }

    public final void init() {
        EglCore eglCore = new EglCore(null, 3, 0);
        this.eglCore = eglCore;
        // A 1×1 surface is enough because all drawing goes into framebuffer textures; the surface
        // is there so the context can be made current.
        EGLSurface eglSurface = eglCore.createOffscreenSurface(1, 1);
        EglCore eglCore2 = this.eglCore;
        if (eglCore2 != null) {
            eglCore2.makeCurrent(eglSurface);
            this.renderer = new ShaderLoader(this.assetManager);
            return;
        }
        EffectUtils.throwUninitializedProperty("eglCore");
        throw null;
    }

    public final void release() {
        // Any exception from releasing the EGL resources is logged as a warning and not
        // propagated.
        try {
            EglCore eglCore = this.eglCore;
            if (eglCore != null) {
                eglCore.release();
            } else {
                EffectUtils.throwUninitializedProperty("eglCore");
                throw null;
            }
        } catch (Exception exception) {
            String message = "Exception during release " + exception;
            EffectUtils.checkParameterNotNull(message, "message");
            Log.w("TextRenderManager", message, (Throwable) null);
        }
    }

    /**
     * width and height describe the wanted output. On success the bitmap takes its size from the
     * frame that renderText returns; on a null frame or any exception this logs the text and
     * returns a blank 64×64 ARGB_8888 bitmap instead of failing.
     */
    public final Bitmap renderBitmap(int width, int height, TextRenderSettings settings, Alignment alignment, String text, ByteBuffer buffer) {
        Bitmap bitmap = null;
        EffectUtils.checkParameterNotNull(text, "text");
        EffectUtils.checkParameterNotNull(alignment, "alignment");
        try {
            VideoFrame videoFrame = this.renderText(height, width, settings, alignment, text, buffer);
            if (videoFrame != null) {
                bitmap = Bitmap.createBitmap(videoFrame.width, videoFrame.height, Bitmap.Config.ARGB_8888);
                EffectUtils.requireNonNullMsg(bitmap, "createBitmap(pixels.widt… Bitmap.Config.ARGB_8888)");
                // ARGB_8888 uses 4 bytes per pixel, matching the width × height × 4 RGBA buffer
                // that renderText reads back, so the copy fills the bitmap exactly.
                bitmap.copyPixelsFromBuffer(videoFrame.buffer);
                return bitmap;
            } else {
                String message = "Cannot render bitmap without pixels. Text = " + text;
                EffectUtils.checkParameterNotNull(message, "message");
                Log.e("TextRenderManager", message, null);
                Logger2 logger = AppLogs.logger;
                return Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
            }
        } catch (Exception exception) {
            String message = "Cannot render bitmap! Text = " + text;
            EffectUtils.checkParameterNotNull(message, "message");
            Log.e("TextRenderManager", message, exception);
            Logger2 logger = AppLogs.logger;
            return Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        }
    }

    /**
     * Returns null when init has not run. Otherwise the frame is width × height at 4 bytes per
     * pixel, while the mask and the stroke pass work at 90% of each dimension.
     */
    public final VideoFrame renderText(int width, int height, TextRenderSettings settings, Alignment alignment, String text, ByteBuffer buffer) {
        VideoFrame videoFrame = null;
        ShaderLoader shaderLoader = this.renderer;
        if (shaderLoader != null) {
            boolean useRtl;
            int direction;
            Locale locale = Locale.getDefault();
            int directionConstant = View.LAYOUT_DIRECTION_RTL;
            if (TextUtilsCompat.getLayoutDirectionFromLocale(locale) == directionConstant) {
                useRtl = true;
            } else {
                useRtl = false;
            }
            // Flag -2 lets Bidi take the base direction from the text, defaulting to
            // left-to-right, and isRightToLeft is true only when all of the text runs right to
            // left. Direction 2 is chosen only when that holds and the default locale also lays
            // out right to left, and it forces END alignment. Any other case keeps direction 1 and
            // the given alignment.
            boolean rtl = new Bidi(text, -2).isRightToLeft();
            if (useRtl && rtl) {
                direction = 2;
            } else {
                direction = 1;
            }
            Alignment newAlignment = alignment;
            if (direction == 2) {
                newAlignment = Alignment.END;
            }
            String message = "Render text = " + text + ", direction = " + ArgChecks.toDirectionName(direction) + ", alignment = " + newAlignment;
            EffectUtils.checkParameterNotNull(message, "message");
            Log.d("TextRenderer", message);
            Logger2 logger = AppLogs.logger;
            System.currentTimeMillis();
            // Single-channel text mask at 90% of the target size, rows padded to a multiple of 8 bytes
            ByteBuffer allocateDirect = ByteBuffer.allocateDirect(((int) (((float) width) * 0.9f) + 7 & -8) * ((int) (((float) height) * 0.9f)));
            int textureWidth = (int) (((float) width) * 0.9f);
            int textureHeight = (int) (((float) height) * 0.9f);
            // For width 1000 and height 500 the mask is 900 × 450 with a row stride of (900 + 7) &
            // -8 = 904 bytes, so the buffer above holds 904 × 450 = 406800 bytes.
            VideoFrame maskFrame = new VideoFrame(allocateDirect, textureWidth, textureHeight, ((int) (((float) width) * 0.9f) + 7) & -8, 1);
            // The value returned by makeTextTexture is divided by 170 and multiplied by 0.6 to
            // give scale; a return of 170 gives 0.6. scale later multiplies the stroke radii and
            // the stroke1_over_text_dist offset.
            float scale = TextImageUtils.INSTANCE.makeTextTexture(buffer, text, allocateDirect, (int) (((float) width) * 0.9f), (int) (((float) height) * 0.9f), ((int) (((float) width) * 0.9f) + 7) & -8, newAlignment, direction) / 170.0f * 0.6f;
            System.currentTimeMillis();
            // ShaderLoader's pendingFrames and frameIndex hold the width and height of the last
            // render. They are compared below and overwritten when the size changes.
            int oldWidth = shaderLoader.pendingFrames;
            GLFrameBuffer backlightBuf = shaderLoader.positionBuffer;
            GLFrameBuffer fullShadowBuf = shaderLoader.texCoordBuffer;
            // Recreate the textures and reattach them when the output size changes
            if (oldWidth != width || shaderLoader.frameIndex != height) {
                shaderLoader.pendingFrames = width;
                shaderLoader.frameIndex = height;
                // Old textures are closed before fresh ones replace them. targetTexture gets 4
                // channels at 90% size and is attached to the backlight framebuffer; tempTexture
                // gets 4 channels at full size and is attached to the second framebuffer. Each
                // framebuffer's draw-buffer list is cleared before attaching.
                shaderLoader.sourceTexture.close();
                shaderLoader.targetTexture.close();
                shaderLoader.tempTexture.close();
                shaderLoader.sourceTexture = new GLTexture();
                shaderLoader.targetTexture = new GLTexture();
                shaderLoader.tempTexture = new GLTexture();
                shaderLoader.targetTexture.bind();
                shaderLoader.targetTexture.setStorage((int) (((float) width) * 0.9f), (int) (((float) height) * 0.9f), 4);
                GLES20.glBindFramebuffer(36009, backlightBuf.framebufferId);
                backlightBuf.drawBuffers.clear();
                backlightBuf.drawBufferCount = 0;
                backlightBuf.attachTexture2(shaderLoader.targetTexture.getTextureId());
                shaderLoader.tempTexture.bind();
                shaderLoader.tempTexture.setStorage(shaderLoader.pendingFrames, shaderLoader.frameIndex, 4);
                GLES20.glBindFramebuffer(36009, fullShadowBuf.framebufferId);
                fullShadowBuf.drawBuffers.clear();
                fullShadowBuf.drawBufferCount = 0;
                fullShadowBuf.attachTexture2(shaderLoader.tempTexture.getTextureId());
                GLTexture.unbind();
                GLES20.glBindFramebuffer(36009, 0);
            }
            // sourceTexture gets single-channel storage at mask size on every call and is filled
            // from the mask frame, so it holds this call's text.
            shaderLoader.sourceTexture.bind();
            shaderLoader.sourceTexture.setStorage((int) (((float) width) * 0.9f), (int) (((float) height) * 0.9f), 1);
            shaderLoader.sourceTexture.setImageData(maskFrame);
            GLTexture.unbind();
            // With face culling and depth testing off and depth writes disabled, every fragment of
            // the full-surface draw reaches the target. Blending uses GL_ONE and
            // GL_ONE_MINUS_SRC_ALPHA for color and keeps the source alpha, and the clear color is
            // transparent black.
            GLES20.glDisable(2884);
            GLES20.glDisable(2929);
            GLES20.glEnable(3042);
            GLES20.glBlendFuncSeparate(1, 771, 1, 0);
            GLES20.glDepthMask(false);
            GLES20.glClearColor(0.0f, 0.0f, 0.0f, 0.0f);
            // First pass: stroke backlight from the text mask
            float[] backlightParams = {1.0f / ((float) ((int) (((float) width) * 0.9f))), 1.0f / ((float) ((int) (((float) height) * 0.9f)))};
            // This pass reads the mask and writes targetTexture at 90% size. pixel_step is
            // therefore one texel of that size, 1/900 by 1/450 in the 1000 × 500 example, and the
            // stroke widths are scaled by 0.9 to match.
            GLES20.glViewport(0, 0, (int) (((float) width) * 0.9f), (int) (((float) height) * 0.9f));
            GLES20.glBindFramebuffer(36009, backlightBuf.framebufferId);
            GLShader backlightShader = shaderLoader.loadShader("backlight.frag");
            backlightShader.use();
            backlightShader.setUniform(backlightShader.getUniformLocation("stroke1_radius"), (settings.stroke1Width * 0.9f) * scale);
            backlightShader.setUniform(backlightShader.getUniformLocation("stroke2_radius"), (settings.stroke2Width * 0.9f) * scale);
            backlightShader.setUniformVec2(backlightShader.getUniformLocation("pixel_step"), backlightParams, 0);
            backlightShader.setUniformTexture(backlightShader.getUniformLocation("s_tex"), shaderLoader.sourceTexture.getTextureId(), 0);
            GLES20.glClear(16384);
            shaderLoader.frameSurfaceHandler.drawSurface();
            GLShader.unuse();
            GLES20.glBindFramebuffer(36009, 0);
            // Second pass: colors, shadows and gradient at full size
            float[] textParams = {1.0f / ((float) width), 1.0f / ((float) height)};
            // This pass samples the backlight output in targetTexture and draws into tempTexture
            // at full size, so pixel_step is now 1/width by 1/height.
            GLES20.glViewport(0, 0, width, height);
            GLES20.glBindFramebuffer(36009, fullShadowBuf.framebufferId);
            GLShader textShader = shaderLoader.loadShader("simple_text.frag");
            textShader.use();
            textShader.setUniformTexture(textShader.getUniformLocation("s_tex"), shaderLoader.targetTexture.getTextureId(), 0);
            textShader.setUniformVec4(textShader.getUniformLocation("stroke1_color"), settings.stroke1Color.toArray(), 0);
            textShader.setUniformVec4(textShader.getUniformLocation("stroke2_color"), settings.stroke2Color.toArray(), 0);
            textShader.setUniformVec4(textShader.getUniformLocation("background_color"), settings.backgroundColor.toArray(), 0);
            textShader.setUniformVec4(textShader.getUniformLocation("text_color_up"), settings.textColor.toArray(), 0);
            textShader.setUniformVec4(textShader.getUniformLocation("text_color_down"), settings.stroke2OverTextColor.toArray(), 0);
            textShader.setUniformVec4(textShader.getUniformLocation("shadow1_color"), settings.shadow1Color.toArray(), 0);
            int shadow1Params = textShader.getUniformLocation("shadow1_params");
            ShadowParams shadowParams1 = settings.shadow1Params;
            // Each shadow is packed into one vec4 as distance, angle and blur, with a zero fourth
            // component.
            textShader.setUniformVec4(shadow1Params, new float[]{shadowParams1.distance, shadowParams1.angle, shadowParams1.blur, 0.0f}, 0);
            textShader.setUniformVec4(textShader.getUniformLocation("shadow2_color"), settings.shadow2Color.toArray(), 0);
            int shadow2Params = textShader.getUniformLocation("shadow2_params");
            ShadowParams shadowParams2 = settings.shadow2Params;
            textShader.setUniformVec4(shadow2Params, new float[]{shadowParams2.distance, shadowParams2.angle, shadowParams2.blur, 0.0f}, 0);
            textShader.setUniformVec4(textShader.getUniformLocation("stroke1_over_text_color"), settings.stroke1OverTextColor.toArray(), 0);
            textShader.setUniformVec2(textShader.getUniformLocation("pixel_step"), textParams, 0);
            textShader.setUniform(textShader.getUniformLocation("text_gradient_indent"), settings.shadow1Width);
            textShader.setUniform(textShader.getUniformLocation("stroke1_over_text_angle_rad"), settings.textOffsetY);
            textShader.setUniform(textShader.getUniformLocation("stroke1_over_text_dist"), settings.textOffsetX * scale);
            GLES20.glClear(16384);
            shaderLoader.frameSurfaceHandler.drawSurface();
            GLShader.unuse();
            GLES20.glBindFramebuffer(36009, 0);
            System.currentTimeMillis();
            // Read the composed RGBA result back into memory
            ByteBuffer pixels = ByteBuffer.allocateDirect(width * height * 4);
            // The readback buffer is tightly packed at width × height × 4 bytes, which is 2000000
            // for 1000 × 500.
            videoFrame = new VideoFrame(pixels, width, height, 0, 1);
            GLErrorLogger errorLogger = GLFrameBuffer.errorLogger;
            // The second framebuffer, whose attachment is tempTexture, is bound for reading, so
            // glReadPixels copies the final composed image as unsigned bytes. Any GL error is then
            // logged under the readPixels label.
            GLES20.glBindFramebuffer(36008, fullShadowBuf.framebufferId);
            GLES20.glReadPixels(0, 0, width, height, GLFrameBuffer.pixelFormats[3], 5121, pixels);
            GLES20.glBindFramebuffer(36008, 0);
            errorLogger.checkError("readPixels(...)");
            System.currentTimeMillis();
        }
        return videoFrame;
    }
}
