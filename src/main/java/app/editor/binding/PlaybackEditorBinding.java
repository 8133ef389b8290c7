/*
 * Binds the views of a playback editor layout so callers reach them through typed final fields
 * instead of repeated lookups. The static bind method looks up each required id under the given
 * root in a fixed order and casts each result to its widget type. It builds the binding only when
 * every lookup finds its view. A barrier and a surface parent frame are looked up and checked for
 * presence but not stored. If any lookup gives null, bind stops there and throws a
 * NullPointerException naming that id, so a changed layout fails at bind time rather than later in
 * use.
 */
package app.editor.binding;

import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.fenriro.sdk.ve.demo.R;
import com.fenriro.sdk.veui.ui.PlaybackControllerView;
import com.fenriro.sdk.veui.ui.widget.BoardView;
import com.fenriro.sdk.veui.ui.widget.music.VoiceRecordingButton;
import com.fenriro.sdk.veui.ui.widget.timeline.TimelineContainerView;

import androidx.viewbinding.ViewBinding;

import views.ViewFinder;

/**
 * Implements ViewBinding; getRoot here hands back the CoordinatorLayout that bind started from.
 */
public final class PlaybackEditorBinding implements ViewBinding {
	/**
	 * The layout's root; bind fills it by casting the view it was given, not by an id lookup.
	 */
	public final CoordinatorLayout rootView;
	public final PlaybackControllerView playbackView;
	public final FrameLayout timelineValdeVioActionButtonsContainer;
	public final RecyclerView timelineValdeVioActionButtonsRecyclerView;
	public final BoardView timelineValdeVioBoardView;
	public final ConstraintLayout timelineValdeVioParentView;
	public final SurfaceView timelineValdeVioSurfaceView;
	public final FrameLayout timelineValdeVioVideoTimelineParentView;
	public final TimelineContainerView timelineValdeVioVideoTimelineView;
	public final VoiceRecordingButton timelineValdeVioVoiceRecordingBtn;
	public final FrameLayout timelineValdeVioVoiceRecordingContainer;
	public final TextView voiceRecordingControllerUndoButton;

	/**
	 * Stores the views as given, without null checks; bind is the path that guarantees each one is
	 * present.
	 */
	public PlaybackEditorBinding(
	    final CoordinatorLayout rootView,
	    final PlaybackControllerView playbackView,
	    final FrameLayout timelineValdeVioActionButtonsContainer,
	    final RecyclerView timelineValdeVioActionButtonsRecyclerView,
	    final BoardView timelineValdeVioBoardView,
	    final ConstraintLayout timelineValdeVioParentView,
	    final SurfaceView timelineValdeVioSurfaceView,
	    final FrameLayout timelineValdeVioVideoTimelineParentView,
	    final TimelineContainerView timelineValdeVioVideoTimelineView,
	    final VoiceRecordingButton timelineValdeVioVoiceRecordingBtn,
	    final FrameLayout timelineValdeVioVoiceRecordingContainer,
	    final TextView voiceRecordingControllerUndoButton
	) {
		this.rootView = rootView;
		this.playbackView = playbackView;
		this.timelineValdeVioActionButtonsContainer = timelineValdeVioActionButtonsContainer;
		this.timelineValdeVioActionButtonsRecyclerView = timelineValdeVioActionButtonsRecyclerView;
		this.timelineValdeVioBoardView = timelineValdeVioBoardView;
		this.timelineValdeVioParentView = timelineValdeVioParentView;
		this.timelineValdeVioSurfaceView = timelineValdeVioSurfaceView;
		this.timelineValdeVioVideoTimelineParentView = timelineValdeVioVideoTimelineParentView;
		this.timelineValdeVioVideoTimelineView = timelineValdeVioVideoTimelineView;
		this.timelineValdeVioVoiceRecordingBtn = timelineValdeVioVoiceRecordingBtn;
		this.timelineValdeVioVoiceRecordingContainer = timelineValdeVioVoiceRecordingContainer;
		this.voiceRecordingControllerUndoButton = voiceRecordingControllerUndoButton;
	}

