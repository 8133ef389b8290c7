package files

import android.content.Context
import android.net.Uri
import android.os.ParcelFileDescriptor

/**
 * File helpers over the content resolver.
 */
object AudioSourceParser {

    /** The file behind [uri] opened for reading, or null when the provider has none. */
    @JvmStatic
    fun openFileDescriptor(context: Context, uri: Uri): ParcelFileDescriptor? =
        context.contentResolver.openFileDescriptor(uri, "r")

    @JvmStatic
    fun openDescriptor(context: Context, uri: Uri): ParcelFileDescriptor? = openFileDescriptor(context, uri)
}
