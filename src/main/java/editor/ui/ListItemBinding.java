package editor.ui;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of the photo editor's button items: an icon, a label and the marker shown while the
 * item's effect is applied. kind tells the layout: 0 item_photo_editor_action_button, 1
 * item_photo_editor_effect_button.
 */
public final class ListItemBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final ImageView thumbnail;
    public final AppCompatTextView label;
    public final View selectionBorder;
    public final int kind;

    public ListItemBinding(ConstraintLayout root, ImageView thumbnail, AppCompatTextView label, View selectionBorder, int kind) {
        this.root = root;
        this.thumbnail = thumbnail;
        this.label = label;
        this.selectionBorder = selectionBorder;
        this.kind = kind;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
