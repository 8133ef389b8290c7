/*
 * Waits 100 ms, then sets the DELAYED_UPDATE action on actionLive.
 */
package editor2

import kotlinx.coroutines.delay

internal suspend fun EditorViewModel2.resetDelay(){
    delay(100)
    actionLive.value = EditorAction.DELAYED_UPDATE
}
