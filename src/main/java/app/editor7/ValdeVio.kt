/*
 * Restyles caption text effects and records caption edits for undo. Each effect is redrawn either
 * by the text renderer from a preset style, when the style's id is non-zero, or by the plain
 * TextPaint path. The effect is then copied with the new bitmap, its size and the style's fields,
 * and the whole list goes back to the effects manager in one update. SizeCalculator is shared
 * state: it supplies the color resource pair and the loaded typefaces, which every drawing path
 * looks up by name.
 */
package app.editor7

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Paint
import android.text.TextPaint
import androidx.core.content.ContextCompat
import app.effects6.copy
import app.jallalio.style.AppearanceParams
import app.jallalio.style.copy
import app.text2.TextRenderSettings
import java.nio.ByteBuffer
import valdevio.CaptionsEditorViewModel
import app.captions3.CaptionsStyle
import app.editor.model.EditorConfig
import app.text.TextRenderManager
import app.effects.ui.Alignment
import app.effects6.TextEffect

class ValdeVio(
    private val history: UndoHistory,
    val repository: EffectsManager,
    private val context: Context,
    private val state: SizeCalculator,
    private val renderer: TextRenderManager,
    private val loader: EditorConfig,
) {
    /**
     * Both callbacks default to no-ops and are not called in this class.
     */
    @JvmField
    var onSelect: () -> Unit = {}
    @JvmField
    var onCancel: () -> Unit = {}

    fun pushUndo(entry: HistoryEntry) {
        history.push(entry)
    }

    /**
     * Keeps the effect's position and returns a copy whose size, bitmap and appearance follow the
     * style.
     */
    private fun rebuildSticker(effect: TextEffect, style: CaptionsStyle): TextEffect {
        // The pair holds the text and background color resources
        val sizes = state.sizesFor(style.selectedColorRes, style.isTextFillBackground)
        val textColorRes = sizes.first
        val backgroundColorRes = sizes.second

        val appearance = effect.appearanceParams
        val styleId = style.textStyleId
        val typefaceName = style.typefaceName

        // The preset path draws into the current bitmap's dimensions, passed height first as the
        // helper below expects. It requires styleInfos to hold the id with settings, otherwise the
        // !! throws.
        val bitmap = if (styleId != 0L) {
            // first throws NoSuchElementException when no loaded typeface has this name.
            val font = state.lazySizes.value.first { it.name == typefaceName }

            val styleEntry = state.sizeCalc.styleInfos[styleId]
            val renderSettings = styleEntry?.renderSettings
            renderer.renderStyledText(
                effect.bitmap.height,
                effect.bitmap.width,
                settings = renderSettings!!,
                alignment = style.alignment,
                textContent = effect.appearanceParams.text,
                typeface = font.loadFontData(context))

        } else {
            val content = appearance.text.toContentList()
            renderText(
                content,
                style.alignment,
                style.typefaceName,
                style.isTextFillBackground,
                textColorRes,
                backgroundColorRes
            )
        }
        val params = effect.coordinatesParams
        // The alignment's index is stored as the appearance's alignment through the private copy
        // below.
        val x = style.alignment.index
        val newTypefaceName = style.typefaceName
        // Unlike first above, indexOfFirst yields -1 when the name is missing, and that -1 is
        // stored.
        val fontIndex = state.lazySizes.value.indexOfFirst { it.name == typefaceName }

        // The private copy below stores boxWidth as textColor, boxHeight as backgroundColor and
        // textFontIndex as typefaceId.
        val newAppearance = appearance.copy(
            x = x,
            boxWidth = textColorRes,
            boxHeight = backgroundColorRes,
            textFontIndex = fontIndex,
            textColorType = style.isTextFillBackground,
            typefaceName = newTypefaceName,
            textStyleId = style.textStyleId
        )
        // Width and height become the bitmap's pixel size, while x and y are left unchanged.
        return effect.copy(
            coordinatesParams = params.copy(
                width = bitmap.width.toFloat(),
                height = bitmap.height.toFloat()
            ),
            appearanceParams = newAppearance,
            bitmap = bitmap)
    }

    /**
     * A new edit snapshots a copy of the current captions, applies the redo action to it and
     * pushes the entry. Otherwise every current caption is removed from the manager.
     */
    fun commitEdit(isNew: Boolean) {
        val effectsManager = repository
        val list = effectsManager.getCaptions()
        if (isNew) {
            val redoAction = CaptionsUndoRedo(this, 3)
            val snapshot = EditorSnapshot(null, null, null, null, null, null, null, null, null, ArrayList(list), null, 0x9FF)
            val entry = HistoryEntry(snapshot, CaptionsUndoRedo(this, 2), redoAction)
            // The redo action runs before the entry is pushed, so the change is already in effect
            // when it reaches the history.
            redoAction.invoke(snapshot)
            pushUndo(entry)
        } else {
            effectsManager.removeEffects(list)
        }
    }

    /**
     * Draws the lines with an anti-aliased 80 px paint in the resolved text color and the named
     * typeface. Both color arguments are resource ids, resolved through ContextCompat.getColor.
     */
    fun renderText(
        content: List<String>,
        alignment: Alignment,
        typefaceName: String,
        hasBg: Boolean,
        textColorRes: Int,
        backgroundColorRes: Int,
    ): Bitmap {
        val tp = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
            textSize = FONT_SIZE
            color = ContextCompat.getColor(context, textColorRes)
        }

        // Throws if no loaded typeface has this name.
        val typeface = state.lazySizes.value
            .first { it.name == typefaceName }
            .typeface

        tp.typeface = typeface

        return renderTextBitmap(
            context = context,
            content = content,
            highlightPaint = null,
            textPaint = tp,
            backgroundPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
                color = ContextCompat.getColor(context, backgroundColorRes)
            },
            hasBackgroundEnabled = hasBg,
            textGravity = alignment.gravity,
            horizontalPaddingDp = BG_HORIZONTAL_PADDING_DP,
            verticalPaddingDp = BG_VERTICAL_PADDING_DP
        )
    }

    /**
     * Rebuilds each effect in order and replaces the manager's captions in a single call, so an
     * empty list is still sent as an update.
     */
    fun applyToStickers(list: ArrayList<TextEffect>, style: CaptionsStyle) {
        val updated = ArrayList<TextEffect>(list.size)
        for (effect in list) {
            updated.add(
                rebuildSticker(effect, style)
            )
        }
        repository.updateCaptions(updated)
    }

    /** The text and background color resources of a caption drawn in this style. */
    fun captionColors(style: CaptionsStyle): Pair<Int, Int> {
        val colors = state.sizesFor(style.selectedColorRes, style.isTextFillBackground)
        // Each element is cast to Int, and any other type throws ClassCastException.
        return Pair(colors.first as Int, colors.second as Int)
    }

    /** A caption's text drawn as a bitmap in the given plain style (BuildObjectEffectsCoroutine). */
    fun renderCaption(text: String, style: CaptionsStyle): Bitmap {
        val colors = captionColors(style)
        // Always takes the plain path, even when the style has a preset textStyleId, unlike
        // rebuildSticker.
        return renderText(
            text.toContentList(),
            style.alignment,
            style.typefaceName,
            style.isTextFillBackground,
            colors.first,
            colors.second
        )
    }

    companion object {
        /**
         * TextPaint takes this size in pixels, while the paddings are in dp.
         */
        private const val FONT_SIZE = 80f
        private const val BG_HORIZONTAL_PADDING_DP = 15f
        private const val BG_VERTICAL_PADDING_DP = 15f
    }
}

