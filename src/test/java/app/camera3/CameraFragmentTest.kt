package app.camera3

import android.os.Looper
import com.fenriro.sdk.ve.demo.DemoActivity
import com.fenriro.sdk.ve.demo.DemoApp
import com.fenriro.sdk.ve.flow.VideoCreationActivity
import com.fenriro.sdk.x_license_utils.ValidLicenceShadow
import androidx.core.view.isVisible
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

    /** Opens the camera as the demo does; with [pip], as the flow's picture-in-picture intent opens it beside that video. */
    private fun openCamera(pip: android.net.Uri? = null, settings: org.koin.core.module.Module? = null): VideoCreationActivity {
        org.robolectric.shadows.ShadowLog.stream = System.out
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication())
            .grantPermissions(android.Manifest.permission.CAMERA, android.Manifest.permission.RECORD_AUDIO)
        val demo = Robolectric.buildActivity(DemoActivity::class.java).setup().get()
        DemoActivity.launch(demo)
        // An SDK set up otherwise than the demo: its definitions replace the demo's.
        if (settings != null) org.koin.core.context.loadKoinModules(settings)
        var intent = shadowOf(demo).nextStartedActivity
        if (pip != null) {
            intent = VideoCreationActivity.createCameraIntent(demo, app.camera.ui.PipConfig(false, pip), intent.getBundleExtra("EXTRA_BUNDLE"))
        }
        val activity = Robolectric.buildActivity(VideoCreationActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    /** The flow opens the camera once it has looked for the last session on its IO dispatcher, so it may come a little later. */
    private fun cameraFragment(activity: VideoCreationActivity): CameraFragment {
        idleUntil(10_000) { activity.supportFragmentManager.findFragmentByTag("CameraFragment") != null }
        return activity.supportFragmentManager.findFragmentByTag("CameraFragment") as CameraFragment
    }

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
    fun theTimerButtonsDialogCountsDownThePickedDelayThenRecordsForItsLength() {
        val activity = openCamera()
        val fragment = cameraFragment(activity)
        giveStorage(fragment)
        val vm = fragment.viewModel
        val seen = ArrayList<Any?>()
        vm.countdownEvent.observeForever { seen.add(it) }

        activity.findViewById<android.view.View>(com.fenriro.sdk.ve.demo.R.id.cameraOverlayTimerBtn)!!.performClick()
        idleFor(300)
        val dialog = fragment.childFragmentManager.findFragmentByTag("HandsFreeDialog") as HandsFreeDialog
        val view = dialog.requireView()
        // The 3 s entry of the dialog's picker, then its record button.
        val picker = view.findViewById<com.fenriro.sdk.cameraui.ui.widget.ItemPickerView>(com.fenriro.sdk.ve.demo.R.id.handsFreeTimerItemsParent)!!
        picker.getChangeCallback()!!.invoke(picker.getChildAt(0))
        val length = view.findViewById<com.fenriro.sdk.cameraui.ui.widget.VideoDurationTimeline>(
            com.fenriro.sdk.ve.demo.R.id.handsFreeTimeline)!!.requestedDurationMs
        view.findViewById<android.view.View>(com.fenriro.sdk.ve.demo.R.id.handsFreeRecordButton)!!.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(3100))

        // The dialog closed, and its countdown went on to the recording of the chosen length.
        assertEquals(null, fragment.childFragmentManager.findFragmentByTag("HandsFreeDialog"))
        assertEquals(listOf<Any?>(3, 2, 1, 0), seen)
        assertTrue(vm.recordingState is RecordingActive)
        assertEquals(maxOf(1L, length), vm.recordingStartTime)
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
    @Config(shadows = [ValidLicenceShadow::class, PreviewSurfaceViewShadow::class])
    fun theBeautyToggleLoadsTheBeautyEffectIntoTheEffectEngineAndTakesItOff() {
        mediumClassDevice()
        val activity = openCamera()
        val fragment = cameraFragment(activity)
        showPreview(fragment)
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

        // Switched off, beauty leaves the engine (the render thread unloads it).
        activity.findViewById<android.view.View>(com.fenriro.sdk.ve.demo.R.id.cameraOverlayBeautyBtn)!!.performClick()
        idleFor(300)
        assertFalse(fragment.viewModel.isBeautyEnabled())
        assertEquals(null, engine.effectManager().current())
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
    fun withNoEffectsCatalogueTheEffectsLoadEndsAndPostsItsError() {
        val handler = cameraFragment(openCamera()).viewModel.effectHandler
        idleUntil(10_000) { handler.pendingState.value != null }

        // No catalogue server answers, so the load fails: it is over, and its error is posted.
        assertTrue(handler.pendingState.value != null)
        assertEquals(false, handler.effectsLoading.value)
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

    /** The row of [list] that shows the first item that [matches], scrolled into view. */
    private fun row(list: androidx.recyclerview.widget.RecyclerView, matches: (Any?) -> Boolean): android.view.View {
        val items = (list.adapter as androidx.recyclerview.widget.ListAdapter<*, *>).currentList
        val position = items.indexOfFirst(matches)
        assertTrue("not in $items", position >= 0)
        list.scrollToPosition(position)
        idleFor(100)
        // A list in a dialog's window gets no layout pass under Robolectric: it is laid out here at the screen's width.
        if (list.findViewHolderForAdapterPosition(position) == null) {
            val width = list.resources.displayMetrics.widthPixels
            list.measure(android.view.View.MeasureSpec.makeMeasureSpec(width, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(0, android.view.View.MeasureSpec.UNSPECIFIED))
            list.layout(0, 0, width, list.measuredHeight)
        }
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /** The row of the overlay's effect list that shows the effect [name]. */
    private fun effectRow(fragment: CameraFragment, name: String) = row(
        fragment.viewBinding.overlay.cameraOverlayBinding.cameraOverlayEffectsList.getChildAt(0) as androidx.recyclerview.widget.RecyclerView
    ) { (it as com.fenriro.sdk.core.effects.CheckableArEffect).arEffect.name == name }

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
            // Only the effect folders are masks: no file of the bundled ones is listed.
            assertTrue(handler.effectListState.value!!.none { it.arEffect.name == "config.json" })

            // The masks button opens the masks panel; the catalogue's Rabbit is tapped in the overlay's list.
            activity.findViewById<android.view.View>(com.fenriro.sdk.ve.demo.R.id.cameraOverlayMasksBtn)!!.performClick()
            idleFor(300)
            effectRow(fragment, "Rabbit").performClick()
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

    private fun openCameraWithFrames(pip: android.net.Uri? = null, settings: org.koin.core.module.Module? = null): Pair<VideoCreationActivity, CameraFragment> {
        com.fenriro.android.sdk.camera.TestCameraDevice.addBackAndFront()
        com.fenriro.android.sdk.camera.EncoderCodecShadow.install()
        org.robolectric.shadows.ShadowBuild.setModel("Redmi 6A")
        val activity = openCamera(pip, settings)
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
        com.fenriro.android.sdk.camera.CameraImageShadow::class, standins.media.CodecSurfaceShadow::class,
        standins.media.EncoderEglShadow::class, standins.media.EglPresentationTimeShadow::class, standins.media.MuxedFileShadow::class])
    fun aHandsFreeRecordingStopsAtTheChosenDurationAndItsClipLandsInTheSessionAndTheCameraDirectory() {
        com.fenriro.android.sdk.camera.TestMicrophone.install()
        val (_, fragment) = openCameraWithFrames()
        val vm = fragment.viewModel
        vm.timerEntry.value = app.camera.ui.TimerEntry(0L)

        vm.prepareForHandsFree(2000L)
        idleWithFrames(fragment, 1000) { vm.recordingState is RecordingActive }
        assertTrue(vm.recordingState is RecordingActive)
        idleWithFrames(fragment, 15_000) { vm.getRecordedVideos().isNotEmpty() }

        // The recording stopped by itself once the render thread's ticks reached the chosen 2 s (less the
        // program's margin of one frame at 15 fps): the clip's mp4, in the camera directory, is that long
        // by the muxer's file (give or take the frames a loaded machine encodes before the stop lands), and
        // holds the microphone's sound.
        assertFalse(vm.recordingState is RecordingActive)
        val clip = vm.getRecordedVideos().single()
        val file = java.io.File(clip.sourceUri.path!!)
        assertEquals(vm.fileProvider.getDirectory(), file.parentFile)
        assertEquals(2000.0, clip.durationMs.toDouble(), 300.0)
        assertTrue(clip.containsAudio)
        assertEquals(listOf(clip.durationMs), vm.recordFinished.value?.value)
        // The session file keeps it: the camera's next start reads it back from the directory.
        idleWithFrames(fragment, 300) { false }
        val restored = (vm.fileProvider as camera.session.CameraSessionStore).loadRecordings().videoRecords
            .single() as CameraVideoDetails
        assertEquals(clip.sourceUri, restored.sourceUri)
        assertEquals(clip.durationMs.toDouble(), restored.durationMs.toDouble(), 100.0)
    }

    @Test(timeout = 120_000)
    @Config(shadows = [ValidLicenceShadow::class, PreviewSurfaceViewShadow::class,
        com.fenriro.android.sdk.camera.CameraImageShadow::class, standins.media.CodecSurfaceShadow::class,
        standins.media.EncoderEglShadow::class, standins.media.EglPresentationTimeShadow::class, standins.media.MuxedFileShadow::class])
    fun aStorageErrorWhileRecordingIsShownAsTheErrorWithNoClipAndTheNextRecordingStillWorks() {
        com.fenriro.android.sdk.camera.TestMicrophone.install()
        val (activity, fragment) = openCameraWithFrames()
        val vm = fragment.viewModel
        val thread = vm.cameraProvider.getCamera().renderThread!!
        recordButton(activity).performClick()
        idleWithFrames(fragment, 5000) { vm.recordingState is RecordingActive && thread.session != null }

        // The disk fills up: the muxer reports the recording's file with the error that ended it.
        val error = java.io.IOException("No space left on device")
        (thread.handler as com.fenriro.android.sdk.camera.RenderHandler).onStorageError(thread.session!!.renderer.outputFile, 0L, error)
        idleWithFrames(fragment, 3000) { vm.errorEvent.value != null }

        assertEquals(error, (vm.errorEvent.value as? app.effects.ui.OneTimeEvent<*>)?.value)
        assertTrue(vm.recordingState is RecordingIdle)
        assertTrue(vm.getRecordedVideos().isEmpty())
        // The failed recording was ended, so the next one records its clip.
        assertEquals(1000.0, recordClip(fragment, 1000L).durationMs.toDouble(), 300.0)
    }

    @Test(timeout = 120_000)
    @Config(shadows = [ValidLicenceShadow::class, PreviewSurfaceViewShadow::class,
        com.fenriro.android.sdk.camera.CameraImageShadow::class, standins.media.CodecSurfaceShadow::class,
        standins.media.EncoderEglShadow::class, standins.media.EglPresentationTimeShadow::class, standins.media.MuxedFileShadow::class])
    fun aRecordingWhoseFileCannotBeMadeIsShownAsTheErrorAndTheCameraGoesBackToIdle() {
        com.fenriro.android.sdk.camera.TestMicrophone.install()
        val (activity, fragment) = openCameraWithFrames()
        val vm = fragment.viewModel
        // A file stands where the camera directory was, so the recorder can't make the clip's file.
        val directory = vm.fileProvider.getDirectory()
        directory.deleteRecursively()
        directory.writeText("")

        recordButton(activity).performClick()
        idleWithFrames(fragment, 5000) { vm.errorEvent.value != null }

        assertTrue((vm.errorEvent.value as? app.effects.ui.OneTimeEvent<*>)?.value is java.io.IOException)
        assertTrue(vm.recordingState is RecordingIdle)
    }

    @Test(timeout = 120_000)
    @Config(shadows = [ValidLicenceShadow::class, PreviewSurfaceViewShadow::class,
        com.fenriro.android.sdk.camera.CameraImageShadow::class, standins.media.CodecSurfaceShadow::class,
        standins.media.EncoderEglShadow::class, standins.media.EglPresentationTimeShadow::class, standins.media.MuxedFileShadow::class])
    fun afterAClipTheHandsFreeTimelineDraggedToItsStartAsksForTheRecordedLength() {
        com.fenriro.android.sdk.camera.TestMicrophone.install()
        val (activity, fragment) = openCameraWithFrames()
        recordClip(fragment, 2000L)
        val recorded = fragment.viewModel.recordingSession.getDuration()

        activity.findViewById<android.view.View>(com.fenriro.sdk.ve.demo.R.id.cameraOverlayTimerBtn)!!.performClick()
        idleFor(300)
        val dialog = fragment.childFragmentManager.findFragmentByTag("HandsFreeDialog") as HandsFreeDialog
        val timeline = dialog.requireView().findViewById<com.fenriro.sdk.cameraui.ui.widget.VideoDurationTimeline>(
            com.fenriro.sdk.ve.demo.R.id.handsFreeTimeline)!!
        // Nothing lays the dialog's view out here; the timeline gets the width a screen would give it.
        timeline.layout(0, 0, 1400, 40)
        val down = android.view.MotionEvent.obtain(0L, 0L, android.view.MotionEvent.ACTION_DOWN, 0f, 1f, 0)
        timeline.dispatchTouchEvent(down)

        // The pointer stops at the recorded length (the 1 s minimum per clip is already passed), not a minimum further on.
        assertEquals(recorded.toDouble(), timeline.requestedDurationMs.toDouble(), 100.0)
    }

    @Test(timeout = 120_000)
    @Config(shadows = [ValidLicenceShadow::class, PreviewSurfaceViewShadow::class,
        com.fenriro.android.sdk.camera.CameraImageShadow::class, standins.media.CodecSurfaceShadow::class,
        standins.media.EncoderEglShadow::class, standins.media.EglPresentationTimeShadow::class, standins.media.MuxedFileShadow::class])
    fun aRecordingStopsByItselfAtTheMaximumTotalDurationAndThenNoMoreIsRecorded() {
        com.fenriro.android.sdk.camera.TestMicrophone.install()
        val (activity, fragment) = openCameraWithFrames()
        val vm = fragment.viewModel
        // The camera's maximum for all its clips together (the camera config's, which the program also sets).
        vm.config.maxRecordedTotalVideoDurationMs = 4000L

        recordButton(activity).performClick()
        idleWithFrames(fragment, 5000) { vm.recordingState is RecordingActive }
        idleWithFrames(fragment, 20_000) { vm.getRecordedVideos().isNotEmpty() }
        idleWithFrames(fragment, 300) { false }

        // It stopped a frame short of the maximum, and the record button now only reports that no time is left.
        assertEquals(4000.0, vm.getRecordedVideos().single().durationMs.toDouble(), 200.0)
        recordButton(activity).performClick()
        idleFor(100)
        assertFalse(vm.recordingState is RecordingActive)
        assertTrue(vm.limitEvent.value?.value is capture.NoTimeLeftException)
        assertEquals(1, vm.getRecordedVideos().size)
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

    /**
     * Records a hands-free clip of [ms] from the test camera's frames and microphone, and idles until the
     * render thread's finished clip is in the session's clip list.
     */
    private fun recordClip(fragment: CameraFragment, ms: Long): CameraVideoDetails {
        val vm = fragment.viewModel
        val before = vm.getRecordedVideos().size
        vm.timerEntry.value = app.camera.ui.TimerEntry(0L)
        vm.prepareForHandsFree(ms)
        idleWithFrames(fragment, 20_000) { vm.getRecordedVideos().size > before }
        idleWithFrames(fragment, 300) { false }
        return vm.getRecordedVideos().last()
    }

    @Test(timeout = 120_000)
    @Config(shadows = [ValidLicenceShadow::class, PreviewSurfaceViewShadow::class,
        com.fenriro.android.sdk.camera.CameraImageShadow::class, standins.media.CodecSurfaceShadow::class,
        standins.media.EncoderEglShadow::class, standins.media.EglPresentationTimeShadow::class, standins.media.MuxedFileShadow::class])
    fun theNextButtonHandsTheRecordedClipsToTheTrimmer() {
        com.fenriro.android.sdk.camera.TestMicrophone.install()
        val (activity, fragment) = openCameraWithFrames()
        // The demo's camera asks for 3 s in all before it goes on, as its hint says.
        assertEquals("Record at least 3 seconds to start editing", fragment.recordingDurationMessage)
        val clip = recordClip(fragment, 3300L)

        activity.findViewById<android.view.View>(com.fenriro.sdk.ve.demo.R.id.cameraOverlayNextBtn)!!.performClick()
        idleUntil(5000) { activity.supportFragmentManager.findFragmentByTag("VideoTrimmerFragment") != null }

        val trimmer = activity.supportFragmentManager.findFragmentByTag("VideoTrimmerFragment") as app.trimmer.VideoTrimmerFragment
        idleUntil(5000) { trimmer.viewModel.currentRanges().isNotEmpty() }
        assertEquals(listOf(clip.sourceUri), trimmer.viewModel.currentRanges().map { it.sourceUri })
    }

    @Test(timeout = 120_000)
    @Config(shadows = [ValidLicenceShadow::class, PreviewSurfaceViewShadow::class,
        com.fenriro.android.sdk.camera.CameraImageShadow::class, standins.media.CodecSurfaceShadow::class,
        standins.media.EncoderEglShadow::class, standins.media.EglPresentationTimeShadow::class, standins.media.MuxedFileShadow::class])
    fun withoutTrimmingOfRecordedClipsTheNextButtonHandsTheClipsToTheEditor() {
        com.fenriro.android.sdk.camera.TestMicrophone.install()
        // The editor's defaults less "trim recorded video" (bit 0x1000000 of its defaults mask).
        val noTrimming = org.koin.dsl.module {
            single { app.editor.model.EditorConfig(0L, false, 0x1000000.inv()) }
        }
        val (activity, fragment) = openCameraWithFrames(settings = noTrimming)
        val clip = recordClip(fragment, 3300L)

        activity.findViewById<android.view.View>(com.fenriro.sdk.ve.demo.R.id.cameraOverlayNextBtn)!!.performClick()
        idleUntil(10_000) { activity.supportFragmentManager.findFragmentByTag("VEV2EditorFragment") != null }

        // The editor opens on the recorded clip, without the trimmer.
        val editor = activity.supportFragmentManager.findFragmentByTag("VEV2EditorFragment") as app.editor3.VideoEditorFragment
        assertEquals(null, activity.supportFragmentManager.findFragmentByTag("VideoTrimmerFragment"))
        idleUntil(10_000) { editor.viewModel.getVideos().isNotEmpty() }
        assertEquals(listOf(clip.sourceUri), editor.viewModel.getVideos().map { it.sourceUri })
    }

    @Test(timeout = 120_000)
    @Config(shadows = [ValidLicenceShadow::class, PreviewSurfaceViewShadow::class,
        com.fenriro.android.sdk.camera.CameraImageShadow::class, standins.media.CodecSurfaceShadow::class,
        standins.media.EncoderEglShadow::class, standins.media.EglPresentationTimeShadow::class, standins.media.MuxedFileShadow::class])
    fun deletingTheLastClipAfterTheAlertRemovesItFromTheSessionAndTheDirectory() {
        com.fenriro.android.sdk.camera.TestMicrophone.install()
        val (activity, fragment) = openCameraWithFrames()
        val vm = fragment.viewModel
        val first = recordClip(fragment, 1000L)
        val last = recordClip(fragment, 1000L)

        activity.findViewById<android.view.View>(com.fenriro.sdk.ve.demo.R.id.cameraOverlayDeleteLastBtn)!!.performClick()
        idleFor(300)
        val alert = fragment.childFragmentManager.findFragmentByTag("EditorAlertDialogFragment") as androidx.fragment.app.DialogFragment
        alert.dialog!!.findViewById<android.view.View>(com.fenriro.sdk.ve.demo.R.id.alertPositiveButton)!!.performClick()
        idleUntil(5000) { !java.io.File(last.sourceUri.path!!).exists() }
        idleFor(300)

        assertEquals(listOf(first.sourceUri), vm.getRecordedVideos().map { it.sourceUri })
        assertFalse(java.io.File(last.sourceUri.path!!).exists())
        assertTrue(java.io.File(first.sourceUri.path!!).exists())
    }

    @Test(timeout = 120_000)
    @Config(shadows = [ValidLicenceShadow::class, PreviewSurfaceViewShadow::class,
        com.fenriro.android.sdk.camera.CameraImageShadow::class, standins.media.CodecSurfaceShadow::class,
        standins.media.EncoderEglShadow::class, standins.media.EglPresentationTimeShadow::class, standins.media.MuxedFileShadow::class])
    fun backWithClipsAsksToResetAndTheResetClearsTheSessionAndTheCameraDirectory() {
        com.fenriro.android.sdk.camera.TestMicrophone.install()
        val (activity, fragment) = openCameraWithFrames()
        val vm = fragment.viewModel
        // "Start over" clears the clips and takes the effect shown (beauty) off the camera.
        activity.findViewById<android.view.View>(com.fenriro.sdk.ve.demo.R.id.cameraOverlayBeautyBtn)!!.performClick()
        idleFor(300)
        assertEquals(vm.effectHandler.beautyEffect!!.uri, vm.effectHandler.maskState.value?.effectInfo?.path)
        recordClip(fragment, 1000L)
        fragment.onBackPressed()
        idleFor(300)
        val startOver = fragment.childFragmentManager.findFragmentByTag("CameraResetDialogFragment") as app.camera.reset.CameraResetDialog
        startOver.dialog!!.findViewById<android.view.View>(com.fenriro.sdk.ve.demo.R.id.alertStartOverButton)!!.performClick()
        idleUntil(5000) { vm.recordingsCleared.value != null }
        idleFor(300)
        assertTrue(vm.recordingSession.isEmpty())
        assertEquals("", vm.effectHandler.maskState.value?.effectInfo?.path.orEmpty())
        // Beauty went off with the effect: its state and button follow.
        assertFalse(vm.isBeautyEnabled() || fragment.viewBinding.overlay.beautyEnabled)

        val clip = recordClip(fragment, 1000L)
        fragment.onBackPressed()
        idleFor(300)
        val dialog = fragment.childFragmentManager.findFragmentByTag("CameraResetDialogFragment") as app.camera.reset.CameraResetDialog
        dialog.dialog!!.findViewById<android.view.View>(com.fenriro.sdk.ve.demo.R.id.alertResetButton)!!.performClick()
        // recordingsCleared already holds the start-over's value: wait for the clip itself to go.
        idleUntil(5000) { vm.recordingSession.isEmpty() && !java.io.File(clip.sourceUri.path!!).exists() }

        assertTrue(vm.recordingSession.isEmpty())
        assertFalse(java.io.File(clip.sourceUri.path!!).exists())
        assertTrue(vm.fileProvider.getDirectory().listFiles().orEmpty().isEmpty())
    }

    @Test(timeout = 120_000)
    @Config(shadows = [ValidLicenceShadow::class, PreviewSurfaceViewShadow::class,
        com.fenriro.android.sdk.camera.CameraImageShadow::class, standins.media.CodecSurfaceShadow::class,
        standins.media.EncoderEglShadow::class, standins.media.EglPresentationTimeShadow::class, standins.media.MuxedFileShadow::class])
    fun leavingAGallerySessionWithClipsAsksAndDiscardDeletesTheSessionsClipsAndLeavesTheCamera() {
        com.fenriro.android.sdk.camera.TestMicrophone.install()
        val (activity, first) = openCameraWithFrames()
        // The gallery's camera entry (an empty uri picked for the trimmer) opens the camera for a gallery session.
        activity.handlePickedMedia(app.media.CameraLaunchMode.ADD_TO_TRIMMER, listOf(android.net.Uri.EMPTY))
        idleFor(300)
        val session = cameraFragment(activity)
        assertEquals(app.session3.SessionType.GALLERY_SESSION, session.sessionType)
        giveStorage(session)
        showPreview(session)
        val clip = recordClip(session, 1000L)

        session.onBackPressed()
        idleFor(300)
        val dialog = session.childFragmentManager.findFragmentByTag("ResetGallerySessionDialog") as app.camera.reset.CameraResetGalleryDialog
        dialog.dialog!!.findViewById<android.view.View>(com.fenriro.sdk.ve.demo.R.id.alertDiscardButton)!!.performClick()
        idleUntil(5000) { !java.io.File(clip.sourceUri.path!!).exists() }
        idleFor(300)

        // The session's clip is gone from its list and its directory, and the camera it started from is back.
        assertFalse(java.io.File(clip.sourceUri.path!!).exists())
        assertTrue(session.viewModel.getRecordedVideos().isEmpty())
        assertTrue(cameraFragment(activity) === first)
    }

    @Test(timeout = 120_000)
    @Config(shadows = [ValidLicenceShadow::class, PreviewSurfaceViewShadow::class,
        com.fenriro.android.sdk.camera.CameraImageShadow::class, standins.media.CodecSurfaceShadow::class,
        standins.media.EncoderEglShadow::class, standins.media.EglPresentationTimeShadow::class, standins.media.MuxedFileShadow::class])
    fun inASingleRecordGallerySessionAClipBelowTheMinimumLeavesNoWaitOverlay() {
        com.fenriro.android.sdk.camera.TestMicrophone.install()
        // The demo's camera less multiple clips (bit 0x20 of its defaults mask): each clip moves on by itself.
        val singleRecord = org.koin.dsl.module {
            single { app.camera.ui.CameraConfig(0L, false, 0xFFFFFF and 0x20.inv()) }
        }
        val (activity, _) = openCameraWithFrames(settings = singleRecord)
        activity.handlePickedMedia(app.media.CameraLaunchMode.ADD_TO_TRIMMER, listOf(android.net.Uri.EMPTY))
        idleFor(300)
        val session = cameraFragment(activity)
        giveStorage(session)
        showPreview(session)

        recordClip(session, 1000L)

        // Below the 3 s minimum nothing is handed on: the hint shows, and the blurred wait overlay is gone again.
        assertTrue(session.viewModel.getRecordedVideos().isNotEmpty())
        assertFalse(session.viewBinding.waitDialog.isVisible)
    }

    @Test(timeout = 120_000)
    @Config(shadows = [ValidLicenceShadow::class, PreviewSurfaceViewShadow::class,
        com.fenriro.android.sdk.camera.CameraImageShadow::class, standins.media.CodecSurfaceShadow::class,
        standins.media.EncoderEglShadow::class, standins.media.EglPresentationTimeShadow::class, standins.media.MuxedFileShadow::class])
    fun theRecordButtonStillTakesTapsOnceTheClipHasLength() {
        com.fenriro.android.sdk.camera.TestMicrophone.install()
        val (activity, fragment) = openCameraWithFrames()
        val vm = fragment.viewModel

        recordButton(activity).performClick()
        idleWithFrames(fragment, 5000) { (vm.recordingTime.value ?: 0) > 0 }

        // The clip is some time long: the button still takes the tap that stops it.
        assertTrue((vm.recordingTime.value ?: 0) > 0)
        assertTrue(recordButton(activity).isEnabled)
    }

    @Test(timeout = 120_000)
    @Config(shadows = [ValidLicenceShadow::class, PreviewSurfaceViewShadow::class,
        com.fenriro.android.sdk.camera.CameraImageShadow::class, standins.media.CodecSurfaceShadow::class,
        standins.media.EncoderEglShadow::class, standins.media.EglPresentationTimeShadow::class, standins.media.MuxedFileShadow::class])
    fun atHalfSpeedTheClipHoldsTwiceTheRecordedTimeAndCarriesItsSpeed() {
        com.fenriro.android.sdk.camera.TestMicrophone.install()
        val (_, fragment) = openCameraWithFrames()
        val vm = fragment.viewModel
        vm.videoRecordSpeed.value = app.effects.ui.ZoomScale.X05
        vm.timerEntry.value = app.camera.ui.TimerEntry(0L)

        vm.prepareForHandsFree(2000L)
        idleWithFrames(fragment, 5000) { vm.recordingState is RecordingActive }
        // The clip's time as it is shown while recording, against the time the camera ran (first and last seen).
        val seen = ArrayList<Pair<Long, Int>>()
        idleWithFrames(fragment, 15_000) {
            vm.recordingTime.value?.takeIf { it > 0 }?.let { seen.add(System.nanoTime() / 1_000_000 to it) }
            vm.recordingState !is RecordingActive
        }
        idleWithFrames(fragment, 15_000) { vm.getRecordedVideos().isNotEmpty() }

        // Each second before the camera is stretched to two in the clip (at speed 1 the clip's time runs as the camera's).
        val clip = vm.getRecordedVideos().single()
        val cameraMs = seen.last().first - seen.first().first
        val clipMs = seen.last().second - seen.first().second
        assertTrue("clip time $clipMs ms in $cameraMs ms", clipMs > 1.5 * cameraMs)
        assertEquals(2000.0, clip.durationMs.toDouble(), 400.0)
        assertEquals(0.5, clip.speed.toDouble(), 0.001)
    }

    @Test(timeout = 120_000)
    @Config(shadows = [ValidLicenceShadow::class, PreviewSurfaceViewShadow::class,
        com.fenriro.android.sdk.camera.CameraImageShadow::class, standins.media.CodecSurfaceShadow::class,
        standins.media.EncoderEglShadow::class, standins.media.EglPresentationTimeShadow::class, standins.media.MuxedFileShadow::class,
        AlphaMaskBitmapShadow::class])
    fun inPictureInPictureModeTheClipIsRecordedBesideTheVideoAndKeptAsAPipClip() {
        com.fenriro.android.sdk.camera.TestMicrophone.install()
        com.fenriro.sdk.ve.flow.VideoFlowLauncher.addAvcDecoder()
        val video = android.net.Uri.fromFile(com.fenriro.sdk.ve.flow.VideoFlowLauncher.makeVideo("beside.mp4", 3))
        val (_, fragment) = openCameraWithFrames(video)
        val vm = fragment.viewModel
        assertTrue(vm.isPipMode())

        val clip = recordClip(fragment, 1000L)

        assertTrue(clip.pipApplied)
        // The session keeps it as a clip made beside a video (type 5), which the editor lays out with it.
        val store = vm.fileProvider as camera.session.CameraSessionStore
        idleUntil(5000) { (store.loadRecordings().videoRecords.singleOrNull() as CameraVideoDetails?)?.type == 5 }
        val restored = store.loadRecordings().videoRecords.single() as CameraVideoDetails
        assertEquals(5, restored.type)
        assertTrue(restored.pipApplied)

        // The PiP button opens the settings; a tap on the square shape sets it on the floating layout,
        // and Back closes only the settings.
        val activity = fragment.requireActivity()
        activity.findViewById<android.view.View>(com.fenriro.sdk.ve.demo.R.id.cameraOverlayPipBtn)!!.performClick()
        idleFor(300)
        val settings = fragment.childFragmentManager.findFragmentByTag("PipSettingsDialog")!!
        val actions = settings.requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(com.fenriro.sdk.ve.demo.R.id.pipSettingActionsRecyclerView)!!
        row(actions) { it == app.camera.ui.PipActionSquare.INSTANCE }.performClick()
        idleFor(100)
        assertEquals(app.camera.ui.PipActionSquare.INSTANCE, (vm.pipLayouts.value!!.single { it.checked }.data as app.camera.ui.FloatingPipMode).selectedAction)
        activity.onBackPressedDispatcher.onBackPressed()
        idleFor(300)
        assertEquals(null, fragment.childFragmentManager.findFragmentByTag("PipSettingsDialog"))
        assertTrue(cameraFragment(activity as VideoCreationActivity) === fragment)
    }

    @Test(timeout = 120_000)
    fun aBundledColourFilterPickedInTheColourEffectsPanelIsSetOnTheCamera() {
        val activity = openCamera()
        val fragment = cameraFragment(activity)
        val handler = fragment.viewModel.effectHandler
        // The effects source lists the bundled colour filters (the assets' LUT images) as type 1000.
        idleUntil(10_000) { (handler.colorEffects.value as List<*>?).orEmpty().size > 1 }
        // It is no mask: the AR list leaves it out.
        assertTrue(handler.effectListState.value.orEmpty().none { it.arEffect.name == "Mono" })

        // The colour-effects button opens the panel; the bundled Mono filter is tapped in its list.
        activity.findViewById<android.view.View>(com.fenriro.sdk.ve.demo.R.id.cameraOverlayColorEffectsBtn)!!.performClick()
        idleFor(300)
        effectRow(fragment, "Mono").performClick()
        idleUntil(5_000) { handler.cameraProvider.camera.arEffectName != null }

        // The camera's LUT, which the render thread loads (message 15), is the filter's image, copied
        // out of the assets into a file: a 16-cube LUT atlas.
        val path = handler.cameraProvider.camera.arEffectName!!
        assertEquals(path, handler.selectedLutEffect.uri)
        val image = android.graphics.BitmapFactory.decodeFile(path)
        assertEquals(16, com.fenriro.sdk.core.lut.LutUtils.computeBlockSize(image.width, image.height))

        // The list checks the filter picked, and a tap on its checked row takes it off (None is checked again).
        val checked = { (handler.colorEffects.value as List<*>).map { it as com.fenriro.sdk.core.effects.CheckableArEffect }.single { it.checked }.arEffect.name }
        idleUntil(5_000) { checked() == "Mono" }
        assertEquals("Mono", checked())
        effectRow(fragment, "Mono").performClick()
        idleUntil(5_000) { handler.cameraProvider.camera.arEffectName == null && checked() == "None" }
        assertEquals(null to "None", handler.cameraProvider.camera.arEffectName to checked())

        // Back closes the panel: the default state, and no list shown.
        fragment.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(fragment.viewModel.uiState.value is DefaultUiState)
        assertFalse(fragment.viewBinding.overlay.cameraOverlayBinding.cameraOverlayEffectsList.isVisible)
    }

    @Test(timeout = 120_000)
    fun theSpeedButtonsPanelSetsThePickedRecordingSpeedAndCloses() {
        val activity = openCamera()
        val fragment = cameraFragment(activity)
        val panel = fragment.viewBinding.overlay.speedPanel
        assertFalse(panel.isVisible)

        activity.findViewById<android.view.View>(com.fenriro.sdk.ve.demo.R.id.cameraOverlaySpeedBtn)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(panel.isVisible)
        val half = (0 until panel.childCount).map { panel.getChildAt(it) as android.widget.TextView }.single { it.text == "0.5x" }
        half.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // The next clips record at half speed (the speed a clip's recording reads), and the panel is closed.
        assertEquals(app.effects.ui.ZoomScale.X05, fragment.viewModel.getVideoRecordSpeed())
        assertFalse(panel.isVisible)
    }

    @Test(timeout = 120_000)
    fun theDurationSwitchStepsTheMaximumDurationThroughTheConfiguredDurationsAndKeepsItInTheSession() {
        val activity = openCamera()
        val fragment = cameraFragment(activity)
        val vm = fragment.viewModel
        // The demo's camera offers 120, 60, 30 and 15 s, and starts at the last.
        val durations = listOf(120_000L, 60_000L, 30_000L, 15_000L)
        assertEquals(durations, vm.config.maxDurations)
        assertEquals(15_000L, vm.getMaxRecordingDuration())
        val switch = activity.findViewById<android.view.View>(com.fenriro.sdk.ve.demo.R.id.cameraOverlayDurationText)!!

        switch.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // After the last comes the first; the recording's limit and the timeline follow.
        assertEquals(120_000L, vm.getMaxRecordingDuration())
        assertEquals(120_000L, fragment.timeLineMode.durationMs)
        switch.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(60_000L, vm.getMaxRecordingDuration())

        // The session file keeps it, for the camera's next start.
        val session = (vm.fileProvider as camera.session.CameraSessionStore).sessionHolder.session as session.EditSession
        val saved = org.json.JSONObject(session.sessionFile.readText()).getJSONObject("maxCameraVideoDuration")
        assertEquals(60_000L, saved.getLong("maxCameraVideoDuration"))
    }

    @Test(timeout = 120_000)
    fun withoutTheDurationSwitchTheMaximumDurationIsStillShown() {
        // The demo's camera less the duration switch (bit 4 of its defaults mask).
        val noSwitch = org.koin.dsl.module {
            single { app.camera.ui.CameraConfig(0L, false, 0xFFFFFF and 0x4.inv()) }
        }
        val activity = openCamera(settings = noSwitch)
        cameraFragment(activity)
        val label = activity.findViewById<android.widget.TextView>(com.fenriro.sdk.ve.demo.R.id.cameraOverlayDurationText)!!

        // The label still shows the maximum (and, while recording, the time left); only its tap does nothing.
        assertTrue(label.isVisible)
        assertTrue(label.text.isNotEmpty())
    }

    @Test(timeout = 120_000)
    fun aPicturePickedInTheGreenScreenDialogLoadsTheBackgroundEffectIntoTheEffectEngine() {
        mediumClassDevice()
        val activity = openCamera()
        val fragment = cameraFragment(activity)
        val handler = fragment.viewModel.effectHandler
        idleUntil(10_000) { handler.greenScreenEffect != null }
        val background = handler.greenScreenEffect!!
        val (file, uri) = pictureInTheMediaStore(activity)

        activity.findViewById<android.view.View>(com.fenriro.sdk.ve.demo.R.id.cameraOverlayGreenScreenBtn)!!.performClick()
        idleFor(300)
        val dialog = fragment.childFragmentManager.findFragmentByTag("GreenScreenDialog") as GreenScreenDialog
        // The dialog lists the media store's pictures, then the empty entry; once the picture's check is in, its row is tapped.
        idleUntil(10_000) { dialog.effectsAdapter.currentList.size == 2 && dialog.effectsAdapter.currentList.first().data.validationResultType != null }
        val picture = dialog.effectsAdapter.currentList.first().data
        assertEquals(uri, picture.sourceUri)
        row(dialog.binding.list) { (it as app.capture.CheckableGalleryResource).data.sourceUri == uri }.performClick()
        val engine = (handler.cameraProvider.camera.frameCapturer as app.effects2.EffectPlayerWrapper).player
        idleUntil(10_000) { engine.effectManager().current() != null }

        idleUntil(10_000) { engine.effectManager().current()!!.calls().any { it.startsWith("setBgTextureByFd(") } }

        // The picture is the checked background, and the engine runs the green screen's effect with the
        // picture as its background texture, handed over as an open descriptor of the file.
        assertEquals(picture.sourceUri, ((fragment.viewModel.checkedGalleryItem.value as app.capture.CheckableGalleryResource).data).sourceUri)
        assertEquals(background.uri, engine.effectManager().current()?.url())
        val calls = engine.effectManager().current()!!.calls()
        val fd = calls.first { it.startsWith("setBgTextureByFd(") }.removeSurrounding("setBgTextureByFd(", ")")
        assertEquals(file.canonicalPath, java.nio.file.Files.readSymbolicLink(java.nio.file.Paths.get("/proc/self/fd/$fd")).toString())
        assertTrue(calls.contains("rotateBg(0)"))
        // The dialog's list checks the picture instead of the empty entry.
        idleUntil(10_000) { dialog.effectsAdapter.currentList.first().checked }
        assertEquals(listOf(true, false), dialog.effectsAdapter.currentList.map { it.checked })

        // The empty entry tapped then gives an opaque black background, and the check moves back to it.
        row(dialog.binding.list) { (it as app.capture.CheckableGalleryResource).data is app.media.source.EmptySource }.performClick()
        val black = "Background.clearColor(${CameraViewModel.createColor(0f, 0f, 0f, 1f)})"
        idleUntil(10_000) { engine.effectManager().current()!!.calls().takeLast(2) == listOf(black, "rotateBg(0)") && dialog.effectsAdapter.currentList.last().checked }
        assertEquals(listOf(false, true), dialog.effectsAdapter.currentList.map { it.checked })
        assertEquals(listOf(black, "rotateBg(0)"), engine.effectManager().current()!!.calls().takeLast(2))
    }

    @Test(timeout = 120_000)
    fun aBrokenPictureTappedInTheGreenScreenDialogShowsTheDialogsMessageInsteadOfABackground() {
        mediumClassDevice()
        val activity = openCamera()
        val fragment = cameraFragment(activity)
        // A media store picture whose file is gone, so its check says broken.
        shadowOf(activity.application).grantPermissions(*animation2.UiHelpersKt.MEDIA_PERMISSIONS)
        val broken = java.io.File(activity.filesDir, "broken.png").apply { writeText("") }
        val uri = gallery2.TestMediaStore.install().add(broken, false, "Pictures", 100)
        broken.delete()
        activity.findViewById<android.view.View>(com.fenriro.sdk.ve.demo.R.id.cameraOverlayGreenScreenBtn)!!.performClick()
        idleFor(300)
        val dialog = fragment.getGreenScreenDialog()!!
        idleUntil(10_000) { dialog.effectsAdapter.currentList.firstOrNull()?.data?.validationResultType != null }
        row(dialog.binding.list) { (it as app.capture.CheckableGalleryResource).data.sourceUri == uri }.performClick()

        fun texts(v: android.view.View): List<String> = if (v is android.view.ViewGroup)
            (0 until v.childCount).flatMap { texts(v.getChildAt(it)) } else listOfNotNull((v as? android.widget.TextView)?.text?.toString())
        val message = activity.getString(com.fenriro.sdk.ve.demo.R.string.err_green_screen_broken_file)
        idleUntil(10_000) { message in texts(dialog.requireView().rootView) }
        assertTrue(message in texts(dialog.requireView().rootView))
        assertEquals(null, fragment.viewModel.checkedGalleryItem.value)
    }

    /** A picture in the media store, which the gallery permission lets the camera read. */
    private fun pictureInTheMediaStore(activity: VideoCreationActivity): Pair<java.io.File, android.net.Uri> {
        shadowOf(activity.application).grantPermissions(*animation2.UiHelpersKt.MEDIA_PERMISSIONS)
        val file = java.io.File(activity.filesDir, "beach.png")
        file.outputStream().use {
            android.graphics.Bitmap.createBitmap(32, 32, android.graphics.Bitmap.Config.ARGB_8888)
                .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, it)
        }
        return file to gallery2.TestMediaStore.install().add(file, false, "Pictures", 100)
    }

    @Test(timeout = 120_000)
    fun aPicturePickedThroughSelectFromTheGalleryReturnsToTheCameraWithItAsBackground() {
        mediumClassDevice()
        val activity = openCamera()
        val fragment = cameraFragment(activity)
        val (_, uri) = pictureInTheMediaStore(activity)
        activity.findViewById<android.view.View>(com.fenriro.sdk.ve.demo.R.id.cameraOverlayGreenScreenBtn)!!.performClick()
        idleFor(300)
        (fragment.getGreenScreenDialog()!!).binding.greenScreenSelectFromGalleryView.performClick()
        idleUntil(10_000) { com.bumptech.glide.d_2.K(activity)?.tag == "GalleryContainer" }

        // The gallery hands the picked picture back, as its Next does.
        activity.handlePickedMedia(app.media.CameraLaunchMode.GREEN_SCREEN, listOf(uri))
        val engine = (fragment.viewModel.effectHandler.cameraProvider.camera.frameCapturer as app.effects2.EffectPlayerWrapper).player
        idleUntil(10_000) { engine.effectManager().current()?.calls().orEmpty().any { it.startsWith("setBgTextureByFd(") } }
        assertTrue(engine.effectManager().current()!!.calls().any { it.startsWith("setBgTextureByFd(") })
        assertEquals("CameraFragment", com.bumptech.glide.d_2.K(activity)?.tag)
        // The dialog, still open over the camera, checks the picked picture instead of the empty entry.
        val list = fragment.getGreenScreenDialog()!!.effectsAdapter
        idleUntil(10_000) { list.currentList.firstOrNull()?.checked == true }
        assertEquals(listOf(true, false), list.currentList.map { it.checked })
    }

    @Test(timeout = 120_000)
    fun pickingThePhotoTabPutsTheCameraInPhotoMode() {
        val activity = openCamera()
        val vm = cameraFragment(activity).viewModel
        val tabs = activity.findViewById<com.google.android.material.tabs.TabLayout>(com.fenriro.sdk.ve.demo.R.id.cameraOverlayTabs)!!
        assertFalse(vm.cameraMode.value?.value == modes.CaptureMode.PHOTO)

        tabs.getTabAt(1)!!.select()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(modes.CaptureMode.PHOTO, vm.cameraMode.value?.value)
    }

    /** The microphone waits for the render thread's first frame time; one set and signalled just before its wait is not missed. */
    @Test(timeout = 120_000)
    fun theMicrophoneStartsOnAFrameTimeSetJustBeforeItWaits() {
        val clock = encoder.sync.SyncClock()
        val puller = app.audio.encoder.AudioPullerThread(app.audio.encoder.AudioSink { _, _ -> }, null, 1_000L, 1f,
            android.os.ParcelUuid(java.util.UUID.randomUUID()), false, clock)
        puller.bufferSize = 3840
        puller.recorder = android.media.AudioRecord(android.media.MediaRecorder.AudioSource.MIC, 48000,
            android.media.AudioFormat.CHANNEL_IN_STEREO, android.media.AudioFormat.ENCODING_PCM_16BIT, puller.bufferSize)
        // A later notification: the muxer was told on the first one.
        val listener = app.audio.encoder.PeriodicReadListener(puller).apply { started = false }
        val reader = Thread { listener.onPeriodicNotification(puller.recorder) }

        clock.lock.lock()
        reader.start()
        // The reader has found no frame time and waits for the lock; the first frame sets and signals it now.
        while (!clock.lock.hasQueuedThread(reader)) Thread.sleep(1)
        clock.timestamp = 1_000L
        clock.condition.signal()
        clock.lock.unlock()

        reader.join(5_000)
        val stalled = reader.isAlive
        reader.interrupt()
        assertFalse(stalled)
    }

    /** The picture-in-picture source played again after a release prepares the player it builds anew. */
    @Test(timeout = 120_000)
    fun thePipSourcePlayedAgainAfterReleaseIsPrepared() {
        val source = pip.source.PipVideoSource(org.robolectric.RuntimeEnvironment.getApplication())
        source.play()
        source.release()
        source.play()
        val state = source.player.playbackState
        source.release()
        assertTrue("playback state $state", state != androidx.media3.common.Player.STATE_IDLE)
    }

    @After
    fun tearDown() {
        com.fenriro.android.sdk.camera.TestMicrophone.uninstall()
        org.robolectric.shadows.ShadowMediaCodec.clearCodecs()
        stopKoin()
    }
}
