package com.fenriro.sdk.ve.demo

import android.net.Uri
import android.os.Bundle
import android.os.StrictMode
import android.util.Log
import androidx.lifecycle.p1_2
import animation2.showTopToast
import app.garnerex.ActivityResultHandler
import app.base.BaseActivity
import app.camera.timeline.ObjectFactory
import app.camera.ui.PipConfig
import app.camera2.AppScreen
import app.datasource.DataSourceFactory
import app.demo.ActivityHolder
import app.demo.DemoButtonHandler
import app.demo.DemoClickHandler
import app.demo.DemoLazyProvider
import app.draft.TrackData
import app.effects.ui.SelectionListener
import app.extractor.ExtractorProvider
import app.ime.MultiCallback
import app.koin.DemoModules
import app.koin.EditorModules
import app.koin.GalleryModules
import app.koin.SdkModules
import app.media.MediaItemBuilder
import app.picker.DocumentPickerContract
import app.sdk.LoadErrorHandler
import app.tracks.TrackInfo
import app.tracks.TrackInfoCache
import app.ui.setThrottledClickListener
import com.fenriro.sdk.ve.demo.databinding.ActivityDemoBinding
import com.fenriro.sdk.ve.flow.VideoCreationActivity
import d1.b0_2
import o1.a1_2
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.dsl.module
import playback.ExoPlayerEngine
import playback.PlayerBuilder

class DemoActivity : BaseActivity(R.layout.activity_demo), SelectionListener {
    /**
     * NONE skips synchronization, so the binding must only be read on the main thread.
     */
    private val lazyDemoBinding by lazy(LazyThreadSafetyMode.NONE, DemoLazyProvider(this, 0))
    private val bundleArgs by lazy(ObjectFactory.CAPTIONS_SETTINGS)
    private val resultLauncher = registerForResult(
        ActivityResultHandler(4, this),
        DocumentPickerContract())
    private val backPressCallback = ActivityHolder(this)
    private lateinit var binding: ActivityDemoBinding
    private var player: ExoPlayerEngine? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // Installs a VM policy with no checks enabled, replacing any earlier one, before the base
        // activity is created.
        StrictMode.setVmPolicy(
            StrictMode.VmPolicy.Builder()
                .build())
        super.onCreate(savedInstanceState)
        ActivityDemoBinding.inflate(layoutInflater).let {
            binding = it
            setContentView(it.root)
        }
        player = PlayerBuilder(this).build()
        MediaItemBuilder().apply { uri = Uri.parse("asset:///banubavideo.mp4") }.build().let { mediaItem ->
            val dataSourceFactory = DataSourceFactory(this)
            val extractorProvider = ExtractorProvider(13, MultiCallback())
            val drmProvider = TrackInfoCache()
            val loadErrorHandler = LoadErrorHandler()
            val drmConfiguration = mediaItem.b.c
            // The provider's manager is recreated only when the DRM configuration changes
            val drmSessionManager = if (drmConfiguration == null) {
                TrackInfo.NONE
            } else {
                // Configuration and manager are swapped under one lock so readers never see a
                // manager built for another configuration.
                synchronized(drmProvider.lock) {
                    if (!b0_2.a(drmConfiguration, drmProvider.configuration)) {
                        drmProvider.configuration = drmConfiguration
                        drmProvider.manager = TrackInfoCache.create(drmConfiguration)
                    }
                    drmProvider.manager
                }
            }
            val mediaSource = a1_2(mediaItem, dataSourceFactory, extractorProvider,
                drmSessionManager, loadErrorHandler, 1024 * 1024)
            binding.playerView.player = player
            player?.run {
                setMediaSource(mediaSource)
                setRepeatMode(1)
                setPlayWhenReady(true)
                play()
            }
        }
        // The editor buttons are wired only when SDK initialization returns non-null; otherwise
        // they stay without listeners and a toast is shown.
        if (LoadErrorHandler.initializeSdk(getString(R.string.myname)) != null) {
            binding.videoEditorButton.setThrottledClickListener(DemoButtonHandler(binding, this, 0))
            binding.photoEditorButton.setThrottledClickListener(DemoButtonHandler(binding, this, 1))
            binding.versionTextView.text = getString(R.string.app_title, "1.40.3 (40)")
            binding.feedbackTextView.setThrottledClickListener(DemoClickHandler(2, this))
        } else {
            showTopToast(0, this, "Sdk is not initialized")
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        player?.release()
    }

    override fun onPause() {
        super.onPause()
        // Playback resumes in onStart, so after a pause without a stop it stays paused until the
        // activity is restarted.
        player?.pause()
    }

    override fun onStart() {
        super.onStart()
        player?.play()
    }

    override fun onSelected(trackData: TrackData) {
    }

    companion object {
        @JvmField
        val initialFlags = 0

        /**
         * Releases the running Koin application, re-initializes the SDK and builds the intent,
         * then starts Koin with the full module list before launching, so the new flow resolves
         * from fresh modules. startKoin requires that no Koin application is running, which is why
         * the release comes first.
         */
        fun launch(activity: DemoActivity, uris: Array<Uri> = emptyArray(), uri: Uri = Uri.EMPTY) {
            (activity.application as? DemoApp)?.releaseKoin()
            LoadErrorHandler.initializeSdk(activity.getString(R.string.myname))
            // Non-empty uris open the trimmer; otherwise a non-empty uri opens the camera with a
            // PipConfig for it; otherwise the plain camera.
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
                    module(moduleDeclaration = p1_2.D),
                    module(moduleDeclaration = SdkModules.effects),
                    module(moduleDeclaration = SdkModules.audio),
                    module(moduleDeclaration = DemoModules.demo),
                    module(moduleDeclaration = EditorModules.ui),
                    module(moduleDeclaration = DemoModules.storage),
                    module(moduleDeclaration = EditorModules.flow)
                )
                // Runs only when the application is a DemoApp; for any other application the
                // activity is started without a new Koin context.
                startKoin {
                    androidContext(app)
                    modules(koinModules)
                }
            }
            activity.startActivity(intent)
        }
    }
}
