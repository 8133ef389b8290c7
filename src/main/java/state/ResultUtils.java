package state;

import editor.preview.ViewTransformation;

/**
 * The last preview transition: where the gallery thumbnail sat relative to the preview's laid-out
 * bounds (PreviewTransitionListener sets it when the preview opens; PreviewFragment animates back
 * to it when the preview closes). Null until a preview has been laid out.
 */
public final class ResultUtils {
    public static ViewTransformation viewTransformation;

    private ResultUtils() {
    }
}
