package app.ui.binding;

import android.widget.TextView;

public final class TwoTextBinding implements androidx.viewbinding.ViewBinding {
    public final TextView title;
    public final TextView value;

    /**
     * The first argument becomes title and the second becomes value.
     */
    public TwoTextBinding(TextView textView, TextView textView2) {
        this.title = textView;
        this.value = textView2;
    }
}
