package editor.text

import android.view.View
import com.fenriro.sdk.ve.demo.R

/**
 * The text editor's values and actions, chosen by [kind]: 0 the colour list's adapter, 1 what every
 * layout of the window does (the text field keeps the focus), 2 what closing the keyboard does
 * (the text is finished), 3 the padding of the text's background, 4 the typeface list's adapter.
 */
class FragmentCallback<T>(
    private val fragment: EditorTextFragment,
    private val kind: Int,
) : () -> T {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): T = when (kind) {
        0 -> ColorAdapter(EditorTextCallback(fragment, 0)).apply {
            submitList(fragment.textStyles.paletteIds)
        }
        1 -> {
            val input = fragment.view?.findViewById<View>(R.id.editorTextInputText)
            if (input != null && !input.hasFocus()) {
                input.requestFocus()
            }
            Unit
        }
        2 -> {
            fragment.renderAndCommit()
            fragment.onEditorCancelled()
        }
        3 -> fragment.resources.getDimension(R.dimen.editor_text_background_padding)
        else -> TypefaceAdapter(EditorTextCallback(fragment, 2))
    } as T
}
