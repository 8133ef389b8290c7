package app.editor2

import android.graphics.Bitmap
import android.os.SystemClock
import android.util.Log
import android.util.Size
import androidx.lifecycle.viewModelScope
import app.effects.parcel.ImageInfo
import app.effects.output.PhotoOutput
import app.photo.PhotoSource
import app.photoplayer.EditorState
import app.photoplayer.EffectSourceType
import app.player.LoadEffectCallable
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

    /**
     * Loads the bitmap, loads or reloads the effect, wires input and output, pushes one frame,
     * then renders. It stops early once the job is inactive.
     */
    suspend fun prepare() {
        val startTime = SystemClock.elapsedRealtime()
        // The bitmap is decoded on IO, and previewSize takes its real dimensions.
        val bitmap: Bitmap = viewModel.viewModelScope.async(Dispatchers.IO) {
            source.loadBitmap(info)
        }.await()
        viewModel.previewSize = Size(bitmap.width, bitmap.height)

        val editor = viewModel.editor
        val effectSource = editor.effectSource
        // NONE yields a null path, which is still passed to the loader.
        val effectPath = when (effectSource.sourceType.value) {
            EffectSourceType.BUNDLED -> effectSource.bundledName.value
            EffectSourceType.DOWNLOADED -> effectSource.downloadedDir.absolutePath
            EffectSourceType.LOCAL -> effectSource.localDir.absolutePath
            EffectSourceType.NONE -> null
        }
        Log.d("FenriroPhotoPlayer", "prepareEffect path = $effectPath")
        // The effect is loaded only the first time; later runs only reload its parameters.
        if (editor.effect == null) {
            val effectPlayerHolder = editor.player
            // Effect is loaded on the player's render thread
            val task = FutureTask(LoadEffectCallable(effectPlayerHolder, effectPath))
            effectPlayerHolder.runOnRenderThread(task)
            // get blocks until the render thread has run the task. A failure or an interrupt
            // leaves the effect null.
            val effect = try {
                task.get() as Effect?
            } catch (e: ExecutionException) {
                Log.wtf("fenriro_sdk", e)
                null
            } catch (e: InterruptedException) {
                Log.wtf("fenriro_sdk", e)
                null
            }
            // The player and the editor always get the same effect, null included.
            effectPlayerHolder.currentEffect = effect
            editor.effect = effect
        } else {
            editor.sendCommand(EditorState.RELOAD_PARAMS)
        }
        // A null job counts as active, so processing only stops for a job that exists and is
        // inactive.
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
        // The input and the frame processor are replaced while holding the player's lock. A null
        // frameProcessor throws here.
        synchronized(player) {
            if (player.input != null) {
                player.input = null
            }
            player.input = input
            player.effectPlayer.setFrameProcessor(Objects.requireNonNull(input.frameProcessor))
        }
        inputEditor.player.attachOutput(output)
        viewModel.editor.sendCommand(EditorState.APPLY_PARAMS)

        val detectionEditor = viewModel.editor
        Log.d("FenriroPhotoPlayer", "requestFaceDetection")
        // The flag is reset to false before the listener is attached.
        detectionEditor.faceDetected.value = false
        detectionEditor.player.effectPlayer.addFaceNumberListener(detectionEditor.faceNumberListener)

        // Values taken from the top and bottom 15% of the image
        val top = kotlinx.coroutines.a0_2.E(0, (bitmap.height * 0.15f).toInt(), bitmap)
        // For a height of 1000, the edges are rows 0 to 150 and 850 to 1000.
        val bottom = kotlinx.coroutines.a0_2.E((bitmap.height * 0.85f).toInt(), bitmap.height, bitmap)
        viewModel.bitmapEdges.i(BitmapEdges(top, bottom))

        val frameInput = viewModel.frameInput
        val image = FullImageData(
            bitmap,
            FullImageData.Orientation(CameraOrientation.DEG_0, false, 0)
        )
        val frameData = com.fenriro.sdk.types.b_2.a()
        Objects.requireNonNull(frameData)
        frameData.addFullImg(image)
        // nanoTime gives each pushed frame a new, increasing number.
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

        viewModel.prepareRender()
        val renderPlayer = viewModel.editor.player
        Log.d("FenriroPhotoPlayer", "render: EffectPlayer = ${renderPlayer.effectPlayer}")
        renderPlayer.render()
        // The preview is shown on Main only after render returns.
        withContext(Dispatchers.Main) {
            viewModel.showPreview()
        }
        Log.d(
            "PhotoEditorViewModel",
            "Start time = ${SystemClock.elapsedRealtime() - startTime}"
        )
    }
}
