package app.captions5

import android.graphics.Bitmap
import android.os.ParcelUuid
import android.util.Size
import com.fenriro.sdk.core.AspectRatio
import com.fenriro.sdk.ve.data.EditorAspectSettings
import com.fenriro.sdk.veui.domain.ObjectEffectCoordinatesParams
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private class BuildObjectEffectsCoroutine(
    private val items: List<CaptionsData>,
    private val viewModel: CaptionsProcessor,
    private val trackIndex: Int
) {
    suspend fun invoke(scope: CoroutineScope) {
        // One CaptionEffect is built per item, in item order. Empty items yield an empty timeline,
        // which is still set.
        val timeline = items.map {
            val captionsEditor = viewModel.captionsEditor
            val videoResolution = viewModel.editorSettings.settings.videoResolution
            val aspectRatio: AspectRatio = EditorAspectSettings._9_16.aspectRatio
            val preferredVideoSize: Size =
                (viewModel.videoSizeProvider as VideoSizeProvider).getPreferredSize(videoResolution, aspectRatio)
            val isFullscreen = captionsEditor.config.isFullscreen
            val layoutCalculator = captionsEditor.layoutCalculator
            // The size depends only on the screen width and fullscreen mode, so every caption gets
            // the same width and height.
            val textSize = layoutCalculator.calculateSize(layoutCalculator.screen.width, isFullscreen)
            val width = textSize.first
            val height = textSize.second
            val gravity = TextGravity.CENTER
            val charCodes = toCharCodes(it.text)
            val fonts = layoutCalculator.fonts.value
            val text = it.text
            // fonts.first() throws NoSuchElementException if the font list is empty.
            val fontName = fonts.first().name
            val codes = listToIntArray(charCodes)
            val block3 = CaptionEplModel(
                text,
                null,
                1,
                80f,
                codes,
                width,
                height,
                0,
                isFullscreen,
                fontName,
                true,
                0L
            )

            val layer: Bitmap = captionsEditor.renderBitmap(
                charCodes,
                gravity,
                fonts.first().name,
                isFullscreen,
                width,
                height
            )
            // Coordinates come from the rendered bitmap's size and are placed within the preferred
            // 9:16 video size at scale 1.
            val coordinates: ObjectEffectCoordinatesParams = createCoordinatesParams(
                width = layer.width,
                height = layer.height,
                videoSize = preferredVideoSize,
                scale = 1.0f
            )

            CaptionEffect(
                ParcelUuid(it.id),
                it.startMs,
                it.endMs - it.startMs,
                trackIndex,
                coordinates,
                textParams = block3,
                bitmap = layer,
                isCaption = true
            )
        }

        // Only the final set runs on Main. The bitmaps are built on the caller's dispatcher.
        withContext(Dispatchers.Main) {
            viewModel.captionsEditor.setCaptionEffects(timeline)
        }
    }
}
