package gl;

/**
 * A pbuffer of width x height, so a context can be current without any window.
 */
public class OffscreenSurface extends EglSurface {
    public final int width;
    public final int height;

    public OffscreenSurface(EglCore core, int width, int height) {
        super(core);
        eglSurface = core.createOffscreenSurface(width, height);
        this.width = width;
        this.height = height;
    }
}
