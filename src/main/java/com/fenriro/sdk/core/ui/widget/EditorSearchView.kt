/*
 * Wraps a text field with clear and cancel buttons into a search bar set up from styled
 * attributes. The init block applies the icon, hint, background, tint, cursor and length limit,
 * then wires the listeners. The clear button shows while the field has text or focus and empties
 * it when tapped, and the cancel button drops focus. Focus-listener access, activation, text and
 * the context menu all go to the inner field, so callers can treat the whole bar as one input.
 */
package com.fenriro.sdk.core.ui.widget

import android.content.ClipboardManager
import android.content.Context
import android.content.res.ColorStateList
import android.os.Build
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.ContextMenu
import android.view.LayoutInflater
import android.view.Menu
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import com.fenriro.sdk.ve.demo.R
import databinding.EditorSearchViewBinding

class EditorSearchView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs, 0) {

    @JvmField val binding = EditorSearchViewBinding.inflate(LayoutInflater.from(context), this)

    /**
     * This is overwritten from the attributes during init. Changing it later does not alter the
     * filter installed there.
     */
    @JvmField var maxLength = 50

    init {
        val ta = context.obtainStyledAttributes(attrs, R.styleable.EditorSearchView)

        val drawableResId = ta.getResourceId(7, 0)
        // A resource id of 0 means there is no start drawable.
        binding.editorSearchTextView.setCompoundDrawablesRelativeWithIntrinsicBounds(drawableResId, 0, 0, 0)

        val hintResId = ta.getString(5)
        binding.editorSearchTextView.hint = hintResId ?: ""

        val backgroundRes = ta.getResourceId(0, 0)
        // A resource id of 0 removes the field's background.
        binding.editorSearchTextView.setBackgroundResource(backgroundRes)

        // An absent tint leaves the background untinted.
        val tintColor = ta.getColor(1, 0)
        if (ta.hasValue(1)) {
            binding.editorSearchTextView.backgroundTintList = ColorStateList.valueOf(tintColor)
        }

        binding.editorSearchTextView.setHintTextColor(ta.getColorStateList(6))

        val cancelTextResId = ta.getString(2)
        binding.editorSearchCancelButton.text = cancelTextResId ?: ""
        binding.editorSearchCancelButton.setTextAppearance(
            ta.getResourceId(
                3,
                R.style.TextWhite17
            )
        )

        val cursorDrawable = ta.getResourceId(4, 0)
        // The platform cursor is replaced only when a drawable is given.
        if (cursorDrawable != 0) {
            setCursorDrawable(cursorDrawable)
        }

        maxLength = ta.getInteger(8, 50)
        // Example: an attribute value of 30 installs a 30-character limit, and input past it is
        // cut off by the filter.
        binding.editorSearchTextView.filters = arrayOf<InputFilter>(
            InputFilter.LengthFilter(maxLength)
        )

        ta.recycle()

        binding.editorSearchTextView.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

            override fun afterTextChanged(s: Editable?) {
                // Null or empty text hides the clear button, and any character shows it.
                binding.editorSearchClearButton.visibility = s?.length?.let {
                    if (it > 0) View.VISIBLE else View.GONE
                } ?: View.GONE
            }
        })
        // Focus shows the clear button even when the text is empty, and the next text change
        // recomputes it from the length. A caller using this view's setOnFocusChangeListener
        // replaces this listener, because that override targets the same field.
        binding.editorSearchTextView.setOnFocusChangeListener { _, hasFocus ->
            binding.editorSearchClearButton.visibility = if (hasFocus) View.VISIBLE else View.GONE
        }
        // This goes through this view's text setter, which also moves the cursor to the end.
        binding.editorSearchClearButton.setOnClickListener { text = "" }
        // Clearing focus on this layout clears it from the focused inner field.
        binding.editorSearchCancelButton.setOnClickListener { clearFocus() }
    }

    // setTextCursorDrawable appeared only api 29
    private fun setCursorDrawable(@DrawableRes resId: Int) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            binding.editorSearchTextView.setTextCursorDrawable(resId)
        } else {
            // Below API 29 the private TextView field is set by reflection. runCatching swallows
            // any failure, which leaves the default cursor in place.
            runCatching {
                TextView::class.java.getDeclaredField("mCursorDrawableRes").run {
                    isAccessible = true
                    set(binding.editorSearchTextView, resId)
                }
            }
        }
    }

    /**
     * Both accessors target the inner field, so listeners see its focus changes rather than this
     * layout's.
     */
    override fun getOnFocusChangeListener(): View.OnFocusChangeListener? {
        return binding.editorSearchTextView.onFocusChangeListener
    }

    override fun setOnFocusChangeListener(onFocusChangeListener: View.OnFocusChangeListener?) {
        binding.editorSearchTextView.onFocusChangeListener = onFocusChangeListener
    }

    /**
     * Passing false makes both the bar and the field unfocusable and sets TYPE_NULL, so typing is
     * disabled.
     */
    override fun setActivated(value: Boolean) {
        super.setActivated(value)
        isFocusable = value
        isFocusableInTouchMode = value
        binding.editorSearchTextView.isFocusable = value
        binding.editorSearchTextView.isFocusableInTouchMode = value
        binding.editorSearchTextView.inputType =
            if (value) InputType.TYPE_CLASS_TEXT
            else InputType.TYPE_NULL
    }

    /**
     * The getter returns an empty string when the field text is null, and the setter puts the
     * cursor after the last character.
     */
    var text: String
        get() = with(binding.editorSearchTextView) {
            text?.toString() ?: ""
        }
        set(text) = binding.editorSearchTextView.run {
            setText(text)
            setSelection(length())
        }

    /**
     * A single Paste item is offered only when the clipboard's first item has non-empty text.
     * Choosing it replaces the whole field text instead of inserting at the cursor.
     */
    override fun onCreateContextMenu(menu: ContextMenu?) {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val item = clipboard.primaryClip?.getItemAt(0)
        val pasteData = item?.coerceToText(context)
        if (pasteData?.isNotEmpty() == true && menu != null) {
            val item0 = menu.add(
                Menu.NONE,
                R.id.menuItemPaste,
                Menu.NONE,
                context.getString(R.string.menu_item_paste)
            )
            item0?.setOnMenuItemClickListener {
                text = pasteData.toString()
                true
            }
        }
    }

    fun setOnDoneActionListener(listener: () -> Unit) {
        // This replaces any earlier editor-action listener. Returning false leaves the action
        // unconsumed, so the field's own handling still runs.
        binding.editorSearchTextView.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                listener.invoke()
            }
            false
        }
    }

    fun setHint(hint: String) {
        binding.editorSearchTextView.hint = hint
    }
}
