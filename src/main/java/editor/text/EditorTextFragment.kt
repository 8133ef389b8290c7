/*
 * Abstract base for a text-editing screen: it wires the input field, horizontal color and typeface
 * lists and an actions bar, and keeps the chosen text and background colors. Color and typeface
 * picks arrive through EditorTextCallback, which writes these fields and calls applyTextStyle or
 * applyTypeface to restyle the input and move the list highlight. The soft keyboard is shown on
 * resume and hidden on pause, and back press routes to onEditorCancelled; subclasses supply
 * setupViews, onEditorCancelled and renderAndCommit.
 */
package editor.text

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.activity.u_2
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import app.jallalio.style.TextColorPalette
import app.jallalio.style.JallaLioTypeface
import app.util.AppUtils
import by.kirich1409.viewbindingdelegate.viewBinding
import com.fenriro.sdk.ve.demo.R
import com.fenriro.sdk.veui.databinding.FragmentEditorTextBinding
import app.editor.BaseEditorFragment
import org.koin.android.ext.android.inject
import kotlin.math.min

/**
 * Common base for text editing tools.
 */
abstract class EditorTextFragment : BaseEditorFragment(R.layout.fragment_editor_text) {

    val binding by viewBinding(FragmentEditorTextBinding::bind)

    private val colorDefaultOnClick = FragmentCallback<Unit>(this, 1)
    /**
     * Kind 1 of EditorTextCallback, which sets the keyboard spacer height; this is what
     * createClickHandler hands out.
     */
    private val textSizeOnChange = EditorTextCallback(this, 1)

    /**
     * Computed once on first read with no locking, so it must be read from a single thread;
     * textSizeLimits reads through it.
     */
    @JvmField internal val fontSizeDelegate: Lazy<Number> = lazy(
        LazyThreadSafetyMode.NONE,
        FragmentCallback<Number>(this, 3)
    )
    internal val textSizeLimits: Number by fontSizeDelegate

    internal val textStyles: TextColorPalette by inject()

    internal val colorAdapter: ColorAdapter by lazy(
        LazyThreadSafetyMode.NONE,
        FragmentCallback<ColorAdapter>(this, 0)
    )

    internal val typefaceAdapter: TypefaceAdapter by lazy(
        LazyThreadSafetyMode.NONE,
        FragmentCallback<TypefaceAdapter>(this, 4)
    )

    private val actionCallbacks = EditorTextActionCallback(this)

    /**
     * Both colors are resource ids, resolved through ContextCompat.getColor when drawn;
     * backgroundColor starts as the contrast of textColor, so textColor must be declared first,
     * and reading textStyles here resolves the injected palette during construction.
     */
    internal var textColor = textStyles.defaultResId
    @JvmField
    internal var backgroundColor: Int = textStyles.resolveContrastColor(
        textColor, true
    )

    private val backPressCallback = u_2({ onEditorCancelled() }, true)

    final override fun getDefaultAction(): () -> Unit = colorDefaultOnClick

    final override val ignoredViews: Sequence<View>
        get() = sequenceOf(binding.textActions)

