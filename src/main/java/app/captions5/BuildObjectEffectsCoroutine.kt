package app.captions5

import android.graphics.Bitmap
import android.os.ParcelUuid
import android.util.Size
import app.captions4.CaptionsData
import app.effects6.TextEffect
import app.jallalio.style.AppearanceParams
import app.jallalio.style.JallaLioTypeface
import kotlin.coroutines.Continuation
import player.Resolution
import com.fenriro.sdk.ve.data.EditorAspectSettings
import com.fenriro.sdk.veui.domain.ObjectEffectCoordinatesParams
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Turns the transcribed captions into caption text effects on the given timeline, drawn in the
 * captions' current style, and hands them to AddCaptionsCoroutine.
 */
class BuildObjectEffectsCoroutine(
    private val items: List<CaptionsData>,
    private val viewModel: CaptionsProcessor,
    private val trackIndex: Int
) : suspend (CoroutineScope) -> Unit {
    constructor(items: List<*>, viewModel: CaptionsProcessor, trackIndex: Int, completion: Continuation<*>?) :
        this(items.filterIsInstance<CaptionsData>(), viewModel, trackIndex)

    override suspend fun invoke(scope: CoroutineScope) {
        // One caption effect is built per item, in item order. Empty items yield no effects,
        // which are still handed on.
        val style = viewModel.createCaptionState()
        // Effects are placed in the frame the V2 editor renders at, 9:16.
        val videoSize: Size = viewModel.captionsPreviewState.resolveSize(
            Resolution.FHD, EditorAspectSettings._9_16.getAspectRatio()
        )
        val effects = items.map {
            val layer: Bitmap = viewModel.captionsEditor.renderCaption(it.text, style)
            // The caption is centered in the frame at scale 1.
            val coordinates = ObjectEffectCoordinatesParams(
                videoSize.width / 2f,
                videoSize.height / 2f,
                layer.width.toFloat(),
                layer.height.toFloat(),
                1f,
                0f
            )
            val colors = viewModel.captionsEditor.captionColors(style)
            val appearance = AppearanceParams(
                it.text, it.text, style.alignment.index, FONT_SIZE, null,
                colors.first, colors.second,
                viewModel.fonts.indexOfFirst { font -> (font as JallaLioTypeface).name == style.typefaceName },
                style.isTextFillBackground, style.typefaceName, false, style.textStyleId
            )
            TextEffect(
                ParcelUuid(it.uuid),
                it.startTime,
                it.endTime - it.startTime,
                trackIndex,
                coordinates,
                System.currentTimeMillis(),
                appearance,
                layer,
                true
            )
        }

        // Only adding them runs on Main. The bitmaps are built on the caller's dispatcher.
        @Suppress("UNCHECKED_CAST")
        withContext(Dispatchers.Main, AddCaptionsCoroutine(viewModel, effects, null) as suspend CoroutineScope.() -> Any?)
    }

    private companion object {
        const val FONT_SIZE = 80f
    }
}
