/*
 * Holds a ConstraintLayout root with an AppCompat image view and an AppCompat text view, taken in
 * root, image, text order. Because the three types differ, a call with the arguments out of order
 * fails to compile.
 */
package ui.bindings;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class ConstraintImageTextBinding implements androidx.viewbinding.ViewBinding {
    public final ConstraintLayout root;
    public final AppCompatImageView image;
    public final AppCompatTextView text;

    public ConstraintImageTextBinding(ConstraintLayout constraintLayout, AppCompatImageView appCompatImageView, AppCompatTextView appCompatTextView, int variant) {
        this.root = constraintLayout;
        this.image = appCompatImageView;
        this.text = appCompatTextView;
    }

    @Override
    public android.view.View getRoot() {
        return root;
    }
}
