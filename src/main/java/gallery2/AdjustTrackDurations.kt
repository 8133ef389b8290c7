package gallery2

/**
 * The gallery pager as the host of its grid pages.
 */
interface AdjustTrackDurations : GalleryPagerCallback
