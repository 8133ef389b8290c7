package app.camera3

import android.os.Looper
import com.fenriro.sdk.ve.demo.DemoActivity
import com.fenriro.sdk.ve.demo.DemoApp
import com.fenriro.sdk.ve.flow.VideoCreationActivity
import com.fenriro.sdk.x_license_utils.ValidLicenceShadow
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = DemoApp::class, shadows = [ValidLicenceShadow::class])
class CameraFragmentTest {

    private fun openCamera(): VideoCreationActivity {
        org.robolectric.shadows.ShadowLog.stream = System.out
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication())
            .grantPermissions(android.Manifest.permission.CAMERA, android.Manifest.permission.RECORD_AUDIO)
        val demo = Robolectric.buildActivity(DemoActivity::class.java).setup().get()
        DemoActivity.launch(demo)
        val intent = shadowOf(demo).nextStartedActivity
        val activity = Robolectric.buildActivity(VideoCreationActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    private fun cameraFragment(activity: VideoCreationActivity) =
        activity.supportFragmentManager.findFragmentByTag("CameraFragment") as CameraFragment

    private fun idleFor(ms: Long) {
        val end = System.currentTimeMillis() + ms
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50))
            Thread.sleep(50)
        }
    }

    /** The camera directory's volume has room: Robolectric's StatFs reports none unless told. */
    private fun giveStorage(fragment: CameraFragment) =
        org.robolectric.shadows.ShadowStatFs.registerStats(fragment.viewModel.fileProvider.getDirectory(), 1 shl 20, 1 shl 20, 1 shl 20)

    private fun recordButton(activity: VideoCreationActivity) =
        activity.findViewById<android.view.View>(com.fenriro.sdk.ve.demo.R.id.cameraOverlayActionBtn)!!

    @Test
    fun theRecordButtonStartsAndStopsARecording() {
        val activity = openCamera()
        val fragment = cameraFragment(activity)
        giveStorage(fragment)

        recordButton(activity).performClick()
        idleFor(300)
        assertTrue(fragment.viewModel.recordingState is RecordingActive)
        assertEquals(true, fragment.viewModel.isRecording.value?.value)

        recordButton(activity).performClick()
        idleFor(300)
        assertEquals(false, fragment.viewModel.isRecording.value?.value)
        assertFalse(fragment.viewModel.recordingState is RecordingActive)
    }

    @Test
    fun theHandsFreeTimerCountsDownThenStartsTheRecording() {
        val activity = openCamera()
        val fragment = cameraFragment(activity)
        giveStorage(fragment)
        val vm = fragment.viewModel
        val seen = ArrayList<Any?>()
        vm.countdownEvent.observeForever { seen.add(it) }
        vm.timerEntry.value = app.camera.ui.TimerEntry(3000L)

        vm.prepareForHandsFree(5000L)
        assertTrue(vm.recordingState is RecordingPrepared)
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(3100))

        assertEquals(listOf<Any?>(3, 2, 1, 0), seen)
        assertTrue(vm.recordingState is RecordingActive)
        // The clip is to stop once the session holds the requested 5 s.
        assertEquals(5000L, vm.recordingStartTime)
    }

    @Test
    fun withoutStorageTheRecordButtonPostsTheLimitAndDoesNotRecord() {
        val activity = openCamera()
        val fragment = cameraFragment(activity)
        org.robolectric.shadows.ShadowStatFs.registerStats(fragment.viewModel.fileProvider.getDirectory(), 1 shl 20, 0, 0)

        recordButton(activity).performClick()
        idleFor(100)

        assertTrue(fragment.viewModel.recordingState is RecordingIdle)
        assertTrue(fragment.viewModel.limitEvent.value?.value is capture.NoTimeLeftException)
    }

    @Test
    fun theBeautyToggleHandsTheBeautyEffectToTheCamerasEffectPlayer() {
        val activity = openCamera()
        val fragment = cameraFragment(activity)
        idleFor(500)
        val handler = fragment.viewModel.effectHandler
        val beauty = handler.beautyEffect!!

        // The overlay's beauty action (CameraActionHandler kind 8) toggles beauty; it was off.
        fragment.viewModel.toggleBeauty()
        idleFor(300)

        assertTrue(fragment.viewModel.isBeautyEnabled())
        val camera = handler.cameraProvider.camera
        System.out.println("PLAYER " + camera.frameCapturer.javaClass)
        assertEquals(beauty.uri, camera.effectToLoad)
    }

    @Test
    fun theSwitchButtonTurnsTheCameraToTheOtherFacingAndSavesIt() {
        val activity = openCamera()
        val fragment = cameraFragment(activity)
        val before = fragment.viewModel.cameraFacing.value

        activity.findViewById<android.view.View>(com.fenriro.sdk.ve.demo.R.id.cameraOverlaySwitchBtn)!!.performClick()
        idleFor(100)

        val after = fragment.viewModel.cameraFacing.value
        assertTrue(before != after)
        assertEquals(after, fragment.viewModel.cameraProvider.getCamera().cameraFacing)
        assertEquals(after == recording.CameraFacing.FRONT,
            fragment.viewModel.cameraPreferences.preferences.preferences.getBoolean("PREFERENCE_FACING", false))
    }

    @After
    fun tearDown() {
        stopKoin()
    }
}
