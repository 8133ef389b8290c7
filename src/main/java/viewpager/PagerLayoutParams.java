/*
 * Layout parameters for pager children, carrying the child index, decor and measure flags, gravity
 * and a width factor.
 */
package viewpager;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

public final class PagerLayoutParams extends ViewGroup.LayoutParams {

    public int childIndex;
    public boolean isDecor;
    public int gravity;
    public boolean needsMeasure;
    public float widthFactorValue = 0.f;

    public PagerLayoutParams() {
        // -1 is MATCH_PARENT, so params built in code fill the pager in both directions.
        super(-1, -1);
    }

    public PagerLayoutParams(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        TypedArray typedArray = context.obtainStyledAttributes(attributeSet, ViewPager.u0);
        // Gravity is read from index 0 of the obtained attributes and defaults to 48, which is
        // Gravity.TOP.
        gravity = typedArray.getInteger(0, 48);
        // A TypedArray must be recycled once its values are read.
        typedArray.recycle();
    }
}
