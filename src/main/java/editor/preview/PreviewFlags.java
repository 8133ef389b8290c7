/*
 * Mutable loading flag held by PreviewViewModel; false until set.
 */
package editor.preview;

public final class PreviewFlags {

    public boolean isLoading;
}
