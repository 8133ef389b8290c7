/*
 * Runs a single view adjustment after layout. The first callback unregisters the listener. Then
 * kind 0 shifts the view up by its measured height, kind 1 makes it visible, and any other kind
 * fixes its current size as FrameLayout params.
 */
package gallery2;

import android.view.View;
import android.widget.FrameLayout;

import app.editor4.EffectUtils;

public final class OneShotLayoutListener implements View.OnLayoutChangeListener {
    public final int kind;

    @Override
    public final void onLayoutChange(View view, int i, int i2, int i3, int i4, int i5, int i6, int i7, int i8) {
        switch (this.kind) {
            case 0:
                EffectUtils.checkParameterNotNull(view, "view");
                view.removeOnLayoutChangeListener(this);
                view.setTranslationY(view.getMeasuredHeight() * (-1));
                return;
            case 1:
                EffectUtils.checkParameterNotNull(view, "view");
                view.removeOnLayoutChangeListener(this);
                view.setVisibility(0);
                return;
            default:
                EffectUtils.checkParameterNotNull(view, "view");
                view.removeOnLayoutChangeListener(this);
                // The listener was removed above, so the layout pass these params trigger does not
                // run this listener again.
                view.setLayoutParams(new FrameLayout.LayoutParams(view.getWidth(), view.getHeight()));
                return;
        }
    }

    public OneShotLayoutListener(int i) {
        this.kind = i;
    }
}