	/**
	 * The root must be a CoordinatorLayout, or the cast throws ClassCastException; that cast runs
	 * only after the barrier lookup succeeds, because it sits inside that first check. Each lookup
	 * result is cast to its field's type, so a view of another type under a known id also ends in
	 * ClassCastException.
	 */
	public static PlaybackEditorBinding bind(final View rootView) {
		// Tracks the id of the view being looked up, for the error message.
		int id = R.id.bottomControlsBarrier;
		// The barrier is only required to exist; its reference is dropped once the check passes.
		if ((Barrier) ViewFinder.findChildViewById(rootView, R.id.bottomControlsBarrier) != null) {
			final CoordinatorLayout root = (CoordinatorLayout) rootView;
			// id is reassigned just before each lookup so that, when the chain breaks, it names
			// the first missing view and none of the later ones are tried.
			id = R.id.playbackView;
			final PlaybackControllerView playbackView = (PlaybackControllerView) ViewFinder.findChildViewById(rootView, R.id.playbackView);
			if (playbackView != null) {
				id = R.id.timelineValdeVioActionButtonsContainer;
				final FrameLayout actionButtonsContainer = (FrameLayout) ViewFinder.findChildViewById(rootView,
						R.id.timelineValdeVioActionButtonsContainer);
				if (actionButtonsContainer != null) {
					id = R.id.timelineValdeVioActionButtonsRecyclerView;
					final RecyclerView actionButtonsRecyclerView = (RecyclerView) ViewFinder.findChildViewById(rootView,
							R.id.timelineValdeVioActionButtonsRecyclerView);
					if (actionButtonsRecyclerView != null) {
						id = R.id.timelineValdeVioBoardView;
						final BoardView boardView = (BoardView) ViewFinder.findChildViewById(rootView, R.id.timelineValdeVioBoardView);
						if (boardView != null) {
							id = R.id.timelineValdeVioParentView;
							final ConstraintLayout parentView = (ConstraintLayout) ViewFinder.findChildViewById(rootView,
									R.id.timelineValdeVioParentView);
							if (parentView != null) {
								id = R.id.timelineValdeVioSurfaceParentView;
								// Like the barrier, the surface parent frame must be present but
								// is not kept in the binding.
								if ((FrameLayout) ViewFinder.findChildViewById(rootView, R.id.timelineValdeVioSurfaceParentView) != null) {
									id = R.id.timelineValdeVioSurfaceView;
									final SurfaceView surfaceView = (SurfaceView) ViewFinder.findChildViewById(rootView,
											R.id.timelineValdeVioSurfaceView);
									if (surfaceView != null) {
										id = R.id.timelineValdeVioVideoTimelineParentView;
										final FrameLayout videoTimelineParentView = (FrameLayout) ViewFinder.findChildViewById(rootView,
												R.id.timelineValdeVioVideoTimelineParentView);
										if (videoTimelineParentView != null) {
											id = R.id.timelineValdeVioVideoTimelineView;
											final TimelineContainerView videoTimelineView = (TimelineContainerView) ViewFinder.findChildViewById(rootView,
													R.id.timelineValdeVioVideoTimelineView);
											if (videoTimelineView != null) {
												id = R.id.timelineValdeVioVoiceRecordingBtn;
												final VoiceRecordingButton voiceRecordingBtn = (VoiceRecordingButton) ViewFinder.findChildViewById(rootView,
														R.id.timelineValdeVioVoiceRecordingBtn);
												if (voiceRecordingBtn != null) {
													id = R.id.timelineValdeVioVoiceRecordingContainer;
													final FrameLayout voiceRecordingContainer = (FrameLayout) ViewFinder.findChildViewById(rootView,
															R.id.timelineValdeVioVoiceRecordingContainer);
													if (voiceRecordingContainer != null) {
														id = R.id.voiceRecordingControllerUndoButton;
														final TextView undoButton = (TextView) ViewFinder.findChildViewById(rootView,
																R.id.voiceRecordingControllerUndoButton);
														if (undoButton != null) {
															// Reached only when every one of the thirteen
															// lookups has found its view; the arguments follow
															// the constructor's order.
															return new PlaybackEditorBinding(
																	root,
																	playbackView,
																	actionButtonsContainer,
																	actionButtonsRecyclerView,
																	boardView,
																	parentView,
																	surfaceView,
																	videoTimelineParentView,
																	videoTimelineView,
																	voiceRecordingBtn,
																	voiceRecordingContainer,
																	undoButton
																	);
														}
													}
												}
											}
										}
									}
								}
							}
						}
					}
				}
			}
		}
		// Reached when any lookup returns null, with id still holding the one that failed. For
		// example, a missing board view gives a message ending in the name of
		// timelineValdeVioBoardView, in package:id/name form.
		final String resourceName = rootView.getResources().getResourceName(id);
		// getResourceName itself throws Resources.NotFoundException if the id has no resource
		// name, and that exception then replaces this one.
		throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
	}

	/**
	 * When the binding was built by bind, this is the non-null root that bind received.
	 */
	@Override
	public android.view.View getRoot() {
		return rootView;
	}
}
