/*
 * Holds typed references to the timeline's effects view, seek bar and thumbnails view, under a
 * root supplied by the caller.
 */
package com.fenriro.sdk.veui.databinding;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.viewbinding.ViewBinding;

import com.fenriro.sdk.veui.ui.widget.ThumbnailsView;
import com.fenriro.sdk.veui.ui.widget.TimelineEffectsView;

/**
 * View binding of view_timeline_editor, the content of TimeLineEditorView (merged into it): the effects row, the seek bar
 * and the thumbnails under it.
 */
public final class ViewTimelineEditorBinding implements ViewBinding {
    /**
     * Typed as ViewGroup, so any container class can be the root; getRoot still hands it back only
     * as a View.
     */
    @NonNull
    private final ViewGroup rootView;
    @NonNull
    public final TimelineEffectsView timelineEffectsView;
    @NonNull
    public final AppCompatSeekBar timelineSeekBar;
    @NonNull
    public final ThumbnailsView timelineThumbNailsView;

    /**
     * Public: the caller looks the three views up and passes them in. No null or ownership check
     * happens here.
     */
    public ViewTimelineEditorBinding(@NonNull ViewGroup rootView, @NonNull TimelineEffectsView timelineEffectsView,
            @NonNull AppCompatSeekBar timelineSeekBar, @NonNull ThumbnailsView timelineThumbNailsView) {
        this.rootView = rootView;
        this.timelineEffectsView = timelineEffectsView;
        this.timelineSeekBar = timelineSeekBar;
        this.timelineThumbNailsView = timelineThumbNailsView;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
