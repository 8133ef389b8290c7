package editor2

import app.camera2.VideoRecordRange
import app.editor7.ThumbCollectorPool
import com.fenriro.sdk.ve.demo.R
import com.fenriro.sdk.ve.thumbs.ThumbHandler
import com.fenriro.sdk.ve.thumbs.ThumbRequestParams
import com.fenriro.sdk.ve.thumbs.ThumbVideoRequestParams
import com.fenriro.sdk.ve.thumbs.ThumbsConfig

/**
 * The editor's timeline thumbnails: the sources' frames at the V1 timeline's thumb size, as many
 * per screen as fit its width, collected by the DI's thumbnail pool; they reach the view model's
 * thumbs callbacks (onThumbReady, onComplete).
 */
class ThumbnailsLoader(private val viewModel: EditorViewModel) {

    fun load(ranges: List<VideoRecordRange>) {
        val resources = viewModel.context.resources
        val width = resources.getDimensionPixelSize(R.dimen.timeline_editor_thumb_width)
        val height = resources.getDimensionPixelSize(R.dimen.timeline_editor_thumb_height)
        val perScreen = resources.displayMetrics.widthPixels.toDouble() / width
        val config = ThumbsConfig(width, height, perScreen, viewModel.editorConfig.maxTotalVideoDurationMs)
        val requests = ArrayList<ThumbVideoRequestParams>(ranges.size)
        ranges.forEach { range ->
            requests.add(
                ThumbVideoRequestParams(range.mediaId, range.sourceUri, LongRange(range.playFromMs, range.playToMs), range.rotation)
            )
        }
        val pool = org.koin.java.KoinJavaComponent.get<ThumbCollectorPool>(ThumbCollectorPool::class.java)
        val handler = pool.getOrCreate(KEY, viewModel.thumbsListener, null)
        viewModel.thumbsLoader = handler
        handler.requestParams(ThumbRequestParams(config, requests))
        ThumbHandler.collectAll(handler)
    }

    private companion object {
        const val KEY = "EditorVM"
    }
}
