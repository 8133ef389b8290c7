/*
 * Drives the photo editor under Robolectric, starting from the demo's home screen. openEditor
 * writes a small JPEG, clicks the photo button and starts PhotoCreationActivity with the intent
 * that click produced plus the image's URI, then waits for the editor fragment and its effect.
 * Each test then works the editor through its binding or view model and checks the effect's calls,
 * the applied state, undo and redo, and the result or sharing intent. Koin and the licence JSON
 * are reset after every test, because both outlive a single test.
 */
package com.fenriro.sdk.pe

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.provider.MediaStore
import org.robolectric.android.controller.ActivityController
import org.robolectric.RuntimeEnvironment
import animation2.UiHelpersKt
import app.config.PhotoEditorConfig
import app.editor2.PhotoEditorFragment
import android.view.View
import com.fenriro.sdk.ve.demo.DemoActivity
import com.fenriro.sdk.ve.demo.DemoApp
import com.fenriro.sdk.ve.demo.R
import org.junit.After
import org.koin.core.context.stopKoin
import com.fenriro.sdk.x_license_utils.LicenseEventsShadow
import com.fenriro.sdk.x_license_utils.ValidLicenceShadow
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import player.PhotoPlayer
import app.effects.parcel.EditorAction

/** The photo editor opened on a picked image, as the demo's photo button starts it, behind a valid licence. */
@RunWith(RobolectricTestRunner::class)
@Config(application = DemoApp::class, shadows = [ValidLicenceShadow::class])
class PhotoCreationActivityTest {

    /**
     * Taken when the test instance is built, before any test changes it, so tearDown can put back
     * the licence JSON that a test replaced on the shadow.
     */
    private val licence = ValidLicenceShadow.json

    @After
    fun tearDown() {
        // Koin keeps a global context; stopping it lets the next test's application start a fresh
        // one.
        stopKoin()
        ValidLicenceShadow.json = licence
    }

