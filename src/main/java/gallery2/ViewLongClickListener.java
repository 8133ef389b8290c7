/*
 * Handles long presses for four targets picked by kind: 0 a gallery row, 1 the V2 timeline video
 * container, 2 the timeline effects container, and any other the timeline video container. The
 * gallery row consumes the press and reports its root view and bound item to selectListener. The
 * timeline kinds never consume it. When the pressed view belongs to a clip or effect, they default
 * its drag-mode tag to EFFECT, then start a drag through the container's PointerTouchListener,
 * except that an EFFECT-tagged clip on the video containers skips the drag.
 */
package gallery2;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.camera2.VideoRecordRange;
import app.gallery.GalleryResource;
import com.fenriro.sdk.veui.ui.editor.v2.TimelineVideoContainerV2View;
import com.fenriro.sdk.veui.ui.widget.timeline.TimelineEffectsContainerView;
import com.fenriro.sdk.veui.ui.widget.timeline.TimelineVideoContainerView;
import timeline.PointerType;
import timeline.PointerTouchListener;
import timeline.TimelineActionCallback;
import timeline.TimelineCallback;
import timeline.TimelineZoomListener;
import app.editor3.TimelineScrollController;
import app.editor4.EditorUtils;
import util.NullChecks;

public final class ViewLongClickListener implements View.OnLongClickListener
{
    public final int kind;
    public final Object target;

    public ViewLongClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

	@Override public final boolean onLongClick(View view) {
		// The EFFECT constant that kind 1 and the default kind compare the view's tag against.
		PointerType pointerType = PointerType.EFFECT;
		switch (this.kind) {
			case 0:
				GalleryItemViewHolder galleryItemViewHolder = (GalleryItemViewHolder) this.target;
				NullChecks.checkParameterNotNull(galleryItemViewHolder, "this$0");
				GalleryResource galleryResource = galleryItemViewHolder.item;
				// Before the first bind, item is null, so the press is consumed without reporting
				// anything.
				if (galleryResource != null) {
					ConstraintLayout constraintLayoutM = galleryItemViewHolder.binding.getRootLayout();
					NullChecks.requireNonNullMsg(constraintLayoutM, "containerViewBinding.root");
					galleryItemViewHolder.selectListener.invoke(constraintLayoutM, galleryResource);
				}
				return true;
			case 1:
				TimelineVideoContainerV2View timelineVideoContainerV2View = (TimelineVideoContainerV2View) this.target;
				NullChecks.checkParameterNotNull(timelineVideoContainerV2View, "this$0");
				NullChecks.requireNonNullMsg(view, "view");
				if (TimelineVideoContainerV2View.getVideoRange(view) != null) {
					// An untagged view is stored as EFFECT and so takes the non-drag branch below;
					// a view already tagged with another type starts a drag.
					PointerType pointerType2 = EditorUtils.getDragModeTag(view);
					if (pointerType2 == null) {
						pointerType2 = PointerType.EFFECT;
					}
					EditorUtils.setDragModeTag(view, pointerType2);
					if (EditorUtils.getDragModeTag(view) == pointerType) {
						app.editor3.TimelineCallback timelineCallback = timelineVideoContainerV2View.getActionCallback();
						if (timelineCallback != null) {
							((TimelineScrollController) timelineCallback).timeline.getActionCallback();
						}
					} else {
						timelineVideoContainerV2View.scrollOffsetX = 0;
						PointerTouchListener pointerTouchListener = timelineVideoContainerV2View.pointerTouchListener;
						// getClass() throws NullPointerException if the listener is null, before
						// target is set. target is assigned before onStart so the listener already
						// holds the view when the drag starts.
						pointerTouchListener.getClass();
						pointerTouchListener.target = view;
						pointerTouchListener.listener.onStart(view);
					}
				}
				return false;
			case 2:
				TimelineEffectsContainerView timelineEffectsContainerView = (TimelineEffectsContainerView) this.target;
				NullChecks.checkParameterNotNull(timelineEffectsContainerView, "this$0");
				NullChecks.requireNonNullMsg(view, "view");
				// Effects have no selection branch: any view that maps to an effect starts a drag,
				// whatever its tag.
				if (timelineEffectsContainerView.effectOf(view) != null) {
					PointerType pointerType3 = EditorUtils.getDragModeTag(view);
					if (pointerType3 == null) {
						pointerType3 = PointerType.EFFECT;
					}
					EditorUtils.setDragModeTag(view, pointerType3);
					PointerTouchListener pointerTouchListener2 = timelineEffectsContainerView.touchListener;
					pointerTouchListener2.getClass();
					pointerTouchListener2.target = view;
					pointerTouchListener2.listener.onStart(view);
				}
				return false;
			default:
				TimelineVideoContainerView timelineVideoContainerView = (TimelineVideoContainerView) this.target;
				NullChecks.checkParameterNotNull(timelineVideoContainerView, "this$0");
				NullChecks.requireNonNullMsg(view, "view");
				// The range found here is what selectClip receives on the EFFECT path.
				VideoRecordRange videoRange = TimelineVideoContainerView.getVideoRange(view);
				if (videoRange != null) {
					PointerType pointerType4 = EditorUtils.getDragModeTag(view);
					if (pointerType4 == null) {
						pointerType4 = PointerType.EFFECT;
					}
					EditorUtils.setDragModeTag(view, pointerType4);
					if (EditorUtils.getDragModeTag(view) == pointerType) {
						TimelineCallback timelineCallback2 =
								timelineVideoContainerView.getActionCallback();
						// Each callback in the chain may be null; a missing one ends the press
						// without selecting.
						if (timelineCallback2 != null) {
							TimelineActionCallback actionCallback =
									((TimelineZoomListener) timelineCallback2).view
											.getActionCallback();
							if (actionCallback != null) {
								actionCallback.selectClip(videoRange);
							}
						}
					} else {
						timelineVideoContainerView.scrollOffset = 0;
						PointerTouchListener pointerTouchListener3 =
								timelineVideoContainerView.gestureHandler;
						pointerTouchListener3.getClass();
						pointerTouchListener3.target = view;
						pointerTouchListener3.listener.onStart(view);
					}
				}
				// Returning false leaves the long click unconsumed, as in the other timeline
				// kinds.
				return false;
		}
	}
}
