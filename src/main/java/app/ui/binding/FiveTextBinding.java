package app.ui.binding;

import android.widget.TextView;

public final class FiveTextBinding implements androidx.viewbinding.ViewBinding {
    public final TextView counter;
    public final TextView footer;
    public final TextView hint;
    public final TextView subtitle;
    public final TextView title;

    /**
     * Arguments map in order to title, subtitle, hint, counter, footer; callers must follow this
     * parameter order, not the field order.
     */
    public FiveTextBinding(TextView textView, TextView textView2, TextView textView3, TextView textView4, TextView textView5) {
        this.title = textView;
        this.subtitle = textView2;
        this.hint = textView3;
        this.counter = textView4;
        this.footer = textView5;
    }
}
