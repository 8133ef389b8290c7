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

    private fun idleUntil(ms: Long, done: () -> Boolean) {
        val end = System.currentTimeMillis() + ms
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50))
            Thread.sleep(50)
        }
    }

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

    @Test(timeout = 120_000)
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

    @Test(timeout = 120_000)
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

    @Test(timeout = 120_000)
    fun withoutStorageTheRecordButtonPostsTheLimitAndDoesNotRecord() {
        val activity = openCamera()
        val fragment = cameraFragment(activity)
        org.robolectric.shadows.ShadowStatFs.registerStats(fragment.viewModel.fileProvider.getDirectory(), 1 shl 20, 0, 0)

        recordButton(activity).performClick()
        idleFor(100)

        assertTrue(fragment.viewModel.recordingState is RecordingIdle)
        assertTrue(fragment.viewModel.limitEvent.value?.value is capture.NoTimeLeftException)
    }

    /** A device of a medium performance class, which runs the AR effect engine (the stand-in). */
    private fun mediumClassDevice() = org.robolectric.shadows.ShadowBuild.setModel("SM-A105F")

    @Test(timeout = 120_000)
    fun theBeautyToggleLoadsTheBeautyEffectIntoTheEffectEngine() {
        mediumClassDevice()
        val activity = openCamera()
        val fragment = cameraFragment(activity)
        idleFor(500)
        val handler = fragment.viewModel.effectHandler
        val beauty = handler.beautyEffect!!

        // The overlay's beauty button toggles beauty; it was off.
        activity.findViewById<android.view.View>(com.fenriro.sdk.ve.demo.R.id.cameraOverlayBeautyBtn)!!.performClick()
        idleFor(300)

        assertTrue(fragment.viewModel.isBeautyEnabled())
        val engine = (handler.cameraProvider.camera.frameCapturer as app.effects2.EffectPlayerWrapper).player
        assertEquals(beauty.uri, engine.effectManager().current()?.url())
        // The engine's activation reached the camera's mask state.
        assertEquals(beauty.uri, handler.maskState.value?.effectInfo?.path)
    }

    @Test(timeout = 120_000)
    fun onALowClassDeviceThePlayerWithoutTheEngineStillReportsTheEffectActive() {
        org.robolectric.shadows.ShadowBuild.setModel("Redmi 6A")
        val activity = openCamera()
        val fragment = cameraFragment(activity)
        idleFor(500)
        val handler = fragment.viewModel.effectHandler
        val beauty = handler.beautyEffect!!

        fragment.viewModel.toggleBeauty()
        idleFor(300)

        assertTrue(handler.cameraProvider.camera.frameCapturer is com.fenriro.sdk.core.effects.SimpleEffectPlayer)
        assertEquals(beauty.uri, handler.maskState.value?.effectInfo?.path)
    }

    @Test(timeout = 120_000)
    fun theFlashlightButtonTurnsTheTorchOnAndOff() {
        val activity = openCamera()
        val fragment = cameraFragment(activity)
        val flash = activity.findViewById<android.view.View>(com.fenriro.sdk.ve.demo.R.id.cameraOverlayFlashlightBtn)!!

        flash.performClick()
        idleFor(100)
        assertEquals(true, fragment.viewModel.flashEnabled.value)
        // The camera manager's torch flag, which the render thread hands to Camera2.
        assertTrue(fragment.viewModel.cameraProvider.getCamera().mirrored)
        assertFalse(fragment.viewModel.isBeautyEnabled())

        flash.performClick()
        idleFor(100)
        assertEquals(false, fragment.viewModel.flashEnabled.value)
        assertFalse(fragment.viewModel.cameraProvider.getCamera().mirrored)
    }

    @Test(timeout = 120_000)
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

    private fun showPreview(fragment: CameraFragment) {
        val holder = fragment.viewBinding.surface.holder as PreviewSurfaceViewShadow.PreviewHolder
        holder.showPreview(720, 1280)
        idleFor(500)
    }

    @Test(timeout = 120_000)
    fun aRemoteMaskPickedInTheListIsDownloadedFromTheCatalogueAndApplied() {
        val server = standins.ArEffectsServer(java.io.File("stubs/servers/areffects"), 0)
        System.setProperty("fenriro.server.arEffectsCloudUrl", server.catalogueUrl())
        try {
            mediumClassDevice()
            val activity = openCamera()
            val fragment = cameraFragment(activity)
            org.robolectric.shadows.ShadowStatFs.registerStats(activity.filesDir, 100_000, 100_000, 100_000)
            val handler = fragment.viewModel.effectHandler
            idleUntil(10_000) { handler.effectListState.value.orEmpty().any { it.arEffect.name == "Rabbit" } }
            val rabbit = handler.effectListState.value!!.single { it.arEffect.name == "Rabbit" }
            assertFalse(rabbit.isLocal())

            fragment.viewBinding.overlay.onEffectChecked(rabbit)
            val engine = (handler.cameraProvider.camera.frameCapturer as app.effects2.EffectPlayerWrapper).player
            idleUntil(10_000) { engine.effectManager().current() != null }

            // The engine runs the unzipped copy of the catalogue's Rabbit, which is now the mask picked last.
            val applied = java.io.File(engine.effectManager().current()!!.url())
            assertTrue(java.io.File(applied, "config.json").isFile)
            assertEquals(applied.path, fragment.viewModel.maskController.lastMaskEffect.uri)
            assertTrue(fragment.viewModel.maskController.downloadingEffects.isEmpty())
        } finally {
            server.close()
            System.clearProperty("fenriro.server.arEffectsCloudUrl")
        }
    }

    @Test(timeout = 120_000)
    @Config(shadows = [ValidLicenceShadow::class, PreviewSurfaceViewShadow::class])
    fun onTheShownPreviewTheRecordButtonStartsTheEncoderThatWritesTheClipIntoTheCameraDirectory() {
        org.robolectric.shadows.ShadowBuild.setModel("Redmi 6A")
        val activity = openCamera()
        val fragment = cameraFragment(activity)
        giveStorage(fragment)
        showPreview(fragment)
        assertTrue(fragment.viewModel.cameraProvider.getCamera().renderThread != null)

        recordButton(activity).performClick()
        val directory = fragment.viewModel.fileProvider.getDirectory()
        idleUntil(10_000) { directory.listFiles().orEmpty().any { it.name.endsWith(".mp4") } }

        // The render thread's muxer has made the clip's file, named as the view model asked.
        assertTrue(fragment.viewModel.recordingState is RecordingActive)
        assertEquals(1, directory.listFiles().orEmpty().count { it.name.endsWith(".mp4") })
    }

    /** Idles while the test camera sends frames at about 30 per second into the preview reader. */
    private fun idleWithFrames(fragment: CameraFragment, ms: Long, done: () -> Boolean) {
        val camera = fragment.viewModel.cameraProvider.getCamera()
        val end = System.currentTimeMillis() + ms
        while (!done() && System.currentTimeMillis() < end) {
            com.fenriro.android.sdk.camera.TestCameraDevice.sendFrame(camera)
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(33))
            Thread.sleep(33)
        }
    }

    private fun openCameraWithFrames(): Pair<VideoCreationActivity, CameraFragment> {
        com.fenriro.android.sdk.camera.TestCameraDevice.addBackAndFront()
        com.fenriro.android.sdk.camera.EncoderCodecShadow.install()
        org.robolectric.shadows.ShadowBuild.setModel("Redmi 6A")
        val activity = openCamera()
        val fragment = cameraFragment(activity)
        giveStorage(fragment)
        showPreview(fragment)
        val camera = fragment.viewModel.cameraProvider.getCamera()
        idleWithFrames(fragment, 10_000) { com.fenriro.android.sdk.camera.TestCameraDevice.previewReader(camera) != null }
        assertTrue(com.fenriro.android.sdk.camera.TestCameraDevice.previewReader(camera) != null)
        idleWithFrames(fragment, 500) { false }
        return activity to fragment
    }

    @Test(timeout = 120_000)
    @Config(shadows = [ValidLicenceShadow::class, PreviewSurfaceViewShadow::class,
        com.fenriro.android.sdk.camera.CameraImageShadow::class, com.fenriro.android.sdk.camera.EncoderCodecShadow::class])
    fun aHandsFreeRecordingStopsAtTheChosenDurationWithTheCameraFramesEncodedIntoItsClip() {
        com.fenriro.android.sdk.camera.TestMicrophone.install()
        val (_, fragment) = openCameraWithFrames()
        val vm = fragment.viewModel
        vm.timerEntry.value = app.camera.ui.TimerEntry(0L)

        vm.prepareForHandsFree(2000L)
        idleWithFrames(fragment, 1000) { vm.recordingState is RecordingActive }
        assertTrue(vm.recordingState is RecordingActive)
        idleWithFrames(fragment, 15_000) { vm.recordingState !is RecordingActive }

        // The recording stopped by itself once the render thread's ticks reached the chosen 2 s
        // (less the program's margin of one frame at 15 fps).
        assertFalse(vm.recordingState is RecordingActive)
        assertEquals(2000.0, vm.recordingCount.toDouble(), 150.0)
        // The encoder wrote the camera's frames into the clip in the camera directory.
        val clips = vm.fileProvider.getDirectory().listFiles().orEmpty().filter { it.name.endsWith(".mp4") }
        assertEquals(1, clips.size)
        assertTrue(clips.single().length() > 0)
    }

    @Test(timeout = 120_000)
    @Config(shadows = [ValidLicenceShadow::class, PreviewSurfaceViewShadow::class,
        com.fenriro.android.sdk.camera.CameraImageShadow::class, com.fenriro.android.sdk.camera.EncoderCodecShadow::class])
    fun inPhotoModeTheRecordButtonSavesThePreviewFrameAsAPhotoInTheCameraDirectory() {
        val (activity, fragment) = openCameraWithFrames()
        val vm = fragment.viewModel
        vm.cameraMode.value = app.effects.ui.OneTimeEvent(modes.CaptureMode.PHOTO)

        recordButton(activity).performClick()
        val directory = vm.fileProvider.getDirectory()
        // The photo is saved, and handed on as a clip, once the clip event is posted.
        idleWithFrames(fragment, 15_000) { vm.recordedClipEvents.value != null }

        val photo = directory.listFiles().orEmpty().single { it.name.endsWith(".png") }
        val bitmap = android.graphics.BitmapFactory.decodeFile(photo.path)
        assertEquals(720, bitmap.width)
        assertEquals(1280, bitmap.height)
    }

    @After
    fun tearDown() {
        com.fenriro.android.sdk.camera.TestMicrophone.uninstall()
        org.robolectric.shadows.ShadowMediaCodec.clearCodecs()
        stopKoin()
    }
}
