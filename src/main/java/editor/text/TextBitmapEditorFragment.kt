/*
 * Concrete text tool that either edits a TextEffect or creates a new one and hands the result to
 * an OnTextEffectChangeHandler found at attach time. On view creation it applies the symbol limit,
 * starts loading text styles and restores the edited item's text, alignment and colors, or locks
 * settings for style templates. renderAndCommit splits the input into laid-out lines, sizes a
 * paint and bitmap scale, renders a bitmap through the template renderer or renderTextBitmap, then
 * sends a repositioned copy of the edited item or a new thumbnail to the handler.
 */
package editor.text

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Paint
import android.os.Bundle
import android.text.InputFilter
import android.text.TextPaint
import android.util.Log
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.viewModelScope
import app.effects.ui.Alignment
import app.effects6.TextEffect
import app.files.HostExtractor
import app.jallalio.style.AppearanceParams
import app.jallalio.style.JallaLioTypeface
import app.text2.TextStyleInfo
import com.fenriro.sdk.veui.domain.ObjectEffectCoordinatesParams
import app.editor.TimelineListener as OnTextEffectChangeHandler
import app.effects6.copy
import com.bumptech.glide.d_2
import editor2.EditorViewModel
import fg.measureTextBlock
import fg.renderTextBitmap
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import java.nio.ByteBuffer
import kotlin.math.min

class TextBitmapEditorFragment : EditorTextFragment() {

    /** The edited item; null when a new text item is being added. */
    var editedItem: TextEffect? = null

    var effectChangeHandler: OnTextEffectChangeHandler? = null

    /**
     * Ratio of the scaled text size to the capped paint size, set by renderAndCommit; for a
     * positive size it is 1 or more.
     */
    private var bitmapScale: Float = 1f

    val viewModel: EditorViewModel by sharedViewModel()

    override fun setupViews() {}

    override fun onStart() {
        super.onStart()
        // Each emission of the view model's typefaces, observed for the view's lifecycle, replaces
        // the adapter list.
        d_2.a0(viewModel.typefaces)
            .observe(viewLifecycleOwner) { typefaces ->
                typefaceAdapter.submitList(typefaces as List<JallaLioTypeface>?)
            }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        val parent = parentFragment
        // The parent fragment takes priority over the host context; if neither implements the
        // handler, an error is logged and the handler stays null, so later calls on it do nothing.
        effectChangeHandler = if (parent is OnTextEffectChangeHandler) {
            parent
        } else if (this.context is OnTextEffectChangeHandler) {
            this.context as OnTextEffectChangeHandler
        } else {
            val tag = TextBitmapEditorFragment::class.java.simpleName
            if (this.context == null) {
                Log.e(tag, "Fragment not attached to host", null)
            } else {
                Log.e(
                    tag,
                    "Can not get " + OnTextEffectChangeHandler::class.java.simpleName + " callback",
                    null
                )
            }
            null
        }
    }

    override fun onDetach() {
        super.onDetach()

        effectChangeHandler = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Limit the maximum symbols count if needed
        val maxTextSymbols = viewModel.editorConfig.jallaLioMaxSymbols
        // -1 means no limit; otherwise the length filter is appended so filters already on the
        // field keep working.
        if (maxTextSymbols != -1) {
            val filters = binding.editorTextInputText.filters
            val filter = InputFilter.LengthFilter(maxTextSymbols)

            binding.editorTextInputText.filters = filters.plus(filter)
        }

        val item = editedItem
        // Loading runs in the view model's scope, so it is not tied to this view's lifecycle.
        viewModel.viewModelScope.launch {
            viewModel.loadTextStyles(item)
        }

        binding.run {
            // Only a new item gets the default fill background; the actions callback is notified
            // of the change and the icons are refreshed.
            if (editedItem == null && viewModel.editorConfig.isTextBackgroundColorAppliedByDefault) {
                textActions.run {
                    textFillBackground = true
                    actionCallback?.let {
                        (it as EditorTextActionCallback).onTextFillBackgroundChanged(true)
                    }
                    updateIcons()
                }
            }

            editedItem?.appearanceParams?.let { params ->
                editorTextInputText.run {
                    // originalText is preferred because renderAndCommit stores the extracted host
                    // as text and the full input as originalText.
                    val effectText = params.originalText ?: params.text
                    setText(effectText)
                    setSelection(effectText.length)

                    // effectId 0 marks a plain text item whose alignment, colors and fill are
                    // restored, with an unknown alignment index falling back to CENTER; any other
                    // id is a style template.
                    if (editedItem != null
                        && editedItem?.appearanceParams?.effectId == 0L
                    ) {
                        textActions.currentTextAlignment = Alignment.values().find {
                            it.index == params.alignment
                        } ?: Alignment.CENTER
                        textColor = params.textColor
                        backgroundColor = params.backgroundColor
                        textActions.textFillBackground = params.fillBackground
                    } else {
                        // Style templates don't support changing the text settings
                        textActions.supportsSettingParams = false
                        setTypefacePanelVisible(true)
                    }
                }
            }
        }

        // Refresh visible text styles
        applyTextStyle()
    }

