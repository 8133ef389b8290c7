package app.files

import android.content.ContentResolver
import android.content.Context
import android.os.ParcelFileDescriptor
import android.net.Uri
import android.util.Log
import android.webkit.MimeTypeMap
import java.io.BufferedInputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.InputStream
import java.util.Locale
import java.util.concurrent.TimeoutException
import java.util.zip.ZipInputStream
import kotlinx.coroutines.delay
import org.json.JSONException
import org.json.JSONObject

private val mimeTypeOverrides: Map<String, String> = mapOf(
    "image/jpg" to "image/jpeg",
)

fun File.readJsonObject(): JSONObject = try {
    when {
        // A missing or empty file gives an empty object rather than a parse error, and so does
        // malformed JSON.
        exists() && this.length() > 0 -> JSONObject(this.readText())
        else -> JSONObject()
    }
} catch (e: JSONException) {
    Log.w("CoreFileExt", "convertToJsonObject", e)
    JSONObject()
}

fun Uri.getMimeType(context: Context): String? {
    return if (scheme == ContentResolver.SCHEME_CONTENT) {
        // Use contentResolver to resolve MIME types of content:// URIs
        val mime = context.contentResolver.getType(this)
        if (mime != null) {
            // Maps non-standard types such as "image/jpg" to their standard form and passes others
            // unchanged.
            val mimeTypeOverride = mimeTypeOverrides[mime]
            return mimeTypeOverride ?: mime
        }
        null
    } else {
        // Fallback to MimeTypeMap for other URI schemes
        val fileExtension = this.toString().substringAfterLast('.')
        MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileExtension.lowercase(Locale.ROOT))
    }
}

/**
 * A read-only descriptor of the file or content behind [uri], or null when it cannot be opened.
 */
fun Context.getFileDescriptor(uri: Uri): ParcelFileDescriptor? = try {
    if (uri.scheme == ContentResolver.SCHEME_FILE) {
        ParcelFileDescriptor.open(File(uri.path.orEmpty()), ParcelFileDescriptor.MODE_READ_ONLY)
    } else {
        contentResolver.openFileDescriptor(uri, "r")
    }
} catch (e: Exception) {
    Log.w("CoreFileExt", "getFileDescriptor", e)
    null
}

@Throws(FileNotFoundException::class)
fun InputStream.copyStreamToFile(pathTo: String) {
    // Closes both the receiver stream and the output file, even if the copy throws.
    use { input ->
        FileOutputStream(File(pathTo)).use {
            input.copyTo(it)
        }
    }
}

/** Unzip the file into its parent directory */
fun File.unzip() {
    val fis: FileInputStream = FileInputStream(this)
    val buffer = ByteArray(1024)
    var root = File(getParent() ?: getPath())
    // Made canonical so the prefix check compares a canonical entry path with a canonical root.
    root = File(root.canonicalPath)

    var file: File
    ZipInputStream(BufferedInputStream(fis)).use { zis ->
        do {
            val zipEntry = zis.nextEntry ?: break

            val path = root.path + '/' + zipEntry.name
            file = File(path)

            // skip entries that would be written outside of the root directory
            if (!file.canonicalPath.startsWith(root.path + '/')) continue

            if (zipEntry.isDirectory) {
                if (file.exists()) {
                    // An existing directory named by an entry is emptied before it is recreated.
                    file.deleteRecursively()
                }
                file.mkdirs() // create directories
                continue
            }

            val parent: String? = file.parent
            parent?.let {
                val parentDir = File(it)
                if (!parentDir.exists()) {
                    parentDir.mkdirs() // create directories
                }
            }
            // write file content
            FileOutputStream(path).use { fos ->

            while (true) {
                val len = zis.read(buffer)
                if (len == -1) break
                fos.write(buffer, 0, len)
            }

            }
            zis.closeEntry()
        } while (true)
        val rootZipName = this.nameWithoutExtension
        File(root.path + '/' + rootZipName)
    }
}

/**
 * Check if there are no more pending file changes.
 *
 * @param timout in milliseconds.
 * @throws FileNotFoundException if file does not exist.
 * @throws TimeoutException if timeout happens.
 */
@Throws(FileNotFoundException::class, TimeoutException::class)
suspend fun File.waitForFileCompletion(timout: Long): Unit = with(this) {
    require(timout > 0)

    // Starts at a value no length() can return, so the first reading never counts as stable.
    // Completion needs two equal sizes read 500 ms apart.
    var size = Long.MIN_VALUE
    var updated: Long
    // One poll per 500 ms, so 2000 ms gives 4 checks. A timeout under 500 gives 0, but the
    // do-while still checks once before timing out.
    var counter = (timout / 500).toInt()

    do {
        updated = length()
        Log.d("CoreFileExt", "Wait: current = $size, updated = $updated; $absolutePath")
        if (updated == size) {
            // length() is 0 for a missing file, so a size that stays at zero is reported as not
            // found. This includes an existing empty file.
            if (updated > 0) {
                Log.d("CoreFileExt", "Completed = $absolutePath")
                return
            }
            throw FileNotFoundException("File ${absolutePath} does not exist!")
        }
        size = updated
        delay(500)
        counter--
    } while (counter > 0)

    throw TimeoutException("Timeout! File = $absolutePath should have been completed!")
}

/**
 * @return this file object if no errors have happened and timeout has not been reached. returns null
 * if file does not exist or after timeout.
 */
suspend fun File.waitForFileAccess(timout: Long): File? {
    // A timeout and a missing or empty file both become null.
    return try {
        waitForFileCompletion(timout)
        this
    } catch (e: TimeoutException) {
        // Log and give up.
        Log.w("CoreFileExt", "Timeout while waiting for access to file = ${this.absolutePath}", null)
        null
    } catch (e: FileNotFoundException) {
        // ignore
        null
    }
}
