/*
 * Holds seven views of the interaction screen, including the fade image the layout places
 * alongside the pager. bind finds six child views by id under a given root, in a fixed order, and
 * passes them to the public constructor together with the root, cast to ConstraintLayout. The
 * first missing id ends the search with NullPointerException. The constructor can also be called
 * directly, and then nothing checks the views passed in.
 */
package app.editor.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.fenriro.sdk.ve.demo.R;

/**
 * Views of fragment_editor_interaction_on_video: cancel and done in the top bar, the interaction
 * view's container, the drawable pager and the interests list below it.
 */
public final class InteractionCancelBinding implements ViewBinding {
    public final TextView editorInteractionCancelBtn;
    public final TextView editorInteractionDoneBtn;
    public final ViewPager editorInteractionDrawableViewPager;
    public final ImageView editorInteractionFadeView;
    public final FrameLayout editorInteractionViewContainer;
    /**
     * Public as well as being getRoot's result, so callers can reach the root either way.
     */
    public final ConstraintLayout rootView;
    public final RecyclerView interactionInterestRecyclerView;

    /**
     * The root is the sixth parameter, between the container and the interests list, so callers
     * must match that order. All seven arguments are stored without checks.
     */
    public InteractionCancelBinding(TextView editorInteractionCancelBtn, TextView editorInteractionDoneBtn,
            ViewPager editorInteractionDrawableViewPager, ImageView editorInteractionFadeView,
            FrameLayout editorInteractionViewContainer, ConstraintLayout rootView,
            RecyclerView interactionInterestRecyclerView) {
        this.editorInteractionCancelBtn = editorInteractionCancelBtn;
        this.editorInteractionDoneBtn = editorInteractionDoneBtn;
        this.editorInteractionDrawableViewPager = editorInteractionDrawableViewPager;
        this.editorInteractionFadeView = editorInteractionFadeView;
        this.editorInteractionViewContainer = editorInteractionViewContainer;
        this.rootView = rootView;
        this.interactionInterestRecyclerView = interactionInterestRecyclerView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /** Binds the layout's root; throws naming the first required view that is missing. */
    public static InteractionCancelBinding bind(View root) {
        // id is updated before each lookup so that, on failure, it names the view that was not
        // found.
        int id = R.id.editorInteractionCancelBtn;
        TextView cancel = ViewBindings.findChildViewById(root, id);
        if (cancel != null) {
            id = R.id.editorInteractionDoneBtn;
            TextView done = ViewBindings.findChildViewById(root, id);
            if (done != null) {
                id = R.id.editorInteractionDrawableViewPager;
                ViewPager pager = ViewBindings.findChildViewById(root, id);
                if (pager != null) {
                    id = R.id.editorInteractionFadeView;
                    ImageView fade = ViewBindings.findChildViewById(root, id);
                    if (fade != null) {
                        id = R.id.editorInteractionViewContainer;
                        FrameLayout container = ViewBindings.findChildViewById(root, id);
                        if (container != null) {
                            id = R.id.interactionInterestRecyclerView;
                            RecyclerView interests = ViewBindings.findChildViewById(root, id);
                            if (interests != null) {
                                // Reached only when all six lookups succeed; a root that is not a
                                // ConstraintLayout then fails on the cast.
                                return new InteractionCancelBinding(cancel, done, pager, fade, container,
                                        (ConstraintLayout) root, interests);
                            }
                        }
                    }
                }
            }
        }
        // For example, with the pager missing, cancel and done are found, id is left at
        // R.id.editorInteractionDrawableViewPager, and its resource name ends the message.
        throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
    }
}
