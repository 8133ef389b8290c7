package com.fenriro.sdk.veui.ui.editor.v2

import app.captions5.CaptionStyler
import app.editor3.EditorViewModel
import app.editor3.VideoEditorFragment

// The V2 text actions bar reaches the editor's text tool by these names: the tool is the view
// model, and what draws the text preview is its CaptionStyler (the fill flag is its isReady, an
// update rebuilds the preview style).

/** The V2 editor's text tool (its view model). */
internal val VideoEditorFragment.textEditor: EditorViewModel
    get() = viewModel

/** What draws the text preview: the view model's CaptionStyler. */
internal val EditorViewModel.textDrawer: CaptionStyler
    get() = captionStyler

/** Whether the text has a filled background (CaptionStyler.isReady). */
internal var CaptionStyler.fillBackground: Boolean
    get() = isReady
    set(value) {
        isReady = value
    }

/** Rebuilds the preview style with the current alignment, fill, colour and font. */
internal fun CaptionStyler.update() = refreshTypeface()
