package com.fenriro.sdk.ve.flow

import android.Manifest
import android.content.Context
import android.content.res.Configuration
import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.ParcelUuid
import android.os.Parcelable
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentContainerView
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.viewModelScope
import androidx.viewbinding.ViewBindings

import com.fenriro.sdk.core.effects.FadeEffect
import com.fenriro.sdk.core.effects.VisualMaskEffectDrawable
import com.fenriro.sdk.core.ui.widget.blur.BlurView
import com.fenriro.sdk.ve.data.EditorAspectSettings
import com.fenriro.sdk.ve.data.aspect.AspectSettings
import com.fenriro.sdk.ve.demo.R
import com.fenriro.sdk.veui.data.session.SerializableAutoCutEffects
import com.fenriro.sdk.veui.data.session.SerializableMusicEffect
import com.fenriro.sdk.veui.domain.effects.MusicEffectType

import java.lang.ref.WeakReference
import java.util.LinkedList

import kotlin.coroutines.EmptyCoroutineContext
import kotlin.reflect.KClass

import kotlinx.coroutines.launch

import org.koin.android.ext.android.inject

import editor.analytics.VideoEditorOpened
import blur.BlurEditorFragment
import app.camera3.CameraFragment
import camera.CameraHost
import camera.LoadGreenScreenTask
import cameraoptions.CameraOptions
import common.DraftHost
import app.draft.MetadataReader
import app.camera.ui.PipConfig
import common.SessionHost
import app.draft.TrackData
import core.AppDispatchers
import player.AspectRatios
import core.MediaSelectionType
import player.PerformanceClass
import coverscreen.CoverFragment
import databinding.ActivityVideoCreationBinding
import app.ui.ChannelFactory
import draftcallbacks.DraftCallbacks
import drafts.DraftRepositoryImpl
import editor.EditorFragment
import editor2.EditorHost
import editorsession.EditParams
import app.editor7.EditorArgs
import app.editor7.EditorArgs2
import editorsession.EditorSessionV2
import app.editor3.AdjustAudioFragment
import editorv2.EditorV2Fragment
import editorv2.EditorV2Host
import app.effects6.BlurEffect
import app.effects6.InteractionEffect
import app.effects6.ObjectEffect
import app.effects6.StickerEffect
import app.effects6.TextEffect
import effects.EditParamsListener
import effects.ValdeVioHost
import effects.TextEffectListener
import app.export2.ExportIdle
import export.ExportState
import app.export2.MasksExportRequest
import app.effects.ui.InfoAlertDialog
import featureprovider.IntentResult
import featureprovider.ReadyResult
import featureprovider.TimelineActionCallbackV2
import app.draft.GalleryHost
import gallerybundle.GalleryBundles
import hosts.EditorNavigator
import injection.KoinInjection
import app.editor.interactions.InteractionOnVideoFragment
import app.license.LicenseSession
import licensebinding.RevokedLicenseBinding
import media.GalleryMode
import app.media.CameraLaunchMode
import app.camera2.VideoRangeList
import mediarange.VideoRecord
import mediatypes.MediaType
import navigation.addFragment
import navigation.isMissing
import navigation.openFragment
import navigation.replaceFragment
import navigation.showAlertDialog
import observers.MediaImportObserver
import permissions.PermissionsHelper
import providers.LazyDefaults
import reporting.ReporterRegistry
import sessioneditor.AudioLayerData
import sessioneditor.EditorSessionSnapshot
import sessioneditor.SessionEditor
import sessioneditor.VideoClipData
import sessioneditor.VideoLayerData
import app.session3.SessionType
import stickers.EditorStickersDialog
import textbitmap.BitmapPlacement
import jallalio.JallaLioFragment
import trimmer.TrimmerHost
import app.trimmer.VideoTrimmerFragment
import utils.clearDraft
import app.ui.ActivityInitializer
import videocreation.ClearSessionTask
import videocreation.DefaultCallback
import videocreation.ExitHandler
import videocreation.GalleryResultCallback
import videocreation.Idle
import videocreation.ImportExceptionHandler
import videocreation.ImportMediaTask
import videocreation.Loading
import videocreation.OpenDraftTask
import app.ui.PermissionResultCallback
import videocreation.PrepareCameraTask
import videocreation.VideoCreationLambda
import app.ui.VideoCreationViewModel
import videocreation.ViewState

