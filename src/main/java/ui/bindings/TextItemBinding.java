package ui.bindings;

import androidx.appcompat.widget.AppCompatTextView;

public final class TextItemBinding implements androidx.viewbinding.ViewBinding {
    public final AppCompatTextView text;

    /**
     * Holds the single text view, stored exactly as passed.
     */
    public TextItemBinding(AppCompatTextView appCompatTextView) {
        this.text = appCompatTextView;
    }

    @Override
    public android.view.View getRoot() {
        // The layout's root view is not kept: these views sit directly in it.
        return (android.view.View) text.getParent();
    }
}
