package app.camera3

import android.util.Log
import app.capture.CheckableGalleryResource
import app.draft.ImportStatus
import app.draft.TrackData
import app.effects.ui.OneTimeEvent
import app.media.ImageLoader
import app.media.source.MediaSource
import com.fenriro.android.sdk.camera.RenderHandler
import com.fenriro.sdk.alvevo.data.source.model.ArEffect
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import media.GalleryStateLoaded
import player.PerformanceClass
import java.io.File
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * Lightweight mode is used on devices of a low performance class: the preview then runs without
 * the background blur.
 */
class LightweightModeCheck(private val viewModel: CameraViewModel, private val kind: Int) : () -> Boolean {
    override fun invoke(): Boolean {
        val performance = viewModel.performanceHolder.performance
        return performance.level <= PerformanceClass.PERF_C2_LOW.level
    }
}

/** Each change of the headphones hint becomes a one-time event, so the hint shows once. */
object HeadphonesHintMapping : (Boolean) -> OneTimeEvent<Boolean> {
    override fun invoke(required: Boolean): OneTimeEvent<Boolean> = OneTimeEvent(required)
}

/** The music track that the track repository holds for the camera session. */
class SelectedTrackDataProperty(
    private val viewModel: CameraViewModel,
    private val application: android.app.Application,
) : ReadOnlyProperty<CameraViewModel, TrackData?> {
    override fun getValue(thisRef: CameraViewModel, property: KProperty<*>): TrackData? =
        viewModel.trackRepository.track.value as TrackData?
}

/** Reports each effect that the effect handler applies, as a mask event. */
class AppliedEffectLogger(private val viewModel: CameraViewModel) : (ArEffect) -> Unit {
    override fun invoke(effect: ArEffect) {
        val applied = effect != viewModel.effectHandler.getEmptyEffect()
        viewModel.logMaskEvent(if (applied) "mask_applied" else "mask_canceled", effect.name)
    }
}

/** Applies the "Background" (green screen) AR effect on the main thread. */
class ApplyBackgroundTask(private val viewModel: CameraViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        withContext(Dispatchers.Main) {
            viewModel.effectHandler.enableGreenScreen(true)
        }
    }
}

/** Marks the start of a recording for the screen. */
class StartRecordingTask(private val viewModel: CameraViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.wasRecording = true
        viewModel.clipsCount = viewModel.recordingSession.stack.size + 1
        viewModel.recordingStartedEvent.postValue(OneTimeEvent(viewModel.clipsCount))
    }
}

/** Marks the end of a recording; the clip itself arrives from the render thread. */
class StopRecordingTask(private val viewModel: CameraViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.wasRecording = false
        viewModel.recordingStoppedEvent.postValue(OneTimeEvent(viewModel.clipsCount))
        withContext(Dispatchers.Main) {
            viewModel.showDefaultState()
        }
    }
}

/**
 * Asks the render thread for a photo: message 6 carries the png path in the camera directory, and
 * the picture comes back through the camera's callback as message 8.
 */
class TakePhotoTask(private val viewModel: CameraViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (viewModel.photoState != CaptureStates.READY) {
            return
        }
        viewModel.photoState = CaptureStates.IN_PROGRESS
        val file = File(viewModel.fileProvider.getDirectory(), viewModel.fileNameGenerator.formatNow() + ".png")
        val renderTarget = viewModel.cameraProvider.getCamera().getRenderTarget()
        if (renderTarget != null) {
            val handler = renderTarget as RenderHandler
            handler.sendMessage(handler.obtainMessage(6, file.absolutePath))
        } else {
            Log.w("CameraViewModel", "Cannot take a photo: the camera is not running", null)
            viewModel.photoState = CaptureStates.READY
            return
        }
        viewModel.photoEvent.postValue(OneTimeEvent(file))
    }
}

/**
 * Reads the gallery's pictures into the gallery resources, publishes them as the gallery items and
 * the loaded gallery state, and puts the newest gallery item on the gallery button. Runs once the
 * gallery permission is granted.
 */
class LoadGalleryTask(private val viewModel: CameraViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.isGalleryLoading.value = true
        viewModel.galleryResourcesProvider.loadItems(emptyList())
        val resources = viewModel.galleryResources.value.orEmpty()
        viewModel.galleryState.value = GalleryStateLoaded(resources)
        viewModel.loadLastGalleryItem()
        viewModel.isGalleryLoading.value = false
    }
}

/** Checks one gallery resource (readable, background colour) and publishes it as the checked one. */
class SelectGalleryResourceTask(
    private val viewModel: CameraViewModel,
    private val imageLoader: ImageLoader,
    private val resource: MediaSource,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val checked = viewModel.checkGalleryResource(resource, imageLoader)
        viewModel.checkedGalleryItem.postValue(checked)
    }
}

/**
 * Checks the selected gallery resource; a readable one, or the empty entry (a black background),
 * becomes the green-screen background, an unreadable one is reported as an error.
 */
class ApplyGalleryResourceTask(
    private val viewModel: CameraViewModel,
    private val imageLoader: ImageLoader,
    private val resource: CheckableGalleryResource,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val checked = viewModel.checkGalleryResource(resource.data, imageLoader)
        if (checked.validationResultType == ImportStatus.VALID_FILE || checked is app.media.source.EmptySource) {
            viewModel.checkedGalleryItem.postValue(CheckableGalleryResource(checked, true, resource.uncheckable))
            viewModel.galleryResourcesProvider.selectItem(resource.data)
            viewModel.applyBackgroundEffect()
            // Once the background effect is active, the picture is its background.
            viewModel.loadPreviewJob(resource.data, imageLoader)
        } else {
            viewModel.errorEvent.postValue(OneTimeEvent(checked.validationResultType))
        }
    }
}

/**
 * Saves a photo the render thread took: the picture becomes a clip of the camera session, with
 * its png beside it (saveBitmapJob).
 */
class SaveBitmapJob(
    private val completion: kotlin.coroutines.Continuation<*>?,
    private val viewModel: CameraViewModel,
    private val bitmap: android.graphics.Bitmap,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.saveBitmapJob(bitmap)
    }
}
