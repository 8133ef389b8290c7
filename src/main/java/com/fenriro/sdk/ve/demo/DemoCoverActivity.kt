/*
 * Hosts ExtendedCoverFragment as a cover picker and acts as its MediaSourceListener. A selected
 * source ends the activity with RESULT_OK and the URI under EXTRA_RESULT_COVER_URI, and a cancel
 * ends it with RESULT_CANCELED. perform asks for media permissions, showing an explanatory dialog
 * first when Android says a rationale is due.
 */
package com.fenriro.sdk.ve.demo

import app.demo.CoverAction
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import app.garnerex.ActivityResultHandler
import cover.ExtendedCoverFragment
import app.editor.model.MediaSourceListener
import navigation.addFragment
import fragments.showInfoDialog
import animation2.UiHelpersKt
import androidx.activity.result.ActivityResultCallback

class DemoCoverActivity : AppCompatActivity(R.layout.activity_demo_cover), MediaSourceListener {

    companion object {
        const val RESULT_CANCELED: Int = Activity.RESULT_CANCELED
    }

    /**
     * Registered as a field initializer because the Activity Result API requires registration
     * before the activity reaches STARTED.
     */
    @JvmField
    val permissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions(),
        @Suppress("UNCHECKED_CAST")
        (ActivityResultHandler(5, this) as ActivityResultCallback<Map<String, Boolean>>)
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // After recreation the fragment manager restores the fragment itself, so adding it again
        // would stack a second copy.
        if (savedInstanceState == null) {
            supportFragmentManager.addFragment(
                ExtendedCoverFragment.newInstance(true),
                tag = "CoverFragment",
                containerId = R.id.demoCoverFragmentContainer,
                addToBackStack = false
            )
        }
    }

    override fun onSourceSelected(coverUri: Uri) {
        val data = Intent().apply {
            putExtra("EXTRA_RESULT_COVER_URI", coverUri)
        }
        setResult(Activity.RESULT_OK, data)
        finish()
    }

    override fun perform() {
        val permissions = UiHelpersKt.MEDIA_PERMISSIONS
        // When a rationale is due, the dialog is shown and the launcher is not called here.
        if (UiHelpersKt.shouldShowPermissionRationale(this, permissions)) {
            supportFragmentManager.showInfoDialog(
                getString(R.string.permission_gallery_description_message),
                getString(R.string.permission_dialog_allow),
                CoverAction(this, 0)
            )
        } else {
            permissionLauncher.launch(permissions)
        }
    }

    override fun onCancelled() {
        // The companion constant equals Activity.RESULT_CANCELED, so callers see the standard
        // cancel code.
        setResult(RESULT_CANCELED)
        finish()
    }
}
