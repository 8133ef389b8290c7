package app.task

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import kotlin.jvm.internal.Ref

/**
 * Ends the wait of a RangesAttachObserver: removes it and runs [onAttached] unless the observer
 * already did.
 */
class RangesAttachTimeout(
    private val handled: Ref.BooleanRef,
    private val positionState: LiveData<Long>,
    private val observer: Observer<Long>,
    private val onAttached: () -> Any?
) : Runnable {

    override fun run() {
        positionState.removeObserver(observer)
        if (!handled.element) {
            handled.element = true
            onAttached()
        }
    }
}