class VideoCreationActivity : AppCompatActivity(),
    TrimmerHost,
    CameraHost,
    EditorHost,
    EditorNavigator,
    EditorV2Host,
    GalleryHost,
    ValdeVioHost,
    TextEffectListener,
    EditParamsListener,
    SessionHost,
    DraftHost {

    /**
     * When true, onStart only shows the container instead of handling the launch mode again.
     */
    var skipRestore = false
    lateinit var viewModel: VideoCreationViewModel
    lateinit var binding: ActivityVideoCreationBinding
    var themeRes: Int = 0

    val exitHandler: ExitHandler by inject()
    val injectedService: Lazy<Any?> = lazy(LazyThreadSafetyMode.SYNCHRONIZED, KoinInjection(this, null, null, 29))

    /**
     * These lazies use LazyThreadSafetyMode.NONE, so they are not synchronized and must be read
     * from a single thread.
     */
    val modeLazy: Lazy<Any?> = lazy(LazyThreadSafetyMode.NONE, VideoCreationLambda(this, 3))
    val exportExtraLazy: Lazy<Any?> = lazy(LazyThreadSafetyMode.NONE, VideoCreationLambda(this, 0))
    val cameraConfigLazy: Lazy<Any?> = lazy(LazyThreadSafetyMode.NONE, VideoCreationLambda(this, 1))
    val selectedUrisLazy: Lazy<Any?> = lazy(LazyThreadSafetyMode.NONE, VideoCreationLambda(this, 14))
    val maskEnabledLazy: Lazy<Any?> = lazy(LazyThreadSafetyMode.NONE, VideoCreationLambda(this, 2))
    val cameraOptionsLazy: Lazy<Any?> = lazy(LazyThreadSafetyMode.NONE, VideoCreationLambda(this, 12))
    var draftOpened = false
    val draftSessionLazy: Lazy<Any?> = lazy(LazyThreadSafetyMode.NONE, VideoCreationLambda(this, 13))
    var callback: zf.k_2 = DefaultCallback

    /**
     * registerForActivityResult must be called before the activity is STARTED. Property
     * initializers run during construction, which satisfies that.
     */
    val galleryPermissionLauncher: ActivityResultLauncher<Array<String>> =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions(), PermissionResultCallback(this, 0))
    val mediaPermissionLauncher: ActivityResultLauncher<Array<String>> =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions(), PermissionResultCallback(this, 1))
    val requiredPermissionsLauncher: ActivityResultLauncher<Array<String>> =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions(), PermissionResultCallback(this, 2))
    val notificationPermissionLauncher: ActivityResultLauncher<Array<String>> =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions(), PermissionResultCallback(this, 3))
    val cameraPermissionLauncher: ActivityResultLauncher<Array<String>> =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions(), PermissionResultCallback(this, 4))

    /**
     * viewState starts as Idle.
     */
    var viewState: ViewState by ChannelFactory(Idle, 1, this)

    val importObserver = MediaImportObserver(this)
    val lifecycleObserver = androidx.lifecycle.p_2(4, this)

    // Actions postponed while the fragment manager state is saved
    val pendingActions = LinkedList<() -> Unit>()
    val defaultsLazy: Lazy<Any?> = lazy(LazyThreadSafetyMode.NONE, LazyDefaults)

    var exporter: ExportState = ExportIdle

    val launchBundle: Bundle
        get() = intent?.extras?.getBundle("EXTRA_BUNDLE") ?: Bundle()

    val permissionDescription: String
        get() = when (mode.ordinal) {
            0, 5 -> getString(R.string.permission_camera_description_message)
            1 -> getString(R.string.permission_trimmer_description_message)
            2 -> getString(R.string.permission_gallery_description_message)
            3 -> getString(R.string.permission_drafts_description_message)
            4 -> getString(R.string.permission_editor_description_message)
            else -> throw androidx.fragment.app.z_2(null)
        }

    val maskEnabled: Boolean
        get() = maskEnabledLazy.value as Boolean

    val mode: CameraLaunchMode
        get() = modeLazy.value as CameraLaunchMode

    val requiredPermissions: Array<String>
        get() = when (mode.ordinal) {
            0, 5 -> PermissionsHelper.cameraPermissions
            3 -> {
                val repository = viewModel.draftRepository as DraftRepositoryImpl
                if (repository.draftsFlow.value.plus(repository.pendingDraftsFlow().value).isNotEmpty()) {
                    PermissionsHelper.mediaPermissions
                } else {
                    arrayOf()
                }
            }

            else -> PermissionsHelper.mediaPermissions
        }

    // region lifecycle

    override fun attachBaseContext(newBase: Context?) {
        // The flag defaults to true, so font scale is pinned to 1.0 unless the caller passes
        // false. When the intent or its extras are absent, launchBundle is an empty Bundle and
        // that default applies. applyOverrideConfiguration has to run before
        // super.attachBaseContext, because resources are created from the attached context.
        if (launchBundle.getBoolean("EXTRA_KEEP_SYSTEM_FONTS_SCALE", true)) {
            Log.d("VideoCreationActivity", "Keep system fonts scale")
            val configuration = Configuration(newBase?.resources?.configuration)
            configuration.fontScale = 1.0f
            applyOverrideConfiguration(configuration)
        }

        super.attachBaseContext(newBase)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        Log.d("VideoCreationActivity", "onCreate")
        // The theme must be set before super.onCreate so that views inflated later use it. 0 means
        // no theme was passed, and the manifest theme is kept.
        val theme = launchBundle.getInt("EXTRA_THEME")
        themeRes = theme
        if (theme != 0) {
            setTheme(theme)
        }
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(R.layout.activity_video_creation, null, false)
        // missingId, and missingChildId for views inside revokedLicenseParentView, always hold the
        // ID of the lookup being tried. Any lookup that returns null falls through to the matching
        // throw, so the exception names the first view that is missing.
        var missingId = R.id.progressBar
        val progressBar = ViewBindings.findChildViewById<ProgressBar>(view, R.id.progressBar)
        if (progressBar != null) {
            missingId = R.id.revokedLicenseParentView
            val revokedLicenseView = ViewBindings.findChildViewById<View>(view, R.id.revokedLicenseParentView)
            if (revokedLicenseView != null) {
                var missingChildId = R.id.revokedLicenseButton
                val button = ViewBindings.findChildViewById<AppCompatButton>(revokedLicenseView, R.id.revokedLicenseButton)
                if (button != null) {
                    val layout = revokedLicenseView as ConstraintLayout
                    missingChildId = R.id.revokedLicenseMessage
                    val message = ViewBindings.findChildViewById<TextView>(revokedLicenseView, R.id.revokedLicenseMessage)
                    if (message != null) {
                        missingChildId = R.id.revokedLicensePicture
                        val picture = ViewBindings.findChildViewById<ImageView>(revokedLicenseView, R.id.revokedLicensePicture)
                        if (picture != null) {
                            val revokedLicenseBinding = RevokedLicenseBinding(layout, button, layout, message, picture)
                            missingId = R.id.videoCreationBlurView
                            val blurView = ViewBindings.findChildViewById<BlurView>(view, R.id.videoCreationBlurView)
                            if (blurView != null) {
                                missingId = R.id.videoCreationFragmentContainer
                                val container = ViewBindings.findChildViewById<FragmentContainerView>(
                                    view,
                                    R.id.videoCreationFragmentContainer
                                )
                                if (container != null) {
                                    val root = view as FrameLayout
                                    binding = ActivityVideoCreationBinding(root, progressBar, revokedLicenseBinding, blurView, container, root)
                                    setContentView(root)
                                    // When the license lacks video editor support, the activity
                                    // finishes without reporting the open event or launching
                                    // initialization. onCreate itself never assigns viewModel, so
                                    // onStart, onStop and onDestroy check isInitialized before
                                    // using it.
                                    if (!LicenseSession.current().videoEditorSupported) {
                                        Log.e(
                                            "VideoCreationActivity",
                                            "!!! THE LICENSE DOES NOT SUPPORT VIDEO EDITOR SDK !!!",
                                            null
                                        )

                                        finish()
                                    } else {
                                        val event = VideoEditorOpened(mode)
                                        ReporterRegistry.report(event)
                                        kotlinx.coroutines.a0_2.G(this).launch(
                                            block = ActivityInitializer(this, savedInstanceState)
                                        )
                                    }
                                    // Only the path where every view is found reaches this return.
                                    // Every other path ends in one of the NullPointerExceptions
                                    // below.
                                    return
                                }
                            }
                            val resourceName = view.resources.getResourceName(missingId)
                            throw NullPointerException("Missing required view with ID: $resourceName")
                        }
                    }
                }
                val resourceName = revokedLicenseView.resources.getResourceName(missingChildId)
                throw NullPointerException("Missing required view with ID: $resourceName")
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroy() {
        super.onDestroy()
        Log.d("VideoCreationActivity", "onDestroy")
        // viewModel may never be assigned, for example after the license check finishes the
        // activity early, so release is skipped in that case.
        if (::viewModel.isInitialized) {
            val editorSession = viewModel.editorSessionV2 as EditorSessionV2
            editorSession.release()
            editorSession.rangeStart = -1.0f
            editorSession.rangeEnd = -1.0f
        }
    }

    override fun onStart() {
        super.onStart()
        if (::viewModel.isInitialized) {
            // A device in the not-supported performance class gets the dialog, and permission
            // checks and launch-mode handling are skipped for this start.
            if (viewModel.performanceChecker.profile.performanceClass == PerformanceClass.PERF_C0_NOT_SUPPORTED) {
                supportFragmentManager.showAlertDialog(
                    getString(R.string.not_supported_dialog_description),
                    getString(R.string.not_supported_dialog_close),
                    VideoCreationLambda(this, 20),
                    VideoCreationLambda(this, 21)
                )
            } else if (PermissionsHelper.hasPermissions(this, requiredPermissions)) {
                // When skipRestore is set, the container is shown again and handleLaunchMode is
                // not rerun.
                if (skipRestore) {
                    showContainer()
                } else {
                    handleLaunchMode()
                }
            } else if (PermissionsHelper.shouldShowRationale(this, requiredPermissions)) {
                supportFragmentManager.showAlertDialog(
                    permissionDescription,
                    getString(R.string.permission_dialog_allow),
                    VideoCreationLambda(this, 10),
                    VideoCreationLambda(this, 11)
                )
            } else {
                requiredPermissionsLauncher.launch(requiredPermissions)
            }

            // Drains actions queued by popToCurrentFragment while fragment state was saved.
            // LinkedList.push adds at the head and pop takes from the head, so the most recently
            // queued action runs first. The loop runs after the unsupported-device, permission and
            // launch-mode branch, whichever branch ran.
            while (pendingActions.isNotEmpty()) {
                pendingActions.pop().invoke()
            }
        }
    }

    override fun onStop() {
        Log.d("VideoCreationActivity", "onStop")
        if (::viewModel.isInitialized) {
            val state = viewState
            // A load still running when the activity stops is ended with finishLoading(false).
            if (state is Loading) {
                viewModel.finishLoading(false)
            }
        }
        super.onStop()
    }

    override fun overridePendingTransition(enterAnim: Int, exitAnim: Int) {
        // The arguments are ignored, so every caller gets slide_down and slide_up.
        super.overridePendingTransition(R.anim.slide_down, R.anim.slide_up)
    }

    override fun onBackPressed() {
        // Back presses are ignored while viewState is anything but Idle. After the default
        // handling pops the stack, an empty back stack finishes the activity.
        if (viewState is Idle) {
            super.onBackPressed()
            if (supportFragmentManager.backStackEntryCount == 0) {
                finish()
            }
        }
    }

    // endregion

    // region view state

    override fun onReset() {
        (com.bumptech.glide.d_2.O(this) as? InfoAlertDialog)?.onSetup()
    }

    // endregion

    // region session

    /**
     * Opens the drafts screen when no draft was passed to the activity.
     */
    fun openDrafts() {
        // Opens drafts only when no draft session came with the launch. Any result other than
        // IntentResult is ignored.
        if (draftSessionLazy.value as TrackData? == null) {
            val bundle = Bundle(0)
            val provider = viewModel.draftsProvider
            val result = provider.resolve(this, bundle)
            if (result is IntentResult) {
                provider.launch(WeakReference(this), result.intent, DraftCallbacks.OPEN_DRAFT_RESULT)
            }
        }
    }

    /**
     * Starts a new session and opens the camera.
     */
    fun startNewSession() {
        val model = viewModel
        model.viewModelScope.launch(EmptyCoroutineContext, block = ClearSessionTask(model))

        openCameraFragment(SessionType.NEW_SESSION)
    }

    fun handleSessionResult(session: TrackData?, isRecreation: Boolean) {
        // A recreation clears the session and exits. Otherwise exportSource ordinal 0 opens the
        // cover screen, 1 requests launch permissions, and any other value does nothing. A
        // non-null session is opened in either case.
        if (isRecreation) {
            val model = viewModel
            model.viewModelScope.launch(EmptyCoroutineContext, block = ClearSessionTask(model))
            exitHandler.onExit(this, null)
        } else {
            when (viewModel.exportSource.ordinal) {
                0 -> openCoverFragment()
                1 -> requestLaunchPermissions()
            }
        }
        if (session != null) {
            val model = viewModel
            model.viewModelScope.launch(EmptyCoroutineContext, block = OpenDraftTask(model, this, session))
        }
    }

    // endregion

    // region editor

    fun openEditor(args: EditorArgs) {
        // The launch bundle decides between the V2 editor and EditorFragment. openVideoTrimmer and
        // openCameraFragment check it the same way.
        if (com.bumptech.glide.c_2.P(launchBundle)) {
            openEditorV2(args.videoRanges.records, args.isEditorImportSession)
        } else {
            val editorFragment = EditorFragment.newInstance(args)
            // With no session, the whole back stack is popped and drafts are opened before the
            // editor is put into the container.
            if (isMissing(viewModel.sessionHolder.session)) {
                supportFragmentManager.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
                openDrafts()
            }
            supportFragmentManager.replaceFragment(
                editorFragment,
                "EditorFragment",
                R.id.videoCreationFragmentContainer,
                true
            )
        }
    }

    fun openValdeVio(type: KClass<*>, effect: ObjectEffect?) {
        // InteractionEffect and any other type open nothing here.
        when (type) {
            TextEffect::class -> {
                val fragment = JallaLioFragment()
                fragment.textEffect = effect as? TextEffect
                supportFragmentManager.addFragment(
                    fragment,
                    "JallaLioFragment",
                    R.id.videoCreationFragmentContainer,
                    true
                )
            }

            StickerEffect::class -> {
                EditorStickersDialog().show(supportFragmentManager, "EditorStickersDialog")
            }

            InteractionEffect::class -> Unit
        }
    }

    override fun onTextEffectCreated(effect: TextEffect?) {
        // Forwards to the first fragment that implements the listener, and the event is dropped
        // when there is none. The fragment list never includes the activity itself, so this never
        // calls back into this method.
        supportFragmentManager
            .fragments
            .filterIsInstance<TextEffectListener>()
            .firstOrNull()
            ?.onTextEffectCreated(effect)
    }

    override fun onTextBitmapCreated(bitmap: Bitmap?, placement: BitmapPlacement?, value: Float) {
        supportFragmentManager
            .fragments
            .filterIsInstance<TextEffectListener>()
            .firstOrNull()
            ?.onTextBitmapCreated(bitmap, placement, value)
    }

    override fun onTextEffectChanged(effect: TextEffect?) {
        supportFragmentManager
            .fragments
            .filterIsInstance<TextEffectListener>()
            .firstOrNull()
            ?.onTextEffectChanged(effect)
    }

    override fun onEditCancelled() {
        // Same forwarding rule as the text callbacks: the first EditParamsListener fragment gets
        // the event, or nobody does.
        supportFragmentManager
            .fragments
            .filterIsInstance<EditParamsListener>()
            .firstOrNull()
            ?.onEditCancelled()
    }

    override fun onEditApplied(params: EditParams) {
        supportFragmentManager
            .fragments
            .filterIsInstance<EditParamsListener>()
            .firstOrNull()
            ?.onEditApplied(params)
    }

    override fun onCoverSelected(coverUri: Uri) {
        val params = viewModel.exportParamsHolder.params
        // When there are no export params the cover is not stored, but permissions are still
        // requested.
        if (params != null) {
            params.coverUri = coverUri
        }
        requestLaunchPermissions()
    }

    // endregion

    // region UI

    fun setProgressVisible(isVisible: Boolean) {
        Log.d("VideoCreationActivity", "showProgressBar = $isVisible")
        val progressBar: View = binding.progressBar
        progressBar.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    fun showContainer() {
        setProgressVisible(false)
        val container: View = binding.videoCreationFragmentContainer
        container.visibility = View.VISIBLE
    }

    // endregion

    // region launch modes

    fun showInteractionFragment(interactionEffect: InteractionEffect?) {
        val effectUuid = interactionEffect?.uuid
        val fragment: Fragment = InteractionOnVideoFragment()
        val bundle = Bundle()
        // effectUuid is null when no effect is passed, and null is then stored under the key.
        bundle.putParcelable("EXTRA_EFFECT_UUID", effectUuid)
        fragment.arguments = bundle
        supportFragmentManager.addFragment(
            fragment,
            "InteractionOnVideoFragment",
            R.id.videoCreationFragmentContainer,
            true
        )
    }

    fun openEditorV2(editableRecords: List<VideoRecord>, isEditorImportSession: Boolean) {
        // Does nothing when the V2 editor fragment is already present. Without this guard a repeat
        // call would clear undo/redo history and overwrite the saved session with a fresh
        // snapshot.
        if (supportFragmentManager.findFragmentByTag("VEV2EditorFragment") == null) {
            val model = viewModel
            val undoRedoManager = model.undoRedoManager
            Log.d("UndoRedoManager", "clear")
            // History from an earlier session must not apply to the snapshot built below, so both
            // stacks are emptied first.
            undoRedoManager.undoStack.clear()
            undoRedoManager.redoStack.clear()

            val sessionEditor = model.sessionEditor as SessionEditor
            Log.d("SessionEditor", "startEditorSessionV2")
            val musicFile = sessionEditor.sessionMusicFile()
            val music = sessionEditor.musicLoader.load(musicFile)
            // Records of type 2 or 3 get no session music
            val hasSpecialRecords = editableRecords.any { it.type == 2 || it.type == 3 }
            // Music is attached only when a track loads and no record has type 2 or 3. duration is
            // the larger of the track length from durationProvider and totalDuration. For example,
            // a 30000 ms track and totalDuration 12000 give 30000, and a 5000 ms track gives
            // 12000.
            val musicEffects: List<SerializableMusicEffect> = if (music != null && !hasSpecialRecords) {
                val totalDuration = com.bumptech.glide.d_2.g(editableRecords)
                val duration = Math.max(sessionEditor.durationProvider.getDurationMs(music.uri), totalDuration)
                listOf(
                    SerializableMusicEffect(
                        ParcelUuid(music.id),
                        music.uri,
                        music.uri,
                        null,
                        totalDuration,
                        music.trimStartMs,
                        0L,
                        1.0f,
                        0,
                        music.title,
                        duration,
                        MusicEffectType.TRACK,
                        duration,
                        music.uri,
                        music.artist,
                        FadeEffect.EMPTY,
                        music.uri.toString(),
                        music.uri.toString(),
                        ""
                    )
                )
            } else {
                emptyList()
            }
            // Original audio volume is 1.0 when audioChecker finds audio in the records, and 0.0
            // otherwise.
            val volume = if (sessionEditor.audioChecker.hasAudio(editableRecords)) 1.0f else 0.0f
            val clips = editableRecords.map {
                VideoClipData(
                    it.uri,
                    it.startMs,
                    it.endMs,
                    it.durationMs,
                    it.rotation,
                    it.type,
                    it.muted,
                    it.previewUri,
                    it.reversed,
                    it.mediaId.uuid
                )
            }
            val videoLayer = VideoLayerData(clips, emptyList())
            val autoCutEffects = SerializableAutoCutEffects()
            val audioLayer = AudioLayerData(null, volume, 0.0f, musicEffects, emptyList(), emptyList(), autoCutEffects)
            // The V2 snapshot always starts at 9:16, whatever the aspect of the records.
            val snapshot = EditorSessionSnapshot(videoLayer, audioLayer, EditorAspectSettings._9_16)
            // The same snapshot is saved to the session editor and also passed to the fragment
            // through EditorArgs2.
            sessionEditor.saveSession(snapshot)

            val editorArgs = EditorArgs2(snapshot, true, isEditorImportSession)
            supportFragmentManager.openFragment(
                EditorV2Fragment.newInstance(editorArgs),
                "VEV2EditorFragment",
                R.id.videoCreationFragmentContainer,
                true,
                true
            )
        }
    }

    fun openVideoTrimmer(videoRanges: VideoRangeList, cameraConfig: PipConfig, settings: AspectSettings?) {
        if (com.bumptech.glide.c_2.P(launchBundle)) {
            openEditorV2(videoRanges.records, true)
        } else {
            val fragment = VideoTrimmerFragment.newInstance(videoRanges, cameraConfig, false, settings, maskEnabled)
            supportFragmentManager.openFragment(
                fragment,
                "VideoTrimmerFragment",
                R.id.videoCreationFragmentContainer,
                true,
                true
            )
        }
    }

    fun showBlurEditor(videoRanges: VideoRangeList, selectedEffect: BlurEffect?) {
        val videoEffectUuid = selectedEffect?.uuid
        val fragment: Fragment = BlurEditorFragment()
        fragment.arguments = bundleOf(
            "EXTRA_VIDEO_RANGES" to videoRanges,
            "EXTRA_SELECTED_EFFECT_UUID" to videoEffectUuid
        )
        supportFragmentManager.replaceFragment(
            fragment,
            "BlurEditorFragment",
            R.id.videoCreationFragmentContainer,
            true
        )
    }

    fun showAdjustAudio(audioUuid: ParcelUuid, isEdit: Boolean) {
        val fragment: Fragment = AdjustAudioFragment()
        fragment.arguments = bundleOf("EXTRA_AUDIO_UUID" to audioUuid, "EXTRA_EDIT" to isEdit)
        supportFragmentManager.replaceFragment(
            fragment,
            "VEV2AdjustAudio",
            R.id.videoCreationFragmentContainer,
            true
        )
    }

    fun openCoverFragment() {
        val fragment = CoverFragment.newInstance(maskEnabled)
        supportFragmentManager.replaceFragment(
            fragment,
            "CoverFragment",
            R.id.videoCreationFragmentContainer,
            true
        )
    }

    fun openCameraFragment(sessionType: SessionType) {
        val model = viewModel
        val config = cameraConfigLazy.value as PipConfig
        // Camera preparation runs in viewModelScope concurrently. Creating the fragment below does
        // not wait for it.
        model.viewModelScope.launch(EmptyCoroutineContext, block = PrepareCameraTask(model, config))
        val bundle = bundleOf(
            "ENABLE_RECORDING_WITHOUT_MASK" to maskEnabled,
            "EXTRA_USE_EDITOR_V2" to com.bumptech.glide.c_2.P(launchBundle)
        )
        val fragment = CameraFragment.newInstance(
            cameraConfigLazy.value as PipConfig,
            cameraOptionsLazy.value as CameraOptions,
            sessionType,
            bundle
        )
        supportFragmentManager.replaceFragment(
            fragment,
            "CameraFragment",
            R.id.videoCreationFragmentContainer,
            true
        )
        // Runs the replace synchronously, so the camera fragment is attached before this method
        // returns. Code that looks it up by tag right after the call can then find it.
        supportFragmentManager.executePendingTransactions()
    }

    fun handlePickedMedia(mode: GalleryMode, uris: List<Uri>) {
        when (mode.ordinal) {
            0 -> {
                // In modes 0 and 5 an empty selection is handled as a back press.
                if (uris.isNotEmpty()) {
                    importMedia(mode, uris)
                } else {
                    onBackPressed()
                }
            }

            1 -> {
                if (com.bumptech.glide.d_2.K(this) !is CameraFragment) {
                    val tag = com.bumptech.glide.d_2.K(this)?.tag
                    if (tag != null) {
                        com.bumptech.glide.c_2.H(supportFragmentManager, tag)
                    }
                }
                if (uris.isNotEmpty()) {
                    val cameraFragment = com.bumptech.glide.d_2.H(
                        this,
                        "CameraFragment",
                        CameraFragment::class.java
                    ) as CameraFragment?
                    if (cameraFragment != null) {
                        val uri = uris.firstOrNull()
                        cameraFragment.getCameraViewModel()?.resourcePicked = true
                        val greenScreenViewModel = cameraFragment.getGreenScreenViewModel()
                        val imageLoader = cameraFragment.getImageLoader()
                        Log.d("GreenScreenDialog", "Selected green screen resource = $uri")
                        if (uri != null) {
                            greenScreenViewModel.viewModelScope.launch(
                                AppDispatchers.instance.io,
                                block = LoadGreenScreenTask(greenScreenViewModel, uri, imageLoader)
                            )
                        }
                    }
                }
            }

            3 -> {
                if (uris.isNotEmpty()) {
                    // Uri.EMPTY as the first element means open the camera for a gallery session
                    // instead of importing. The remaining elements are ignored in that case.
                    if (uris[0] == Uri.EMPTY) {
                        openCameraFragment(SessionType.GALLERY_SESSION)
                    } else {
                        importMedia(mode, uris)
                    }
                } else if (com.bumptech.glide.d_2.K(this) !is VideoTrimmerFragment) {
                    val tag = com.bumptech.glide.d_2.K(this)?.tag
                    if (tag != null) {
                        com.bumptech.glide.c_2.H(supportFragmentManager, tag)
                    }
                }
            }

            4 -> {
                if (uris.isNotEmpty()) {
                    if (uris[0] == Uri.EMPTY) {
                        openCameraFragment(SessionType.GALLERY_SESSION)
                    } else {
                        importMedia(mode, uris)
                    }
                } else if (com.bumptech.glide.d_2.K(this) !is EditorV2Fragment) {
                    val tag = com.bumptech.glide.d_2.K(this)?.tag
                    if (tag != null) {
                        com.bumptech.glide.c_2.H(supportFragmentManager, tag)
                    }
                }
            }

            5 -> {
                if (uris.isNotEmpty()) {
                    importMedia(mode, uris)
                } else {
                    onBackPressed()
                }
            }
        }
    }

    fun importMedia(mode: GalleryMode, uris: List<Uri>) {
        val model = viewModel
        model.importedUris = uris
        // The previous import job is cancelled, so only the latest selection finishes importing.
        // importedUris is overwritten before the new job starts.
        model.importJob?.cancel(null)
        val dispatcher = AppDispatchers.instance.io
        val context = dispatcher + ImportExceptionHandler(model)
        model.importJob = model.viewModelScope.launch(context, block = ImportMediaTask(model))

        importObserver.mode = mode
        // This runs on every import. LiveData ignores a second registration of the same observer
        // with the same owner, and the observer's mode is updated in place.
        viewModel.importResult.observe(this, importObserver)
    }

    fun handleLaunchMode() {
        when (mode.ordinal) {
            1 -> {
                if ((selectedUrisLazy.value as Array<Uri>).isNotEmpty() && com.bumptech.glide.d_2.S(this) == null) {
                    val ranges = viewModel.createVideoRanges(selectedUrisLazy.value as Array<Uri>, mode)
                    if (ranges.isNotEmpty()) {
                        openVideoTrimmer(VideoRangeList(ranges), cameraConfigLazy.value as PipConfig, null)
                        showContainer()
                    }
                }
            }

            2 -> {
                // The current draft is cleared only when no gallery container exists yet.
                // Returning to an open gallery keeps the draft selection.
                if (com.bumptech.glide.d_2.H(this, "GalleryContainer", Fragment::class.java) == null) {
                    val model = viewModel
                    model.selectDraft(null)
                    val repository = model.draftRepository
                    clearDraft(repository, (repository as DraftRepositoryImpl).currentDraft(), false, model.draftOptions)
                }
                val model = viewModel
                val useEditorV2 = com.bumptech.glide.c_2.P(launchBundle)
                val mediaTypes = ArrayList<MediaType>()
                val galleryConfig = model.galleryConfig
                if (galleryConfig.allowVideos) {
                    mediaTypes.add(MediaType.Video)
                }
                if (galleryConfig.allowImages) {
                    mediaTypes.add(MediaType.Image)
                }
                val galleryMode = GalleryMode.NORMAL
                val bundle = GalleryBundles.create(
                    galleryMode,
                    mediaTypes,
                    galleryConfig.selectionLimit,
                    MediaSelectionType.VIDEO.value,
                    useEditorV2
                )
                val systemGalleryResult = model.galleryProvider.resolve(this, bundle)
                if (systemGalleryResult is IntentResult) {
                    viewModel.galleryProvider.launch(
                        WeakReference(this),
                        systemGalleryResult.intent,
                        GalleryResultCallback(this, 0)
                    )
                } else if (systemGalleryResult is ReadyResult) {
                    // A ReadyResult leads straight to handlePickedMedia with an empty list and
                    // NORMAL mode.
                    handlePickedMedia(galleryMode, emptyList())
                } else {
                    Log.w(
                        "VideoCreationActivity",
                        "Cannot open gallery - FeatureProvider result is NULL",
                        null
                    )
                }
                showContainer()
            }

            3 -> {
                viewModel.sessionCleaner.reset()
                Log.d("VideoCreationActivity", "onDraftsPermissionsGranted = ${draftSessionLazy.value as TrackData?}")
                val draftSession = draftSessionLazy.value as TrackData?
                if (draftSession != null) {
                    // We only want to do this once
                    if (!draftOpened) {
                        // onStart can call handleLaunchMode many times, so draftOpened keeps the
                        // same draft from being opened again for this activity instance.
                        viewModel.openDraft(draftSession, maskEnabled)
                        draftOpened = true
                    }
                } else {
                    val provider = viewModel.draftsProvider
                    // applicationContext is used here, whereas openDrafts resolves the provider
                    // with the activity.
                    val featureProviderResult = provider.resolve(applicationContext, Bundle(0))
                    if (featureProviderResult is IntentResult) {
                        provider.launch(
                            WeakReference(this),
                            featureProviderResult.intent,
                            DraftCallbacks.OPEN_DRAFT_RESULT_ON_LAUNCH
                        )
                        showContainer()
                    } else if (featureProviderResult !is ReadyResult) {
                        Log.w(
                            "VideoCreationActivity",
                            "Unhandled state with drafts. Result - $featureProviderResult",
                            null
                        )
                    }
                }
            }

            4 -> {
                // Mode 4 works like mode 1, but with EditorFragment as the existing-fragment
                // check. The records are set on the session editor before the aspect is derived
                // from the first record's URI.
                if ((selectedUrisLazy.value as Array<Uri>).isNotEmpty() &&
                    com.bumptech.glide.d_2.H(this, "EditorFragment", EditorFragment::class.java) as EditorFragment? == null
                ) {
                    val editableRecords = viewModel.createVideoRanges(selectedUrisLazy.value as Array<Uri>, mode)
                    if (editableRecords.isNotEmpty()) {
                        (viewModel.sessionEditor as SessionEditor).setRecords(editableRecords)

                        // Update editor session aspect
                        val model = viewModel
                        val videoPath = editableRecords.firstOrNull()?.uri
                        if (videoPath != null) {
                            val context = model.context
                            // Any failure while reading the source makes metadataReader null, and
                            // the aspect then falls back to AspectRatios.ZERO.
                            val metadataReader = runCatching {
                                val retriever = MediaMetadataRetriever()
                                retriever.setDataSource(context, videoPath)
                                MetadataReader(retriever)
                            }.getOrNull()
                            val aspect = metadataReader?.getAspectRatio() ?: AspectRatios.ZERO
                            val aspectSettings = EditorAspectSettings.Original(aspect)
                            (model.sessionEditor as SessionEditor).setAspectSettings(aspectSettings)
                        }

                        val range = VideoRangeList(editableRecords)
                        openEditor(EditorArgs(range, true, com.bumptech.glide.c_2.i(range), maskEnabled))
                        showContainer()
                    }
                }
            }

            0, 5 -> {
                // The session is restored only when none of these lookups finds a fragment, so a
                // started flow is not reloaded on every onStart.
                if (com.bumptech.glide.d_2.H(this, "CameraFragment", CameraFragment::class.java) as CameraFragment? == null &&
                    com.bumptech.glide.d_2.H(this, "EditorFragment", EditorFragment::class.java) as EditorFragment? == null &&
                    com.bumptech.glide.d_2.S(this) == null &&
                    com.bumptech.glide.d_2.K(this) == null
                ) {
                    val model = viewModel
                    val isMaskEnabled = maskEnabled
                    Log.d("VideoCreationViewModel", "restoreSession")
                    model.loadSession(false, isMaskEnabled)
                    // Each fragment that implements TimelineActionCallbackV2 gets its own
                    // transaction.
                    supportFragmentManager.fragments.forEach { fragment ->
                        if (fragment is TimelineActionCallbackV2) {
                            val transaction = androidx.fragment.app.a_2(supportFragmentManager)
                            transaction.i(fragment)
                            transaction.e(false)
                        }
                    }
                }
            }
        }
    }

    fun popToCurrentFragment() {
        if (com.bumptech.glide.d_2.K(this) !is VideoTrimmerFragment && com.bumptech.glide.d_2.K(this) !is EditorV2Fragment) {
            val tag = com.bumptech.glide.d_2.K(this)?.tag
            if (tag != null) {
                if (!supportFragmentManager.isStateSaved) {
                    com.bumptech.glide.c_2.H(supportFragmentManager, tag)
                } else {
                    // Committing fragment changes after state is saved makes FragmentManager
                    // throw, so the pop is queued and replayed from onStart once the activity is
                    // started again.
                    pendingActions.push(androidx.lifecycle.s_2(this, 2, tag))
                }
            }
        }
    }

    // endregion

    // region launch permissions

    override fun requestGalleryPermissions() {
        val permissions = PermissionsHelper.mediaPermissions
        if (PermissionsHelper.shouldShowRationale(this, permissions)) {
            supportFragmentManager.showAlertDialog(
                getString(R.string.permission_gallery_description_message),
                getString(R.string.permission_dialog_allow),
                VideoCreationLambda(this, 5)
            )
        } else {
            galleryPermissionLauncher.launch(permissions)
        }
    }

    fun requestLaunchPermissions() {
        // POST_NOTIFICATIONS exists only from API 33 (TIRAMISU). WRITE_EXTERNAL_STORAGE is
        // requested only below API 29 (Q). Both go through notificationPermissionLauncher.
        val permissionsToLaunch = buildList {
            if (viewModel.backgroundExportEnabled && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                add(Manifest.permission.POST_NOTIFICATIONS)
            }

            if (viewModel.saveToGallery && Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            }
        }

        val permissionsList = permissionsToLaunch.toTypedArray()
        // With nothing to request, export starts at once.
        if (permissionsList.isNotEmpty()) {
            notificationPermissionLauncher.launch(permissionsList)
        } else {
            exportVideo()
        }
    }

    // endregion

    // region export video

    fun exportVideo() {
        val model = viewModel
        val extra = exportExtraLazy.value as Parcelable?
        val params = model.exportParamsHolder.params ?: throw IllegalStateException("Export params is null")
        params.extra = extra

        model.sessionCleaner.reset()
        // onFinished is assigned only when notifyOnFinish is set. Otherwise whatever params
        // already held is kept.
        if (params.notifyOnFinish) {
            params.onFinished = androidx.lifecycle.i_2(24, model)
        }
        model.exportFlowManager.start(params)

        // Only effects whose drawable is a VisualMaskEffectDrawable contribute a name. Every other
        // effect is skipped.
        val maskNames = params.effects.items.mapNotNull {
            (it.drawable as? VisualMaskEffectDrawable)?.getName()
        }
        model.exportOpenedListener.onExportStarted(MasksExportRequest(maskNames))

        // With background export, the activity exits right after the export is started.
        if (viewModel.backgroundExportEnabled) {
            exitHandler.onExit(this, null)
        }
    }

    // endregion

}
