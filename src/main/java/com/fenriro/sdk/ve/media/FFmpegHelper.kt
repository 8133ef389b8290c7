/*
 * Turns content URIs into "saf:<fd>/<name>" strings that native code can take as paths. Each call
 * opens a ParcelFileDescriptor and keeps it in pfdMap under its fd number, so the descriptor stays
 * open until closeParcelFileDescriptor closes and removes it. Both of those methods are
 * synchronized on the object.
 */
package com.fenriro.sdk.ve.media

import android.content.Context
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.provider.MediaStore
import android.util.Log
import android.util.SparseArray
import androidx.annotation.Keep
import java.io.FileNotFoundException
import java.io.IOException

@Keep
object FFmpegHelper {
    private const val TAG = "FFmpegHelper"

    /**
     * Non-breaking space character.
     * Spaces in the display name are replaced with it.
     */
    private const val NBSP = 0x00A0.toChar()
    private const val SAF_PREFIX = "saf:"

    private val pfdMap = SparseArray<ParcelFileDescriptor>()

    fun getSafPathForRead(context: Context, uri: Uri): String? =
        getSafPath(context, uri, "r")

    fun getSafPathForWrite(context: Context, uri: Uri): String? =
        getSafPath(context, uri, "w")

    @Synchronized
    private fun getSafPath(context: Context, uri: Uri, openMode: String): String? {

        // Falls back to "unknown" when the query returns no cursor, no row or a null name.
        val name = getDisplayName(context, uri)

        val pfd = try {
            context.contentResolver.openFileDescriptor(uri, openMode)
        } catch (t: FileNotFoundException) {
            Log.w(TAG, "Cannot get saf path, mode = $openMode, uri = $uri", t)
            null
        } ?: return null

        pfdMap.put(pfd.fd, pfd)

        // For example, fd 57 and name clip.mp4 give saf:57/clip.mp4.
        return "$SAF_PREFIX${pfd.fd}/$name"
    }

    @Synchronized
    @JvmStatic
    @Throws(IOException::class)
    private fun closeParcelFileDescriptor(fd: Int) {
        (pfdMap[fd] ?: return).apply {
            close()
            pfdMap.delete(fd)
        }
    }

    private fun getDisplayName(context: Context, uri: Uri): String {

        val cursor = context.contentResolver.query(
            uri,
            arrayOf(MediaStore.MediaColumns.DISPLAY_NAME),
            null,
            null,
            null
        ) ?: return "unknown"

        return cursor.use { c ->
            if (c.moveToFirst()) {
                val column = c.getColumnIndex(MediaStore.MediaColumns.DISPLAY_NAME)
                val displayName = if (c.isNull(column)) null else c.getString(column)
                displayName?.let { s ->
                    correctFileExtension(s).replace(' ', NBSP)
                }
            } else null
        } ?: "unknown"
    }

    /*
    When the name has a '.' followed later by a space, the part from the '.'
    up to that space is appended to the end of the name as its extension.
    */
    private fun correctFileExtension(fileName: String): String {
        // For example, with "clip.mp4 copy" the dot is at 4 and the first space at 8, so ".mp4" is
        // appended, giving "clip.mp4 copy.mp4". A name that starts with a dot, has no space, or
        // has its first space before the first dot is returned unchanged.
        return (if (fileName.indexOf('.') > 0 && fileName.indexOf(' ') > fileName.indexOf('.')) {
            val index = fileName.indexOf('.')
            val end = fileName.indexOf(' ')
            fileName + fileName.substring(index, end)
        } else {
            fileName
        })
    }
}
