package app.editor2

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import app.editor.history.PhotoEditorViewModel as EditorRepository

/**
 * Undoes the history's last step with an explicit [continuation], as SessionStopContinuation's state
 * machine calls it: returns COROUTINE_SUSPENDED when the undo suspends.
 */
internal fun EditorRepository.undo(continuation: Continuation<Any?>): Any? =
    suspend { undo() }.startCoroutineUninterceptedOrReturn(continuation)
