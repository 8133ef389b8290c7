/*
 * Keeps one CoreFileCache, given at construction, in a final field.
 */
package app.videoexport;

public final class DependencyHolder {

    public final CoreFileCache delegate;

    public DependencyHolder(CoreFileCache delegate) {
        this.delegate = delegate;
    }
}
