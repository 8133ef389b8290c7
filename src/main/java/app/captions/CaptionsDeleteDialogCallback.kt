package app.captions

/** What the captions delete dialog (CaptionsDeleteDialog) reports to its host. */
typealias CaptionsDeleteDialogCallback = CaptionsDialogCallback
