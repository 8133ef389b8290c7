/*
 * Gets a photo ready for the effect player and shows its first rendered preview. The bitmap is
 * loaded on the IO dispatcher and then stored on the view model. Next the effect is loaded on the
 * player's render thread, or, if one is already loaded, its parameters are reloaded. After that
 * the frame input and the output listener are attached to the player and face detection is
 * switched on. Edge colours are then posted for the background gradient, and the bitmap is pushed
 * as a single frame and rendered by hand. The view model's job is checked twice, so work stops
 * when it has ended.
 */
package app.editor2

import android.graphics.Bitmap
import android.os.SystemClock
import android.util.Log
import android.util.Size
import androidx.lifecycle.viewModelScope
import app.effects.parcel.ImageInfo
import output.SurfaceOutput as PhotoOutput
import app.ui.support.GlideBitmapLoader as PhotoSource
import app.photoplayer.EditorState
import photo.license.LicenseSourceType
import app.player.EffectLoader as LoadEffectCallable
import com.fenriro.sdk.effect_player.CameraOrientation
import com.fenriro.sdk.effect_player.Effect
import com.fenriro.sdk.types.FullImageData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import java.util.Objects
import java.util.concurrent.ExecutionException
import java.util.concurrent.FutureTask

class EffectPreparer(
    private val viewModel: PhotoEditorViewModel,
    private val source: PhotoSource,
    private val info: ImageInfo,
    private val output: PhotoOutput,
) {

    suspend fun prepare() {
        val startTime = SystemClock.elapsedRealtime()
        // The caller suspends on await until the bitmap has been decoded. The width and height
        // read below come from that decoded bitmap.
        val bitmap: Bitmap = viewModel.viewModelScope.async(Dispatchers.IO) {
            source.loadBitmap(info.sourceUri, 0)
        }.await()
        viewModel.previewSize = Size(bitmap.width, bitmap.height)
        viewModel.bitmap = bitmap

        val editor = viewModel.editor
        val effectSource = editor.effectSource
        // INLINE_CONTENT yields a null path, which is still passed to the loader.
        val effectPath = when (effectSource.type.value) {
            LicenseSourceType.ASSETS -> effectSource.bundledName
            LicenseSourceType.EXTERNAL_CACHE -> effectSource.cacheDir.absolutePath
            LicenseSourceType.EXTERNAL_FILES -> effectSource.filesDir.absolutePath
            LicenseSourceType.INLINE_CONTENT -> null
        }
        Log.d("FenriroPhotoPlayer", "prepareEffect path = $effectPath")
        // The first call loads the effect. Later calls keep the loaded effect and only ask the
        // editor to reload its parameters.
        if (editor.effect == null) {
            val effectPlayerHolder = editor.player
            // Effect is loaded on the player's render thread
            val task = FutureTask(LoadEffectCallable(effectPlayerHolder, effectPath))
            effectPlayerHolder.runOnRenderThread(task)
            val effect = try {
                // get blocks this coroutine's thread until the render thread has run the loader.
                // On either exception the effect becomes null, so the next prepare tries to load
                // it again.
                task.get() as Effect?
            } catch (e: ExecutionException) {
                Log.wtf("fenriro_sdk", e)
                null
            } catch (e: InterruptedException) {
                Log.wtf("fenriro_sdk", e)
                null
            }
            effectPlayerHolder.effect = effect
            editor.effect = effect
        } else {
            editor.sendCommand(EditorState.RELOAD_PARAMS)
        }
        // Stops only when a job exists and is no longer active. A null job lets processing go on.
        if (viewModel.job?.isActive?.not() == true) {
            Log.w(
                "PhotoEditorViewModel",
                "Stop processing after preparing effect: the user has left",
                null
            )
            return
        }

        val inputEditor = viewModel.editor
        val input = viewModel.frameInput
        Log.d("FenriroPhotoPlayer", "useInputOutput: EffectPlayer = ${inputEditor.player.effectPlayer}")
        val player = inputEditor.player
        // Locking on the player keeps the swap of the frame processor holder and the processor
        // handed to the effect player together for any other code that also locks on the player.
        synchronized(player) {
            if (player.frameProcessorHolder != null) {
                player.frameProcessorHolder = null
            }
            player.frameProcessorHolder = input
            // requireNonNull throws a NullPointerException here if the input has no frame
            // processor.
            player.effectPlayer.setFrameProcessor(Objects.requireNonNull(input.frameProcessor))
        }
        inputEditor.player.setListener(output)
        // Parameters are applied only after the output listener is set, so the output receives the
        // result.
        viewModel.editor.sendCommand(EditorState.APPLY_PARAMS)

        val detectionEditor = viewModel.editor
        Log.d("FenriroPhotoPlayer", "requestFaceDetection")
        // Resetting the flag before the listener is added means it reflects only this image.
        detectionEditor.faceDetected.value = false
        detectionEditor.player.effectPlayer.addFaceNumberListener(detectionEditor.faceNumberListener)

        // Values taken from the top and bottom 15% of the image
        val top = edgeColor(bitmap, 0, (bitmap.height * 0.15f).toInt())
        // For a bitmap 1000 rows high, the bands are rows 0 to 149 and rows 850 to 999.
        val bottom = edgeColor(bitmap, (bitmap.height * 0.85f).toInt(), bitmap.height)
        viewModel.bitmapEdges.postValue(GradientColor(top, bottom))

        val frameInput = viewModel.frameInput
        // The photo is handed over unrotated and unmirrored, and its frame number comes from
        // nanoTime.
        val image = FullImageData(
            bitmap,
            FullImageData.Orientation(CameraOrientation.DEG_0, false, 0)
        )
        val frameData = com.fenriro.sdk.types.b_2.a()
        Objects.requireNonNull(frameData)
        frameData.addFullImg(image)
        frameData.addFrameNumber(System.nanoTime())
        frameInput.frameProcessor.push(frameData)
        if (viewModel.job?.isActive?.not() == true) {
            Log.w(
                "PhotoEditorViewModel",
                "Stop processing before playback: the user has left",
                null
            )
            return
        }

        // Rendering happens only after the frame has been pushed, and the preview is shown on the
        // main thread.
        viewModel.prepareRender()
        val renderPlayer = viewModel.editor.player
        Log.d("FenriroPhotoPlayer", "render: EffectPlayer = ${renderPlayer.effectPlayer}")
        renderPlayer.renderManually()
        withContext(Dispatchers.Main) {
            viewModel.showPreview()
        }
        // Logs the milliseconds taken since the start of prepare.
        Log.d(
            "PhotoEditorViewModel",
            "Start time = ${SystemClock.elapsedRealtime() - startTime}"
        )
    }
}

