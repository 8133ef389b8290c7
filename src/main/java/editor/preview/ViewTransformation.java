/*
 * Immutable offset and scale from a thumbnail to the preview container, stored by
 * PreviewTransitionListener and applied as the container's starting translation and scale.
 * Equality and hash work on the raw float bits.
 */
package editor.preview;

public final class ViewTransformation {

    public final float leftDelta;
    public final float topDelta;
    public final float widthScale;
    public final float heightScale;

    public ViewTransformation(float leftDelta, float topDelta, float widthScale, float heightScale){
        this.leftDelta = leftDelta;
        this.topDelta = topDelta;
        this.widthScale = widthScale;
        this.heightScale = heightScale;
    }

    @Override
    public final boolean equals(Object o) {
        if(this == o)
            return true;
        if(!(o instanceof ViewTransformation)){
            return false;
        }
        ViewTransformation view = (ViewTransformation)o;
        // Float.compare treats NaN as equal to itself and 0.0 and -0.0 as different, which matches
        // the floatToIntBits hash below.
        if(Float.compare(leftDelta, view.leftDelta) != 0)
            return false;
        if(Float.compare(topDelta, view.topDelta) != 0)
            return false;
        if(Float.compare(widthScale, view.widthScale) != 0)
            return false;
        if(Float.compare(heightScale, view.heightScale) != 0)
            return false;
        return true;
    }

    @Override
    public final int hashCode() {
        int i = Float.floatToIntBits(leftDelta);
        i = (i * 31 + Float.floatToIntBits(topDelta)) * 31 + Float.floatToIntBits(widthScale);
        return i * 31 + Float.floatToIntBits(heightScale);
    }

    @Override
    public final String toString() {
        return (new StringBuilder("ViewTransformation(leftDelta=")).append(leftDelta).append(", topDelta=").append(topDelta).append(", widthScale=").append(widthScale).append(", heightScale=").append(heightScale).append(")").toString();
    }
}
