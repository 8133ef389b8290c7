package app.captions

/**
 * The editor that opens a captions sheet: told when the sheet has closed, so it shows its own
 * controls again.
 */
interface CaptionsBottomSheetCallback {
    fun onBottomSheetClosed()
}
