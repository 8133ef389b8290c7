/*
 * A horizontal row of item views with tag-based selection and a stored change callback, with a
 * ViewTouchListener attached at construction.
 */
package com.fenriro.sdk.cameraui.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.core.view.children

import app.camera.timeline.ViewTouchListener

class ItemPickerView : LinearLayout {

    companion object {
        const val ZERO = 0
    }

    private var changeCallback: ((View) -> Unit)? = null

    fun getChangeCallback(): ((View) -> Unit)? {
        return changeCallback
    }

    fun setChangeCallback(callback: ((View) -> Unit)?) {
        this.changeCallback = callback
    }

    fun setItems(items: List<View>) {
        // Appends, so calling it again keeps the earlier items.
        items.forEach(::addView)
    }

    fun setSelectedByTag(value: Any) {
        // Compares with equals, so untagged or non-matching children are deselected.
        children.forEach { it.isSelected = it.tag == value }
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        orientation = HORIZONTAL
        setOnTouchListener(ViewTouchListener(1, this))
    }
}
