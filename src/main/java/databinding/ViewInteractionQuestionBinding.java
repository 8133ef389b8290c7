/*
 * Inflates the question layout, attaches it only when asked and a parent is given, and binds the
 * question field and then the answer field. Each lookup throws as soon as its id is missing, so
 * the binding never holds a null view.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenriro.sdk.ve.demo.R;

/**
 * View binding of layout view_interaction_question, the content QuestionView inflates: the question and the answer field.
 */
public final class ViewInteractionQuestionBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final AppCompatEditText questionEditView;

    @NonNull
    public final AppCompatEditText answerEditView;


    private ViewInteractionQuestionBinding(@NonNull LinearLayout rootView, @NonNull AppCompatEditText questionEditView, @NonNull AppCompatEditText answerEditView) {
        this.rootView = rootView;
        this.questionEditView = questionEditView;
        this.answerEditView = answerEditView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewInteractionQuestionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with parent but unattached returns the layout's own root with the parent's
        // layout params, which bind then searches.
        View root = inflater.inflate(R.layout.view_interaction_question, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks up each view under rootView and fails on the first one missing. */
    @NonNull
    public static ViewInteractionQuestionBinding bind(@NonNull View rootView) {
        int id;
        id = R.id.questionEditView;
        // findChildViewById looks through the root's children, so both fields must be descendants
        // of the LinearLayout and cannot be the root itself.
        AppCompatEditText questionEditView = ViewBindings.findChildViewById(rootView, id);
        if (questionEditView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        // Checked second: with both fields missing, the message names questionEditView instead.
        id = R.id.answerEditView;
        AppCompatEditText answerEditView = ViewBindings.findChildViewById(rootView, id);
        if (answerEditView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        // The cast requires the root to be a LinearLayout; otherwise ClassCastException.
        return new ViewInteractionQuestionBinding((LinearLayout) rootView, questionEditView, answerEditView);
    }
}