/**
 * The average colour of the bitmap's rows from (inclusive) to until (exclusive), sampled on a grid
 * of at most 32 by 32 points; black when the band is empty.
 */
private fun edgeColor(bitmap: Bitmap, from: Int, until: Int): Int {
    // Clamping keeps the band inside the bitmap, and bottom is never above top.
    val top = from.coerceIn(0, bitmap.height)
    val bottom = until.coerceIn(top, bitmap.height)
    if (bottom == top || bitmap.width == 0) return android.graphics.Color.BLACK
    // A band of 150 rows gives a step of 4, so rows 0, 4 and so on up to 148 are sampled. A width
    // of 1080 gives a step of 33.
    val stepY = maxOf(1, (bottom - top) / 32)
    val stepX = maxOf(1, bitmap.width / 32)
    // Sums are kept as Long so adding many channel values cannot overflow.
    var red = 0L
    var green = 0L
    var blue = 0L
    var count = 0L
    for (y in top until bottom step stepY) {
        for (x in 0 until bitmap.width step stepX) {
            val pixel = bitmap.getPixel(x, y)
            red += android.graphics.Color.red(pixel)
            green += android.graphics.Color.green(pixel)
            blue += android.graphics.Color.blue(pixel)
            count++
        }
    }
    // count is above zero here because the early return rules out an empty band and a zero width.
    // Each average is truncated by integer division.
    return android.graphics.Color.rgb((red / count).toInt(), (green / count).toInt(), (blue / count).toInt())
}
