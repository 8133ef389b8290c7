/*
 * Binds the camera reset dialog's five text views by id and keeps the root view passed to bind,
 * which getRoot returns. All five lookups run first, then one null check throws if any of them is
 * absent.
 */
package app.ui.binding;

import android.view.View;
import androidx.viewbinding.ViewBindings;
import com.fenriro.sdk.ve.demo.R;

import android.widget.TextView;

public final class FiveTextBinding implements androidx.viewbinding.ViewBinding {
    /** The layout's root view, set by bind. */
    public View root;

    public final TextView counter;
    public final TextView footer;
    public final TextView hint;
    public final TextView subtitle;
    public final TextView title;

    /**
     * root stays null here; only bind assigns it.
     */
    public FiveTextBinding(TextView textView, TextView textView2, TextView textView3, TextView textView4, TextView textView5) {
        this.title = textView;
        this.subtitle = textView2;
        this.hint = textView3;
        this.counter = textView4;
        this.footer = textView5;
    }

    @Override
    public View getRoot() {
        return root;
    }

    /**
     * Binds the camera reset dialog (layout camera_reset_dialog).
     */
    public static FiveTextBinding bind(View rootView) {
        // Each field takes the view at its constructor position: title holds alertCancelButton,
        // subtitle alertDescriptionText, hint alertResetButton, counter alertStartOverButton and
        // footer alertTitleText.
        TextView title = ViewBindings.findChildViewById(rootView, R.id.alertCancelButton);
        TextView subtitle = ViewBindings.findChildViewById(rootView, R.id.alertDescriptionText);
        TextView hint = ViewBindings.findChildViewById(rootView, R.id.alertResetButton);
        TextView counter = ViewBindings.findChildViewById(rootView, R.id.alertStartOverButton);
        TextView footer = ViewBindings.findChildViewById(rootView, R.id.alertTitleText);
        if (title == null || subtitle == null || hint == null || counter == null || footer == null) {
            throw new NullPointerException("Missing required view in the camera reset dialog");
        }
        FiveTextBinding binding = new FiveTextBinding(title, subtitle, hint, counter, footer);
        binding.root = rootView;
        return binding;
    }
}
