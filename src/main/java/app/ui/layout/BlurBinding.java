/*
 * Holds a blur view, an icon, a label, a rounded layout and a surface under a ConstraintLayout
 * root, all passed in by the caller. getRoot returns that root with its ConstraintLayout type.
 */
package app.ui.layout;

import android.view.SurfaceView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenriro.sdk.core.ui.widget.RoundedConstraintLayout;
import com.fenriro.sdk.core.ui.widget.blur.BlurView;

public final class BlurBinding implements androidx.viewbinding.ViewBinding {
    public final BlurView blurView;
    public final ImageView icon;
    public final TextView label;
    public final RoundedConstraintLayout roundedLayout;
    public final ConstraintLayout root;
    public final SurfaceView surface;

    /**
     * Argument order is root, label, blur view, rounded layout, icon, surface, which differs from
     * the field order.
     */
    public BlurBinding(ConstraintLayout constraintLayout, TextView textView, BlurView blurView2, RoundedConstraintLayout roundedConstraintLayout, ImageView imageView, SurfaceView surfaceView) {
        this.root = constraintLayout;
        this.label = textView;
        this.blurView = blurView2;
        this.roundedLayout = roundedConstraintLayout;
        this.icon = imageView;
        this.surface = surfaceView;
    }


    @Override
    public ConstraintLayout getRoot() {
        return this.root;
    }
}
