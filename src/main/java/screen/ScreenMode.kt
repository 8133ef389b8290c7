package screen

/** How a panel over the editor shows: DEFAULT, over the video. */
enum class ScreenMode {
    DEFAULT,
}
