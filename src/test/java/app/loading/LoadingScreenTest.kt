/*
 * Shows the loading screen through RecentItems and checks its texts and progress. Export screens
 * route the cancel button and the back press to the callback. Draft export screens hide the button
 * and ignore the back press.
 */
package app.loading

import android.os.Looper
import android.view.View
import android.widget.SeekBar
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.editor7.LoadingType
import com.fenriro.sdk.ve.demo.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The video flow's loading screen: its texts, the progress handed to it, and what cancels it. */
@RunWith(RobolectricTestRunner::class)
class LoadingScreenTest {

    /**
     * Counts every call of the cancel callback passed to show.
     */
    private var cancels = 0

    /**
     * Opens the screen of the given type with the given progress and answers the fragment that
     * RecentItems holds for it.
     */
    private fun show(type: LoadingType, progress: Int): LoadingFragment {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val items = RecentItems()
        items.show(activity.supportFragmentManager, type) { cancels++ }
        items.setProgress(progress)
        // The fragment transaction and its view exist only after the main looper runs.
        shadowOf(Looper.getMainLooper()).idle()
        return items.loadingScreen!!.get()!!
    }

    @Test
    fun showsExportProgressAndCancels() {
        val fragment = show(LoadingType.EXPORT, 40)
        val view = fragment.requireView()
        assertEquals(fragment.getString(R.string.loading_export_title), view.findViewById<TextView>(R.id.loadingScreenTitleView)!!.text)
        assertEquals(fragment.getString(R.string.loading_export_description),
            view.findViewById<TextView>(R.id.loadingScreenDescriptionView)!!.text)
        assertEquals(40, view.findViewById<SeekBar>(R.id.loadingScreenProgressView)!!.progress)
        // The dialog doesn't dismiss itself, so a back press reaches the screen's own handling
        // instead.
        assertFalse(fragment.isCancelable)

        view.findViewById<View>(R.id.loadingScreenCancelButton)!!.performClick()
        assertEquals(1, cancels)
        // The back press is routed to the same callback as the button, so the count reaches two.
        @Suppress("DEPRECATION") fragment.requireDialog().onBackPressed()
        assertEquals(2, cancels)
    }

    @Test
    fun draftExportCannotBeCancelled() {
        val fragment = show(LoadingType.EXPORT_DRAFT, 40)
        val view = fragment.requireView()
        // A draft export shows no cancel button and indeterminate progress, even though 40 was
        // handed in.
        assertEquals(View.GONE, view.findViewById<View>(R.id.loadingScreenCancelButton)!!.visibility)
        assertTrue(view.findViewById<SeekBar>(R.id.loadingScreenProgressView)!!.isIndeterminate)
        @Suppress("DEPRECATION") fragment.requireDialog().onBackPressed()
        // The back press is swallowed without calling the callback.
        assertEquals(0, cancels)
    }
}
