/*
 * Holds a label, a count and a display scale; the constructor always sets enabled to false.
 */
package recording;

public final class SourceInfo
{
    public final String label;
    public final int count;
    public final float scale;
    public final boolean enabled;

    public SourceInfo(String label, int count, float displayScale)
    {
        this.label = label;
        this.count = count;
        this.scale = displayScale;
        this.enabled = false;
    }
}
