package app.camera3

import android.graphics.Bitmap
import android.net.Uri
import app.effects.ui.OneTimeEvent
import app.stories.BitmapStoryWriter
import app.stories.ThumbnailGenerator
import camera.session.CameraSessionStore
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import kotlinx.coroutines.withContext

suspend fun CameraViewModel.saveBitmapJob(bitmap: Bitmap) {
    val bitmapWriter = recordState as ThumbnailGenerator

    val mediaSource = withContext(bitmapWriter.scope.coroutineContext) {
        BitmapStoryWriter(bitmapWriter, bitmap)()
    }

    // newThumb stays false when no story was created.
    var newThumb = false

    mediaSource?.also {
        newThumb = pipVideo?.params?.uri != null

        val sourceUri = mediaSource.sourceUri
        val effectPaths = collectAnalyticsParams()
        // Record type is 2 when beauty is locked, else 5 with a picture-in-picture uri, else 4.
        val objectRecordType = if (isBeautyOverridden) 2 else if(newThumb) 5 else 4
        (fileProvider as CameraSessionStore).saveRecording(sourceUri, effectPaths, newThumb, objectRecordType, true, Uri.EMPTY)
        try {
            // the thumbnail is written next to the video, with a png extension
            val uri = Uri.parse(sourceUri.toString().replace("mp4", "png"))
            val outputFile = File(uri.path ?: "")
            FileOutputStream(outputFile).use { fout ->
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fout)
            }
            mediaSource.setOutputUri(Uri.fromFile(outputFile))
            recordedClipEvents.postValue(OneTimeEvent<app.audio.mixer.MediaSource>(mediaSource))
        } catch (ioe: IOException) {
            errorEvent.postValue(OneTimeEvent(ioe))
        }
    }
    // The speed goes back to the default whether or not a story was created.
    videoRecordSpeed.postValue(CameraViewModel.DEFAULT_CAMERA_SPEED)
    photoState = CaptureStates.READY
}
