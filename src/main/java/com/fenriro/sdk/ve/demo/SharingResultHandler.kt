package com.fenriro.sdk.ve.demo

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import app.export2.ExportCompleted
import app.video.sharing.DefaultExportResultHandler
import app.video.sharing.ExportResultHandler

/**
 * The demo's handler of the video flow's result (the demo module gives it): the flow ends as with the SDK's default
 * handler, and a finished export opens the demo's sharing screen, which reads it back from EXTRA_EXPORTED_SUCCESS.
 */
class SharingResultHandler : ExportResultHandler {

    private val defaultHandler = DefaultExportResultHandler()

    override fun onExportResult(activity: FragmentActivity, exportResult: ExportCompleted?) {
        // A null result is no export (the flow was closed): nothing to share.
        if (exportResult != null) {
            activity.startActivity(Intent(activity, VideoSharingActivity::class.java).putExtra("EXTRA_EXPORTED_SUCCESS", exportResult))
        }
        defaultHandler.onExportResult(activity, exportResult)
    }

    override fun onExportCancelled(activity: FragmentActivity) {
        defaultHandler.onExportCancelled(activity)
    }
}
