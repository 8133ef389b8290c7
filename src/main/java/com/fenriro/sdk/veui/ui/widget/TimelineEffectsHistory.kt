package com.fenriro.sdk.veui.ui.widget

import app.editor7.TimeLineEntryPosition
import java.util.Stack

/**
 * The effects history of TimeLineEditorView: the entries lists saved before each timeline effect was applied
 * (history, newest on top) and the entry being stretched while an effect is applied (current).
 */
class TimelineEffectsHistory {
    var history: Stack<ArrayList<TimeLineEntryPosition>> = Stack()
    var current: TimeLineEntryPosition? = null

    /** A copy of the newest saved entries list, or an empty list when nothing is saved. */
    fun currentEntries(): ArrayList<TimeLineEntryPosition> =
        if (history.isEmpty()) ArrayList() else ArrayList(history.peek())
}
