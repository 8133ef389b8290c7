package app.ui.holders;

import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;

/**
 * {@link ViewBinding} implementation for a view with two text views.
 */
public final class TwoTextViewHolder implements ViewBinding {
    /**
     * First text view
     */
    public final TextView firstView;
    /**
     * Second text view
     */
    public final TextView secondView;

    public TwoTextViewHolder(@NonNull TextView first,
                             @NonNull TextView second) {
        this.firstView = first;
        this.secondView = second;
    }

    /** Both text views sit directly in the layout's root. */
    @NonNull
    @Override
    public android.view.View getRoot() {
        return (android.view.View) firstView.getParent();
    }
}
