/*
 * Holds a ConstraintLayout root with one image view and one text view, which the constructor takes
 * in root, image, text order; getRoot returns that root.
 */
package ui.bindings;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class ConstraintImageBinding implements androidx.viewbinding.ViewBinding {
    public final ConstraintLayout root;
    public final ImageView image;
    public final TextView text;

    public ConstraintImageBinding(ConstraintLayout constraintLayout, ImageView imageView, TextView textView, int variant) {
        this.root = constraintLayout;
        this.image = imageView;
        this.text = textView;
    }

    @Override
    public android.view.View getRoot() {
        return root;
    }
}
