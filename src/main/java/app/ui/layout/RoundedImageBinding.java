/*
 * Holds a rounded image, an icon and a title under a ConstraintLayout root, all supplied by the
 * caller through either of two constructors.
 */
package app.ui.layout;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenriro.sdk.core.ui.widget.RoundedImageView;

public final class RoundedImageBinding implements androidx.viewbinding.ViewBinding {
    public final RoundedImageView image;
    public final ImageView icon;
    public final TextView title;
    public final ConstraintLayout root;

    /**
     * This constructor and the next differ only in whether the TextView or the ImageView comes
     * second. The compiler picks one by the argument types, and both set the same four fields.
     */
    public RoundedImageBinding(ConstraintLayout constraintLayout, TextView textView, ImageView imageView, RoundedImageView roundedImageView) {
        this.root = constraintLayout;
        this.title = textView;
        this.icon = imageView;
        this.image = roundedImageView;
    }

    public RoundedImageBinding(ConstraintLayout constraintLayout, ImageView imageView, TextView textView, RoundedImageView roundedImageView) {
        this.root = constraintLayout;
        this.icon = imageView;
        this.title = textView;
        this.image = roundedImageView;
    }


    @Override
    public ConstraintLayout getRoot() {
        return this.root;
    }
}
