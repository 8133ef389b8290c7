package app.autocut2

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flow

class TrackPollingFlow(private val trackId: String) {

    // todo реализовать реально функционирующую релизацию периодических запросов статуса
    fun poll() = flow {
        // Emits 101 values, 0 through 100, 50 ms apart: about five seconds.
        for (i in 0..100) {
            emit(TrackProgress(trackId, i))
            delay(50)
        }
    }
}
