package media

import app.media.DraftAlertConfig

/** A choice the editor asks for: [alert]'s question, answered yes (the editor's way) or no (the default way). */
open class SelectionParams(val alert: DraftAlertConfig)
