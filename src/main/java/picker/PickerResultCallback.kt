package picker

import android.app.Activity
import android.content.ClipData
import android.content.Intent
import android.net.Uri
import androidx.activity.result.ActivityResultCallback

/**
 * Hands the documents picked for [activity] back to whoever started it, as its result, and closes
 * it. Kind 0 receives one document (an audio file), any other kind a list of them (videos and
 * pictures). Nothing picked gives RESULT_CANCELED.
 */
class PickerResultCallback<T>(private val activity: Activity, private val kind: Int) : ActivityResultCallback<T> {

    override fun onActivityResult(result: T) {
        val uris: List<Uri> = if (kind == 0) listOfNotNull(result as Uri?) else (result as List<*>?).orEmpty().filterIsInstance<Uri>()
        if (uris.isEmpty()) {
            activity.setResult(Activity.RESULT_CANCELED)
        } else {
            val data = Intent()
            data.data = uris.first()
            val clipData = ClipData.newRawUri(null, uris.first())
            uris.drop(1).forEach { clipData.addItem(ClipData.Item(it)) }
            data.clipData = clipData
            data.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            activity.setResult(Activity.RESULT_OK, data)
        }
        activity.finish()
    }
}
