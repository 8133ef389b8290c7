/*
 * Owns one OpenGL framebuffer object and lets a single 2D texture be attached as colour attachment
 * 0. The constructor generates the framebuffer id, so it needs a current GL context. The caller
 * must bind this framebuffer to GL_FRAMEBUFFER before attaching a texture. Any incomplete result
 * is fatal through the shared logger. close deletes the framebuffer and zeroes the id, so later
 * calls skip the delete.
 */
package app.gl2;

import android.opengl.GLES20;
import android.opengl.GLES30;

import java.io.Closeable;
import java.nio.Buffer;
import java.nio.IntBuffer;

public final class GLFrameBuffer implements Closeable {

    public final static GLErrorLogger LOG = new GLErrorLogger("GLFrameBuffer");

    /**
     * Formats are ordered by channel count, so index = channels - 1: RED at 0, RG at 1, RGB at 2
     * and RGBA at 3.
     */
    public static final int[] COLOR_FORMATS = new int[]{
            GLES30.GL_RED,
            GLES30.GL_RG,
            GLES20.GL_RGB,
            GLES20.GL_RGBA,
    };

    /**
     * Holds up to 16 draw-buffer enums; only the first drawBufferCount entries are passed to
     * glDrawBuffers.
     */
    public final IntBuffer drawBuffers;

    public int drawBufferCount;

    /**
     * Is 0 after close; close uses that value to detect that the framebuffer has already been
     * deleted.
     */
    public int framebufferId;

    public GLFrameBuffer() {
        int framebufferIds[] = new int[1];
        GLES20.glGenFramebuffers(1, framebufferIds, 0);
        this.framebufferId = framebufferIds[0];

        this.drawBuffers = IntBuffer.allocate(16);
        this.drawBufferCount = 0;
        LOG.checkGlError("<init>()");
    }

    /**
     * The completeness check and the attachment both act on whatever framebuffer is currently
     * bound to GL_FRAMEBUFFER, so binding this one first is a precondition.
     */
    public final void attachTexture2D(int textureId) {
        int boundFb[] = new int[1];
        GLES20.glGetIntegerv(GLES20.GL_FRAMEBUFFER_BINDING, boundFb, 0);
        // A mismatch is only logged through logError, and the attach then goes on with the
        // framebuffer that is actually bound.
        if (boundFb[0] != this.framebufferId) {
            LOG.logError("Framebuffer was not bound.");
        }
        GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0, GLES20.GL_TEXTURE_2D, textureId, 0);

        // Attachment 0 is the only draw buffer, so every call writes the same single entry.
        this.drawBuffers.put(0, GLES20.GL_COLOR_ATTACHMENT0);
        this.drawBufferCount = 1;
        GLES30.glDrawBuffers(this.drawBufferCount, this.drawBuffers);

        // Completeness is checked after glDrawBuffers, so an incomplete framebuffer is reported
        // through logFatal, which throws a RuntimeException.
        int status = GLES20.glCheckFramebufferStatus(GLES20.GL_FRAMEBUFFER);

        if (status != GLES20.GL_FRAMEBUFFER_COMPLETE) {
            LOG.logFatal("Framebuffer is not complete, status: " + status);
            throw null;
        }

        LOG.checkGlError("attachTexture(...)");
    }

    @Override
    public final void close() {
        if (this.framebufferId != 0) {
            int[] fbIds = new int[]{this.framebufferId};
            GLES20.glDeleteFramebuffers(1, fbIds, 0);
            this.framebufferId = 0;
        }
        ((Buffer) this.drawBuffers).clear();
        this.drawBufferCount = 0;
        LOG.checkGlError("close()");
    }


    /** LOG under the name the text renderer reads. */
    public static final GLErrorLogger errorLogger = LOG;

    /** COLOR_FORMATS under the name the text renderer reads (index 3: RGBA). */
    public static final int[] pixelFormats = COLOR_FORMATS;

    /** Same as attachTexture2D. */
    public final void attachTexture2(int textureId) {
        attachTexture2D(textureId);
    }
}
