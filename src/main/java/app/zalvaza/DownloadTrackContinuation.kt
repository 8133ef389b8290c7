package app.zalvaza

import android.net.Uri
import android.util.Log
import androidx.core.net.toUri
import app.files.copyStreamToFile
import app.tallarel.ApiError
import audio.browser.Data2
import audio.browser.Failure
import audio.browser.UnknownError
import okhttp3.ResponseBody
import java.io.File
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.CoroutineSingletons
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function2
import kotlinx.coroutines.CoroutineScope
import results.ResultUtils
import retrofit2.HttpException

/**
 * Downloads uri into dstFile. Returns Data2 with the file's uri, or Failure for any Exception
 * instead of throwing it.
 */
class DownloadTrackContinuation(
    val downloader: AudioDownloader,
    val uri: Uri,
    val dstFile: File,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion),
    Function2<CoroutineScope, Continuation<Unit>, Any?> {

    var label = 0

    override fun create(value: Any?, completion: Continuation<*>): Continuation<*> {
        return DownloadTrackContinuation(
            downloader,
            uri,
            dstFile,
            completion as Continuation<Any?>
        )
    }

    override fun invoke(p1: CoroutineScope, p2: Continuation<Unit>): Any? {
        return (create(p1, p2) as DownloadTrackContinuation).invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any?): Any? {
        var result0 = result
        val COROUTINE_SUSPENDED = CoroutineSingletons.COROUTINE_SUSPENDED
        val dstFile = dstFile
        // Label 1 means the download suspended and has now resumed. Its result is checked inside
        // the try below, so a failed request still becomes Failure.
        when (this.label) {
            0 -> ResultUtils.throwOnFailure(result0);
            1  -> {}
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        try {
            if (this.label == 0) {
                val zalvazaApi = downloader.holder.get()
                var uriString = uri.toString()
                // Set before the call so that a suspended download resumes straight at reading the
                // body.
                this.label = 1
                result0 = zalvazaApi.downloadFile(uriString, this)

                if (result0 === COROUTINE_SUSPENDED) {
                    return COROUTINE_SUSPENDED
                }
            } else {
                ResultUtils.throwOnFailure(result0)
            }

            val body = result0 as ResponseBody
            if (!dstFile.exists()) {
                dstFile.createNewFile()
            }

            body.byteStream().copyStreamToFile(dstFile.absolutePath)

            return Data2(dstFile.toUri())

        } catch (e: HttpException) {
            Log.w("ZalvazaDownloader", "Error while downloading track: ${e.message}")
            dstFile.delete()
            return Failure(downloader.cacheStore.toBrowserError(ApiError(e.code(), e.message())))
        } catch (e: Exception) {
            Log.w(
                "ZalvazaDownloader",
                "Error while downloading track: ${e.message}"
            )
            dstFile.delete()
            return Failure(UnknownError())
        }
    }
}
