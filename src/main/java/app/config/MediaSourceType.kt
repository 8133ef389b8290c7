package app.config

/**
 * The kind of source a gallery request is made for; its key travels in the gallery bundle and
 * comes back as the request's supported formats.
 */
enum class MediaSourceType(val key: String) {
    VIDEO("video")
}
