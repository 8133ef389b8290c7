package draftcallbacks

import android.util.Log

/**
 * Callbacks for the result of the drafts screen. The drafts screen hands the chosen draft to the
 * activity itself, so these only log what comes back.
 */
object DraftCallbacks {
    @JvmField
    val OPEN_DRAFT_RESULT: (Any?) -> Unit = { Log.d("VideoCreationActivity", "Drafts result = $it") }

    @JvmField
    val OPEN_DRAFT_RESULT_ON_LAUNCH: (Any?) -> Unit = { Log.d("VideoCreationActivity", "Drafts result on launch = $it") }
}
