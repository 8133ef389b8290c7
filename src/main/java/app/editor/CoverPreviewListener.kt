package app.editor

/**
 * A screen with a cover preview: it hides the preview while its surface is taken, restores it
 * (recreating the player when asked) and enables Done once a frame can be taken.
 */
interface CoverPreviewListener {
    fun hidePreview()

    fun restorePreview(needRecreate: Boolean)

    fun enableDoneButton()
}
