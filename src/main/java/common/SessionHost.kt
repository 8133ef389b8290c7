package common

import android.net.Uri
import androidx.fragment.app.FragmentActivity
import app.editor.model.MediaSourceListener
import core.GalleryPermissionsRequester

/**
 * The host the cover screen hands the chosen cover to. The cover screen (cover.ExtendedCoverFragment)
 * talks to its host as a MediaSourceListener: the picked cover is [onCoverSelected], a cancel leaves the
 * cover screen, and asking for the gallery's permissions is the host's gallery permission request.
 */
interface SessionHost : MediaSourceListener {
    fun onCoverSelected(coverUri: Uri)

    override fun onSourceSelected(uri: Uri) = onCoverSelected(uri)

    override fun onCancelled() = (this as FragmentActivity).supportFragmentManager.popBackStack()

    override fun perform() = (this as GalleryPermissionsRequester).requestGalleryPermissions()
}
