/*
 * ViewModel holding the gallery's resources, checking each file and reading image and video
 * dimensions. resolveResources validates resources with the image or video checker, swaps each
 * result into currentResources by source URI and publishes a copy on the main thread. getImageSize
 * and getVideoSize swap width and height for 90 or 270 degree rotations. load cancels the previous
 * job and launches prepareItemsInternal on the injected dispatcher; resolveVideoDurations and
 * onVisibleRangeChanged both route through it.
 */
package gallery2

import android.content.Context
import android.graphics.BitmapFactory
import android.media.MediaMetadataRetriever
import android.util.Size
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.draft.FileChecker
import app.draft.MetadataReader
import app.gallery.Album
import app.gallery.GalleryConfig
import app.gallery.GalleryResource
import app.gallery.ImageGalleryResource
import app.gallery.VideoGalleryResource
import app.gallery2.MediaRepository
import app.media.CameraLaunchMode
import app.media.Vibration
import androidx.lifecycle.LiveData
import player.ConfigHolder
import editor.preview.PreviewFlags
import androidx.exifinterface.media.ExifInterface
import kotlin.ranges.IntRange as IndexRange
import files.AudioSourceParser
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.Job
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import kotlinx.coroutines.CoroutineScope

class GalleryResourceLoader(private val context: Context,
                            @JvmField
                            val uriResolver: MediaRepository,
                            galleryDispatcher: CoroutineDispatcher,
                            private val imageSourceFactory: FileChecker,
                            private val videoSourceFactory: FileChecker,
                            private val mediaInfoProvider: Vibration,
                            private val thumbnailCache: PreviewFlags,
                            val resourceStore: GalleryConfig): ViewModel() {

    val dispatcher: CoroutineDispatcher = galleryDispatcher
    private val _resources = MutableLiveData<List<GalleryResource>>()
    val resources: MutableLiveData<List<GalleryResource>> = _resources

    var resourceList: List<GalleryResource> = emptyList()

    /**
     * The running load job; each call to load cancels it before starting another.
     */
    private var loadJob: Job? = null
    var thumbnailJob: Job? = null

    var currentResources = mutableListOf<GalleryResource>()
    var pendingResources: List<GalleryResource> = mutableListOf()
    var batchSize = 16


    /**
     * Checks run on the caller's dispatcher, and the list is republished on the main thread once
     * per resource. Only the first entry with the same sourceUri is replaced; if none matches, the
     * list is still republished and replaceResourceInternal still runs. Types other than video or
     * image throw.
     */
    internal suspend fun resolveResources(configs: List<GalleryResource>) {
        for (config in configs) {
            val imageConfig = if (config is VideoGalleryResource) {
                config.withValidationResult(videoSourceFactory.check(config.sourceUri))
            } else if (config is ImageGalleryResource) {
                config.withValidationResult(imageSourceFactory.check(config.sourceUri))
            } else {
                throw IllegalStateException("unknown gallery resource type")
            }

            var index = -1
            for (i in currentResources.indices) {
                if (currentResources[i].sourceUri == imageConfig.sourceUri) {
                    index = i
                    break
                }
            }
            if (index >= 0) {
                currentResources[index] = imageConfig
            }

            withContext(Dispatchers.Main) {
                _resources.value = currentResources.toList()
                replaceResourceInternal(imageConfig)
            }
        }
    }

    fun getImageSize(image: ImageGalleryResource): Size? {
        // Returns null when no descriptor opens. inJustDecodeBounds reads only the header size; -1
        // means it could not be decoded. A second descriptor is opened for EXIF; if that fails,
        // rotation is null and nothing is swapped. A 4000x3000 image rotated 90 gives Size(3000,
        // 4000).
        return AudioSourceParser.openFileDescriptor(context, image.sourceUri)?.use {
            val imageOptions = BitmapFactory.Options()
            imageOptions.inJustDecodeBounds = true

            BitmapFactory.decodeFileDescriptor(it.fileDescriptor, null, imageOptions)

            if (imageOptions.outHeight == -1 || imageOptions.outWidth == -1) {
                return null
            }

            // rotation in degrees read from the image's EXIF data
            val rotation = AudioSourceParser.openFileDescriptor(context, image.sourceUri)?.use { descriptor ->
                ExifInterface(descriptor.fileDescriptor).rotationDegrees
            }
            val (width, height) = if (rotation == 90 || rotation == 270) {
                Pair(imageOptions.outHeight, imageOptions.outWidth)
            } else {
                Pair(imageOptions.outWidth, imageOptions.outHeight)
            }
            Size(width, height)
        }
    }

    fun getVideoSize(video: VideoGalleryResource): Size? {
        val retriever = MediaMetadataRetriever()
        // If setDataSource throws, the retriever is released here and null is returned; otherwise
        // use closes the reader when done.
        val metadataReader = runCatching {
            MetadataReader(retriever.apply {
                setDataSource(context, video.sourceUri)
            })
        }.onFailure { retriever.release() }.getOrNull()

        return metadataReader?.use { metadata ->
            val rotation = metadata.rotation
            // A zero from the metadata falls back to the size already stored on the resource.
            val width = metadata.width.takeIf { it != 0 } ?: video.width
            val height = metadata.height.takeIf { it != 0 } ?: video.height


            if (rotation == 90 || rotation == 270) {
                Size(height, width)
            } else {
                Size(width, height)
            }
        }
    }

    var pendingRequest: CameraLaunchMode? = null
    var pickerState: Album? = null

    fun load(pickerState: IndexRange?) {
        loadJob?.cancel()
        loadJob = viewModelScope.launch(dispatcher) { prepareItemsInternal(this, pickerState) }
        pickerState?.let {
            // The handler is registered only when a range is given. It clears loadJob only if no
            // newer load replaced it; after a null-range load, loadJob keeps the finished job
            // until the next call.
            loadJob?.let { job -> job.invokeOnCompletion { if (loadJob === job) loadJob = null } }
        }
    }

    /** The grid's content: the resources of the shown album, or GalleryEmpty. */
    val liveData = MutableLiveData<GalleryState>()

    val galleryResult: LiveData<GalleryState>
        get() = liveData

    /** The media of [mediaType] that [mode] allows, read on the IO side. */
    @Suppress("UNCHECKED_CAST")
    suspend fun loadMediaItems(mediaType: MediaType, mode: CameraLaunchMode): List<GalleryResource> =
        withContext(dispatcher, LoadMediaSuspend(mediaType, this, mode, null) as suspend CoroutineScope.() -> List<GalleryResource>)

    /** Checks the next batch of unchecked items (their file status and, for videos, the duration). */
    fun resolveVideoDurations(range: IndexRange?) = load(range)

    /** The grid settled on [range]: its unchecked items are checked first. */
    fun onVisibleRangeChanged(range: IndexRange) = load(range)
}
