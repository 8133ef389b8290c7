/*
 * Keeps a header's icon, title, button, divider and constraint Group but not its root. getRoot
 * derives the root from the title's parent, which is null until the title is attached.
 */
package ui.bindings;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Group;

public final class ItemHeaderBinding implements androidx.viewbinding.ViewBinding {
    public final Group group;
    public final AppCompatImageView icon;
    public final View divider;
    public final AppCompatButton button;
    public final TextView title;

    /**
     * Parameters run icon, title, group, divider, button, which differs from the field order.
     */
    public ItemHeaderBinding(AppCompatImageView appCompatImageView, TextView textView, Group group, View view, AppCompatButton appCompatButton) {
        this.group = group;
        this.icon = appCompatImageView;
        this.divider = view;
        this.button = appCompatButton;
        this.title = textView;
    }

    @Override
    public android.view.View getRoot() {
        // The layout's root view is not kept: these views sit directly in it.
        return (android.view.View) title.getParent();
    }
}
