package app.editor.model

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/**
 * A player whose position is polled about every frame ([run] in FrameLoopCoroutine.kt):
 * [dispatchAction] runs an action on the player's own scope, [onFrameTick] does one poll there.
 */
interface FrameLoopOwner {
    fun dispatchAction(action: () -> Unit)

    fun onFrameTick(scope: CoroutineScope)
}

/**
 * The coroutine body ExoAudioPlayer.startPositionUpdates launches: runs [run] for [owner] in the
 * launching scope until that scope is cancelled.
 */
class FrameLoopCoroutine(
    private val owner: FrameLoopOwner,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : Function2<CoroutineScope, Continuation<Unit>, Any?> {

    private val block: suspend CoroutineScope.() -> Unit = { owner.run(this) }

    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? =
        block.startCoroutineUninterceptedOrReturn(scope, continuation)
}
