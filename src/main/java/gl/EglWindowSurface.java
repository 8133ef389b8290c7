package gl;

import android.graphics.SurfaceTexture;
import android.view.Surface;

/**
 * Draws into a Surface (a view, an encoder input) or a SurfaceTexture. With releaseSurface the
 * Surface is released along with the EGL surface.
 */
public class EglWindowSurface extends EglSurface {
    public Surface surface;
    public final boolean releaseSurface;

    public EglWindowSurface(EglCore core, Surface surface, boolean releaseSurface) {
        super(core);
        eglSurface = core.createWindowSurface(surface);
        this.surface = surface;
        this.releaseSurface = releaseSurface;
    }

    public EglWindowSurface(EglCore core, SurfaceTexture surfaceTexture) {
        super(core);
        eglSurface = core.createWindowSurface(surfaceTexture);
        this.releaseSurface = false;
    }

    @Override
    public void release() {
        releaseEglSurface();
        if (surface != null) {
            if (releaseSurface) {
                surface.release();
            }
            surface = null;
        }
    }
}
