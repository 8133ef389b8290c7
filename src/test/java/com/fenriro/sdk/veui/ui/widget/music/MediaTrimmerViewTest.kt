package com.fenriro.sdk.veui.ui.widget.music

import android.util.Range
import android.view.MotionEvent
import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ui.music.OnTrimmerChangeListener

/**
 * The music trimmer: a track's range set by the screen and dragged by its handles, in percent of the track.
 * The view is 504 px wide with 2 px handles, so the track spans x 2..502 (500 px, 5 px a percent).
 */
@RunWith(RobolectricTestRunner::class)
class MediaTrimmerViewTest {

    private val events = mutableListOf<String>()
    private val view = MediaTrimmerView(RuntimeEnvironment.getApplication(), null).apply {
        onTrimmerChangeListener = object : OnTrimmerChangeListener {
            override fun pausePlayback() { events += "press start" }
            override fun stopPlayback() { events += "press end" }
            override fun onTrimPointerDragStarted() { events += "release start" }
            override fun onTrimPointerDragEnded() { events += "release end" }
            override fun applyRange(range: Range<Float>, needSeek: Boolean) { events += "${range.lower}..${range.upper} $needSeek" }
        }
    }

    private fun layOut() {
        view.measure(View.MeasureSpec.makeMeasureSpec(504, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(56, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, 504, 56)
    }

    private fun drag(fromX: Float, toX: Float) {
        listOf(MotionEvent.ACTION_DOWN to fromX, MotionEvent.ACTION_MOVE to toX, MotionEvent.ACTION_UP to toX).forEach { (action, x) ->
            view.onTouchEvent(MotionEvent.obtain(0, 0, action, x, 28f, 0))
        }
    }

    @Test
    fun rangeSetBeforeLayoutThenEndHandleDragged() {
        view.setTrimPositionsRatio(Range(0.2f, 0.8f))
        layOut()
        assertEquals(listOf("20.0..80.0 false"), events)

        events.clear()
        drag(403f, 453f) // the end handle, at x 402..404
        assertEquals(listOf("press end", "20.0..90.0 true", "20.0..90.0 true", "release end"), events)
    }

    @Test
    fun endHandleStopsAtTheEndOfTheTrack() {
        layOut()
        view.setTrimPositionsRatio(Range(0.2f, 0.8f))
        drag(403f, 700f) // the end handle, at x 402..404, dragged past the view's edge
        assertEquals(Range(20f, 100f), view.rangePositionsProgress)
    }

    @Test
    fun startHandleStopsAtTheMinimumRangeAndPushesThePlayhead() {
        layOut()
        view.setMinRangeRatio(0.5f)
        view.setTrimPositionsRatio(Range(0.2f, 1f))
        events.clear()

        drag(101f, 401f) // the start handle, at x 100..102
        assertEquals(Range(50f, 100f), view.rangePositionsProgress)
        assertEquals(50f, view.playerPositionProgress, 0.001f)
        assertEquals(listOf("press start", "50.0..100.0 true", "50.0..100.0 true", "release start"), events)
    }
}
