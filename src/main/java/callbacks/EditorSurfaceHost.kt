package callbacks

/**
 * The screen that shows the editor's player surface (EditorFragment): told how the surface comes
 * and goes.
 */
interface EditorSurfaceHost {

    /** The surface is to be hidden: processing and playback stop and the surface is released. */
    fun hideSurface()

    /** The surface was shown or hidden. */
    fun onSurfaceVisibilityChanged(visible: Boolean)

    /** The surface can be drawn on. */
    fun onSurfaceReady()

    /** The surface is gone. */
    fun onSurfaceDestroyed()
}
