package app.editor;

/**
 * The space SpacingItemDecoration keeps around each item of a list, in pixels, per side.
 */
public final class SpacingConfig {
    public final int left;
    public final int top;
    public final int right;
    public final int bottom;

    public SpacingConfig(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }
}
