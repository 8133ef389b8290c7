package util

import android.view.View
import app.editor4.EditorUtils
import timeline.PointerType

/** The drag-mode mark of a timeline view (left pointer, right pointer or effect content), null when none. */
var View.dragModeTag: PointerType?
    get() = EditorUtils.getDragModeTag(this)
    set(value) = EditorUtils.setDragModeTag(this, value)