    final override fun createClickHandler(): (Any?) -> Unit = textSizeOnChange

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Registered with this fragment as lifecycle owner, so the dispatcher drops the callback
        // when the fragment is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this, backPressCallback)
    }

    final override fun onResume() {
        super.onResume()
        context?.let {
            val imm = AppUtils.getInputMethodManager(it)
            imm.showSoftInput(binding.editorTextInputText, 0)
        }
    }

    final override fun onPause() {
        super.onPause()

        context?.let {
            val imm = AppUtils.getInputMethodManager(it)
            imm.hideSoftInputFromWindow(binding.editorTextInputText.windowToken, 0)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val binding = binding

        // Set before setupViews so subclass wiring already sees the actions callback.
        binding.textActions.actionCallback = actionCallbacks

        setupViews()

        binding.textActions.supportsAppearanceParams = true

        binding.colorList.run {
            layoutManager =
                LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
            adapter = colorAdapter
            // Without an item animator, the paired notifyItemChanged calls on a selection change
            // redraw at once.
            itemAnimator = null
        }

        binding.typefaceList.run {
            layoutManager =
                LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
            adapter = typefaceAdapter
            itemAnimator = null
        }

        binding.editorTextInputText.run {
            onKeyboardClose = FragmentCallback<Unit>(this@EditorTextFragment, 2)
            onTextSizeChanged = {
                initMinTextSize()
            }
        }
    }

    /** Cancels the text tool. */
    abstract fun onEditorCancelled()

    /** Renders the current text into a bitmap and passes it to the effect change handler. */
    abstract fun renderAndCommit()

    /** Per-tool view wiring. */
    abstract fun setupViews()

    /** Set when the text is finished from the actions bar (its done button). */
    @JvmField
    var colorPanelVisible = false

    fun setColorPanelVisible(visible: Boolean) {
        val binding = binding
        binding.editorTextColorParentView.visibility = if (visible) View.VISIBLE else View.GONE
        if (visible) {
            binding.colorList.scrollToPosition(colorAdapter.selectedPosition)
        }
    }

    fun setTypefacePanelVisible(visible: Boolean) {
        binding.editorTextTypefaceParentView.visibility = if (visible) View.VISIBLE else View.GONE
        if (visible) {
            // Scroll to the currently selected typeface
            binding.typefaceList.scrollToPosition(typefaceAdapter.selectedPosition)
        }
    }

    /** Select a typeface in the list and apply it to the input text. */
    internal fun applyTypeface(typeface: JallaLioTypeface) {
        // Finds the typeface's index, falling back to 0 when absent, then notifies the old
        // selection so it redraws unselected and the new one so it highlights; e.g. selected 2 and
        // typeface at 5 give updates at 2 and 5.
        typefaceAdapter.let { a ->
            val position =
                a.currentList.indexOfFirst { it == typeface }.takeIf { it >= 0 } ?: 0
            if (a.selectedPosition > -1) {
                a.notifyItemChanged(a.selectedPosition)
            }
            a.selectedPosition = position
            a.notifyItemChanged(position)
        }
        binding.editorTextInputText.typeface = typeface.typeface
    }

    private fun initMinTextSize() {
        val smallestSize = binding.editorTextInputText.getBiggestTextSize()
        val currentSize = binding.editorTextInputText.textSize
        // The minimum is the smaller of getBiggestTextSize and the current size, e.g. 48 and 36
        // give 36.
        binding.editorTextInputText.setMinTextSize(min(smallestSize, currentSize))
    }

    fun applyTextStyle() {
        val binding = binding
        binding.editorTextInputText.run {
            val params = layoutParams as ConstraintLayout.LayoutParams
            // Alignment decides both the field's horizontal bias in its parent and the text
            // gravity inside it.
            params.horizontalBias = binding.textActions.currentTextAlignment.fraction
            layoutParams = params
            gravity = binding.textActions.currentTextAlignment.gravity

            setTextColor(ContextCompat.getColor(context, textColor))
            // The shadow gets backgroundColor, textSizeLimits as a float and a quarter of the
            // current text size, e.g. 40 gives 10.
            AppUtils.applyTextShadow(
                this, backgroundColor, textSizeLimits.toFloat(), this.textSize / 4
            )
        }

        // The palette highlights the background color in fill mode and the text color otherwise,
        // with the same index-or-0 selection swap as applyTypeface.
        val backgroundType =
            if (binding.textActions.textFillBackground) backgroundColor else textColor
        colorAdapter.let { a ->
            val position =
                a.currentList.indexOfFirst { it == backgroundType }.takeIf { it >= 0 } ?: 0
            if (a.selectedPosition > -1) {
                a.notifyItemChanged(a.selectedPosition)
            }
            a.selectedPosition = position
            a.notifyItemChanged(position)
        }
    }
}
