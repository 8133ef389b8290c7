/*
 * Maps a numeric id to one fixed operation on a VideoCreationActivity. It is exposed as a
 * no-argument function, so callers can build it and invoke it later, as ActivityInitializer does
 * with id 22. Ids 0 to 3 and 12 to 14 read a value from the activity's intent and return it. Every
 * other id runs an action and returns Unit: launching a permission request, opening app settings,
 * exporting, cancelling, or finishing. Unknown ids finish the activity.
 */
package app.ui

import android.os.Bundle
import android.os.Parcelable
import animation2.UiHelpersKt
import app.camera.ui.PipConfig
import app.camera2.AppScreen
import app.draft.Draft
import app.draft.TrackData
import app.util.AppUtils
import android.net.Uri
import com.fenriro.sdk.ve.flow.VideoCreationActivity

/**
 * Reads an intent extra or runs an activity action, selected by [id].
 */
class IntentExtraReader(private val activity: VideoCreationActivity, private val id: Int) :
    () -> Any? {

    private fun resolve(): Any? {
        when (id) {
            0 -> return activity.intent.getParcelableExtra<Parcelable>(
                "EXTRA_ADDITIONAL_EXPORT_DATA"
            )

            1 -> return activity.intent.getParcelableExtra<TrackData>(
                "EXTRA_AUDIO_TRACK_DATA"
            )

            2 -> {
                // A missing EXTRA_BUNDLE is treated as an empty bundle, so the flag then defaults
                // to true.
                val bundle = activity.intent.extras?.getBundle("EXTRA_BUNDLE") ?: Bundle()
                return bundle.getBoolean("ENABLE_RECORDING_WITHOUT_MASK", true)
            }

            // The result is cast to the non-null AppScreen type, so an absent extra throws instead
            // of returning null.
            3 -> return activity.intent.getSerializableExtra(
                "EXTRA_ENTRY_POINT"
            ) as AppScreen

            12 -> return activity.intent.getParcelableExtra<PipConfig>(
                "EXTRA_PICTURE_IN_PICTURE_CONFIG"
            )

            13 -> return activity.intent.getParcelableExtra<Draft>(
                "EXTRA_PREDEFINED_DRAFT"
            )

            14 -> {
                // Each element is cast to Uri, so any other Parcelable throws ClassCastException;
                // an absent extra gives an empty array, never null.
                activity.intent.getParcelableArrayExtra("EXTRA_PREDEFINED_VIDEOS")?.let {
                    return it.map { item -> item as Uri }.toTypedArray()
                }
                return emptyArray<Uri>()
            }
            else -> when (id) {
                4 -> activity.cameraLauncher.launch(UiHelpersKt.CAMERA_PERMISSIONS)
                5 -> activity.galleryPermissionLauncher.launch(
                    UiHelpersKt.MEDIA_PERMISSIONS
                )
                6 -> activity.requiredPermissionsLauncher.launch(
                    activity.requiredPermissions
                )
                7 -> activity.finish()
                8 -> AppUtils.openAppSettings(activity)
                9 -> activity.finish()
                10 -> activity.requiredPermissionsLauncher.launch(
                    activity.requiredPermissions
                )
                11 -> activity.finish()
                15 -> AppUtils.openAppSettings(
                    activity
                )
                16 -> AppUtils.openAppSettings(
                    activity
                )
                17 -> activity.exportVideo()
                // Ids 18 and 19 read activity.viewModel, which ActivityInitializer.start() assigns
                // on a valid license.
                18 -> activity.viewModel.sessionManager.cancel()
                19 -> {
                    activity.viewModel.cancelSession(true)
                    // The import observer is detached from loadingState only after the session is
                    // cancelled.
                    activity.viewModel.loadingState.removeObserver(activity.importObserver)
                }
                20 -> activity.finish()
                21 -> activity.finish()
                else -> activity.finish()
            }
        }

        // Action ids fall through to here, so their result is Unit rather than null.
        return Unit
    }

    override fun invoke(): Any? {
        return resolve()
    }
}
