package gallery2

import android.content.Context
import android.graphics.BitmapFactory
import android.media.MediaMetadataRetriever
import android.util.Size
import androidx.fragment.app.j_2
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.draft.FileChecker
import app.draft.MetadataReader
import app.gallery.Album
import app.gallery.GalleryConfig
import app.gallery.GalleryResource
import app.gallery.ImageGalleryResource
import app.gallery.VideoGalleryResource
import app.gallery2.UriResolver
import app.media.CameraLaunchMode
import app.media.Vibration
import viewfinder.ViewFinder
import player.ConfigHolder
import editor.preview.PreviewFlags
import exif.ExifReader
import ranges.IndexRange
import files.AudioSourceParser
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.u1_2
import kotlinx.coroutines.w_2
import kotlinx.coroutines.withContext
import kotlinx.coroutines.scheduling.d_2

class GalleryResourceLoader(private val context: Context,
                            private val uriResolver: UriResolver,
                            galleryDispatcher: d_2,
                            private val imageSourceFactory: FileChecker,
                            private val videoSourceFactory: FileChecker,
                            private val mediaInfoProvider: Vibration,
                            private val thumbnailCache: PreviewFlags,
                            private val resourceStore: GalleryConfig): ViewModel() {

    private val dispatcher: w_2 = galleryDispatcher
    private val _resources = MutableLiveData<List<GalleryResource>>()
    val resources: MutableLiveData<List<GalleryResource>> = _resources

    private var resourceList: List<GalleryResource>? = null

    private var loadJob: u1_2? = null
    private var thumbnailJob: u1_2? = null

    private var currentResources = mutableListOf<GalleryResource>()
    private var pendingResources = mutableListOf<GalleryResource>()
    private var batchSize = 16


    /**
     * Re-validates each resource's source and swaps the result into currentResources, matching by
     * sourceUri. A snapshot is posted after every item, so observers see progress one resource at
     * a time.
     */
    private suspend fun resolveResources(configs: List<GalleryResource>) {
        for (config in configs) {
            // The video copy keeps every field of the original and replaces only sourceSizeResult.
            val imageConfig = if (config is VideoGalleryResource) {
                VideoGalleryResource(
                    sourceSizeResult = videoSourceFactory.check(config.sourceUri),
                    durationMs = config.durationMs,
                    speed = config.speed,
                    sourceUri = config.sourceUri,
                    album = config.album,
                    height = config.height,
                    width = config.width,
                    mimeType = config.mimeType,
                    playFromMs = config.playFromMs,
                    playToMs = config.playToMs,
                    rotation = config.rotation,
                    type = config.type,
                    imageSourceUri = config.imageSourceUri,
                    pipApplied = config.pipApplied,
                    additionalAudioSourceUri = config.additionalAudioSourceUri,
                    additionalAudioSourceVolume = config.additionalAudioSourceVolume,
                    containsAudio = config.containsAudio
                )
            } else if (config is ImageGalleryResource) {
                config.withValidationResult(imageSourceFactory.check(config.sourceUri))
            } else {
                // Any other subtype throws and stops the loop, so later resources keep their old
                // entries.
                throw IllegalStateException("unknown gallery resource type")
            }

            // Only the first entry with an equal sourceUri is replaced. If no entry matches, the
            // checked value is discarded, but a snapshot is still posted.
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
                // toList() posts a copy, so the published value is not the list edited in later
                // iterations. LiveData.value must be set on the main thread.
                _resources.value = currentResources.toList()
            }
        }
    }

    fun getImageSize(image: ImageGalleryResource): Size? {
        // Returns null when the file cannot be opened.
        return AudioSourceParser.openFileDescriptor(context, image.sourceUri)?.use {
            val imageOptions = BitmapFactory.Options()
            imageOptions.inJustDecodeBounds = true

            BitmapFactory.decodeFileDescriptor(it.fileDescriptor, null, imageOptions)

            // With inJustDecodeBounds only the header is read, and -1 means no size could be
            // decoded.
            if (imageOptions.outHeight == -1 || imageOptions.outWidth == -1) {
                return null
            }

            // rotation in degrees read from the image's EXIF data
            val rotation = AudioSourceParser.openFileDescriptor(context, image.sourceUri)?.use { descriptor ->
                ExifReader(descriptor.fileDescriptor).readRotation()
            }
            // The stored size is turned to match the EXIF rotation. For example, 4000x3000 with
            // rotation 90 gives Size(3000, 4000). A null rotation, from an unopened file, keeps
            // the stored order.
            val (width, height) = if (rotation == 90 || rotation == 270) {
                Pair(imageOptions.outHeight, imageOptions.outWidth)
            } else {
                Pair(imageOptions.outWidth, imageOptions.outHeight)
            }
            Size(width, height)
        }
    }

    fun getVideoSize(video: VideoGalleryResource): Size? {
        // A failing setDataSource gives a null size rather than an exception.
        val metadataReader = runCatching {
            MetadataReader(MediaMetadataRetriever().apply {
                setDataSource(context, video.sourceUri)
            })
        }.getOrNull()

        return metadataReader?.use { metadata ->
            val rotation = metadata.rotation
            // A zero from the metadata falls back to the size stored on the resource.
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
        loadJob?.d(null)
        loadJob = ViewFinder.scopeOf(this).launch(ConfigHolder.config.ioDispatcher, block = ItemsPreparer(this, pickerState))
        pickerState?.let {
            loadJob?.J(j_2(20, this))
        }
    }
}
