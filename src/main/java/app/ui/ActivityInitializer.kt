/*
 * Runs the startup sequence of the video creation screen. When LicenseSession reports a valid
 * license, start() does the full setup. It binds the view model to the activity, routes logging,
 * and may fill caption settings from the launch bundle. It then makes the status bar transparent
 * and checks picture-in-picture support and permissions. Last, it resets the session and starts
 * observing view model state. With an invalid license, only the revoked-license view is shown and
 * none of that setup runs. The activity's viewModel field is assigned first because later steps,
 * and IntentExtraReader actions, read it from the activity.
 */
package app.ui

import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.WindowManager
import animation2.UiHelpersKt
import app.camera2.AppScreen
import app.camera.ui.PipConfig
import app.editor4.AppLogs
import app.ui.holders.EffectItemHolder
import app.license.LicenseSession
import com.fenriro.sdk.ve.demo.R
import com.fenriro.sdk.ve.flow.VideoCreationActivity
import com.bumptech.glide.d_2
import gallery2.ResultDispatcher
import org.koin.androidx.viewmodel.ext.android.getViewModel

/**
 * Holds the activity and the bundle passed at construction; the bundle is only checked for null,
 * to set skipRestore.
 */
class ActivityInitializer(private val activity: VideoCreationActivity, bundle: Bundle?) {

    private val bundle: Bundle? = bundle

    /**
     * Suspends, so it must be called from a coroutine; its effects on the activity are its only
     * result.
     */
    suspend fun start() {
        val isLicenseValid: Boolean = LicenseSession.isValid()

        if (isLicenseValid) {
            val viewModel: VideoCreationViewModel = activity.getViewModel()
            activity.viewModel = viewModel

            val launchBundle = activity.launchBundle
            val loggerListener = viewModel.sessionPrefs
            Log.d("SdkLogger", "init")
            // Routes AppLogs output to the view model's sessionPrefs object.
            AppLogs.logger = loggerListener
            // The launch bundle is kept on the view model as savedState and is read again below
            // for the caption settings.
            viewModel.savedState = launchBundle

            // Caption fields are only written when the license supports closed captions; otherwise
            // they are left untouched.
            if (LicenseSession.getLicense().supportsClosedCaptions) {

                val captionsApi = viewModel.draftsCache
                with(launchBundle) {
                    // A missing ARG_API_KEY becomes an empty string, not null.
                    captionsApi.locale = getString("ARG_API_KEY", "")
                    // The URL is parsed from the bundle and kept only when d_2.W accepts the
                    // parsed Uri. A rejected Uri, or any throwable during parsing, leaves the
                    // field null and logs a warning, so startup goes on.
                    captionsApi.apiKey =
                        try {
                            Uri.parse(getString("ARG_CAPTIONS_UPLOAD_URL", "")).let { uri ->
                                if (d_2.W(uri)) {
                                    uri.toString()
                                } else {
                                    Log.w(
                                        "CaptionsApi",
                                        "Cannot find Caption Upload API Url: invalid scheme",
                                        null
                                    )
                                    null
                                }
                            }
                        } catch (t: Throwable) {
                            Log.w("CaptionsApi", "Cannot find Caption Upload API Url: parsing", null)
                            null
                        }
                    // Same handling as the upload URL, applied to ARG_CAPTIONS_TRANSCRIBE_URL.
                    captionsApi.accessToken =
                        try {
                            Uri.parse(getString("ARG_CAPTIONS_TRANSCRIBE_URL", "")).let { uri ->
                                if (d_2.W(uri)) {
                                    uri.toString()
                                } else {
                                    Log.w(
                                        "CaptionsApi",
                                        "Cannot find Caption Transcribe API Url: invalid scheme",
                                        null
                                    )
                                    null
                                }
                            }
                        } catch (t: Throwable) {
                            Log.w("CaptionsApi", "Cannot find Caption Transcribe API Url: parsing", null)
                            null
                        }
                    // The key is logged only as "***" when set, or as empty when null or empty;
                    // both URLs are logged as they are.
                    Log.d(
                        "CaptionsApi",
                        "Initialized: uploadUrl = ${captionsApi.apiKey}, transcribeUrl = ${captionsApi.accessToken}, apiKey = ${if (captionsApi.locale.isNullOrEmpty()) "" else "***"}"
                    )
                }
            }

            /* Make the status bar transparent and lay the content out behind it */

            with(activity.window) {
                clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)

                addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)

                // LAYOUT_STABLE together with LAYOUT_FULLSCREEN keeps content insets fixed while
                // the content draws under the status bar.
                decorView.systemUiVisibility =
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN

                statusBarColor = Color.TRANSPARENT
            }

            if (activity.mode == AppScreen.PIP) {
                // The camera options are read only in PIP mode; a null config or a config without
                // a video skips the check.
                val pipVideo: Uri? = (activity.cameraOptionsLazy.value as PipConfig?)?.video

                // The license is consulted only for a video that d_2.X accepts.
                if (pipVideo != null && d_2.X(pipVideo)) {
                    if (!LicenseSession.getLicense().supportsPip) {
                        UiHelpersKt.showSnackbar(
                            activity.binding.container,
                            R.string.pip_not_supported
                        )
                        // Id 22 has no branch of its own in IntentExtraReader, so it falls to the
                        // default and finishes the activity right after the snackbar is shown.
                        IntentExtraReader(activity, 22).invoke()
                    }
                }
            }
            if (!UiHelpersKt.hasPermissions(
                    activity,
                    activity.requiredPermissions
                )
            ) {
                val fragmentManager = activity.supportFragmentManager
                // Without the required permissions, every fragment the manager currently holds is
                // removed in one transaction; commit() schedules it rather than running it at
                // once.
                with(fragmentManager.beginTransaction()) {
                    fragmentManager.fragments.forEach {
                        remove(it)
                    }
                    commit()
                }
            }
            with(activity) {
                // The session is reset before the two observers below are attached.
                viewModel.sessionManager.reset()
                with(viewModel) {
                    initLiveData.observe(
                        activity,
                        lifecycleObserver
                    )
                    // Both observers use the activity as lifecycle owner, so LiveData stops
                    // delivering to them once it is destroyed.
                    progressState.observe(
                        activity,
                        ResultDispatcher(2, activity)
                    )
                }
                // The qualified this selects this class's constructor bundle rather than a member
                // of the activity in the with scope; skipRestore is true whenever that bundle is
                // non-null.
                skipRestore = this@ActivityInitializer.bundle != null
            }
        } else {
            // license is not valid - show specific UI message
            val revokedLicenseView = activity.binding.content as EffectItemHolder
            // binding.content is cast to EffectItemHolder, so any other type throws
            // ClassCastException here.
            revokedLicenseView.rootLayout.visibility = View.VISIBLE
            // The first child gets a click handler built with id 1.
            revokedLicenseView.firstChildView.setOnClickListener { ActivityClickHandler(activity, 1).invoke(it) }
        }
    }

}
