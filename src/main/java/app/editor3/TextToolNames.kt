@file:Suppress("UNCHECKED_CAST")

package app.editor3

import androidx.lifecycle.MutableLiveData
import app.captions5.CaptionStyler
import app.captions5.EditorTextViewStyle
import app.draft.CheckableData
import app.editor7.SizeCalculator
import app.effects6.TextEffect
import app.jallalio.style.JallaLioTypeface

// The V2 editor's text tool (EditorViewModel) reads the CaptionStyler by these names: the colour
// list holds colour resource ids, the font list JallaLioTypefaces, each a CheckableData; the
// checked pair makes the preview style (CaptionStyler.refreshTypeface).

/** The text colours (CaptionStyler.captionsLiveData). */
val CaptionStyler.colors: MutableLiveData<List<CheckableData>?>
    get() = captionsLiveData as MutableLiveData<List<CheckableData>?>

/** The typefaces (CaptionStyler.fontLiveData). */
val CaptionStyler.fonts: MutableLiveData<List<CheckableData>?>
    get() = fontLiveData as MutableLiveData<List<CheckableData>?>

/** The text preview's style (CaptionStyler.previewLiveData). */
val CaptionStyler.textStyle: MutableLiveData<EditorTextViewStyle?>
    get() = previewLiveData as MutableLiveData<EditorTextViewStyle?>

/** The text effect being edited, null for a new text (CaptionStyler.currentSegment). */
var CaptionStyler.editedEffect: TextEffect?
    get() = currentSegment
    set(value) {
        currentSegment = value
    }

/** Whether the text has a filled background (CaptionStyler.isReady). */
var CaptionStyler.isFillBackground: Boolean
    get() = isReady
    set(value) {
        isReady = value
    }

/** The colours and fonts the text tool offers (CaptionStyler.renderer). */
val CaptionStyler.textResources: SizeCalculator
    get() = renderer

/** Checks the colour resource [colorRes] and refreshes the preview. */
fun CaptionStyler.selectColor(colorRes: Any?) = selectStyle(colorRes as Int)

/** Checks [typeface] and refreshes the preview. */
fun CaptionStyler.selectFont(typeface: Any?) = setTypeface(typeface as JallaLioTypeface)

/** The item a checkable entry holds. */
val CheckableData.value: Any?
    get() = data
