package callbacks

/**
 * The owner of a thumbnail picker, told through the picker's view model when the user moves the
 * pointer or the strip needs its frames.
 */
interface ThumbnailPickerCallback
