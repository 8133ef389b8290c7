package common

import android.net.Uri

/**
 * The host the cover screen hands the chosen cover to.
 */
interface SessionHost {
    fun onCoverSelected(coverUri: Uri)
}
