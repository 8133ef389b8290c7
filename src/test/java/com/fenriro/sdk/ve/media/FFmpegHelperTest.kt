/*
 * Checks FFmpegHelper.getSafPathForRead, which turns a content uri into a "saf:<fd>/<name>" path.
 * The test registers a ContentProvider of its own under an authority. That provider gives the
 * uri's last segment as the display name and opens a file of known text. The test then splits the
 * descriptor number out of the path and reads the file back through /proc/self/fd. A uri whose
 * authority has no provider gives null.
 */
package com.fenriro.sdk.ve.media

import android.content.ContentProvider
import android.content.ContentValues
import android.database.MatrixCursor
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.provider.MediaStore
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The "saf:<fd>/<name>" path that the native decoders get for a content uri. */
@RunWith(RobolectricTestRunner::class)
class FFmpegHelperTest {

    /**
     * The test's provider. Each query returns one row whose DISPLAY_NAME is the uri's last path
     * segment; for the test uri that is "clip.mp4 (1)".
     */
    class Provider : ContentProvider() {
        override fun onCreate() = true
        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?) =
            MatrixCursor(arrayOf(MediaStore.MediaColumns.DISPLAY_NAME)).apply { addRow(arrayOf(uri.lastPathSegment)) }
        /**
         * Rewrites "frames" into filesDir/clip on every open, so the descriptor's contents are
         * known whatever ran before.
         */
        override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor {
            val file = File(context!!.filesDir, "clip").apply { writeText("frames") }
            return ParcelFileDescriptor.open(file, ParcelFileDescriptor.parseMode(mode))
        }
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
    }

    @Test
    fun opensDescriptorAndNamesIt() {
        val context = RuntimeEnvironment.getApplication()
        Robolectric.setupContentProvider(Provider::class.java, "media.test")
        val path = FFmpegHelper.getSafPathForRead(context, Uri.parse("content://media.test/clip.mp4 (1)"))!!
        val fd = path.removePrefix("saf:").substringBefore('/')
        // In the expected name, the display name's space has become a no-break space and ".mp4" is
        // appended after "(1)".
        assertEquals("saf:$fd/clip.mp4\u00A0(1).mp4", path)
        // Reading through /proc/self/fd shows that the descriptor is still open and refers to the
        // provider's file.
        assertEquals("frames", File("/proc/self/fd/$fd").readText())
        // No provider serves "nobody.test", so no descriptor can be opened and the result is null.
        assertNull(FFmpegHelper.getSafPathForRead(context, Uri.parse("content://nobody.test/clip.mp4")))
    }
}
