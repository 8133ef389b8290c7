package app.editor.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

/**
 * The buttons of the V2 text actions bar (VideoEditorV2TextActionsView, which looks them up in its
 * own content): alignment, colour, fill and typeface, with the groups that show the appearance and
 * the setting buttons.
 */
public final class TextActionsBinding implements ViewBinding {
    @NonNull
    public final ImageView editorTextAlignBtn;
    @NonNull
    public final Group editorTextAppearanceParamsGroup;
    @NonNull
    public final ImageView editorTextColorBtn;
    @NonNull
    public final ImageView editorTextFillBtn;
    @NonNull
    public final Group editorTextSettingParamsGroup;
    @NonNull
    public final ImageView editorTextTypefaceBtn;

    public TextActionsBinding(@NonNull ImageView editorTextAlignBtn, @NonNull Group editorTextAppearanceParamsGroup,
            @NonNull ImageView editorTextColorBtn, @NonNull ImageView editorTextFillBtn,
            @NonNull Group editorTextSettingParamsGroup, @NonNull ImageView editorTextTypefaceBtn) {
        this.editorTextAlignBtn = editorTextAlignBtn;
        this.editorTextAppearanceParamsGroup = editorTextAppearanceParamsGroup;
        this.editorTextColorBtn = editorTextColorBtn;
        this.editorTextFillBtn = editorTextFillBtn;
        this.editorTextSettingParamsGroup = editorTextSettingParamsGroup;
        this.editorTextTypefaceBtn = editorTextTypefaceBtn;
    }

    /** The bar itself: the buttons' parent. */
    @NonNull
    @Override
    public View getRoot() {
        return (View) editorTextAlignBtn.getParent();
    }
}
