package app.ui.binding;

import android.widget.TextView;

public final class TwoTextBinding implements p3.a_2 {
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
