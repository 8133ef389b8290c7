/*
 * ViewBinding holding an image, a title, a subtitle and their container layout. It keeps no root
 * field and reports the image's parent as its root instead.
 */
package app.ui.holders;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.fenriro.sdk.core.ui.widget.PermanentImageView;

import androidx.viewbinding.ViewBinding;

public final class ImageTextHolder implements ViewBinding {
    public final PermanentImageView imageView;
    public final TextView titleView;
    public final LinearLayout containerLayout;
    public final TextView subtitleView;

    public ImageTextHolder(@NonNull PermanentImageView imageView,
                           @NonNull TextView titleView,
                           @NonNull LinearLayout containerLayout,
                           @NonNull TextView subtitleView) {
        this.imageView = imageView;
        this.titleView = titleView;
        this.containerLayout = containerLayout;
        this.subtitleView = subtitleView;
    }

    /** The layout that holds the image and its texts. */
    @Override
    public android.view.View getRoot() {
        // Relies on the image sitting directly in the root layout. If the image has no parent this
        // returns null, and a parent that is not a View makes the cast fail.
        return (android.view.View) imageView.getParent();
    }
}
