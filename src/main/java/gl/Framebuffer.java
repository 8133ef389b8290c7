package gl;

import android.opengl.GLES20;
import android.util.Log;
import android.util.Size;

/**
 * An offscreen render target: a framebuffer object with a texture of width x height as its colour
 * attachment and, when made with depth, a depth renderbuffer. Drawing into it and sampling
 * textureId need a current GL context of the thread that made it.
 */
public final class Framebuffer {
    public int framebufferId;
    public int textureId;
    public int depthBufferId;
    public int width;
    public int height;

    private final boolean withDepth;
    private final int internalFormat;
    private final int format;
    private final int type;

    private Framebuffer(int width, int height, boolean withDepth, int internalFormat, int format, int type) {
        this.withDepth = withDepth;
        this.internalFormat = internalFormat;
        this.format = format;
        this.type = type;
        allocate(width, height);
    }

    public static Framebuffer create(Size size) {
        return create(size.getWidth(), size.getHeight());
    }

    public static Framebuffer create(int width, int height) {
        return create(width, height, false);
    }

    /**
     * An RGBA8 target, with a depth buffer when withDepth.
     */
    public static Framebuffer create(int width, int height, boolean withDepth) {
        return create(width, height, withDepth, GLES20.GL_RGBA, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE);
    }

    /**
     * A target whose texture has the given storage, e.g. GL_R16F / GL_RED / GL_FLOAT on ES 3.
     * Textures that are not RGBA8 are sampled with nearest filtering.
     */
    public static Framebuffer create(int width, int height, boolean withDepth, int internalFormat, int format, int type) {
        return new Framebuffer(width, height, withDepth, internalFormat, format, type);
    }

    private void allocate(int width, int height) {
        this.width = width;
        this.height = height;
        int[] ids = new int[1];
        GLES20.glGenTextures(1, ids, 0);
        textureId = ids[0];
        int filter = internalFormat == GLES20.GL_RGBA ? GLES20.GL_LINEAR : GLES20.GL_NEAREST;
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId);
        GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, internalFormat, width, height, 0, format, type, null);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, filter);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, filter);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);

        GLES20.glGenFramebuffers(1, ids, 0);
        framebufferId = ids[0];
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, framebufferId);
        GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0, GLES20.GL_TEXTURE_2D, textureId, 0);
        if (withDepth) {
            GLES20.glGenRenderbuffers(1, ids, 0);
            depthBufferId = ids[0];
            GLES20.glBindRenderbuffer(GLES20.GL_RENDERBUFFER, depthBufferId);
            GLES20.glRenderbufferStorage(GLES20.GL_RENDERBUFFER, GLES20.GL_DEPTH_COMPONENT16, width, height);
            GLES20.glFramebufferRenderbuffer(GLES20.GL_FRAMEBUFFER, GLES20.GL_DEPTH_ATTACHMENT, GLES20.GL_RENDERBUFFER, depthBufferId);
            GLES20.glBindRenderbuffer(GLES20.GL_RENDERBUFFER, 0);
        }
        int status = GLES20.glCheckFramebufferStatus(GLES20.GL_FRAMEBUFFER);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
        if (status != GLES20.GL_FRAMEBUFFER_COMPLETE) {
            Log.e("Framebuffer", "Framebuffer " + width + "x" + height + " incomplete: 0x" + Integer.toHexString(status));
            GlUtils.checkGlError("Framebuffer " + width + "x" + height + " incomplete: 0x" + Integer.toHexString(status));
        }
    }

    /**
     * Replaces the storage with width x height; the old content is lost and the ids change.
     */
    public void resize(int width, int height) {
        release();
        allocate(width, height);
    }

    public void release() {
        if (framebufferId != 0) {
            GLES20.glDeleteFramebuffers(1, new int[]{framebufferId}, 0);
            framebufferId = 0;
        }
        if (textureId != 0) {
            GLES20.glDeleteTextures(1, new int[]{textureId}, 0);
            textureId = 0;
        }
        if (depthBufferId != 0) {
            GLES20.glDeleteRenderbuffers(1, new int[]{depthBufferId}, 0);
            depthBufferId = 0;
        }
    }
}