    override fun onEditorCancelled() {
        // The screen is popped before the handler is told to reset.
        parentFragmentManager.popBackStack()

        effectChangeHandler?.onReset()
    }

    override fun renderAndCommit() {
        val h = editedItem
        val rawText = binding.editorTextInputText.text?.toString().orEmpty()
        val host = HostExtractor.extractWwwHost(rawText)
        val adapter = typefaceAdapter
        // When a host is found in the input, text holds the host and originalText the full input;
        // otherwise text is the input and originalText is null. The typeface name is empty when
        // the selection is out of range.
        val params = AppearanceParams(
            host ?: rawText,
            if (host != null) rawText else null,
            binding.textActions.currentTextAlignment.index,
            0f,
            intArrayOf(),
            textColor,
            backgroundColor,
            typefaceAdapter.selectedPosition,
            binding.textActions.textFillBackground,
            adapter.currentList.getOrNull(adapter.selectedPosition)?.name ?: "",
            false,
            editedItem?.appearanceParams?.effectId ?: 0L,
        )

        // Empty text removes an edited item through the handler and commits nothing for a new one.
        if (params.text.isEmpty()) {
            h?.let { editedItem ->
                effectChangeHandler?.onItemRemoved(editedItem)
            }

            return
        }

        val textSize = binding.editorTextInputText.textSize
        // Texts with a host are measured by their biggest auto-size step
        val autoTextSize =
            when (HostExtractor.extractWwwHost(binding.editorTextInputText.text.toString()) != null) {
                true -> binding.editorTextInputText.getBiggestTextSize()
                else -> textSize
            }

        val clearedText = binding.editorTextInputText
        // Sizes are scaled by 4 for rendering; minTextSize works out to the current text size,
        // e.g. 40 / 4 * 4 = 40.
        val scaledTextSize = autoTextSize * 4.0f
        val maxTextSize = textSizeLimits.toFloat() * 4.0f
        val minTextSize = binding.editorTextInputText.textSize / 4 * 4.0f

        val text2 = ArrayList<String>()
        val layout = clearedText.layout
        val url = HostExtractor.extractWwwHost(clearedText.text.toString())
        // Each laid-out line of the input, newlines removed, becomes one entry, so lineLengths
        // matches the wrapping shown on screen.
        for (i in 0 until clearedText.lineCount) {
            val start = layout.getLineStart(i)
            val end = layout.getLineEnd(i)

            clearedText.text?.subSequence(start, end)?.toString()?.let {
                text2.add(it.replace("\n", ""))
            }
        }

        // The paint text size is capped; the remainder is applied as bitmap scale
        val paintTextSize = min(scaledTextSize, MAX_PAINT_TEXT_SIZE)
        // E.g. text size 100 gives a scaled size of 400, a paint size of 256 and a bitmapScale of
        // 1.5625.
        bitmapScale = scaledTextSize / paintTextSize

        val textPaint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
            this.textSize = paintTextSize
            color = clearedText.currentTextColor
            typeface = clearedText.typeface
        }

        // The scaled size and line lengths are written into params after construction, before
        // params is sent on.
        params.run {
            this.textSize = scaledTextSize
            lineLengths = text2.map { it.length }.toIntArray()
        }

