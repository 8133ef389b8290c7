package app.editor.binding;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.fenriro.sdk.core.ui.widget.CustomFrameLayout;

/**
 * View binding of the text style sheet (layout text_style_bottom_sheet), built by
 * app.editor3.ViewBindingFactory kind 14; only app.ui2.TextStyleBottomSheetFragment uses it.
 * background is the root, cancelButton the close button, styleList the style groups
 * (textStyleGroupList) and colorGrid the styles of the chosen group (textStyleList).
 */
public final class TextStyleBinding implements ViewBinding {
    @NonNull
    public final CustomFrameLayout background;
    @NonNull
    public final ImageView cancelButton;
    @NonNull
    public final ConstraintLayout container;
    @NonNull
    public final ImageView doneButton;
    @NonNull
    public final RecyclerView styleList;
    @NonNull
    public final RecyclerView colorGrid;

    public TextStyleBinding(@NonNull CustomFrameLayout root, @NonNull ImageView closeButton, @NonNull ConstraintLayout container,
            @NonNull ImageView doneButton, @NonNull RecyclerView textStyleGroupList, @NonNull RecyclerView textStyleList) {
        this.background = root;
        this.cancelButton = closeButton;
        this.container = container;
        this.doneButton = doneButton;
        this.styleList = textStyleGroupList;
        this.colorGrid = textStyleList;
    }

    @Override
    @NonNull
    public CustomFrameLayout getRoot() {
        return background;
    }
}
