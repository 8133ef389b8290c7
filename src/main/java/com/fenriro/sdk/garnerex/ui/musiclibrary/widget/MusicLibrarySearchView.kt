/*
 * Builds a search bar from an inflated layout with a text field, a cancel text button and a delete
 * icon. These are held in a DialogTitleBinding whose slots the private extensions at the end cast
 * back to typed views. Init styles the field and the cancel text from EditorSearchView attributes,
 * then wires the buttons: each runs its stored callback and then empties the field, and cancel
 * also hides the keyboard. Text, hint, focus and done-action calls pass straight to the field, and
 * setActivated switches whether it can be focused and typed into.
 */
package com.fenriro.sdk.garnerex.ui.musiclibrary.widget

import android.content.ClipboardManager
import android.content.Context
import android.content.res.ColorStateList
import android.os.Build
import android.text.InputType
import android.util.AttributeSet
import android.view.ContextMenu
import android.view.LayoutInflater
import android.view.Menu
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.addTextChangedListener
import androidx.viewbinding.ViewBindings
import app.search.SearchEditorActionListener
import app.search.SearchMenuItemClickListener
import app.util.setThrottledClickListener
import com.fenriro.sdk.ve.demo.R
import ui.bindings.DialogTitleBinding

class MusicLibrarySearchView(
    context: Context, attrs: AttributeSet?
) : ConstraintLayout(context, attrs) {

    companion object {
        const val ZERO = 0
    }

    internal val binding: DialogTitleBinding

    /**
     * These are read at click time, so they can be set after construction; when one is null, a
     * click still clears the field.
     */
    private var cancelButtonListener: (() -> Unit)? = null
    private var deleteButtonListener: (() -> Unit)? = null

    /** The cancel callback, also run when a clear from outside closes the search. */
    internal val cancelListener: (() -> Unit)? get() = cancelButtonListener

    init {
        LayoutInflater.from(context).inflate(R.layout.view_music_library_search, this)

        val cancelButton = ViewBindings.findChildViewById<TextView>(this, R.id.editorSearchCancelButton)
            ?: throw NullPointerException(
                "Missing required view with ID: " + resources.getResourceName(R.id.editorSearchCancelButton)
            )
        val searchTextView = ViewBindings.findChildViewById<EditText>(this, R.id.editorSearchTextView)
            ?: throw NullPointerException(
                "Missing required view with ID: " + resources.getResourceName(R.id.editorSearchTextView)
            )
        val deleteButton = ViewBindings.findChildViewById<AppCompatImageView>(this, R.id.searchDeleteButton)
            ?: throw NullPointerException(
                "Missing required view with ID: " + resources.getResourceName(R.id.searchDeleteButton)
            )
        binding = DialogTitleBinding(this, cancelButton, searchTextView, deleteButton, 1)

        val attributes = context.obtainStyledAttributes(attrs, R.styleable.EditorSearchView)

        // Sets the start drawable from the attribute, or none if it is absent; ZERO on the other
        // sides means no drawable there.
        binding.searchField.setCompoundDrawablesRelativeWithIntrinsicBounds(
            attributes.getResourceId(7, ZERO),
            ZERO,
            ZERO,
            ZERO
        )

        // A missing color reads as 0, a fully transparent tint.
        binding.searchField.backgroundTintList = ColorStateList.valueOf(
            attributes.getColor(1, ZERO)
        )

        // Only a real resource id replaces the platform's default cursor.
        val cursorDrawableRes = attributes.getResourceId(4, ZERO)
        if (cursorDrawableRes != 0) {
            setCursorDrawable(cursorDrawableRes)
        }

        binding.cancelButton.setTextAppearance(
            attributes.getResourceId(3, R.style.TextWhite17)
        )

        // Must follow the last attribute read.
        attributes.recycle()

        // Empty or null text hides the delete button, so it shows only while there is something to
        // clear.
        binding.searchField.addTextChangedListener { s ->
            val visibility = if (s.isNullOrEmpty()) View.GONE else View.VISIBLE
            binding.deleteButton.visibility = visibility
        }

        // The callback runs before the clear, so it still sees the query; setting the text to null
        // then fires the watcher above and hides this button.
        binding.deleteButton.setOnClickListener {
            deleteButtonListener?.invoke()

            binding.searchField.text = null
        }

        // Same order as delete: the callback runs first, then the keyboard is hidden and the field
        // cleared.
        binding.cancelButton.setThrottledClickListener(3) {
            cancelButtonListener?.invoke()

            (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                .hideSoftInputFromWindow(binding.searchField.windowToken, 0)

            binding.searchField.text = null
        }
    }

    /**
     * From Android Q the public setter is used; below that, runCatching swallows a failed
     * reflective write and the default cursor stays.
     */
    private fun setCursorDrawable(cursorDrawableRes: Int) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            binding.searchField.setTextCursorDrawable(cursorDrawableRes)
        } else {
            // Older platforms have no public API for the cursor drawable
            runCatching {
                TextView::class.java.getDeclaredField("mCursorDrawableRes").apply { isAccessible = true }
                    .set(binding.searchField, cursorDrawableRes)
            }
        }
    }

    fun getEditText(): EditText {
        return binding.searchField
    }

    /**
     * Focus listeners belong to the inner field, not this layout, in both this getter and the
     * setter below.
     */
    override fun getOnFocusChangeListener(): OnFocusChangeListener? {
        return binding.searchField.getOnFocusChangeListener()
    }

    /**
     * A null text gives an empty string.
     */
    fun getText(): String {
        return binding.searchField.getText()?.toString().orEmpty()
    }

    /**
     * Offers a single Paste item, and only when the clipboard's first item turns into non-empty
     * text and a menu is given.
     */
    override fun onCreateContextMenu(menu: ContextMenu?) {
        val clipBoard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clipboardText = clipBoard.primaryClip?.getItemAt(0)?.coerceToText(context)
        if (clipboardText != null && clipboardText.isNotEmpty() && menu != null) {
            menu.add(
                Menu.NONE,
                R.id.menuItemPaste,
                Menu.NONE,
                context.getString(R.string.menu_item_paste)
            )?.setOnMenuItemClickListener(SearchMenuItemClickListener(clipboardText, this, 0))
        }
    }

    /**
     * When deactivated, this layout can't take focus and the field switches to TYPE_NULL;
     * activating restores focus and plain text input.
     */
    override fun setActivated(activated: Boolean) {
        super.setActivated(activated)

        isFocusable = activated
        isFocusableInTouchMode = activated

        binding.searchField.setInputType(if (activated) InputType.TYPE_CLASS_TEXT else InputType.TYPE_NULL)
    }

    fun setCancelButtonClickListener(listener: () -> Unit) {
        cancelButtonListener = listener
    }

    /**
     * False uses GONE, so the button also gives up its space.
     */
    fun setCancelButtonVisibility(visibility: Boolean) {
        binding.cancelButton.visibility = if (visibility) View.VISIBLE else View.GONE
    }

    fun setDeleteButtonClickListener(listener: () -> Unit) {
        deleteButtonListener = listener
    }

    fun setHint(hint: String) {
        binding.searchField.setHint(hint)
    }

    /**
     * Replaces any editor action listener the field had.
     */
    fun setOnDoneActionListener(listener: () -> Unit) {
        binding.searchField.setOnEditorActionListener(SearchEditorActionListener(listener, 0))
    }

    override fun setOnFocusChangeListener(listener: OnFocusChangeListener?) {
        binding.searchField.setOnFocusChangeListener(listener)
    }

    fun setText(text: String) {
        binding.searchField.setText(text)
        // Puts the cursor after the last character, e.g. at 4 for "rock".
        binding.searchField.setSelection(text.length)
    }
}

/** The search field, the cancel button and the delete button, as the constructor binds them. */
// The constructor with a TextView second takes it as cancelView: (root, cancelView = cancel button,
// titleView = search text, doneView = delete button)
private val DialogTitleBinding.searchField: EditText get() = titleView as EditText
private val DialogTitleBinding.cancelButton: TextView get() = cancelView as TextView
private val DialogTitleBinding.deleteButton: View get() = doneView as View