        val backgroundPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = ContextCompat.getColor(requireContext(), backgroundColor)
        }

        // The shadow size shrinks by bitmapScale, e.g. a limit of 20 gives 80 and, at scale
        // 1.5625, 51.2.
        val shadowSize = maxTextSize / bitmapScale
        val effectParams = h?.appearanceParams

        // A template item is measured with the paint and shadow, then rendered by the template
        // renderer using the item's stored alignment and the selected typeface's font data; other
        // items use renderTextBitmap with the current gravity, fill flag and a minimum size
        // divided by bitmapScale.
        val bitmap: Bitmap = if (h != null && effectParams!!.effectId != 0L) {
            val (width, height) = measureTextBlock(
                textPaint,
                shadowSize,
                0,
                text2
            )
            val bitmapHeight = height.toInt()
            val bitmapWidth = width.toInt()

            val textToRender = clearedText.text.toString()
            val typefaceName =
                adapter.currentList.getOrNull(adapter.selectedPosition)?.name ?: ""

            Log.d(
                "EditorViewModel",
                "renderTextBitmapWithStyle = h = $bitmapHeight, w = $bitmapWidth, text = $textToRender"
            )
            // The render settings come from the style template keyed by the item's effectId.
            val style = (viewModel.styleTemplates.styleInfos[effectParams.effectId] as TextStyleInfo?)?.renderSettings
            val typeface = viewModel.typefaces.value?.firstOrNull { it.name == typefaceName }
            val alignment = Alignment.values().firstOrNull {
                it.index == effectParams.alignment
            } ?: Alignment.CENTER
            val fontData: ByteBuffer? = typeface?.loadFontData(viewModel.context)

            viewModel.textStyleRenderer.renderBitmap(
                bitmapHeight,
                bitmapWidth,
                style!!,
                alignment,
                textToRender,
                fontData
            )
        } else renderTextBitmap(
            requireContext(),
            text2,
            url,
            textPaint,
            backgroundPaint,
            binding.textActions.textFillBackground,
            binding.textActions.currentTextAlignment.gravity,
            shadowSize,
            minTextSize / bitmapScale
        )

        h?.let { editedItem ->
            val width = bitmap.width.toFloat()
            val height = bitmap.height.toFloat()

            // Compensate for original item position (bitmap size has been changed)
            val translateX = (editedItem.coordinatesParams.x - ((width - editedItem.coordinatesParams.width) / 2))
            val translateY = (editedItem.coordinatesParams.y - ((height - editedItem.coordinatesParams.height) / 2))

            val targetWidth = (viewModel.previewSize().width * EMOJI_STICKER_SCALE)

            // Only a bitmap pushed past the left edge and wider than 0.8 of the preview width is
            // shrunk; the factor divides out the old scale, so the new scale is targetWidth /
            // width, e.g. target 800, width 1000 and old scale 2 give 0.8.
            val scale = if (translateX < 0f && width != 0f && editedItem.coordinatesParams.scale != 0f) {
                val itemWidth = width
                when (itemWidth > targetWidth) {
                    true -> targetWidth * 1.0f / (editedItem.coordinatesParams.scale * itemWidth)
                    else -> 1f
                }
            } else 1f

            val updatedItem = editedItem.copy(
                coordinatesParams = ObjectEffectCoordinatesParams(
                    x = translateX,
                    y = translateY,
                    width = width,
                    height = height,
                    scale = editedItem.coordinatesParams.scale * scale,
                    rotation = editedItem.coordinatesParams.rotation,
                ),
                appearanceParams = params,
                bitmap = bitmap,
            )

            // An edited item goes back through onItemSelected; a new item goes to onThumbnailReady
            // with bitmapScale times 0.25.
            effectChangeHandler?.onItemSelected(updatedItem)
        } ?: effectChangeHandler?.onThumbnailReady(
            bitmap,
            params,
            bitmapScale * MAX_CAPTION_SCALE,
        )

    }


    companion object {
        private const val MAX_CAPTION_SCALE = 0.25f
        private const val EMOJI_STICKER_SCALE = 0.8f
        private const val MAX_PAINT_TEXT_SIZE = 256f
    }
}
