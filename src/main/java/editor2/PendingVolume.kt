package editor2

/** A music volume picked in the volume panel and not applied yet; null when there is none. */
class PendingVolume {
    @Volatile
    var volume: Float? = null

    fun reset() {
        volume = null
    }
}
