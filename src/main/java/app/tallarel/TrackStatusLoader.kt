/*
 * Polls the generation status of a set of task ids. It logs the time elapsed since startTime along
 * with a summary of the response, then maps the full response through the owner's status store.
 */
package app.tallarel

import android.os.SystemClock
import android.util.Log
import audio.browser.ContentResult
import com.fenriro.sdk.garnerex.tallarel.TrackStatusRequestParams

class TrackStatusLoader(
    private val owner: TallarelTrackLoader,
    private val requestParams: TrackStatusRequestParams,
    private val startTime: Long,
    private val requestedTaskIds: Set<String>
) {

    suspend fun load(): ContentResult<out Any?> {
        val result = owner.api.getTrackStatus(requestParams)
        val end = SystemClock.elapsedRealtime() - startTime
        // The summary shows the error when there is one. Otherwise it counts only tasks whose ids
        // were requested, so other tasks in the response are left out of the log but still reach
        // the store.
        val str = result.error?.let { "Error: $it" } ?: result.data?.tasks.orEmpty()
            .let { tasksData ->
                if (tasksData.isEmpty()) {
                    "List of tasks is empty"
                } else {
                    // status code 1: in progress, 2: done
                    val inProgress = tasksData.filter { requestedTaskIds.contains(it.taskId) && it.statusCode == 1 }.size
                    val done = tasksData.filter { requestedTaskIds.contains(it.taskId) && it.statusCode == 2 }.size
                    "inProgress : $inProgress, done : $done"
                }
            }
        Log.d(
            "TallarelTrackLoader",
            "Check tracks status. Time = $end ms; response = [$str]"
        )
        return owner.statusStore.map(result)
    }
}
