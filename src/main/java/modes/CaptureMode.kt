package modes

/** What the camera's record button captures. */
enum class CaptureMode {
    PHOTO,
    VIDEO,
}
