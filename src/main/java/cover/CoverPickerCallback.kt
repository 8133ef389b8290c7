package cover

import callbacks.ThumbnailPickerCallback

/**
 * The cover screen as the owner of its frame picker: the picker asks the screen's view model for
 * frames and seeks its player to the picked time.
 */
interface CoverPickerCallback : ThumbnailPickerCallback {
    val fragment: ExtendedCoverFragment
}
