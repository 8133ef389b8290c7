package editorsession

/**
 * What the V2 editor keeps for the whole video flow: the selected part of the timeline, -1 when
 * nothing is selected. The hub releases it when the flow ends.
 */
class EditorSessionV2 {
    var rangeStart: Float = -1.0f
    var rangeEnd: Float = -1.0f

    /**
     * Drops the selection.
     */
    fun release() {
        rangeStart = -1.0f
        rangeEnd = -1.0f
    }
}
