package domain

import android.net.Uri
import android.os.Bundle
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/** The video of an editing session. */
data class SessionVideo(val uri: Uri)

/** One editing session: its video, the extras it was opened with, and the session it replaced (for a restore). */
data class SessionState(
    val video: SessionVideo,
    val extras: Bundle? = null,
    val previous: SessionState? = null
)

/**
 * The V1 editor's sessions: the current one as a state flow, and the saved ones by their bundle
 * (the session's video is kept under [KEY_VIDEO_URI], its emptiness under [KEY_EMPTY]).
 */
class SessionManager {
    private val current = MutableStateFlow(SessionState(SessionVideo(Uri.EMPTY)))

    fun state(): StateFlow<SessionState> = current

    fun update(state: SessionState) {
        current.value = state
    }

    /** Makes [state] the current session again. */
    fun apply(state: SessionState) {
        current.value = state
    }

    /** A session for the video that [bundle] names, replacing [previous]. */
    fun createSession(previous: SessionState?, bundle: Bundle): SessionState {
        val uri = bundle.getString(KEY_VIDEO_URI)?.let { Uri.parse(it) } ?: Uri.EMPTY
        return SessionState(SessionVideo(uri), bundle, previous)
    }

    /** Writes [state] to [bundle]; an empty session keeps no video. */
    fun saveSession(state: SessionState, isEmpty: Boolean, bundle: Bundle) {
        bundle.putBoolean(KEY_EMPTY, isEmpty)
        if (isEmpty) {
            bundle.remove(KEY_VIDEO_URI)
        } else {
            bundle.putString(KEY_VIDEO_URI, state.video.uri.toString())
        }
    }

    companion object {
        const val KEY_VIDEO_URI = "EXTRA_SESSION_VIDEO_URI"
        const val KEY_EMPTY = "EXTRA_SESSION_EMPTY"
    }
}
