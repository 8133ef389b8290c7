package photocreation

import android.util.Log
import android.view.View
import androidx.lifecycle.ViewModel
import animation2.UiHelpersKt
import app.license.LicenseSession
import com.fenriro.sdk.pe.PhotoCreationActivity
import com.fenriro.sdk.ve.demo.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.withContext
import photoeditor.analytics.PhotoEditorEventMapper
import photoeditor.analytics.PhotoEditorOpened
import photoeditor.analytics.PhotoEditorReporter
import reporting.ReporterRegistry
import ui.bindings.DialogTitleBinding

/**
 * The photo flow's licence state. [checkLicense] asks the licence session once; [observeLicense]
 * shows the revoked-licence panel while the licence is not valid and opens the editor (or asks for
 * the image permissions first) once it is.
 */
class PhotoCreationViewModel : ViewModel() {

    /** Null until [checkLicense] has an answer. */
    val licenseValid = MutableStateFlow<Boolean?>(null)

    suspend fun checkLicense() {
        val valid = withContext(Dispatchers.IO) { LicenseSession.isValid() }
        Log.d(TAG, "License valid = $valid")
        if (valid) {
            // Keeps only the default reporter first, as the video flow's refreshEffectList does, so that each open of
            // the photo editor replaces its reporter instead of adding another copy.
            ReporterRegistry.reporters = ReporterRegistry.reporters.filter { it == ReporterRegistry.defaultReporter }.toMutableList()
            ReporterRegistry.addReporter(PhotoEditorReporter(PhotoEditorEventMapper()))
            ReporterRegistry.launchReporter(PhotoEditorOpened.instance)
        }
        licenseValid.value = valid
    }

    suspend fun observeLicense(activity: PhotoCreationActivity) {
        licenseValid.filterNotNull().collect { valid ->
            // binding holds the fragment container in titleView and the revoked-licence panel
            // (its button in titleView) in doneView.
            val binding = activity.binding ?: return@collect
            val revokedLicense = binding.doneView as DialogTitleBinding
            revokedLicense.root.visibility = if (valid) View.GONE else View.VISIBLE
            binding.titleView.visibility = if (valid) View.VISIBLE else View.INVISIBLE
            if (!valid) {
                revokedLicense.titleView.setOnClickListener { activity.finish() }
            } else if (activity.supportFragmentManager.findFragmentById(R.id.fragmentContainerView) == null) {
                if (UiHelpersKt.hasPermissions(activity, UiHelpersKt.IMAGE_PERMISSIONS)) {
                    activity.openPhotoEditor()
                } else {
                    activity.pickerLauncher.launch(UiHelpersKt.IMAGE_PERMISSIONS)
                }
            }
        }
    }

    companion object {
        private const val TAG = "PhotoCreationViewModel"
    }
}
