/*
 * Hosts the demo's start screen, which plays a looping background video with an ExoPlayer built in
 * onCreate. Its buttons are wired only when SDK initialization succeeds. The player lives from
 * onCreate to onDestroy, pauses in onPause and plays again in onStart and onResume. The static
 * launch method rebuilds the Koin module graph and then opens VideoCreationActivity on the trimmer
 * or camera screen, depending on the media it receives.
 */
package com.fenriro.sdk.ve.demo

import android.net.Uri
import android.os.Bundle
import android.os.StrictMode
import android.util.Log
import androidx.lifecycle.p1_2
import animation2.UiHelpersKt
import app.garnerex.ActivityResultHandler
import app.base.BaseActivity
import app.camera.timeline.ObjectFactory
import app.camera.ui.PipConfig
import app.camera2.AppScreen
import androidx.media3.datasource.DefaultDataSource
import app.demo.ActivityHolder
import app.demo.DemoButtonHandler
import app.demo.DemoClickHandler
import app.demo.DemoLazyProvider
import app.draft.TrackData
import app.effects.ui.SelectionListener
import androidx.media3.extractor.DefaultExtractorsFactory
import app.koin.DemoModules
import app.koin.EditorModules
import app.koin.GalleryModules
import app.koin.SdkModules
import androidx.media3.common.MediaItem
import app.picker.DocumentPickerContract
import app.sdk.LoadErrorHandler
import androidx.media3.exoplayer.drm.DrmSessionManager
import androidx.media3.exoplayer.drm.DefaultDrmSessionManagerProvider
import app.ui.setThrottledClickListener
import com.fenriro.sdk.ve.demo.databinding.ActivityDemoBinding
import com.fenriro.sdk.ve.flow.VideoCreationActivity
import androidx.media3.exoplayer.source.ProgressiveMediaSource
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.dsl.ModuleDeclaration
import org.koin.dsl.module
import androidx.media3.exoplayer.ExoPlayer

class DemoActivity : BaseActivity(R.layout.activity_demo), SelectionListener {
    /**
     * LazyThreadSafetyMode.NONE does no locking, so this value must only be read from a single
     * thread.
     */
    @JvmField val lazyDemoBinding = lazy(LazyThreadSafetyMode.NONE, DemoLazyProvider(this, 0))
    private val bundleArgs by lazy(ObjectFactory.CAPTIONS_SETTINGS)
    /**
     * Registered in a field initializer because AndroidX requires result launchers to be
     * registered before the activity reaches the STARTED state.
     */
    @JvmField val resultLauncher = registerForActivityResult(
        DocumentPickerContract(),
        ActivityResultHandler(4, this))
    val backPressCallback = ActivityHolder(this)
    private lateinit var binding: ActivityDemoBinding
    /**
     * Null until onCreate builds it, so every lifecycle callback reaches it through safe calls.
     */
    private var player: ExoPlayer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // The builder enables no detections, so this installs an empty VM policy over any earlier
        // one before super.onCreate runs.
        StrictMode.setVmPolicy(
            StrictMode.VmPolicy.Builder()
                .build())
        super.onCreate(savedInstanceState)
        ActivityDemoBinding.inflate(layoutInflater).let {
            binding = it
            setContentView(it.root)
        }
        player = ExoPlayer.Builder(this).build()
        MediaItem.Builder().setUri(Uri.parse("asset:///banubavideo.mp4")).build().let { mediaItem ->
            val dataSourceFactory = DefaultDataSource.Factory(this)
            val extractorProvider = DefaultExtractorsFactory()
            val drmProvider = DefaultDrmSessionManagerProvider()
            val loadErrorHandler = LoadErrorHandler()
            // A MediaItem built from a URI alone carries no DRM configuration, so here the result
            // is DRM_UNSUPPORTED.
            val drmConfiguration = mediaItem.localConfiguration?.drmConfiguration
            // The provider's manager is recreated only when the DRM configuration changes
            val drmSessionManager = if (drmConfiguration == null) {
                DrmSessionManager.DRM_UNSUPPORTED
            } else {
                drmProvider.get(mediaItem)
            }
            // The provider lambda returns the same manager for every item. The loader checks
            // whether to keep loading after each 1024 * 1024 = 1,048,576 bytes.
            val mediaSource = ProgressiveMediaSource.Factory(dataSourceFactory, extractorProvider)
                .setDrmSessionManagerProvider { drmSessionManager }.setLoadErrorHandlingPolicy(loadErrorHandler)
                .setContinueLoadingCheckIntervalBytes(1024 * 1024).createMediaSource(mediaItem)
            binding.playerView.player = player
            player?.run {
                setMediaSource(mediaSource)
                prepare()
                // Mode 1 is Player.REPEAT_MODE_ONE, which repeats the single item endlessly.
                setRepeatMode(1)
                setPlayWhenReady(true)
                play()
            }
        }
        // A null result means the SDK did not initialize, so no button gets a listener and a toast
        // is shown instead. The two editor buttons share the binding and differ only in the
        // integer passed to DemoButtonHandler.
        if (LoadErrorHandler.initializeSdk(getString(R.string.myname)) != null) {
            binding.videoEditorButton.setThrottledClickListener(DemoButtonHandler(binding, this, 0))
            binding.photoEditorButton.setThrottledClickListener(DemoButtonHandler(binding, this, 1))
            binding.versionTextView.text = getString(R.string.app_title, "1.40.3 (40)")
            binding.feedbackTextView.setThrottledClickListener(DemoClickHandler(2, this))
        } else {
            UiHelpersKt.showTopToast(0, this, "Sdk is not initialized")
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        player?.release()
    }

