package app.ui.holders;

import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;

/**
 * {@link ViewBinding} implementation for a view with five text views.
 */
public final class FiveTextViewHolder implements ViewBinding {
    /**
     * First text view
     */
    public final TextView firstView;
    /**
     * Second text view
     */
    public final TextView secondView;
    /**
     * Third text view
     */
    public final TextView thirdView;
    /**
     * Fourth text view
     */
    public final TextView fourthView;
    /**
     * Fifth text view
     */
    public final TextView fifthView;

    public FiveTextViewHolder(@NonNull TextView first,
                              @NonNull TextView second,
                              @NonNull TextView third,
                              @NonNull TextView fourth,
                              @NonNull TextView fifth) {
        this.firstView = first;
        this.secondView = second;
        this.thirdView = third;
        this.fourthView = fourth;
        this.fifthView = fifth;
    }

    /** The layout that holds the five texts (the alert screen's root). */
    @Override
    public android.view.View getRoot() {
        return (android.view.View) firstView.getParent();
    }
}
