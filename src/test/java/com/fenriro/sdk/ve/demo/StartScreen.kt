/*
 * Makes no assertions, so a run fails only if setup, drawing or the file write throws. The text
 * dump walks the decor view tree depth-first through texts. The image relies on GraphicsMode
 * NATIVE, so that drawing onto the Canvas yields real pixels.
 */
package com.fenriro.sdk.ve.demo

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast

/**
 * The program's start (README, "Start"): DemoApp and DemoActivity under Robolectric. Prints the texts on the home
 * screen and the toast, and writes a PNG of the screen to target/start-screen.png.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = DemoApp::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartScreen {

    @Test
    fun start() {
        val activity = Robolectric.buildActivity(DemoActivity::class.java).setup().get()
        val root = activity.window.decorView
        texts(root).forEach { println("screen: $it") }
        ShadowToast.getTextOfLatestToast()?.let { println("toast: $it") }
        // The width and height come from the layout pass that setup() ran; a zero size would make
        // createBitmap throw.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // The path is relative to the working directory, and the target folder must already exist
        // or outputStream throws.
        File("target/start-screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screen written to target/start-screen.png")
    }

    /**
     * Walks children in index order. A hidden view drops its whole subtree, and a TextView
     * (buttons included, as they extend it) gives its text unless blank. Any other leaf view gives
     * nothing.
     */
    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