    /**
     * Polls [condition], running the main looper's queued work between checks and sleeping 20 ms
     * so work on other threads can advance. After 20 seconds it fails with [what] in the message.
     */
    private fun idleUntil(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }
    }

    /** Opens the editor from the home screen's photo button on a picked image; [returnAtOnce] turns the sharing screen off. */
    private fun openEditor(returnAtOnce: Boolean): Pair<ActivityController<PhotoCreationActivity>, PhotoEditorFragment> {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app as android.app.Application).grantPermissions(*UiHelpersKt.IMAGE_PERMISSIONS)
        val image = File(app.cacheDir, "picked.jpg")
        // A blank 64x48 bitmap compressed as JPEG gives the editor a real, decodable file to open.
        image.outputStream().use { Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        val demo = Robolectric.buildActivity(DemoActivity::class.java).setup().get()
        demo.findViewById<View>(R.id.photoEditorButton)!!.performClick()
        // Robolectric records started activities instead of launching them, so the intent the
        // click produced is taken back and given the image's URI, as if a picker had returned it.
        val intent = shadowOf(demo).nextStartedActivity.putExtra("EXTRA_PHOTO_URI", Uri.fromFile(image))
        if (returnAtOnce) {
            val config = intent.getParcelableExtra<PhotoEditorConfig>("EXTRA_PHOTO_EDITOR_CONFIG")!!
            // Only the export directory is kept from the demo's config, so exports still go where
            // the demo asked, while the three flags are fixed here with the first one true.
            intent.putExtra("EXTRA_PHOTO_EDITOR_CONFIG", PhotoEditorConfig(true, false, false, config.exportDir))
        }
        // setup() runs create, start, resume and visible, so the activity is showing before its
        // fragments are looked up.
        val controller = Robolectric.buildActivity(PhotoCreationActivity::class.java, intent).setup()
        val manager = controller.get().supportFragmentManager
        // The editor fragment is added after setup returns, so the looper is idled until the tag
        // resolves.
        idleUntil("the editor") { manager.findFragmentByTag("PhotoEditorFragment") != null }
        val fragment = manager.findFragmentByTag("PhotoEditorFragment") as PhotoEditorFragment
        // Every test below starts from this state: an effect exists and playbackReady reads false.
        idleUntil("the effect") { fragment.viewModel.editor.effect != null && fragment.viewModel.playbackReady.value == false }
        return controller to fragment
    }

    @Test
    fun aTextColorSwatchAlreadyDrawnRedrawsWhenItsRowTakesAnotherColor() {
        val swatch = com.fenriro.sdk.core.ui.widget.ColorView(RuntimeEnvironment.getApplication(), null)
        swatch.layout(0, 0, 48, 48)
        // View.draw clears the dirty flag, so isDirty reading true afterwards shows that the
        // colour setter itself invalidated the view.
        swatch.draw(android.graphics.Canvas(Bitmap.createBitmap(48, 48, Bitmap.Config.ARGB_8888)))
        swatch.color = android.graphics.Color.RED
        assertTrue(swatch.isDirty)
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    fun aSelectedColorSwatchShowsItsRing() {
        val swatch = com.fenriro.sdk.core.ui.widget.ColorView(RuntimeEnvironment.getApplication(), null)
        swatch.color = android.graphics.Color.RED
        swatch.layout(0, 0, 48, 48)
        swatch.isSelected = true
        // NATIVE graphics mode makes Robolectric really rasterise the canvas, so pixels can be
        // read back from the bitmap.
        val bitmap = Bitmap.createBitmap(48, 48, Bitmap.Config.ARGB_8888)
        swatch.draw(android.graphics.Canvas(bitmap))
        // The ring's stroke lies on the oval's edge: white there, where an unselected swatch is red.
        assertEquals(android.graphics.Color.WHITE, bitmap.getPixel(24, 1))
    }

    /**
     * Walks one adjustment through apply, undo, redo and save, checking the effect's last call at
     * each step, the result intent and the MediaStore row of the export.
     */
    @Test(timeout = 120_000)
    fun adjustsBrightnessUndoesAndReturnsTheSavedImage() {
        // A licence that collects statistics, so the editor's events go out through it.
        ValidLicenceShadow.json = licence.replaceFirst("{", "{\"stats\":true,")
        // The event list is shared, and events from earlier tests would satisfy the wait below, so
        // it is emptied first.
        LicenseEventsShadow.events.clear()
        val (controller, fragment) = openEditor(returnAtOnce = true)
        val activity = controller.get()
        val editor = fragment.viewModel.editor
        idleUntil("the opening event") { LicenseEventsShadow.events.any { it.startsWith("present_pe=") } }

        // Brightness is the first adjustment; the slider at 150 of 200 sets it to +50%.
        val seekBar = fragment.binding!!.effectIntensitySeekBar
        // Setting progress in code reports fromUser as false, so the start and stop callbacks are
        // called by hand around it to reproduce a drag.
        fragment.seekBarListener.onStartTrackingTouch(seekBar)
        seekBar.progress = 150
        fragment.seekBarListener.onStopTrackingTouch(seekBar)
        ShadowLooper.idleMainLooper()
        // The effect gets (150 - 100) / 100 = 0.5, while the repository stores the slider position
        // as 150 / 200 = 0.75.
        assertEquals("Neurofilters.brightness(0.5)", editor.effect!!.calls().last())
        assertEquals(listOf(0.75f), fragment.viewModel.repository.appliedEffects.value.map { it.currentValue })

        fragment.binding!!.undoButton.performClick()
        // Undo and redo complete asynchronously, so each one waits on the repository's list before
        // the effect's last call is read.
        idleUntil("the undo") { fragment.viewModel.repository.appliedEffects.value.isEmpty() }
        assertEquals("Foreground.disable()", editor.effect!!.calls().last())
        fragment.binding!!.redoButton.performClick()
        idleUntil("the redo") { fragment.viewModel.repository.appliedEffects.value.isNotEmpty() }
        assertEquals("Neurofilters.brightness(0.5)", editor.effect!!.calls().last())

        fragment.binding!!.saveButton.performClick()
        // With the sharing screen off, saving finishes the activity directly, so the wait is on
        // isFinishing rather than a fixed delay.
        idleUntil("the result") { activity.isFinishing }
        val result = shadowOf(activity)
        assertEquals(Activity.RESULT_OK, result.resultCode)
        val saved = result.resultIntent.getParcelableExtra<Uri>("EXTRA_EXPORTED")
        assertNotNull(saved)
        assertTrue(saved.toString().startsWith("content://media/"))
        // Robolectric's content resolver records inserts; the last one is the row of the exported
        // image.
        val insert = shadowOf(activity.contentResolver).insertStatements.last()
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, insert.uri)
        assertEquals("image/jpeg", insert.contentValues.getAsString("mime_type"))
        // MediaStore's date_added is in seconds.
        assertTrue(insert.contentValues.getAsLong("date_added") <= System.currentTimeMillis() / 1000)
        controller.destroy()
        // After destroy, PhotoPlayer's static renderer field must be null, so no renderer is left
        // behind for a later editor.
        assertEquals(null, PhotoPlayer.playerRenderer)
    }

    @Test(timeout = 120_000)
    fun backInTheAdjustToolTheSliderMovesTheAdjustmentPickedThere() {
        val (controller, fragment) = openEditor(returnAtOnce = true)
        val vm = fragment.viewModel
        // Contrast is tapped in the adjust tool; the retouch tool is opened, then the adjust tool again.
        vm.applyAction(vm.adjustItems.value!!.first { it.data.effectId == "Adjust/Contrast" }.data)
        vm.onToolSelected(EditorAction.RETOUCH)
        vm.onToolSelected(EditorAction.ADJUST)
        // Lets the tool switches post their UI updates before the slider is used.
        ShadowLooper.idleMainLooper()

        val seekBar = fragment.binding!!.effectIntensitySeekBar
        fragment.seekBarListener.onStartTrackingTouch(seekBar)
        seekBar.progress = 150
        fragment.seekBarListener.onStopTrackingTouch(seekBar)
        ShadowLooper.idleMainLooper()
        // Contrast uses the same mapping as brightness, so progress 150 gives 0.5.
        assertEquals("Neurofilters.contrast(0.5)", vm.editor.effect!!.calls().last())
        controller.destroy()
    }

    @Test(timeout = 120_000)
    fun theSharingScreenSendsTheSavedImageToTheChosenApp() {
        // With returnAtOnce false the demo's config is kept, so saving opens the sharing screen
        // instead of finishing the activity.
        val (controller, fragment) = openEditor(returnAtOnce = false)
        val activity = controller.get()
        fragment.binding!!.saveButton.performClick()
        // Waits for the fragment's view, not just the fragment, because the buttons below are
        // looked up in that view.
        idleUntil("the sharing screen") { activity.supportFragmentManager.findFragmentByTag("SharingFragment")?.view != null }
        val sharing = activity.supportFragmentManager.findFragmentByTag("SharingFragment")!!
        // The saved image's URI is read from the fragment's arguments, so the share intent and the
        // activity result can both be compared with it.
        val saved = sharing.requireArguments().getParcelable<Uri>("PHOTO_URI")!!

        sharing.requireView().findViewById<View>(R.id.instagramBtn)!!.performClick()
        // The click starts nothing under Robolectric; the chooser intent is read back as the next
        // started activity.
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals("com.instagram.android", send.`package`)
        assertEquals(saved, send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM))

        sharing.requireView().findViewById<View>(R.id.closeButton)!!.performClick()
        // Closing the sharing screen finishes the activity, and the result still carries the same
        // saved URI.
        assertTrue(activity.isFinishing)
        assertEquals(saved, shadowOf(activity).resultIntent.getParcelableExtra<Uri>("EXTRA_EXPORTED"))
        controller.destroy()
    }

    @Test(timeout = 120_000)
    fun addsATextLayerEditsItAndUndoesTheEdit() {
        val (controller, fragment) = openEditor(returnAtOnce = true)
        val binding = fragment.binding!!
        val model = fragment.viewModel
        // The text tool is the last of the main tools.
        val tools = binding.peActionsRecycler
        // The adapter position is taken as TEXT's ordinal, which matches only while the tools list
        // follows EditorAction's order; holders are bound only after layout, so the wait is
        // needed.
        idleUntil("the tools") { tools.findViewHolderForAdapterPosition(EditorAction.TEXT.ordinal) != null }
        tools.findViewHolderForAdapterPosition(EditorAction.TEXT.ordinal)!!.itemView.performClick()
        ShadowLooper.idleMainLooper()
        // applyEnabled is true while text entry is open and false once the layer has been added.
        assertEquals(true, model.applyEnabled.value)

        binding.editTextInputText.setText("Hello")
        binding.editTextDone.performClick()
        ShadowLooper.idleMainLooper()
        // single() fails if the done click added no layer or more than one.
        val layer = model.appliedLayers.value!!.single()
        assertEquals("Hello", layer.text)
        assertTrue(layer.bitmap.width > 0)
        assertEquals(false, model.applyEnabled.value)

        // A tap on the layer opens it for editing; done replaces it under the same id.
        binding.textEffectsView.onActionCallback!!.onChanged(layer)
        assertEquals("Hello", binding.editTextInputText.text.toString())
        binding.editTextInputText.setText("Hello there")
        // Done takes one click a second (a throttled click listener).
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS)
        binding.editTextDone.performClick()
        ShadowLooper.idleMainLooper()
        val edited = model.repository.presets.value.single()
        assertEquals(layer.id, edited.id)
        assertEquals("Hello there", edited.text)

        binding.undoButton.performClick()
        // Undo is awaited on the repository, then the looper is idled once more so that
        // appliedLayers, which follows the repository, catches up.
        idleUntil("the undo") { model.repository.presets.value.singleOrNull()?.text == "Hello" }
        ShadowLooper.idleMainLooper()
        assertEquals(listOf("Hello"), model.appliedLayers.value!!.map { it.text })
        controller.destroy()
    }
}
