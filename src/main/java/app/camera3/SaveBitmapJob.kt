package app.camera3

import android.graphics.Bitmap
import android.net.Uri
import app.effects.ui.OneTimeEvent
import app.stories.ThumbnailGenerator
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import kotlinx.coroutines.withContext

suspend fun CameraViewModel.saveBitmapJob(bitmap: Bitmap) {
    val bitmapWriter = imageLoaderHolder as ThumbnailGenerator

    val mediaSource = withContext(bitmapWriter.scope.coroutineContext) {
        bitmapWriter.createBitmapStory(bitmap)
    }

    // newThumb stays false when createBitmapStory returns null.
    var newThumb = false

    mediaSource?.also {
        newThumb = pictureInPictureInfo?.sourceParams?.uri != null

        val sourceUri = mediaSource.sourceUri
        val effectPaths = collectResources()
        // Record type is 2 when beauty is locked, else 5 with a picture-in-picture uri, else 4.
        val objectRecordType = if (isBeautyLocked) 2 else if(newThumb) 5 else 4
        fileProvider.saveRecording(sourceUri, effectPaths, newThumb, objectRecordType, true, Uri.EMPTY)
        try {
            // the thumbnail is written next to the video, with a png extension
            val uri = Uri.parse(sourceUri.toString().replace("mp4", "png"))
            val outputFile = File(uri.path ?: "")
            FileOutputStream(outputFile).use { fout ->
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fout)
            }
            mediaSource.setOutputUri(Uri.fromFile(outputFile))
            thumbnailSavedEvent.postValue(OneTimeEvent(mediaSource))
        } catch (ioe: IOException) {
            thumbnailErrorEvent.value = OneTimeEvent(ioe)
        }
    }
    // The speed state resets whether or not a story was created.
    currentSpeedState = ThumbTransformOptions.DEFAULT
}
