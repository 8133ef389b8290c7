package app.autocut2

/**
 * Event of SoundsRepository.updates: the track list was reset to empty.
 */
object TracksReset
