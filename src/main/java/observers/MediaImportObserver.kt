/*
 * Turns import events into the activity's view state and, on success, hands the media to the
 * screen that mode names. mode is set from outside and read only when a success arrives, so it
 * must match the gallery launch that started the import. Each event's state is read through
 * consume, and a null value or a state of another kind leaves everything as it was.
 */
package observers

import android.util.Log
import androidx.lifecycle.Observer
import animation2.UiHelpersKt
import app.camera.ui.PipFragmentFactory
import app.camera2.VideoRecordRange
import app.draft.TrackData
import app.editor.model.EditorIoException
import app.editor3.VideoEditorFragment
import app.effects.ui.OneTimeEvent
import app.media.CameraLaunchMode
import app.ui.FailureState
import app.ui.IdleState
import app.ui.ImportProgress
import app.ui.InProgressState
import app.ui.SuccessState
import com.fenriro.sdk.ve.demo.R
import com.fenriro.sdk.ve.flow.VideoCreationActivity
import navigation.replaceFragment

/**
 * Follows the import of picked media on the activity: progress shows the loading screen, a
 * success opens the media where mode says, a failure returns to idle and tells why, unless the
 * import was cancelled.
 */
class MediaImportObserver(private val activity: VideoCreationActivity) : Observer<Any?> {

    /**
     * The gallery mode of the last import; it picks where the imported media goes.
     */
    var mode: CameraLaunchMode = CameraLaunchMode.NORMAL

    override fun onChanged(value: Any?) {
        when (val state = (value as OneTimeEvent<*>?)?.consume()) {
            is InProgressState -> activity.viewState = ImportProgress(state.progress)
            is SuccessState -> {
                // The view state goes back to idle before openImported hands the media on.
                activity.viewState = IdleState.INSTANCE
                openImported(state)
            }
            is FailureState -> {
                activity.viewState = IdleState.INSTANCE
                Log.w("VideoCreationActivity", "Import failed, cancelled = ${state.isCancelled}", state.cause)
                if (!state.isCancelled) {
                    // A disk-full import (EditorIoException) gets the no-space message, and any
                    // other failure gets the generic import-failed one.
                    val message = if (state.cause is EditorIoException) R.string.err_no_space_left else R.string.editor_alert_import_failed
                    UiHelpersKt.showSnackbar(activity.binding.container, message)
                }
            }
        }
    }

    private fun openImported(state: SuccessState) {
        // The ranges object goes whole to the autocut and trimmer screens, and its list is cast to
        // video record ranges for the two add-to paths.
        val ranges = state.videoRangeList
        @Suppress("UNCHECKED_CAST")
        val records = ranges.data as List<VideoRecordRange>
        when (mode) {
            // When this lookup yields null, the records are dropped with no message.
            CameraLaunchMode.ADD_TO_TRIMMER -> com.bumptech.glide.d_2.S(activity)?.onRangesSelected(records)
            // With no fragment, or one that is not a VideoEditorFragment, the records are dropped
            // the same way.
            CameraLaunchMode.ADD_TO_VIDEO_EDITING ->
                (com.bumptech.glide.d_2.K(activity) as? VideoEditorFragment)?.addMediaFromGallery(records)
            CameraLaunchMode.AUTOCUT -> activity.supportFragmentManager.replaceFragment(
                PipFragmentFactory.newEditorFragmentWithVideos(ranges, false),
                "AutoCutFragment",
                R.id.videoCreationFragmentContainer,
                true
            )
            else -> activity.openVideoTrimmer(ranges, activity.cameraConfigLazy.value as TrackData?, null)
        }
    }
}
