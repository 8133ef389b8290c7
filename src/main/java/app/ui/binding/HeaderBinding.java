/*
 * Groups a header row's icon and text with the LinearLayout around them. The caller passes all
 * three views in, and getRoot returns that container.
 */
package app.ui.binding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

public final class HeaderBinding implements androidx.viewbinding.ViewBinding {
    public final LinearLayout container;
    public final AppCompatImageView icon;
    public final TextView text;

    /**
     * Argument order is icon, container, text.
     */
    public HeaderBinding(AppCompatImageView appCompatImageView, LinearLayout linearLayout, TextView textView) {
        this.icon = appCompatImageView;
        this.container = linearLayout;
        this.text = textView;
    }

    /** The header's row: the container that holds the icon and the text. */
    @Override
    public android.view.View getRoot() {
        return this.container;
    }
}
