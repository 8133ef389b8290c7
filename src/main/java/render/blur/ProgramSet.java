package render.blur;

import app.audio.mixer.Releasable;
import gl.GlUtils;

/**
 * The four programs a source compositor draws with: plain and masked, for GL_TEXTURE_2D and for
 * external (camera, player) textures. The owner creates them once its GL context is current.
 */
public final class ProgramSet implements Releasable {
    public final float[] identityMatrix = GlUtils.identityMatrix();
    public FrameRenderer textureProgram;
    public FrameRenderer externalProgram;
    public PassRenderer maskedTextureProgram;
    public PassRenderer maskedExternalProgram;

    @Override
    public void release() {
        for (Releasable program : new Releasable[]{textureProgram, externalProgram, maskedTextureProgram, maskedExternalProgram}) {
            if (program != null) {
                program.release();
            }
        }
        textureProgram = null;
        externalProgram = null;
        maskedTextureProgram = null;
        maskedExternalProgram = null;
    }
}
