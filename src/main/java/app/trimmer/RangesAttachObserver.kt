package app.trimmer

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import kotlin.jvm.internal.Ref

/**
 * Waits for the playback position to change after new ranges were attached, then runs
 * [onAttached] once and unregisters itself. [handled] is shared with the timeout, so only the
 * first of the two runs the callback.
 */
class RangesAttachObserver(
    private val initialPosition: Long?,
    private val handled: Ref.BooleanRef,
    private val positionState: LiveData<Long>,
    private val onAttached: () -> Any?
) : Observer<Long> {

    override fun onChanged(value: Long) {
        if (value == initialPosition) return
        positionState.removeObserver(this)
        if (!handled.element) {
            handled.element = true
            onAttached()
        }
    }
}
