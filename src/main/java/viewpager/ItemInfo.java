/*
 * Mutable per-page record: the page view with its position, a scroll flag, an offset and a width
 * factor.
 */
package viewpager;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class ItemInfo {
    public ConstraintLayout object;
    public int position;
    public boolean scrolled;
    public float offset;
    public float widthFactor;
}
