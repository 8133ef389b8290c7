/*
 * Writes bitmaps and GIF bytes as files in the movies directory of the session storage returned by
 * createStore(null), and returns their file URIs. Both save methods build the path through
 * getCacheFile, which creates the directory if it is missing. Either method may return an existing
 * file instead of writing: saveBitmap only when useCache is true, saveGifBuffer whenever the file
 * exists.
 */
package app.videoexport

import android.graphics.Bitmap
import android.net.Uri
import android.system.ErrnoException
import android.util.Log
import androidx.annotation.WorkerThread
import androidx.core.net.toUri
import app.draft.SessionStorage
import app.draft.StorageFactory
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.nio.Buffer
import java.nio.ByteBuffer
import java.util.Locale

class CoreFileCache(
        val cacheDir: StorageFactory
) {

    fun getCacheFile(fileName: String, fileExt: String): File {
        val outputDir = (cacheDir.createStore(null) as SessionStorage).moviesDir
        if (!outputDir.exists()) {
            outputDir.mkdirs()
        }
        return File(outputDir, "$fileName.$fileExt")
    }

    @WorkerThread
    fun saveBitmap(
            fileName: String,
            bitmap: Bitmap,
            format: Bitmap.CompressFormat,
            useCache: Boolean = true
    ): Uri? {
        // The extension is the format's lowercased enum name, so PNG saved as shot gives shot.png.
        val fileExt = format.name.lowercase(Locale.getDefault())
        val statisticFile = getCacheFile(fileName, fileExt)
        if (useCache && statisticFile.exists()) {
            // try to get from cache first
            return statisticFile.toUri()
        }
        if (statisticFile.exists()) {
            statisticFile.delete()
        }
        statisticFile.createNewFile()
        // Compresses at quality 100. If compress returns false the method returns null, but the
        // file created above is left in place.
        return if (FileOutputStream(statisticFile).use { bitmap.compress(format, 100, it) }) {
            statisticFile.toUri()
        } else {
            null
        }
    }

    @WorkerThread
    fun saveGifBuffer(fileName: String, byteBuffer: ByteBuffer): Uri? {
        val file = getCacheFile(fileName, "gif")
        if (file.exists()) {
            return file.toUri()
        }
        // clear() sets position to zero and limit to capacity, so the whole capacity is copied,
        // whatever the buffer's current limit is.
        val data = ByteArray(byteBuffer.capacity())
        ((byteBuffer as Buffer).clear() as ByteBuffer).get(data)
        val resultFile = try {
            file.writeBytes(data)
            file
        } catch (e: IOException) {
            Log.w("CoreFileExt", "Can not write to file", e)
            null
        } catch (e: ErrnoException) {
            Log.w("CoreFileExt", "Can not write to file", e)
            null
        }
        // A failed write deletes the file, so a partial GIF is never returned later as a cached
        // one.
        return resultFile?.toUri().also {
            if (it == null) file.delete()
        }
    }

}
