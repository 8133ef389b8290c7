package photo.license

import android.util.Log
import app.photoplayer.EditorState
import app.player.PlayerTask
import app.player.PlayerRenderer
import com.fenriro.sdk.effect_player.Effect
import com.fenriro.sdk.effect_player.FaceNumberListener
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Drives the photo editor's effect in [player]: scripts go to the loaded [effect], and every script,
 * resets included, is kept in order as the effect's parameters, so a reloaded effect gets them again
 * ([sendCommand]). [faceDetected] follows the engine's face count while detection is on.
 */
class PhotoEditor(
    val player: PlayerRenderer,
    val effectSource: PhotoLicenseSource,
) {
    var effect: Effect? = null

    val faceDetected = MutableStateFlow(false)

    /** Reports once: the first face count after a request decides, then the listener is removed. */
    val faceNumberListener: FaceNumberListener = object : FaceNumberListener {
        override fun onFaceNumberChanged(faceNumber: Int) {
            Log.d(TAG, "Received face detected = ${faceNumber > 0}")
            faceDetected.value = faceNumber > 0
            player.effectPlayer.removeFaceNumberListener(this)
        }
    }

    private val params = ArrayList<String>()

    fun runScript(script: String) {
        if (script.isBlank()) return
        synchronized(params) {
            // A reset is kept in order too, so replaying clears only the part it names.
            params.add(script)
        }
        evaluate(script)
    }

    fun runScripts(scripts: List<String>) {
        scripts.forEach { runScript(it) }
    }

    fun sendCommand(command: EditorState) {
        val replay = synchronized(params) { ArrayList(params) }
        when (command) {
            EditorState.RELOAD_PARAMS -> {
                RESET_SCRIPTS.forEach { evaluate(it) }
                replay.forEach { evaluate(it) }
            }
            EditorState.APPLY_PARAMS -> replay.forEach { evaluate(it) }
        }
    }

    /** Starts the player's playback, so rendered frames reach its outputs. */
    fun play() {
        player.runAndWait(PlayerTask(player, 3))
    }

    private fun evaluate(script: String) {
        val target = effect
        if (target == null) {
            Log.w(TAG, "No effect loaded for script = $script")
            return
        }
        target.evalJs(script, null)
    }

    companion object {
        private const val TAG = "FenriroPhotoPlayer"

        /** Returns every part of the effect to its untouched state. */
        @JvmField
        val RESET_SCRIPTS = listOf(
            "Retouch.clear()",
            "Neurofilters.clear()",
            "Makeup.clear()",
            "Lips.clear()",
            "Eyes.clear()",
            "Hair.clear()",
            "Filter.clear()",
            "Background.clear()",
            "Foreground.disable()",
        )
    }
}
