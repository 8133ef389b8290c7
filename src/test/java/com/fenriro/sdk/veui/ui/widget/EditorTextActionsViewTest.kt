/*
 * Builds EditorTextActionsView from an attribute set that maps each icon attribute to a drawable.
 * It records which callback each button click reaches, in order, and reads each button's icon as
 * the drawable resource it was created from. The icons are checked with the defaults first, then
 * after alignment and fill have been set in code.
 */
package com.fenriro.sdk.veui.ui.widget

import android.view.View
import android.widget.ImageView
import app.compat.TextActionCallback
import app.effects.ui.Alignment
import com.fenriro.sdk.ve.demo.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The text editor's actions bar: its buttons reach the editor, and its icons show the alignment and the fill. */
@RunWith(RobolectricTestRunner::class)
class EditorTextActionsViewTest {

    /**
     * Robolectric's shadow drawable keeps the resource id it was inflated from; this id is what
     * the asserts compare.
     */
    private fun icon(button: ImageView) = shadowOf(button.drawable).createdFromResId

    @Test
    fun buttonsReachTheEditorAndIconsFollowAlignmentAndFill() {
        // Supplies the alignment and fill icons through attributes, the way a theme would.
        val attrs = Robolectric.buildAttributeSet()
            .addAttribute(R.attr.textStyleAlignStartIcon, "@drawable/ic_editor_v2_text_align_start")
            .addAttribute(R.attr.textStyleAlignCenterIcon, "@drawable/ic_editor_v2_text_align_center")
            .addAttribute(R.attr.textStyleAlignEndIcon, "@drawable/ic_editor_v2_text_align_end")
            .addAttribute(R.attr.icon_editor_text_fill_off, "@drawable/ic_editor_v2_text_fill_off")
            .addAttribute(R.attr.icon_editor_text_fill_on, "@drawable/ic_editor_v2_text_fill_on")
            .build()
        val view = EditorTextActionsView(RuntimeEnvironment.getApplication(), attrs)
        val calls = mutableListOf<String>()
        // Each callback appends its own tag, so the calls list shows both which callbacks ran and
        // their order.
        view.actionCallback = object : TextActionCallback {
            override fun onTextTypeface() { calls += "typeface" }
            override fun onTextColor() { calls += "color" }
            override fun onDone() { calls += "done" }
            override fun onAlignLeftRight() { calls += "align" }
            override fun onFillBackground() { calls += "fill" }
        }
        val bar = view.binding
        // Before anything is set, the bar shows the centre-alignment icon and the fill-off icon.
        assertEquals(R.drawable.ic_editor_v2_text_align_center, icon(bar.editorTextAlignBtn))
        assertEquals(R.drawable.ic_editor_v2_text_fill_off, icon(bar.editorTextFillBtn))

        // Clicks the buttons in a fixed order; the expected list, in the same order, pairs each
        // button with one callback.
        listOf<View>(bar.editorTextTypefaceBtn, bar.editorTextColorBtn, bar.editorTextAlignBtn, bar.editorTextFillBtn,
            bar.editorTextDoneBtn).forEach { it.performClick() }
        assertEquals(listOf("typeface", "color", "align", "fill", "done"), calls)

        // The icons change when the properties are set, with no click involved.
        view.currentTextAlignment = Alignment.START
        view.textFillBackground = true
        assertEquals(R.drawable.ic_editor_v2_text_align_start, icon(bar.editorTextAlignBtn))
        assertEquals(R.drawable.ic_editor_v2_text_fill_on, icon(bar.editorTextFillBtn))
    }
}
