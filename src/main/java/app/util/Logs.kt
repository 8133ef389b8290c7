@file:JvmName("Logs")

package app.util

import android.util.Log

/** Writes an error line under [tag], with the stack trace of [throwable] when there is one. */
fun logError(tag: String, message: String, throwable: Throwable?) {
    Log.e(tag, message, throwable)
}
