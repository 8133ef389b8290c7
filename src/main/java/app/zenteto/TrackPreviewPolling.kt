package app.zenteto

import app.timeline.TickerLoop
import app.timeline.ZenteToPlayer
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** How often the preview's position is checked, in ms. */
private const val POLL_INTERVAL_MS = 50L

/**
 * Starts the preview's position poll as the player's job: TickerLoop hands the position to
 * onPosition every POLL_INTERVAL_MS on the main thread while the job runs. Cancelling job (the
 * sheet's onPause) stops it.
 */
fun ZenteToPlayer.startPositionPolling(onPosition: (Long) -> Unit = {}) {
    job?.cancel()
    val preview = this
    job = CoroutineScope(Dispatchers.Main).launch {
        TickerLoop(preview, POLL_INTERVAL_MS, onPosition).run(this)
    }
}

/** Opens the sheet fully expanded, with no half-open state on the way down. */
fun BottomSheetDialog.setupRatio() {
    behavior.skipCollapsed = true
    behavior.state = BottomSheetBehavior.STATE_EXPANDED
}
