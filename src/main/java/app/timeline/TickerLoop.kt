package app.timeline

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.editor4.EffectUtils

class TickerLoop(
    private val session: ZenteToPlayer,
    private val intervalMs: Long,
    private val action: (Long) -> Unit
) {
    /**
     * Stops once the session has no job, its job is no longer active or the scope is inactive, returning
     * normally; each tick reads the position and runs action on the main thread.
     */
    suspend fun run(scope: CoroutineScope) {
        while (true) {
            val job = session.job
            if (job == null || !job.isActive || !EffectUtils.isScopeActive(scope)) {
                return
            }
            // Without a player the loop polls again right away, without waiting
            val player = session.player
            if (player != null) {
                scope.launch(Dispatchers.Main) {
                    action(player.currentPosition)
                }

                delay(intervalMs)
            }
        }
    }
}
