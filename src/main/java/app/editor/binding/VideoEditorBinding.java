/*
 * Holds typed references to the views of a video editor layout, one final field per view, so
 * callers reach them without looking them up again. Nothing in this class finds views: the single
 * constructor takes all thirty-two references as given and stores them unchecked, in the same
 * order as the fields. getRoot hands back the ConstraintLayout passed first. Because every field
 * is final, a binding never changes after construction, and a new inflation of the layout needs a
 * new instance.
 */
package app.editor.binding;

import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import com.fenriro.sdk.core.ui.widget.AutoSizeEditText;
import com.fenriro.sdk.veui.ui.editor.v2.TimelineContainerV2View;
import com.fenriro.sdk.veui.ui.editor.v2.VideoEditorV2TextActionsView;
import com.fenriro.sdk.veui.ui.widget.BoardView;

import androidx.viewbinding.ViewBinding;

/**
 * As a ViewBinding, callers attach the layout through getRoot and use the other fields for
 * individual widgets.
 */
public final class VideoEditorBinding implements ViewBinding {
	public final ConstraintLayout rootView;
	public final RecyclerView announceAnimator;
	public final AppCompatImageView editorImageView;
	/**
	 * A ConstraintLayout Group, so visibility set on it is applied to every view it references
	 * rather than to a view of its own.
	 */
	public final Group textGroup;
	public final RecyclerView fontsRecyclerView;
	public final TextView cancelTextView;
	/**
	 * Also a Group; showing or hiding it toggles its referenced views together.
	 */
	public final Group controlsGroup;
	/**
	 * Kept as AutoSizeEditText rather than a plain EditText, so its own methods are reachable
	 * without a cast.
	 */
	public final AutoSizeEditText textEditText;
	public final TextView doneTextView;
	public final VideoEditorV2TextActionsView textActionsView;
	public final TimelineContainerV2View timelineContainerView;
	public final RecyclerView colorsRecyclerView;
	public final ImageButton closeButton;
	public final RecyclerView alignmentRecyclerView;
	public final RecyclerView effectsRecyclerView;
	public final AppCompatImageButton playButton;
	public final AppCompatImageButton undoButton;
	public final ImageView backgroundImageView;
	public final FrameLayout timelineParentView;
	public final RecyclerView musicRecyclerView;
	public final RecyclerView filtersRecyclerView;
	public final RecyclerView stickersRecyclerView;
	public final RecyclerView transitionsRecyclerView;
	/**
	 * Held as a plain View, so only generic View behaviour is reachable through this field.
	 */
	public final View dividerView;
	public final BoardView boardView;
	public final RecyclerView actionsRecyclerView;
	public final ImageView previewImageView;
	public final FrameLayout surfaceParentView;
	public final ConstraintLayout contentParentView;
	public final SurfaceView surfaceView;
	public final RecyclerView toolsRecyclerView;
	public final AppCompatImageButton addButton;

	/**
	 * Every argument is stored as is; a null passed here stays null in the field, and nothing
	 * checks that the views come from one layout.
	 */
	public VideoEditorBinding(
	    final ConstraintLayout rootView,
	    final RecyclerView announceAnimator,
	    final AppCompatImageView editorImageView,
	    final Group textGroup,
	    final RecyclerView fontsRecyclerView,
	    final TextView cancelTextView,
	    final Group controlsGroup,
	    final AutoSizeEditText textEditText,
	    final TextView doneTextView,
	    final VideoEditorV2TextActionsView textActionsView,
	    final TimelineContainerV2View timelineContainerView,
	    final RecyclerView colorsRecyclerView,
	    final ImageButton closeButton,
	    final RecyclerView alignmentRecyclerView,
	    final RecyclerView effectsRecyclerView,
	    final AppCompatImageButton playButton,
	    final AppCompatImageButton undoButton,
	    final ImageView backgroundImageView,
	    final FrameLayout timelineParentView,
	    final RecyclerView musicRecyclerView,
	    final RecyclerView filtersRecyclerView,
	    final RecyclerView stickersRecyclerView,
	    final RecyclerView transitionsRecyclerView,
	    final View dividerView,
	    final BoardView boardView,
	    final RecyclerView actionsRecyclerView,
	    final ImageView previewImageView,
	    final FrameLayout surfaceParentView,
	    final ConstraintLayout contentParentView,
	    final SurfaceView surfaceView,
	    final RecyclerView toolsRecyclerView,
	    final AppCompatImageButton addButton
	) {
		this.rootView = rootView;
		this.announceAnimator = announceAnimator;
		this.editorImageView = editorImageView;
		this.textGroup = textGroup;
		this.fontsRecyclerView = fontsRecyclerView;
		this.cancelTextView = cancelTextView;
		this.controlsGroup = controlsGroup;
		this.textEditText = textEditText;
		this.doneTextView = doneTextView;
		this.textActionsView = textActionsView;
		this.timelineContainerView = timelineContainerView;
		this.colorsRecyclerView = colorsRecyclerView;
		this.closeButton = closeButton;
		this.alignmentRecyclerView = alignmentRecyclerView;
		this.effectsRecyclerView = effectsRecyclerView;
		this.playButton = playButton;
		this.undoButton = undoButton;
		this.backgroundImageView = backgroundImageView;
		this.timelineParentView = timelineParentView;
		this.musicRecyclerView = musicRecyclerView;
		this.filtersRecyclerView = filtersRecyclerView;
		this.stickersRecyclerView = stickersRecyclerView;
		this.transitionsRecyclerView = transitionsRecyclerView;
		this.dividerView = dividerView;
		this.boardView = boardView;
		this.actionsRecyclerView = actionsRecyclerView;
		this.previewImageView = previewImageView;
		this.surfaceParentView = surfaceParentView;
		this.contentParentView = contentParentView;
		this.surfaceView = surfaceView;
		this.toolsRecyclerView = toolsRecyclerView;
		this.addButton = addButton;
	}

	/**
	 * Returns the ConstraintLayout given as the constructor's first argument.
	 */
	@Override
	public android.view.View getRoot() {
		return rootView;
	}
}