/** A text's lines as the captions editor breaks them (at most 20 characters, between words). */
private fun String.toContentList(): ArrayList<String> = CaptionsEditorViewModel.splitTextIntoLines(this)

/** A preset text style drawn by the text renderer: the bitmap's size, the style's settings and the font's data. */
private fun TextRenderManager.renderStyledText(
    height: Int,
    width: Int,
    settings: TextRenderSettings,
    alignment: Alignment,
    textContent: String,
    typeface: ByteBuffer,
): Bitmap = renderBitmap(height, width, settings, alignment, textContent, typeface)

/**
 * The plain text bitmap (fg.renderTextBitmap): [horizontalPaddingDp] around the text, and the
 * background's corners rounded by [verticalPaddingDp], as the captions editor draws it.
 */
private fun renderTextBitmap(
    context: Context,
    content: List<String>,
    highlightPaint: String?,
    textPaint: TextPaint,
    backgroundPaint: Paint,
    hasBackgroundEnabled: Boolean,
    textGravity: Int,
    horizontalPaddingDp: Float,
    verticalPaddingDp: Float,
): Bitmap = fg.renderTextBitmap(
    context, content, highlightPaint, textPaint, backgroundPaint, hasBackgroundEnabled, textGravity,
    horizontalPaddingDp, verticalPaddingDp
)

/**
 * The appearance of a text restyled by the captions editor: [x] the alignment, [boxWidth] and
 * [boxHeight] the text and background colour resources, [textFontIndex] the typeface's index,
 * [textColorType] the filled background, [textStyleId] the preset style (0 for none).
 */
private fun AppearanceParams.copy(
    x: Int,
    boxWidth: Int,
    boxHeight: Int,
    textFontIndex: Int,
    textColorType: Boolean,
    typefaceName: String?,
    textStyleId: Long,
): AppearanceParams = copy(
    alignment = x,
    textColor = boxWidth,
    backgroundColor = boxHeight,
    typefaceId = textFontIndex,
    fillBackground = textColorType,
    typefaceName = typefaceName,
    effectId = textStyleId
)
