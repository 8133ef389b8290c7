package app.files

import java.io.File
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody

/** [File.waitForFileAccess] called with the file as its first argument. */
suspend fun waitForFileAccess(file: File, timeout: Long): File? = file.waitForFileAccess(timeout)

/**
 * The file as a request body streamed from disk; the content type comes from the request's own
 * headers.
 */
fun File.createRequestBody(): RequestBody = asRequestBody(null)
