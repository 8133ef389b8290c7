/*
 * Loads every selected source of the view model concurrently and turns each into a
 * VideoRecordRange, or null when it can't be used. load() first estimates the space needed and
 * throws EditorIoException before any loading starts when space is short. It then starts one IO
 * coroutine per Uri in viewModel.videos and checks each file with the import flow for its media
 * type. Video ranges come from media info, and other types come from ThumbnailGenerator.generate.
 * Progress can be posted to loadingState as each source finishes.
 */
package app.ui

import android.net.Uri
import androidx.lifecycle.viewModelScope
import app.camera2.VideoRecordRange
import app.draft.ImportStatus
import app.effects.ui.OneTimeEvent
import app.editor.model.EditorIoException
import app.stories.ThumbnailGenerator
import app.timeline2.VideoEditorUtils
import session.EditSession
import java.util.concurrent.atomic.AtomicInteger
import kotlin.math.roundToInt
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import player.ConfigHolder
import player.MediaType

class SourcesLoader(
    private val viewModel: VideoCreationViewModel,
    private val mediaTypesMap: Map<Uri, MediaType>,
    private val notifyProgress: Boolean,
) {

    /**
     * The returned list keeps the order of viewModel.videos, because awaitAll returns results in
     * the order of the deferreds, not of completion.
     */
    suspend fun load(): List<VideoRecordRange?> {
        // Videos add 0 and each other source adds slideShowSourceVideoDurationMs: two images and
        // one video with a value of 3000 give 6000. getValue throws NoSuchElementException for a
        // Uri missing from mediaTypesMap.
        val totalSize = (viewModel.videos as List<Uri>).sumOf { r ->
            when (mediaTypesMap.getValue(r)) {
                MediaType.VIDEO -> {
                    0L
                }
                else -> {
                    viewModel.draftsRepository.slideShowSourceVideoDurationMs
                }
            }
        }
        if (!(viewModel.tempFileCache as EditSession).hasEnoughSpace(totalSize, 1.0f)) {
            throw EditorIoException()
        }
        // Sources are loaded concurrently, so the counter has to be atomic
        val progress = AtomicInteger(0)
        return (viewModel.videos as List<Uri>).map { uri ->
            viewModel.viewModelScope.async(ConfigHolder.config.ioDispatcher) {
                // Stays null when the import check fails or generate returns null.
                var videoRange: VideoRecordRange? = null

                when (mediaTypesMap.getValue(uri)) {
                    MediaType.VIDEO -> {
                        if (viewModel.draftsFlow.check(uri) == ImportStatus.VALID_FILE) {
                            videoRange = VideoEditorUtils.buildMediaInfo(uri, viewModel.context)
                        }
                    }
                    else -> {
                        if (viewModel.currentFlow.check(uri) == ImportStatus.VALID_FILE) {
                            // The generated result is copied into a new range whose remaining
                            // arguments are fixed values.
                            videoRange = (viewModel.uiState as ThumbnailGenerator).generate(uri)
                                ?.run {
                                    VideoRecordRange(
                                        null,
                                        durationUs,
                                        speed,
                                        sourceUri,
                                        mimeType,
                                        startTimeUs,
                                        timestampUs,
                                        rotation,
                                        trackIndex,
                                        uri,
                                        pipApplied,
                                        null,
                                        0f,
                                        containsAudio,
                                        0x1101
                                    )
                                }
                        }
                    }
                }
                // Counts every finished source, whether it produced a range or not.
                val currentProgress = progress.incrementAndGet()

                if (notifyProgress) {
                    // postValue is used because this runs off the main thread. The percentage uses
                    // the finished count: after 3 of 4 sources it posts 75.
                    viewModel.loadingState.postValue(
                        OneTimeEvent(
                            InProgressState(
                                (currentProgress.toFloat() / viewModel.videos.size * 100).roundToInt()
                            )
                        )
                    )
                }

                return@async videoRange
            }
        }.awaitAll()
    }
}
