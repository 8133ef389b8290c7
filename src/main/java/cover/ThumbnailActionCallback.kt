package cover

/**
 * Connects the cover screen's frame picker to the screen.
 */
class ThumbnailActionCallback(override val fragment: ExtendedCoverFragment) : CoverPickerCallback
