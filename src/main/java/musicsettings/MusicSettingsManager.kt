package musicsettings

import kotlinx.coroutines.flow.MutableStateFlow
import project.ProjectConfig
import session.EditorSessionSource

/**
 * The editor's auto-cut music settings: whether auto-cut music is on (it is when the session
 * holds auto-cut themes) and the project's config it was last set for.
 */
class MusicSettingsManager(val projectProvider: EditorSessionSource) {

    class State(enabled: Boolean) {
        val isEnabled = MutableStateFlow(enabled)
        var projectConfig: ProjectConfig? = null
    }

    val state = State(projectProvider.autoCutThemes?.themes?.isNotEmpty() == true)
}
