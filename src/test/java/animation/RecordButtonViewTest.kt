package animation

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.appcompat.widget.AppCompatImageView
import com.fenriro.sdk.ve.demo.R
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import testing.MainThreadTimeout
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class RecordButtonViewTest {
    @get:Rule val timeout = MainThreadTimeout(60)

    @Test
    fun withoutTheStartBitAnAnimatedDrawablePlaysToItsEndAction() {
        val view = AppCompatImageView(RuntimeEnvironment.getApplication())
        // One of the library's animated vectors: the button's own drawables here are plain shapes.
        view.setImageResource(R.drawable.mtrl_switch_thumb_checked_pressed)
        var ended = false
        RecordButtonView.restartAnimationWithDefaults(null, view, { ended = true }, 0)
        // A software draw starts the pending animation on the main thread, as on a device without hardware drawing.
        view.drawable.draw(Canvas(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)))
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS)
        assertTrue(ended)
    }
}
