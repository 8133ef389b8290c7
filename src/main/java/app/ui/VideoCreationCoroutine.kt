/*
 * Suspending entry point that hands the activity and launch parameters to the host's launcher.
 */
package app.ui

import com.fenriro.sdk.ve.flow.VideoCreationActivity
import media.LaunchParams

class VideoCreationCoroutine(
    private val host: VideoCreationViewModel,
    private val activity: VideoCreationActivity,
    private val params: LaunchParams
) {

    suspend fun run() {
        host.launcher.start(activity, params)
    }

}
