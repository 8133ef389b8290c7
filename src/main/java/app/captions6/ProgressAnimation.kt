/*
 * Emits progress values 1 to 99 into the processor's progress flow, waiting before each one and
 * stretching the wait as the end nears.
 */
package app.captions6

import android.util.Log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

/** Animates progress from 1 to 99, slowing down as it approaches the end. */
suspend fun progressAnimation(
    obj : CaptionsProcessor,
    scope : CoroutineScope
) {
    for (progress in 1..99) {
        Log.d("CaptionsProcessor", "Animated progress = $progress")
        // The wait per step is delayMs below 50, twice that below 80, five times below 90 and ten
        // times from 90; with delayMs 100 the full run takes 25,900 ms.
        val scopeIsActive = when {
            progress < 50 ->
                run { delay(obj.delayMs); scope.isActive }
            progress < 80 ->
                (obj.delayMs * 2).let { interval ->
                    run { delay(interval); scope.isActive }
                }
            progress < 90 ->
                (obj.delayMs * 5).let { interval ->
                    run { delay(interval); scope.isActive }
                }
            else ->
                (obj.delayMs * 10).let { interval ->
                    run { delay(interval); scope.isActive }
                }
        }
        if (scopeIsActive)
            obj.progress.emit(progress)
    }
}
