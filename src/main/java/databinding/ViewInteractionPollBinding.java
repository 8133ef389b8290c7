/*
 * Inflates the poll layout, attaches it only when asked and a parent is given, then binds the
 * question and the two answer fields in that order. Each lookup throws as soon as its id is
 * missing, so no binding is built with a null field.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenriro.sdk.ve.demo.R;

/**
 * View binding of layout view_interaction_poll, the content PollView inflates: the question and the two answers.
 */
public final class ViewInteractionPollBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final AppCompatEditText pollQuestionView;

    @NonNull
    public final AppCompatEditText pollPositiveEditView;

    @NonNull
    public final AppCompatEditText pollNegativeEditView;


    private ViewInteractionPollBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatEditText pollQuestionView, @NonNull AppCompatEditText pollPositiveEditView, @NonNull AppCompatEditText pollNegativeEditView) {
        this.rootView = rootView;
        this.pollQuestionView = pollQuestionView;
        this.pollPositiveEditView = pollPositiveEditView;
        this.pollNegativeEditView = pollNegativeEditView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewInteractionPollBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent without attaching gives the root the parent's layout params while
        // returning the root itself, which bind needs.
        View root = inflater.inflate(R.layout.view_interaction_poll, parent, false);
        // A null parent with attachToParent true leaves the view unattached rather than failing.
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks up each view under rootView and fails on the first one missing. */
    @NonNull
    public static ViewInteractionPollBinding bind(@NonNull View rootView) {
        int id;
        // id is reassigned before each lookup so the message below names the id being sought.
        id = R.id.pollQuestionView;
        AppCompatEditText pollQuestionView = ViewBindings.findChildViewById(rootView, id);
        if (pollQuestionView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        // Reached only when the question field exists; if both answers are missing, the error
        // names pollPositiveEditView, the first one checked.
        id = R.id.pollPositiveEditView;
        AppCompatEditText pollPositiveEditView = ViewBindings.findChildViewById(rootView, id);
        if (pollPositiveEditView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.pollNegativeEditView;
        AppCompatEditText pollNegativeEditView = ViewBindings.findChildViewById(rootView, id);
        if (pollNegativeEditView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        // The cast requires a ConstraintLayout root; the three fields are non-null here because
        // each lookup would have thrown otherwise.
        return new ViewInteractionPollBinding((ConstraintLayout) rootView, pollQuestionView, pollPositiveEditView, pollNegativeEditView);
    }
}
