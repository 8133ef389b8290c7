/*
 * Binds the sharing screen's eight views to fields in one pass. bind looks up each id under the
 * given root and fails on the first one that is absent. It then hands the views it found to the
 * private constructor, in the same order as the id array. getRoot returns the root that was given,
 * cast to ConstraintLayout.
 */
package app.video.sharing;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenriro.sdk.ve.demo.R;

/**
 * View binding of fragment_video_sharing: close, the preview with its export progress, and the
 * share buttons.
 */
public final class FragmentVideoSharingBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final View closeButton;
    @NonNull
    public final View previewContainer;
    @NonNull
    public final ImageView previewImageView;
    @NonNull
    public final View exportProgressView;
    @NonNull
    public final View fbReelsBtn;
    @NonNull
    public final View fbStoriesBtn;
    @NonNull
    public final View instagramStoriesBtn;
    @NonNull
    public final View othersBtn;

    private FragmentVideoSharingBinding(@NonNull ConstraintLayout rootView, @NonNull View closeButton,
            @NonNull View previewContainer, @NonNull ImageView previewImageView, @NonNull View exportProgressView,
            @NonNull View fbReelsBtn, @NonNull View fbStoriesBtn, @NonNull View instagramStoriesBtn,
            @NonNull View othersBtn) {
        this.rootView = rootView;
        this.closeButton = closeButton;
        this.previewContainer = previewContainer;
        this.previewImageView = previewImageView;
        this.exportProgressView = exportProgressView;
        this.fbReelsBtn = fbReelsBtn;
        this.fbStoriesBtn = fbStoriesBtn;
        this.instagramStoriesBtn = instagramStoriesBtn;
        this.othersBtn = othersBtn;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentVideoSharingBinding bind(@NonNull View rootView) {
        // This order is the order the constructor takes its views in: views[0] is closeButton and
        // views[7] is othersBtn. A new view must go in both places at the same index.
        int[] ids = {R.id.closeButton, R.id.previewContainer, R.id.previewImageView, R.id.exportProgressView,
                R.id.fbReelsBtn, R.id.fbStoriesBtn, R.id.instagramStoriesBtn, R.id.othersBtn};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
            if (views[i] == null) {
                // Stops at the first absent id and names its resource, so the layout and this list
                // must agree before any field is set.
                throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(ids[i])));
            }
        }
        // The root and the third view are cast, so a layout where they have another type fails
        // here with ClassCastException.
        return new FragmentVideoSharingBinding((ConstraintLayout) rootView, views[0], views[1], (ImageView) views[2],
                views[3], views[4], views[5], views[6], views[7]);
    }
}
