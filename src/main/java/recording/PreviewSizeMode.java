/*
 * Two ways of sizing the preview: fixed or adaptive.
 */
package recording;

public enum PreviewSizeMode {
    FIXED,
    ADAPTIVE
}
