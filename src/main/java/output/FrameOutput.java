/*
 * Reads a GL texture back into CPU memory and hands each frame's pixel buffer to a listener.
 * present2 is the entry point: on its first call it creates an EGL context shared with the
 * renderer's, a 1x1 offscreen surface and a GLOrientableTextureReader. Then, for each frame, it
 * makes that context current, calls readFrame with the renderer's texture and surface size, passes
 * the resulting YuvFrame to listener.a and returns the buffer to the pool. readFrame recomputes
 * the plane layout whenever the size changes or dirty is set, and it applies orientation changes
 * flagged by resetOrientation. present2 and close both synchronize on this instance, so teardown
 * cannot run during a frame.
 */
package output;

import frame.FrameResult;
import gl.Framebuffer;

import app.gl.GlFrameRenderer;
import app.player.BufferPool;
import app.player.CloseableResource;
import app.player.Direction;

import android.opengl.EGL14;
import android.opengl.GLES20;
import android.opengl.GLES30;
import android.os.Build;
import android.util.Log;
import android.util.Size;

import androidx.emoji2.text.b0_2;
import androidx.fragment.app.g_2;

import com.fenriro.sdk.effect_player.ColorRange;
import com.fenriro.sdk.effect_player.ColorStd;
import com.fenriro.sdk.internal.gl.GLShaderProgram;
import com.fenriro.sdk.internal.gl.GLOrientableTextureReader;
import com.fenriro.sdk.player.IDirectBufferAllocator;

import gl.EglCore;
import gl.EglSurface;
import gl.GlUtils;
import gl.OffscreenSurface;

import kotlinx.coroutines.a0_2;

