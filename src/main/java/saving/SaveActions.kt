package saving

/** What the editor runs to save its session in the background. */
object SaveActions {
    /** The autosave: nothing beyond what the session already writes as it changes. */
    val DEFAULT: () -> Unit = {}
}
