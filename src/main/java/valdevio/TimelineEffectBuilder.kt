/*
 * Turns a list of captions into text object effects, one per caption, each using the caption's id
 * as uuid and its times, a centered layout in the first font and the view model's default captions
 * style, placed over the player size at scale 1. Each caption gets its timeline index from the
 * existing caption effect or from the highest index in use. All effects are added to the view
 * model together, and then AddCaptionsContinuation runs on the main dispatcher with the same list.
 * The builder can be launched as a suspend function of a CoroutineScope.
 */
package valdevio

import android.os.ParcelUuid
import app.jallalio.style.AppearanceParams as TextParams
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.captions4.CaptionsData as Caption
import app.editor4.createObjectEffectCoordinatesParams
import app.editor4.isCaptionEffect
import app.effects.ui.Alignment as TextAlignment
import app.effects6.TextEffect

class TimelineEffectBuilder(
    private val captions: List<Caption>,
    private val viewModel: CaptionsEditorViewModel
) : suspend (CoroutineScope) -> Unit {

    /** The form the captions status collector launches (ValdeVioCollector): view model, captions, completion. */
    constructor(viewModel: CaptionsEditorViewModel, captions: List<*>, @Suppress("UNUSED_PARAMETER") completion: Any?) :
        this(captions.filterIsInstance<Caption>(), viewModel)

    /**
     * The scope isn't used; invoking the builder just runs run().
     */
    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        // The built effects are collected here and handed to the view model only after the loop.
        val data = ArrayList<TextEffect>(captions.size)
        for (caption in captions) {
            // Read again for each caption, but the effects built in this loop are added only after
            // it ends.
            val effects = viewModel.getObjectEffectInMemoryAll()
            val captionEffect = effects.firstOrNull { isCaptionEffect(it) }
            // Reuses the first caption effect's timeline index; otherwise the index after the
            // highest one is used. Example: with no effects the highest is -1, so a timelineCount
            // of 3 gives index 0; if the highest is 2 with a count of 3, timelineIndexCounter is
            // incremented and timelineCount - 1 is used.
            val suitableTimelineIndex = if (captionEffect == null) {
                // use the timeline after the highest one, adding a new timeline when all are taken
                val highest = effects.maxOfOrNull { it.timelineIndex } ?: -1
                if (highest >= viewModel.timelineCount - 1) {
                    viewModel.timelineIndexCounter++
                    viewModel.timelineCount - 1
                } else {
                    highest + 1
                }
            } else {
                captionEffect.timelineIndex
            }

            val style = viewModel.defaultCaptionsStyle()
            val (textColor, backgroundColor) =
                viewModel.resolveColors(style.selectedColorRes, style.isTextFillBackground)
            val alignment = TextAlignment.CENTER
            val lines = CaptionsEditorViewModel.splitTextIntoLines(caption.text)
            val text = caption.text
            val fonts = viewModel.fonts
            // fonts must be non-empty, since first() throws otherwise; the same first font names
            // both the text params and the bitmap.
            val fontName = fonts.first().name

            val textParams = TextParams(
                text,
                null,
                alignment.gravity,
                80.0F,
                lines.map { it.length }.toIntArray(),
                textColor,
                backgroundColor,
                0,
                style.isTextFillBackground,
                fontName,
                true,
                0L
            )

            val textBitmap = viewModel.createTextBitmap(
                lines,
                alignment,
                fonts.first().name,
                style.isTextFillBackground,
                textColor,
                backgroundColor
            )

            val playerSize = viewModel.playerSize()

            val coordinates = createObjectEffectCoordinatesParams(
                startObjectEffectWidth = textBitmap.width,
                startObjectEffectHeight = textBitmap.height,
                videoSize = playerSize,
                scale = 1.0F
            )

            // The duration is end minus start, so a caption from 1200 to 3400 ms lasts 2200 ms.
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

        // All effects are added in one call after they are built, before the continuation runs.
        viewModel.addCaptionEffects(data)

        // The continuation runs on the main thread, after addCaptionEffects, with the same list of
        // effects.
        withContext(Dispatchers.Main) {
            (AddCaptionsContinuation(viewModel, data, null) as suspend CoroutineScope.() -> Any?).invoke(this)
        }
    }
}