import video.PixelLayout;
import video.YuvFrame;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class FrameOutput extends CloseableResource implements FramePresenter {

    /**
     * Source of the buffers that frames are read into; it is a BufferPool, and present2 and close
     * cast to that type when usePooling is set.
     */
    public final IDirectBufferAllocator bufferAllocator;

    public final g_2 listener;

    /**
     * Created lazily by present2 and set back to null by close; close treats a null value as
     * meaning no GL objects exist.
     */
    public EglCore eglCore;

    public OffscreenSurface renderer;

    /**
     * Set by resetOrientation and cleared by readFrame after it pushes orientation and mirrored
     * into the reader.
     */
    public boolean orientationDirty;

    public Direction orientation;
    public boolean mirrored;

    public GLOrientableTextureReader orientableReader;

    /**
     * Layout that readFrame sizes buffers for; planar layouts take the packed-YUV branch and all
     * others take the single-plane branch.
     */
    public PixelLayout pixelFormat;
    /**
     * Fixed at 1 by the constructor: 1 reads with glReadPixels into a pooled buffer, and any other
     * value uses the pixel-buffer-object path.
     */
    public final int readMode;
    public int width;
    public int height;
    /**
     * Forces readFrame to recompute bufferSize and the plane arrays on its next call, even when
     * the size is unchanged.
     */
    public boolean dirty;
    public int bufferSize;

    /**
     * Per-plane byte offsets, row strides and pixel strides shared by every YuvFrame; a relayout
     * replaces these arrays rather than mutating them, so earlier frames keep their own.
     */
    public int[] planeOffsets;

    public int[] rowStrides;

    public int[] pixelStrides;
    public final boolean usePooling;

    /**
     * Starts in 8-bit RGBA with dirty set, so the first readFrame computes a layout, and with
     * orientation reset to UP, unmirrored. No GL objects are created here because no context is
     * current yet.
     */
    public FrameOutput(g_2 listener) {
        super("FrameOutput");
        this.listener = listener;
        PixelLayout pixelFormat = PixelLayout.BPC8_RGBA;
        synchronized (this) {
            this.pixelFormat = pixelFormat;
            this.dirty = true;
        }
        resetOrientation();
        this.usePooling = true;
        this.bufferAllocator = new BufferPool();
        this.readMode = 1;
    }

    /**
     * Requires the offscreen context to be current and orientableReader to exist, which present2
     * ensures. The returned result's frame stays null only when PBO mapping fails.
     */
    public final FrameResult readFrame(int textureId, int textureWidth, int textureHeight) {
        if (this.orientationDirty) {
            this.orientableReader.setOrientation(this.orientation, this.mirrored);
            this.orientationDirty = false;
        }
        // A relayout runs when the texture size differs from the previous call or dirty was set;
        // otherwise the cached sizes and arrays are reused.
        if (this.width != textureWidth || this.height != textureHeight || this.dirty) {
            this.width = textureWidth;
            this.height = textureHeight;
            PixelLayout layout = this.pixelFormat;
            boolean isYuv = layout.planar;
            if (isYuv) {
                // Rows are aligned to 8 bytes; the two chroma planes follow the luma plane
                int alignedWidth = (textureWidth + 7) & ~7;
                // Example: a 1918x1080 texture gives alignedWidth (1918+7)&~7 = 1920, lumaSize
                // 2073600, bufferSize 3110400 and plane offsets 0, 2073600 and 2074560, all with
                // row stride 1920.
                int lumaSize = alignedWidth * textureHeight;
                this.bufferSize = (lumaSize * 3) / 2;
                // The second chroma offset lies half an aligned row past the first, so both chroma
                // planes share the rows after the luma plane, each using one half of every row.
                this.planeOffsets = new int[]{0, lumaSize, (alignedWidth / 2) + lumaSize};
                this.rowStrides = new int[]{alignedWidth, alignedWidth, alignedWidth};
                this.pixelStrides = new int[]{1, 1, 1};
                GLOrientableTextureReader reader = this.orientableReader;
                ColorRange colorRange = layout.colorRange;
                // Picks one of four a0_2 values for the reader: BT601 and any other standard each
                // have one choice for full range and one for other ranges.
                reader.planeVertexData = layout.colorStd == ColorStd.BT601
                        ? (colorRange == ColorRange.FULL ? a0_2.j : a0_2.i)
                        : (colorRange == ColorRange.FULL ? a0_2.l : a0_2.k);
                // The conversion shader is built only once
                if (!reader.planar) {
                    // Any earlier program is closed before its replacement is built, so the old GL
                    // program is not left allocated.
                    GLShaderProgram program = reader.program;
                    if (program != null) {
                        program.close();
                        reader.program = null;
                    }
                    reader.initialized = false;
                    reader.planar = false;
                    // The fragment shader samples four texels spaced by xUnit around each output
                    // position. For each sample it writes coeffs.a plus the dot product of
                    // coeffs.rgb with that texel into r, g, b and a in turn, packing four
                    // single-channel results into one RGBA output texel.
                    reader.program = new GLShaderProgram("#version 300 es\nprecision mediump float;\nlayout (location = 0) in vec3 aPosition;\nlayout (location = 1) in vec2 aTextureCoord;\nout vec2 vTexCoord;\nvoid main() {\n  gl_Position = vec4(aPosition, 1.0);\n  vTexCoord = aTextureCoord;\n}\n",
                            "#version 300 es\nprecision mediump float;\nuniform vec2 xUnit;\nuniform vec4 coeffs;\nuniform sampler2D sTexture;\nin vec2 vTexCoord;\nout vec4 outFragColor;\nvoid main() {\n  outFragColor.r = coeffs.a + dot(coeffs.rgb, texture(sTexture, vTexCoord - 1.5 * xUnit).rgb);\n  outFragColor.g = coeffs.a + dot(coeffs.rgb, texture(sTexture, vTexCoord - 0.5 * xUnit).rgb);\n  outFragColor.b = coeffs.a + dot(coeffs.rgb, texture(sTexture, vTexCoord + 0.5 * xUnit).rgb);\n  outFragColor.a = coeffs.a + dot(coeffs.rgb, texture(sTexture, vTexCoord + 1.5 * xUnit).rgb);\n}\n");
                    // Uniform locations are looked up once and cached on the reader for later
                    // draws.
                    reader.textureUniformLocation = reader.program.getUniformLocation("sTexture");
                    reader.offsetUniformLocation = reader.program.getUniformLocation("xUnit");
                    reader.vec4UniformLocation = reader.program.getUniformLocation("coeffs");
                    // While planar stays true, later relayouts skip rebuilding the program.
                    reader.planar = true;
                    reader.needsRealloc = true;
                    GlUtils.checkGlError("GLOrientableTextureReader.initYuvProcessor");
                }
            } else if (!isYuv) {
                // Packed layouts use a single plane. Example with 4 bytes per pixel and width
                // 1001: the row stride is (4004+7)&~7 = 4008, so each row is rounded up to a
                // multiple of 8 bytes.
                this.bufferSize = GLOrientableTextureReader.calculateBufferSize(textureWidth, textureHeight, layout.pixelFormat);
                this.planeOffsets = new int[]{0};
                this.rowStrides = new int[]{(textureWidth * this.pixelFormat.bytesPerPixel + 7) & ~7};
                this.pixelStrides = new int[]{this.pixelFormat.bytesPerPixel};
                this.orientableReader.initPlanarProcessor(this.pixelFormat.pixelFormat);
            }
            this.dirty = false;
        }
        FrameResult result = new FrameResult(4);
        IDirectBufferAllocator allocator = this.bufferAllocator;
        if (this.readMode == 1) {
            // The buffer comes from the pool and goes back to it in present2 after the listener
            // returns, so a listener must not keep it.
            ByteBuffer buffer = allocator.allocateBuffer(this.bufferSize);
            buffer.order(ByteOrder.LITTLE_ENDIAN);
            GLOrientableTextureReader reader = this.orientableReader;
            reader.render(textureId, textureWidth, textureHeight);
            // 36160 is GL_FRAMEBUFFER. The reader's framebuffer is bound only for the read and
            // unbound right after, so later drawing targets the default framebuffer again.
            GLES20.glBindFramebuffer(36160, reader.framebuffer.framebufferId);
            Framebuffer renderTarget = reader.framebuffer;
            // 6408 and 5121 are GL_RGBA and GL_UNSIGNED_BYTE, so this writes renderTarget.width *
            // renderTarget.height * 4 bytes. bufferSize, which is derived from the texture size,
            // must be at least that large.
            GLES20.glReadPixels(0, 0, renderTarget.width, renderTarget.height, 6408, 5121, buffer);
            GLES20.glBindFramebuffer(36160, 0);
            ((Buffer) buffer).rewind();
            result.frame = new YuvFrame(buffer, this.planeOffsets, this.rowStrides, this.pixelStrides, textureWidth, textureHeight, this.pixelFormat);
            return result;
        }
        GLOrientableTextureReader reader = this.orientableReader;
        reader.render(textureId, textureWidth, textureHeight);
        // The pixel-buffer-object path runs only on API level 24 and above, and only when the
        // reader has PBOs; otherwise control falls through to the exception.
        if (Build.VERSION.SDK_INT >= 24) {
            int[] pboIds = reader.pboIds;
            if (pboIds != null) {
                // Double-buffered readback: pixels go into one buffer while the other is mapped
                int writeIndex = (reader.readbackIndex + 1) % 2;
                reader.readbackIndex = writeIndex;
                int writePbo = pboIds[writeIndex];
                int readPbo = pboIds[reader.pboIndex = (writeIndex + 1) % 2];
                GLES20.glBindFramebuffer(36160, reader.framebuffer.framebufferId);
                // 35051 is GL_PIXEL_PACK_BUFFER.
                GLES20.glBindBuffer(35051, writePbo);
                Framebuffer renderTarget = reader.framebuffer;
                b0_2.p(renderTarget.width, renderTarget.height);
                GLES20.glBindFramebuffer(36160, 0);
                GLES20.glBindBuffer(35051, readPbo);
                // Maps reader.bufferSize bytes of the other PBO. The pack binding is cleared right
                // after, and the mapping stays valid until unmapPBO is called.
                ByteBuffer byteBuffer = (ByteBuffer) GLES30.glMapBufferRange(35051, 0, reader.bufferSize, 1);
                GLES20.glBindBuffer(35051, 0);
                GlUtils.checkGlError("GLOrientableTextureReader.mapOrientedTextureData");
                // A failed mapping returns a result with no frame, which present2 treats as
                // nothing to deliver; mapped stays false, so no unmap follows.
                if (byteBuffer == null) {
                    return result;
                }
                if (allocator != null) {
                    ByteBuffer copy = allocator.allocateBuffer(this.bufferSize);
                    copy.order(ByteOrder.LITTLE_ENDIAN);
                    // put copies every mapped byte, so this.bufferSize must be at least
                    // reader.bufferSize or put throws BufferOverflowException.
                    copy.put(byteBuffer);
                    ((Buffer) copy).rewind();
                    // The data was copied out, so unmapPBO() is called here and mapped stays false.
                    this.orientableReader.unmapPBO();
                    result.frame = new YuvFrame(copy, this.planeOffsets, this.rowStrides, this.pixelStrides, textureWidth, textureHeight, this.pixelFormat);
                    return result;
                }
                result.frame = new YuvFrame(byteBuffer, this.planeOffsets, this.rowStrides, this.pixelStrides, textureWidth, textureHeight, this.pixelFormat);
                // The frame points at mapped memory; mapped tells present2 to call unmapPBO() after
                // the listener returns.
                result.mapped = true;
                return result;
            }
        }
        // Reached when readMode is not 1 and either the SDK is below 24 or reader.pboIds is null.
        throw new RuntimeException("Pixel buffer object was not created.");
    }

    /**
     * Holds the lock so orientation, mirrored and the dirty flag change together; readFrame pushes
     * them into the reader on the next frame.
     */
    public final void resetOrientation() {
        Direction orientation = Direction.UP;
        synchronized (this) {
            this.orientation = orientation;
            this.mirrored = false;
            this.orientationDirty = true;
        }
    }

    @Override // output.FramePresenter
    public synchronized void present2(GlFrameRenderer renderer) {
        if (this.closed) {
            Log.e(TAG, "The FrameOutput::present(...) method was called on a closed object.");
            return;
        }
        // The first frame builds a context shared with the renderer's context so the renderer's
        // texture can be sampled here.
        if (this.eglCore == null) {
            EglCore eglCore = renderer.eglCore;
            EglCore offscreenCore = this.eglCore = new EglCore(eglCore.getEglContext(), 2, 1);
            (this.renderer = new OffscreenSurface(offscreenCore, 1, 1)).makeCurrent();
            this.orientableReader = new GLOrientableTextureReader(this.readMode == 2);
        }
        this.renderer.makeCurrent();
        Size surfaceSize = renderer.surfaceSize;
        // Reads at the renderer's surface size, so a size change there triggers a relayout in
        // readFrame.
        FrameResult result = readFrame(renderer.textureTarget.textureId, surfaceSize.getWidth(), surfaceSize.getHeight());
        YuvFrame frame = (YuvFrame) result.frame;
        // frame is null when PBO mapping failed, and the listener is then not called.
        if (frame != null) {
            this.listener.a(this, frame);
            if (this.usePooling) {
                ((BufferPool) this.bufferAllocator).release(((YuvFrame) result.frame).buffer);
            }
        }
        // Mapped frames point into GL memory, so the unmap waits until the listener has returned.
        if (result.mapped) {
            this.orientableReader.unmapPBO();
        }
        EglCore eglCore3 = this.eglCore;
        if (eglCore3 != null) {
            eglCore3.makeNothingCurrent();
        }
    }

    @Override
    public synchronized void close() {
        // closed is set first, so any present2 after close logs an error and returns instead of
        // touching released objects.
        this.closed = true;
        // A null eglCore means no frame was ever presented, so there are no GL objects to free.
        if (this.eglCore == null) {
            return;
        }
        // The context must be current for the reader to delete its GL objects.
        this.renderer.makeCurrent();
        GLOrientableTextureReader reader = this.orientableReader;
        if (reader != null) {
            reader.close();
            this.orientableReader = null;
        }
        EglSurface offscreenSurface = this.renderer;
        offscreenSurface.releaseEglSurface();
        this.renderer = null;
        // The core is released only after the surface built on it.
        this.eglCore.release();
        this.eglCore = null;
        // Pooled buffers are dropped once no more frames will be read.
        if (this.usePooling) {
            ((BufferPool) this.bufferAllocator).clear();
        }
    }
}
