/*
 * Checks that RoundedImageView turns a radius attribute given in dp into pixels by the display
 * density. It also checks that a view built with no attributes keeps a radius of zero.
 */
package com.fenriro.sdk.core.ui.widget

import com.fenriro.sdk.ve.demo.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** A view of the SDK reads its corner radius from the app's resources (attrs, styleables, dimensions). */
@RunWith(RobolectricTestRunner::class)
class RoundedImageViewTest {

    @Test
    fun readsRadiusFromLayoutAttributes() {
        val context = RuntimeEnvironment.getApplication()
        // The expected value is computed from the density Robolectric reports, so with a density
        // of 1.5, 12dp would be 18 pixels; the 0.001 tolerance absorbs float rounding.
        val attrs = Robolectric.buildAttributeSet().addAttribute(R.attr.radius, "12dp").build()
        val view = RoundedImageView(context, attrs)
        assertEquals(12 * context.resources.displayMetrics.density, view.radius, 0.001f)
        assertEquals(0f, RoundedImageView(context, null).radius, 0f)
    }
}
