package fg

import app.editor4.EditorUtils
import app.files.readJsonObject
import com.fenriro.sdk.veui.data.session.SerializableTimedEffect
import session.EditorSessionSource
import java.io.File

/** Reads of the saved session that the export analytics need. */
object y_2 {

    /**
     * The names of the camera effects the session's camera recordings were made with, recording by
     * recording (a name used twice is listed twice), from the "cameraRecordings" section of the
     * session file in the session's directory.
     */
    @JvmStatic
    fun F(source: EditorSessionSource): List<String> =
        EditorUtils.parseCameraRecordings(File(source.sessionDirectory, "session.txt").readJsonObject())
            .flatMap { it.effects.orEmpty() }
            .mapNotNull { (it as? SerializableTimedEffect)?.name }
}
