/*
 * Holds seven theme attribute ids in one array, with backgroundSpans at index 0 through
 * trimmerStyle at index 6.
 */
package app.theme;

import com.fenriro.sdk.ve.demo.R;

public abstract class ResourceAttributes {
    public static final int[] attributeIds = {
            R.attr.backgroundSpans, R.attr.contentLayerLayout, R.attr.layerDrawables, R.attr.trackThumbs, R.attr.trimmerDecorations, R.attr.trimmerFont, R.attr.trimmerStyle
    };
}
