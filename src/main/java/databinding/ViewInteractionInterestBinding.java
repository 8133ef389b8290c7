/*
 * Inflates the interest layout, attaches it when asked and a parent exists, and binds its single
 * text field, throwing if the layout lacks it.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenriro.sdk.ve.demo.R;

/**
 * View binding of layout view_interaction_interest, the content InterestView inflates: the interest text.
 */
public final class ViewInteractionInterestBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final AppCompatEditText interestEditView;


    private ViewInteractionInterestBinding(@NonNull FrameLayout rootView, @NonNull AppCompatEditText interestEditView) {
        this.rootView = rootView;
        this.interestEditView = interestEditView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewInteractionInterestBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_interaction_interest, parent, false);
        // With attachToParent true but no parent, the root is simply returned unattached instead
        // of failing.
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks up each view under rootView and fails on the first one missing. */
    @NonNull
    public static ViewInteractionInterestBinding bind(@NonNull View rootView) {
        int id;
        id = R.id.interestEditView;
        // Searches the root's children only, so the text field must sit below the FrameLayout and
        // cannot be the root itself.
        AppCompatEditText interestEditView = ViewBindings.findChildViewById(rootView, id);
        if (interestEditView == null) {
            // The message carries the qualified resource name of interestEditView, the only id
            // this binding needs.
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        // The cast requires the layout's root to be a FrameLayout; otherwise ClassCastException.
        return new ViewInteractionInterestBinding((FrameLayout) rootView, interestEditView);
    }
}
