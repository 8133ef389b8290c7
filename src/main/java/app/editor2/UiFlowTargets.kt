package app.editor2

import android.graphics.Bitmap
import app.editor.binding.OverlayBinding
import bindings.PlayerEditorBinding
import com.fenriro.sdk.veui.databinding.FragmentEditorBinding
import com.fenriro.sdk.veui.ui.widget.EditorOverlayView
import com.fenriro.sdk.veui.ui.widget.TimeLineEditorView

// The views UiFlowCollector's kinds reach, under the names it uses.

/** Kind 9: the overlay's timeline (its thumbnails row). */
val OverlayBinding.timeline: TimeLineEditorView
    get() = overlayView.binding.editorTimeLineView

/** Kind 10: the player editor's timeline. */
val PlayerEditorBinding.timelineView: TimeLineEditorView
    get() = timelineVideoView

/** Thumbnails as the flows hand them on: the bitmaps among them. */
fun TimeLineEditorView.setThumbs(thumbs: List<Any?>) = setThumbs(thumbs.filterIsInstance<Bitmap>())

/** Kind 8: the V1 editor screen's overlay, whose top (1) and bottom (2) parts the editor commands show and hide. */
val FragmentEditorBinding.timeline: EditorOverlayView
    get() = editorOverlayView

/** Part 1 is the action buttons at the top, part 2 the editing options at the bottom. */
fun EditorOverlayView.y(visible: Boolean, part: Int) {
    if (part == 1) setActionViewsAlpha(visible) else setEditorOptionsVisibility(visible)
}

/** Kind 12: the V2 editor's timeline, whose sources' thumbnails arrive by source. */
internal val app.databinding.FragmentEditorV2Binding.timelineView: com.fenriro.sdk.veui.ui.editor.v2.TimelineContainerV2View
    get() = editorTimelineView

@Suppress("UNCHECKED_CAST")
internal fun com.fenriro.sdk.veui.ui.editor.v2.TimelineContainerV2View.setThumbs(thumbs: Map<*, *>) =
    setThumbs(thumbs as Map<android.os.ParcelUuid, List<Bitmap>>)
