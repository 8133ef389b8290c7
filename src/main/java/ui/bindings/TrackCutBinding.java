/*
 * Holds the views of the track cut sheet's layout, found by id under a root view. bind looks up
 * each required child in a fixed order and builds the binding only when every lookup succeeds. The
 * constructor derives the root from the time text view's parent, so that view must sit directly in
 * a ConstraintLayout. getRoot hands that root to the view binding machinery.
 */
package ui.bindings;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenriro.sdk.core.ui.widget.TrackCutView;
import com.fenriro.sdk.ve.demo.R;

/**
 * View binding of the track cut sheet (TrackCutBottomSheet): positionText is the view timeStart,
 * durationText trackDuration, artistText trackSubtitle and titleText trackTitle.
 */
public final class TrackCutBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final AppCompatTextView positionText;
    public final AppCompatImageView trackCover;
    public final AppCompatImageView trackCutApply;
    public final AppCompatImageView trackCutClose;
    public final TrackCutView trackCutView;
    public final AppCompatTextView durationText;
    public final AppCompatTextView artistText;
    public final AppCompatTextView titleText;

    public TrackCutBinding(AppCompatTextView timeStart, AppCompatImageView trackCover, AppCompatImageView trackCutApply,
            AppCompatImageView trackCutClose, TrackCutView trackCutView, AppCompatTextView trackDuration,
            AppCompatTextView trackSubtitle, AppCompatTextView trackTitle) {
        // The root is not passed in but taken from timeStart's parent, so a timeStart whose parent
        // is not a ConstraintLayout makes this cast throw ClassCastException.
        this.root = (ConstraintLayout) timeStart.getParent();
        this.positionText = timeStart;
        this.trackCover = trackCover;
        this.trackCutApply = trackCutApply;
        this.trackCutClose = trackCutClose;
        this.trackCutView = trackCutView;
        this.durationText = trackDuration;
        this.artistText = trackSubtitle;
        this.titleText = trackTitle;
    }

    /** Binds the sheet's root view; throws NullPointerException naming the first id that is missing. */
    public static TrackCutBinding bind(View rootView) {
        int id;
        // Each step sets id before its lookup, so a break leaves id holding the first missing
        // view's id, and falling out of this block always means some view was missing.
        missingId: {
            // choosePart is only checked for presence; its view is not kept in the binding.
            id = R.id.choosePart;
            if (ViewBindings.findChildViewById(rootView, id) == null) break missingId;
            id = R.id.timeStart;
            AppCompatTextView timeStart = ViewBindings.findChildViewById(rootView, id);
            if (timeStart == null) break missingId;
            id = R.id.trackCover;
            AppCompatImageView trackCover = ViewBindings.findChildViewById(rootView, id);
            if (trackCover == null) break missingId;
            id = R.id.trackCutApply;
            AppCompatImageView trackCutApply = ViewBindings.findChildViewById(rootView, id);
            if (trackCutApply == null) break missingId;
            id = R.id.trackCutClose;
            AppCompatImageView trackCutClose = ViewBindings.findChildViewById(rootView, id);
            if (trackCutClose == null) break missingId;
            id = R.id.trackCutView;
            TrackCutView trackCutView = ViewBindings.findChildViewById(rootView, id);
            if (trackCutView == null) break missingId;
            id = R.id.trackDuration;
            AppCompatTextView trackDuration = ViewBindings.findChildViewById(rootView, id);
            if (trackDuration == null) break missingId;
            id = R.id.trackSubtitle;
            AppCompatTextView trackSubtitle = ViewBindings.findChildViewById(rootView, id);
            if (trackSubtitle == null) break missingId;
            id = R.id.trackTitle;
            AppCompatTextView trackTitle = ViewBindings.findChildViewById(rootView, id);
            if (trackTitle == null) break missingId;
            // Reached only when all nine ids resolved, in the order checked above.
            return new TrackCutBinding(timeStart, trackCover, trackCutApply, trackCutClose, trackCutView,
                    trackDuration, trackSubtitle, trackTitle);
        }
        // Example: with trackCover absent, the checks stop there and the message names
        // trackCover's resource, even if later views are missing too.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

    @Override
    public View getRoot() {
        // This is timeStart's parent, which equals the view given to bind only when timeStart is
        // its direct child.
        return root;
    }
}
