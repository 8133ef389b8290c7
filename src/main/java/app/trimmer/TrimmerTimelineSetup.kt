package app.trimmer

import androidx.core.view.isVisible
import com.fenriro.sdk.veui.ui.widget.timeline.TimelineContainerView

/*
 * How the trimmer sets up its timeline container (VideoTrimmerFragment.onViewCreated), through the
 * container's clips row and its own views.
 */

/** The clips row takes the thumbs' params as the trimmer hands them, without fitting them first. */
fun TimelineContainerView.setShouldSetThumbsParamsDirectly(value: Boolean) {
    binding.timelineVideoView.setShouldSetThumbsParamsDirectly(value)
}

/** The add-video button (it opens the gallery) shows only when the trimmer supports the gallery. */
fun TimelineContainerView.setSupportsGallery(supported: Boolean) {
    binding.addVideoButton.isVisible = supported
}
