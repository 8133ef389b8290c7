package app.video.sharing

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.result.contract.ActivityResultContract

/**
 * Opens the system chooser to share an mp4 content uri with any app; the result carries nothing.
 */
class ShareContract : ActivityResultContract<Uri, Unit>() {

    override fun createIntent(context: Context, input: Uri): Intent {
        val send = Intent(Intent.ACTION_SEND).apply {
            type = SocialShareHelper.VIDEO_MIME_TYPE
            putExtra(Intent.EXTRA_STREAM, input)
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
        return Intent.createChooser(send, null)
    }

    override fun parseResult(resultCode: Int, intent: Intent?) = Unit
}
