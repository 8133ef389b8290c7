package app.trimmer

/**
 * The volume sheet reports to its parent through the trim listener that the trimmer implements.
 */
typealias AdvancedAudioVolumeCallback = TrimEventListener
