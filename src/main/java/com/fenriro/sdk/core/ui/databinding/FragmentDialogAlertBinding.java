/*
 * Wraps an inflated alert layout in an object holding its root LinearLayout and five child views.
 * inflate inflates the layout and hands it to bind, which looks each child up by id in a fixed
 * order and either builds the binding or throws, naming the id it could not find. The fields are
 * final and are set once, by the private constructor that only bind calls.
 */
package com.fenriro.sdk.core.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenriro.sdk.ve.demo.R;

/**
 * View binding of the editor's alert, layout fragment_dialog_alert: the title (fifthView), the
 * description and the positive, negative and okay buttons.
 */
public final class FragmentDialogAlertBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView fifthView;
    @NonNull
    public final TextView alertDescriptionText;
    @NonNull
    public final Button alertPositiveButton;
    @NonNull
    public final Button alertNegativeButton;
    @NonNull
    public final Button alertOkayButton;

    private FragmentDialogAlertBinding(@NonNull LinearLayout rootView, @NonNull TextView fifthView,
            @NonNull TextView alertDescriptionText, @NonNull Button alertPositiveButton,
            @NonNull Button alertNegativeButton, @NonNull Button alertOkayButton) {
        this.rootView = rootView;
        this.fifthView = fifthView;
        this.alertDescriptionText = alertDescriptionText;
        this.alertPositiveButton = alertPositiveButton;
        this.alertNegativeButton = alertNegativeButton;
        this.alertOkayButton = alertOkayButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentDialogAlertBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is passed only so the layout gets its layout params while it stays detached;
        // it is added below, and only when attachToParent is set, which then needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.fragment_dialog_alert, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks every view up; the exception names the first id the layout lacks. */
    @NonNull
    public static FragmentDialogAlertBinding bind(@NonNull View rootView) {
        int id;
        // Each break leaves the block with id still set to the view just sought; if the positive
        // button is missing, the message names alertPositiveButton.
        lookup:
        {
            id = R.id.fifthView;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break lookup;
            }
            id = R.id.alertDescriptionText;
            TextView description = ViewBindings.findChildViewById(rootView, id);
            if (description == null) {
                break lookup;
            }
            id = R.id.alertPositiveButton;
            Button positive = ViewBindings.findChildViewById(rootView, id);
            if (positive == null) {
                break lookup;
            }
            id = R.id.alertNegativeButton;
            Button negative = ViewBindings.findChildViewById(rootView, id);
            if (negative == null) {
                break lookup;
            }
            id = R.id.alertOkayButton;
            Button okay = ViewBindings.findChildViewById(rootView, id);
            if (okay == null) {
                break lookup;
            }
            // The cast assumes the layout's root is a LinearLayout; a layout with another root
            // type ends here in a ClassCastException.
            return new FragmentDialogAlertBinding((LinearLayout) rootView, title, description, positive, negative, okay);
        }
        // Reached only through a break, so id is one the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
