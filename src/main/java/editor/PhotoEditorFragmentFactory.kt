package editor

import android.net.Uri
import android.os.Bundle
import androidx.core.os.bundleOf
import app.editor2.PhotoEditorFragment
import app.effects.parcel.ImageInfo

/**
 * Builds the photo editor screen with the arguments it reads (EditorDependencyFactory): the
 * picked image, the export folder and the launch extras.
 */
object PhotoEditorFragmentFactory {

    @JvmStatic
    fun create(launchParams: ImageInfo, exportDir: Uri, extras: Bundle): PhotoEditorFragment =
        PhotoEditorFragment().apply {
            arguments = bundleOf(
                "EXTRA_PHOTO_EDITOR" to launchParams,
                "EXTRA_EXPORT_DIR" to exportDir,
                "EXTRAS_BUNDLE" to extras
            )
        }
}
