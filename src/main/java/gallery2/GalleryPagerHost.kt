package gallery2

/**
 * The gallery pager as a grid page's host (GalleryFragment.host): the page's selection and
 * preview actions reach the pager through it.
 */
interface GalleryPagerHost : AdjustTrackDurations
