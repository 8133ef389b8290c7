/*
 * Runs a session's stop sequence as a hand-written coroutine state machine: undo on the owner's
 * session, then the owner's save, then finishSession. The label field records which suspending
 * call was last started, so when a call suspends, the next resume enters at the step after it.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.editor2

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.CoroutineSingletons
import suspending.SuspendLambda
import kotlin.jvm.functions.Function2
import kotlinx.coroutines.CoroutineScope
import results.ResultUtils

class SessionStopContinuation(
    val owner: PhotoEditorViewModel,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {

    /**
     * Resume point: 0 before undo, 1 after undo was started, 2 after save was started.
     */
    var label = 0

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return SessionStopContinuation(owner, completion as Continuation<Any?>)
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        // A fresh instance is created for each invoke, so every run starts at label 0.
        return (create(p1, p2 as Continuation<*>) as SessionStopContinuation).s(Unit)
    }

    override fun s(result: Any?): Any? {
        val COROUTINE_SUSPENDED = CoroutineSingletons.COROUTINE_SUSPENDED

        when (this.label) {
            0 -> {
                // Rethrows if the resumed result carries a failure.
                result.throwOnFailure()
                this.label = 1
                if (this.owner.session.undo(this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
            }
            1 -> {
                result.throwOnFailure()
            }
            2 -> {
                result.throwOnFailure()
                this.owner.finishSession()
                return Unit
            }
            else -> {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
        }

        // Set before calling save so that a resume after suspension goes to branch 2 and finishes
        // the session.
        this.label = 2
        if (this.owner.save(this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
        this.owner.finishSession()

        return Unit
    }
}
