package valdevio

import android.os.ParcelUuid
import app.jallalio.style.TextParams
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.captions4.Caption
import app.editor4.createObjectEffectCoordinatesParams
import app.editor4.isCaptionEffect
import app.effects.ui.TextAlignment
import app.effects6.TextObjectEffect

class TimelineEffectBuilder(
    private val captions: List<Caption>,
    private val viewModel: CaptionsEditorViewModel
) {

    suspend fun run() {
        val data = ArrayList<TextObjectEffect>(captions.size)
        for (caption in captions) {
            val effects = viewModel.getObjectEffectInMemoryAll()
            // Every caption goes on the track of an existing caption effect when there is one.
            val captionEffect = effects.firstOrNull { isCaptionEffect(it) }
            val suitableTimelineIndex = if (captionEffect == null) {
                // use the timeline after the highest one, adding a new timeline when all are taken
                val highest = effects.maxOfOrNull { it.timelineIndex } ?: -1
                // Example: with count 3 and highest index 2, count becomes 4 and index 3 is used.
                if (highest >= viewModel.timelineCount - 1) {
                    viewModel.timelineCount++
                    viewModel.timelineCount - 1
                } else {
                    highest + 1
                }
            } else {
                captionEffect.timelineIndex
            }

            val isPortrait = viewModel.videoConfig.isPortrait
            val (templateWidth, templateHeight) =
                viewModel.calculateTemplateSize(viewModel.playerConfig.aspectRatio, isPortrait)
            val alignment = TextAlignment.CENTER
            val lines = CaptionsEditorViewModel.splitTextIntoLines(caption.text)
            val text = caption.text
            val fonts = viewModel.fonts
            // first() throws NoSuchElementException when the font list is empty.
            val fontName = fonts.first().name

            val textParams = TextParams(
                text,
                null,
                1,
                80.0F,
                lines.toIntArray(),
                templateWidth,
                templateHeight,
                0,
                isPortrait,
                fontName,
                true,
                0L
            )

            val textBitmap = viewModel.renderCaptionBitmap(
                lines,
                alignment,
                fonts.first().name,
                isPortrait,
                templateWidth,
                templateHeight
            )

            val playerSize = viewModel.playerSize()

            val coordinates = createObjectEffectCoordinatesParams(
                startObjectEffectWidth = textBitmap.width,
                startObjectEffectHeight = textBitmap.height,
                videoSize = playerSize,
                scale = 1.0F
            )

            val startMs = caption.startMs
            data.add(
                TextObjectEffect(
                    uuid = ParcelUuid(caption.id),
                    startOnTimelineMs = startMs,
                    effectDurationMs = caption.endMs - startMs,
                    timelineIndex = suitableTimelineIndex,
                    coordinatesParams = coordinates,
                    textParams = textParams,
                    bitmap = textBitmap,
                    isCaption = true
                )
            )
        }

        viewModel.addCaptionEffects(data)

        // Only the continuation is moved to Main. addCaptionEffects ran on the caller's
        // dispatcher.
        withContext(Dispatchers.Main) {
            AddCaptionsContinuation(viewModel, data).run()
        }
    }
}
