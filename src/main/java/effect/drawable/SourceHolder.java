/*
 * Holds one BitmapProvider as its final source.
 */
package effect.drawable;

public final class SourceHolder {
    public final BitmapProvider source;

    public SourceHolder(BitmapProvider bitmapProvider) {
        this.source = bitmapProvider;
    }
}
