/*
 * Contract for timeline effect views: a view type per view, creating and binding a view for an
 * effect at a scale, and measuring an effect for a size and selection state.
 */
package app.editor7;

import android.content.Context;
import android.view.View;

import app.effects4.TimelineEffect;

public interface EffectViewFactory {
    public int getViewType(View view);

    public View createView(Context context, TimelineEffect timelineEffect, double scale);

    public void bind(View view, TimelineEffect timelineEffect, TimelineEffect otherEffect, double scale);

    public int measure(Context context, TimelineEffect timelineEffect, int size, boolean selected);
}
