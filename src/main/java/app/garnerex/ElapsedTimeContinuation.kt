package app.garnerex

import android.os.SystemClock
import app.audio2.MainContent

/** Loads the main page content and builds a message with the time the load took. */
internal suspend fun GarneRexViewModel.measureMainContent(): MainContent {
    // elapsedRealtime is monotonic, so wall-clock changes cannot distort the measured duration.
    val t0 = SystemClock.elapsedRealtime()
    val content = feedSource.loadMainContent()
    // The message is only built; it is not written anywhere.
    val message = "Main content loaded = ${SystemClock.elapsedRealtime() - t0} ms"
    return content
}
