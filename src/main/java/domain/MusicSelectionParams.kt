package domain

import app.media.DraftAlertConfig
import media.SelectionParams

/** The choice of how music is picked: in the editor's music browser (yes) or the default way (no). */
class MusicSelectionParams(alert: DraftAlertConfig) : SelectionParams(alert)
