package app.garnerex

import kotlinx.coroutines.delay

internal suspend fun delayedState(owner: GarneRexViewModel) {
    // The More state appears only after 300 ms. Cancelling during the delay skips it.
    delay(300L)
    owner.setOpenEvent(More, false)
}