    override fun onPause() {
        super.onPause()
        // Playback resumes in onResume, so a pause without a stop ends when the activity returns
        // to the foreground.
        player?.pause()
    }

    override fun onStart() {
        super.onStart()
        player?.play()
    }

    override fun onResume() {
        super.onResume()
        // Paired with the pause in onPause, so playback continues whenever the activity returns to
        // the foreground.
        player?.play()
    }

    /**
     * Selections are ignored here.
     */
    override fun onSelected(trackData: TrackData) {
    }

    companion object {
        @JvmField
        val initialFlags = 0

        /**
         * Releases the app's Koin setup, initializes the SDK and builds the intent. It then starts
         * Koin with the full module list before startActivity, so the launched activity resolves
         * dependencies from the new graph. When the application is not a DemoApp, Koin is neither
         * released nor restarted, but the intent is still sent.
         */
        @JvmStatic
        fun launch(activity: DemoActivity, uris: Array<Uri> = emptyArray(), uri: Uri = Uri.EMPTY) {
            (activity.application as? DemoApp)?.releaseKoin()
            LoadErrorHandler.initializeSdk(activity.getString(R.string.myname))
            // A non-empty uris array wins and opens the trimmer. Otherwise, a uri other than
            // Uri.EMPTY opens the camera with PipConfig(false, uri), and with both defaults the
            // plain camera opens.
            val intent = when {
                uris.isNotEmpty() -> VideoCreationActivity.Companion.createIntent(activity.applicationContext, null, null, uris, null, AppScreen.TRIMMER, null, activity.bundleArgs)
                uri != Uri.EMPTY -> VideoCreationActivity.Companion.createCameraIntent(activity.applicationContext, PipConfig(false, uri), activity.bundleArgs)
                else -> VideoCreationActivity.Companion.createCameraIntent(activity.applicationContext, null, activity.bundleArgs)
            }
            (activity.application as? DemoApp)?.also { app ->
                Log.d("DemoActivity", "Init Koin")
                val koinModules = listOf(
                    module(moduleDeclaration = SdkModules.core),
                    module(moduleDeclaration = EditorModules.editor),
                    module(moduleDeclaration = SdkModules.export),
                    module(moduleDeclaration = GalleryModules.gallery),
                    module(moduleDeclaration = p1_2.effectsModule as ModuleDeclaration),
                    module(moduleDeclaration = SdkModules.effects),
                    module(moduleDeclaration = SdkModules.audio),
                    module(moduleDeclaration = DemoModules.demo),
                    module(moduleDeclaration = EditorModules.ui),
                    module(moduleDeclaration = DemoModules.storage),
                    module(moduleDeclaration = EditorModules.flow)
                )
                // startKoin throws if a global Koin application is already running, and
                // releaseKoin is called at the top of launch before this point.
                startKoin {
                    androidContext(app)
                    modules(koinModules)
                }
            }
            activity.startActivity(intent)
        }
    }
}
