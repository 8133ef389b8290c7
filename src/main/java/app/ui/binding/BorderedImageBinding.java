/*
 * Pairs a bordered image view with its title text view, both supplied by the caller. The root is
 * not stored; it is found at call time as the image's parent.
 */
package app.ui.binding;

import android.widget.TextView;

import com.fenriro.sdk.core.ui.widget.BorderedImageView;

public final class BorderedImageBinding implements androidx.viewbinding.ViewBinding {
    public final BorderedImageView image;
    public final TextView title;

    public BorderedImageBinding(TextView textView, BorderedImageView borderedImageView) {
        this.title = textView;
        this.image = borderedImageView;
    }

    /** The layout that holds the image and its title. */
    @Override
    public android.view.View getRoot() {
        // The cast throws if the parent is not a View, and the result is null while the image has
        // no parent.
        return (android.view.View) image.getParent();
    }
}
