package app.editor.binding;

import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.fenriro.sdk.core.ui.widget.WaitDialogView;
import com.fenriro.sdk.veui.ui.widget.TrimmerView;
import com.fenriro.sdk.veui.ui.widget.timeline.TimelineContainerView;

/**
 * View binding of the trimmer screen (layout fragment_video_trimmer), as app.editor3.ViewBindingFactory
 * builds it once its nineteen lookups succeed: the player surface, the single-clip trimmer with its
 * times, the timeline of all clips, and the aspect, transition, thumb and action lists.
 */
public final class SingleTrimmerBinding implements ViewBinding {
    @NonNull
    public final TextView singleTrimmerCurrentTime;
    @NonNull
    public final TextView singleTrimmerTotalTime;
    @NonNull
    public final TrimmerView singleTrimmerView;
    @NonNull
    public final AppCompatImageView trimAspectButton;
    @NonNull
    public final AppCompatImageButton trimPlayButton;
    @NonNull
    public final SurfaceView trimSurfaceView;
    @NonNull
    public final TextView trimmerActionCancelButton;
    @NonNull
    public final TextView trimmerActionDoneButton;
    /** The aspect ratio options (id trimmerAspectsRecyclerView). */
    @NonNull
    public final RecyclerView aspectsRecycler;
    /** The root view (id trimmerParentView). */
    @NonNull
    public final ConstraintLayout trimmerParentView;
    /** The player's frame (id trimmerSurfaceParentView): the volume sheet opens below it. */
    @NonNull
    public final FrameLayout volumeAnchor;
    @NonNull
    public final TextView thumbsHintText;
    /** The clips' thumbs, reordered by dragging (id trimmerThumbsRecyclerView). */
    @NonNull
    public final RecyclerView thumbsRecycler;
    /** The timeline's action buttons (id trimmerTimelineActionButtonsRecyclerView). */
    @NonNull
    public final RecyclerView timelineActionButtons;
    /** id trimmerTimelineView. */
    @NonNull
    public final TimelineContainerView timelineView;
    /** The transition options (id trimmerTransitionsRecyclerView). */
    @NonNull
    public final RecyclerView transitionsRecycler;
    @NonNull
    public final WaitDialogView waitDialog;
    /** The whole screen, which the volume sheet's height is measured against (the root view). */
    @NonNull
    public final ConstraintLayout container;

    public SingleTrimmerBinding(@NonNull TextView singleTrimmerCurrentTime, @NonNull TextView singleTrimmerTotalTime,
            @NonNull TrimmerView singleTrimmerView, @NonNull AppCompatImageView trimAspectButton,
            @NonNull AppCompatImageButton trimPlayButton, @NonNull SurfaceView trimSurfaceView,
            @NonNull TextView trimmerActionCancelButton, @NonNull TextView trimmerActionDoneButton,
            @NonNull RecyclerView aspectsRecycler, @NonNull ConstraintLayout trimmerParentView,
            @NonNull FrameLayout volumeAnchor, @NonNull TextView thumbsHintText,
            @NonNull RecyclerView thumbsRecycler, @NonNull RecyclerView timelineActionButtons,
            @NonNull TimelineContainerView timelineView, @NonNull RecyclerView transitionsRecycler,
            @NonNull WaitDialogView waitDialog) {
        this.singleTrimmerCurrentTime = singleTrimmerCurrentTime;
        this.singleTrimmerTotalTime = singleTrimmerTotalTime;
        this.singleTrimmerView = singleTrimmerView;
        this.trimAspectButton = trimAspectButton;
        this.trimPlayButton = trimPlayButton;
        this.trimSurfaceView = trimSurfaceView;
        this.trimmerActionCancelButton = trimmerActionCancelButton;
        this.trimmerActionDoneButton = trimmerActionDoneButton;
        this.aspectsRecycler = aspectsRecycler;
        this.trimmerParentView = trimmerParentView;
        this.volumeAnchor = volumeAnchor;
        this.thumbsHintText = thumbsHintText;
        this.thumbsRecycler = thumbsRecycler;
        this.timelineActionButtons = timelineActionButtons;
        this.timelineView = timelineView;
        this.transitionsRecycler = transitionsRecycler;
        this.waitDialog = waitDialog;
        this.container = trimmerParentView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return trimmerParentView;
    }
}
