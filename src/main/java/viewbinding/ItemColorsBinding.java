/*
 * Pairs the swatch's frame with its ColorView for callers that already hold both views. The
 * constructor stores them as given, with no lookup or check, and getRoot returns that same frame.
 */
package viewbinding;

import android.view.View;
import android.widget.FrameLayout;

import com.fenriro.sdk.core.ui.widget.ColorView;

/**
 * Binding of item_editor_text_color: a FrameLayout holding the colour swatch.
 */
public final class ItemColorsBinding implements androidx.viewbinding.ViewBinding {
    public final FrameLayout root;
    public final ColorView colorView;

    public ItemColorsBinding(FrameLayout root, ColorView colorView) {
        this.root = root;
        this.colorView = colorView;
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }
}
