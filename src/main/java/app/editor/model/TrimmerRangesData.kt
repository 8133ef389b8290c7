package app.editor.model

import app.camera2.VideoRecordRange
import effects3.TransitionData

/**
 * The trimmer's ranges in play order with the transitions between neighbours. selectedId is the
 * selected range's index plus one, -1 when none is selected by id.
 */
data class TrimmerRangesData(
    val selectedId: Long,
    val ranges: List<VideoRecordRange>,
    val transitions: List<TransitionData>
)
