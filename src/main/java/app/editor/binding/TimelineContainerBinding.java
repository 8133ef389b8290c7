/*
 * Holds the typed views of the timeline container's inflated content. bind looks each child up by
 * id under the given root and stops with an exception at the first one that is absent. Otherwise
 * it casts the found views by position and passes them, with the root, to the constructor, and
 * getRoot hands that root back. Nothing is built until all twelve lookups succeed, so a binding
 * made by bind never holds a null view.
 */
package app.editor.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenriro.sdk.ve.demo.R;
import com.fenriro.sdk.veui.ui.widget.timeline.TimelineEffectsContainerView;
import com.fenriro.sdk.veui.ui.widget.timeline.TimelineSingleView;
import com.fenriro.sdk.veui.ui.widget.timeline.TimelineVideoContainerView;
import com.fenriro.sdk.veui.ui.widget.timeline.VideoVolumeView;

import androidx.viewbinding.ViewBinding;

/**
 * Binding of view_timeline_container, the content of TimelineContainerView: the clips row
 * (timelineVideoView) with its volume view, the single-clip row, the effect rows (timeline) with their more-above and
 * more-below marks, the duration labels, add video, the bottom touch line and the dimmed cover.
 */
public final class TimelineContainerBinding implements ViewBinding {
    /**
     * The root given to bind, so getRoot returns the same layout the children were found in.
     */
    public final ConstraintLayout rootView;
    public final View dimmedArea;
    public final LinearLayout durationsLayout;
    public final AppCompatImageView addVideoButton;
    public final View bottomTouchLine;
    public final TextView currentDurationView;
    public final TextView totalDurationView;
    public final View bottomIncrementIndicatorView;
    public final View topIncrementIndicatorView;
    public final TimelineEffectsContainerView timeline;
    public final TimelineSingleView singleTimelineView;
    public final TimelineVideoContainerView timelineVideoView;
    public final VideoVolumeView videoVolumeView;

    /**
     * Stores each view as given, without checks; only bind verifies that the views exist.
     */
    public TimelineContainerBinding(ConstraintLayout rootView, View dimmedArea, LinearLayout durationsLayout,
            AppCompatImageView addVideoButton, View bottomTouchLine, TextView currentDurationView,
            TextView totalDurationView, View bottomIncrementIndicatorView, View topIncrementIndicatorView,
            TimelineEffectsContainerView timeline, TimelineSingleView singleTimelineView,
            TimelineVideoContainerView timelineVideoView, VideoVolumeView videoVolumeView) {
        this.rootView = rootView;
        this.dimmedArea = dimmedArea;
        this.durationsLayout = durationsLayout;
        this.addVideoButton = addVideoButton;
        this.bottomTouchLine = bottomTouchLine;
        this.currentDurationView = currentDurationView;
        this.totalDurationView = totalDurationView;
        this.bottomIncrementIndicatorView = bottomIncrementIndicatorView;
        this.topIncrementIndicatorView = topIncrementIndicatorView;
        this.timeline = timeline;
        this.singleTimelineView = singleTimelineView;
        this.timelineVideoView = timelineVideoView;
        this.videoVolumeView = videoVolumeView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * Looks up every view of the inflated content under root and fails on the first one missing.
     */
    public static TimelineContainerBinding bind(ConstraintLayout root) {
        // This order is the contract with the constructor call below: slot i of views is cast to
        // the i-th view parameter's type. Putting a new id at index 1, for example, would send a
        // non-LinearLayout into the LinearLayout cast and throw ClassCastException.
        int[] ids = {
            R.id.dimmedArea, R.id.durationsLayout, R.id.timelineAddVideo, R.id.timelineContainerBottomTouchLine,
            R.id.timelineContainerCurrentDuration, R.id.timelineContainerTotalDuration,
            R.id.timelineEffectContainerBottomIncrementIndicatorView,
            R.id.timelineEffectContainerTopIncrementIndicatorView, R.id.timelineEffectContainerView,
            R.id.timelineSingleTimelineView, R.id.timelineVideoTimelineView, R.id.timelineVideoVolumeView
        };
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = root.findViewById(ids[i]);
            if (views[i] == null) {
                // The message names the id's resource entry so the missing layout view can be
                // found; no later ids are looked up.
                throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(ids[i]));
            }
        }
        // Slots 0, 3, 6 and 7 stay plain View. Any other slot whose layout view has a different
        // class than its field throws ClassCastException here.
        return new TimelineContainerBinding(root, views[0], (LinearLayout) views[1], (AppCompatImageView) views[2],
                views[3], (TextView) views[4], (TextView) views[5], views[6], views[7],
                (TimelineEffectsContainerView) views[8], (TimelineSingleView) views[9],
                (TimelineVideoContainerView) views[10], (VideoVolumeView) views[11]);
    }
}
