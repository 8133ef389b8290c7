/*
 * Binds the gallery reset dialog's two text views by id and stores the root given to bind, which
 * getRoot returns.
 */
package app.ui.binding;

import android.view.View;
import androidx.viewbinding.ViewBindings;
import com.fenriro.sdk.ve.demo.R;

import android.widget.TextView;

public final class TwoTextBinding implements androidx.viewbinding.ViewBinding {
    /** The layout's root view, set by bind. */
    public View root;

    public final TextView title;
    public final TextView value;

    public TwoTextBinding(TextView textView, TextView textView2) {
        this.title = textView;
        this.value = textView2;
    }

    @Override
    public View getRoot() {
        return root;
    }

    /**
     * Binds the gallery session reset dialog (layout camera_reset_gallery_dialog).
     */
    public static TwoTextBinding bind(View rootView) {
        // title takes the view with id alertCancelButton and value the one with
        // alertDiscardButton; if either is missing, bind throws NullPointerException.
        TextView title = ViewBindings.findChildViewById(rootView, R.id.alertCancelButton);
        TextView value = ViewBindings.findChildViewById(rootView, R.id.alertDiscardButton);
        if (title == null || value == null) {
            throw new NullPointerException("Missing required view in the gallery session reset dialog");
        }
        TwoTextBinding binding = new TwoTextBinding(title, value);
        binding.root = rootView;
        return binding;
    }
}
