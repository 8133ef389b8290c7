/*
 * Inflates the quiz layout, attaches it only when asked and a parent is given, and binds the
 * question field and the answers list in that order. A missing id stops bind at once with its
 * resource name, so both fields of a returned binding are non-null.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenriro.sdk.ve.demo.R;

/**
 * View binding of layout view_interaction_quiz, the content QuizView inflates: the question and the answers list.
 */
public final class ViewInteractionQuizBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final AppCompatEditText quizQuestionEditView;

    /**
     * Only the RecyclerView itself is bound; this class sets no adapter or layout manager on it.
     */
    @NonNull
    public final RecyclerView answersRecyclerView;


    private ViewInteractionQuizBinding(@NonNull LinearLayout rootView, @NonNull AppCompatEditText quizQuestionEditView, @NonNull RecyclerView answersRecyclerView) {
        this.rootView = rootView;
        this.quizQuestionEditView = quizQuestionEditView;
        this.answersRecyclerView = answersRecyclerView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewInteractionQuizBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_interaction_quiz, parent, false);
        // Skips attaching when parent is null, even with attachToParent true.
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        // bind receives the inflated root, not parent, because the inflate call did not attach.
        return bind(root);
    }

    /** Looks up each view under rootView and fails on the first one missing. */
    @NonNull
    public static ViewInteractionQuizBinding bind(@NonNull View rootView) {
        int id;
        id = R.id.quizQuestionEditView;
        AppCompatEditText quizQuestionEditView = ViewBindings.findChildViewById(rootView, id);
        if (quizQuestionEditView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        // Reached only after the question field is found; if both are missing, the message names
        // quizQuestionEditView.
        id = R.id.answersRecyclerView;
        RecyclerView answersRecyclerView = ViewBindings.findChildViewById(rootView, id);
        if (answersRecyclerView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        // The cast requires a LinearLayout root; otherwise ClassCastException.
        return new ViewInteractionQuizBinding((LinearLayout) rootView, quizQuestionEditView, answersRecyclerView);
    }
}
