package frames;

import android.opengl.GLES11Ext;
import android.opengl.Matrix;

/**
 * One frame that a picture-in-picture source hands to the render pipeline: its GL texture, whether
 * that texture is an external (OES) one, the texture transform and the frame size.
 */
public final class TextureFrame {
    public final int textureId;
    public final boolean external;
    public final float[] textureMatrix;
    public final int width;
    public final int height;
    /** Whether the frame is drawn upside down; sources give their frames upright. */
    public final boolean flip;

    /** A frame whose texture coordinates go through textureMatrix (a SurfaceTexture's transform). */
    public TextureFrame(int textureId, boolean external, float[] textureMatrix, int width, int height) {
        this.textureId = textureId;
        this.external = external;
        this.textureMatrix = textureMatrix;
        this.width = width;
        this.height = height;
        this.flip = false;
    }

    /**
     * A frame of a texture bound to the given GL target, drawn as it is (identity transform); an
     * OES target makes it an external texture whatever the flag says.
     */
    public TextureFrame(int textureId, boolean external, int target, int width, int height) {
        this(textureId, external || target == GLES11Ext.GL_TEXTURE_EXTERNAL_OES, identity(), width, height);
    }

    private static float[] identity() {
        float[] matrix = new float[16];
        Matrix.setIdentityM(matrix, 0);
        return matrix;
    }
}
