/*
 * Hosts a whole video creation flow in one activity whose fragments share one container: camera,
 * trimmer, gallery import, drafts, the editors and export. onCreate binds the views by hand, stops
 * when the license lacks video editor support, and starts ActivityInitializer. onStart checks the
 * renderer and the runtime permissions, then handleLaunchMode picks the first screen from the
 * entry point read from the intent. Fragment callbacks arrive through the many listener interfaces
 * and are either handled as navigation or handed to a matching fragment. Export runs from
 * onCoverSelected or handleSessionResult through requestLaunchPermissions to exportVideo, with the
 * view model holding the shared session and export state.
 */
package com.fenriro.sdk.ve.flow

import android.Manifest
import android.content.Context
import android.content.Intent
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
import androidx.lifecycle.lifecycleScope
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
import app.editor.effects.TimelineEditorFragment
import app.camera3.CameraFragment
import core.GalleryPermissionsRequester
import camera.LoadGreenScreenTask
import camera.CameraFragmentFactory
import app.draft.DraftResultHandler
import app.draft.Draft
import app.draft.MetadataReader
import app.camera.ui.PipConfig
import common.SessionHost
import app.draft.TrackData
import player.ConfigHolder
import player.AspectRatios
import app.config.MediaSourceType
import player.PerformanceClass
import app.camera.ui.PipFragmentFactory
import app.blur.ui.BlurOverlayBinding
import app.player.pipeline.EditorStateObserver
import draftcallbacks.DraftCallbacks
import app.ui.ActivityClickHandler
import app.session2.DraftManager
import editor2.EditorFragment
import editor2.EditorHost
import editorsession.EditParams
import app.editor7.EditorArgs
import app.editor7.EditorArgs2
import editorsession.EditorSessionV2
import session.EditorSession
import app.editor3.AdjustAudioFragment
import app.editor3.VideoEditorFragment
import app.editor.EditorActionCallback
import app.effects6.BlurEffect
import app.effects6.InteractionEffect
import app.effects6.ObjectEffect
import app.effects6.StickerEffect
import app.effects6.TextEffect
import effects.EditParamsListener
import app.editor.ActivityHost
import effects.TextEffectListener
import app.export2.ExportIdle
import app.export2.ExportOutcome
import app.ui.ProcessState
import app.export2.MasksExportRequest
import app.effects.ui.BaseDialogFragment
import app.effects.ui.RequestUiEvent
import app.effects.ui.ContentEvent
import timeline.TimelineActionCallback
import app.draft.GalleryHost
import app.bundles.BundleFactory
import editor2.EditorNavigator
import app.autocut3.DependencySupplier
import app.editor.interactions.InteractionOnVideoFragment
import app.license.LicenseSession
import app.ui.holders.EffectItemHolder
import app.media.CameraLaunchMode
import app.camera2.AppScreen
import app.camera2.VideoRangeList
import app.camera2.VideoRecordRange
import app.audio.mixer.MediaType
import navigation.addFragment
import navigation.isMissing
import navigation.openFragment
import navigation.replaceFragment
import fragments.showInfoDialog
import observers.MediaImportObserver
import animation2.UiHelpersKt
import app.audio.mixer.MediaDurationReader
import reporting.ReporterRegistry
import app.ui.ImportProgress
import session.SerializableEditorEffects
import app.ui.IdleState
import session.EditSession
import session.SerializableVideoSource
import session.SerializableVideoPlaylist
import app.session3.SessionType
import editor.stickers.EditorStickersFragment
import app.jallalio.style.AppearanceParams
import editor.text.TextBitmapEditorFragment
import app.trimmer.VideoCreationCallbacks
import app.trimmer.VideoTrimmerFragment
import app.draft.FragmentCompanion
import app.ui.ActivityInitializer
import app.ui.ResetSessionAction
import kotlinx.coroutines.CoroutineScope
import app.video.sharing.ExportResultHandler
import app.ui.SessionExceptionHandler
import app.ui.LoadPicturesCoroutine
import app.ui.PermissionResultCallback
import app.ui.CleanupDraftCoroutine
import app.ui.IntentExtraReader
import app.garnerex.VideoFlowTask
import app.ui.VideoCreationViewModel

/**
 * Fragments in the container call back through these interfaces; each override either navigates by
 * replacing or adding fragments, or forwards to a fragment that implements the same interface.
 */
class VideoCreationActivity : AppCompatActivity(),
    VideoCreationCallbacks,
    CameraFragment.OnActionCallback,
    GalleryPermissionsRequester,
    EditorHost,
    EditorNavigator,
    EditorActionCallback,
    GalleryHost,
    ActivityHost,
    TextEffectListener,
    app.editor.TimelineListener,
    app.editor.OnStickerEffectChangeHandler,
    EditParamsListener,
    SessionHost,
    DraftResultHandler {

    /**
     * When true, onStart only reveals the container instead of running handleLaunchMode again.
     */
    var skipRestore = false
    /**
     * lateinit, so reading it before it is set throws UninitializedPropertyAccessException;
     * onStart, onStop and onDestroy check isInitialized first.
     */
    lateinit var viewModel: VideoCreationViewModel
    lateinit var binding: BlurOverlayBinding
    /**
     * Holds the theme resource read from EXTRA_THEME; 0 means no theme was passed and the manifest
     * theme stays.
     */
    var themeRes: Int = 0

    /**
     * Resolved by Koin on first use; exportVideo and handleSessionResult call it with a null
     * result.
     */
    val exitHandler: ExportResultHandler by inject()
    val injectedService: Lazy<Any?> = lazy(LazyThreadSafetyMode.SYNCHRONIZED, DependencySupplier(this, null, null, 22))

    /**
     * The intent extras are read lazily with LazyThreadSafetyMode.NONE, so each is computed once
     * with no locking and must be read from a single thread.
     */
    val modeLazy: Lazy<Any?> = lazy(LazyThreadSafetyMode.NONE, IntentExtraReader(this, 3))
    val exportExtraLazy: Lazy<Any?> = lazy(LazyThreadSafetyMode.NONE, IntentExtraReader(this, 0))
    val cameraConfigLazy: Lazy<Any?> = lazy(LazyThreadSafetyMode.NONE, IntentExtraReader(this, 1))
    val selectedUrisLazy: Lazy<Any?> = lazy(LazyThreadSafetyMode.NONE, IntentExtraReader(this, 14))
    val maskEnabledLazy: Lazy<Any?> = lazy(LazyThreadSafetyMode.NONE, IntentExtraReader(this, 2))
    val cameraOptionsLazy: Lazy<Any?> = lazy(LazyThreadSafetyMode.NONE, IntentExtraReader(this, 12))
    var draftOpened = false
    val draftSessionLazy: Lazy<Any?> = lazy(LazyThreadSafetyMode.NONE, IntentExtraReader(this, 13))
    var callback: () -> Unit = {}

    /**
     * Each launcher is registered as a field initializer because registerForActivityResult must be
     * called before the activity reaches STARTED; calling it later throws.
     */
    val galleryPermissionLauncher: ActivityResultLauncher<Array<String>> =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions(), PermissionResultCallback(this, 0))
    val cameraLauncher: ActivityResultLauncher<Array<String>> =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions(), PermissionResultCallback(this, 1))
    val requiredPermissionsLauncher: ActivityResultLauncher<Array<String>> =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions(), PermissionResultCallback(this, 2))
    val notificationPermissionLauncher: ActivityResultLauncher<Array<String>> =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions(), PermissionResultCallback(this, 3))
    val cameraPermissionLauncher: ActivityResultLauncher<Array<String>> =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions(), PermissionResultCallback(this, 4))

    /**
     * Starts as IdleState; onBackPressed only acts in IdleState and onStop looks for
     * ImportProgress.
     */
    @Suppress("UNCHECKED_CAST")
    var viewState: app.ui.ProcessState by (EditorStateObserver(IdleState.INSTANCE, 1, this) as kotlin.properties.ReadWriteProperty<Any?, app.ui.ProcessState>)

    val importObserver = MediaImportObserver(this)
    val lifecycleObserver = androidx.lifecycle.p_2(4, this)

    // Actions postponed while the fragment manager state is saved
    val pendingActions = LinkedList<() -> Unit>()

    /**
     * Starts as ExportIdle.IDLE.
     */
    @JvmField
    var exporter: ExportOutcome = ExportIdle.IDLE

    /**
     * Read again on every access; with no intent or no EXTRA_BUNDLE a new empty Bundle comes back,
     * so every lookup in it falls to its default.
     */
    val launchBundle: Bundle
        get() = intent?.extras?.getBundle("EXTRA_BUNDLE") ?: Bundle()

    /**
     * Ordinals 0 and 5 share the camera text; any ordinal outside 0 to 5 throws
     * NoWhenBranchMatchedException.
     */
    val permissionDescription: String
        get() = when (mode.ordinal) {
            0, 5 -> getString(R.string.permission_camera_description_message)
            1 -> getString(R.string.permission_trimmer_description_message)
            2 -> getString(R.string.permission_gallery_description_message)
            3 -> getString(R.string.permission_drafts_description_message)
            4 -> getString(R.string.permission_editor_description_message)
            else -> throw NoWhenBranchMatchedException()
        }

    val maskEnabled: Boolean
        get() = maskEnabledLazy.value as Boolean

    val mode: AppScreen
        get() = modeLazy.value as AppScreen

    /**
     * For ordinal 3 the answer depends on the drafts list: media permissions only when drafts
     * already exist, else an empty array; this reads viewModel, so it must not run before
     * viewModel is set.
     */
    val requiredPermissions: Array<String>
        get() = when (mode.ordinal) {
            0, 5 -> UiHelpersKt.CAMERA_PERMISSIONS
            3 -> {
                val repository = viewModel.draftsStore as DraftManager
                if ((repository.draftsFlow.value as List<*>).isNotEmpty()) {
                    UiHelpersKt.MEDIA_PERMISSIONS
                } else {
                    arrayOf()
                }
            }

            else -> UiHelpersKt.MEDIA_PERMISSIONS
        }

    // region lifecycle

    override fun attachBaseContext(newBase: Context?) {
        // The key defaults to true, so the font scale is pinned to 1.0 unless the caller passes
        // false; with a system scale of 1.3, text still renders at 1.0.
        if (launchBundle.getBoolean("EXTRA_KEEP_SYSTEM_FONTS_SCALE", true)) {
            Log.d("VideoCreationActivity", "Keep system fonts scale")
            val configuration = Configuration(newBase?.resources?.configuration)
            configuration.fontScale = 1.0f
            // The override goes in before super.attachBaseContext, ahead of any resource lookup
            // through this context, which the call requires.
            applyOverrideConfiguration(configuration)
        }

        super.attachBaseContext(newBase)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        Log.d("VideoCreationActivity", "onCreate")
        val theme = launchBundle.getInt("EXTRA_THEME")
        themeRes = theme
        if (theme != 0) {
            // setTheme comes before super.onCreate so AppCompat's decor and the inflated layout
            // both use the caller's theme.
            setTheme(theme)
        }
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(R.layout.activity_video_creation, null, false)
        // missingId follows the view being looked up so the thrown message names the first one not
        // found; each found view moves it on to the next ID.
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
                            // The four revoked-license children are gathered into one holder that
                            // becomes part of the activity binding.
                            val revokedLicenseBinding = EffectItemHolder(layout, button, layout, message, picture)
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
                                    // The root FrameLayout is passed twice, once as the binding
                                    // root and once as a view field.
                                    binding = BlurOverlayBinding(root, progressBar, revokedLicenseBinding, blurView, container, root)
                                    setContentView(root)
                                    // The check comes after setContentView, so an unsupported
                                    // license still shows the layout briefly before finish closes
                                    // the activity.
                                    if (!LicenseSession.getLicense().supportsVeSdk) {
                                        Log.e(
                                            "VideoCreationActivity",
                                            "!!! THE LICENSE DOES NOT SUPPORT VIDEO EDITOR SDK !!!",
                                            null
                                        )

                                        finish()
                                    } else {
                                        // The opened event carries the entry point and is reported
                                        // only when the license supports the editor.
                                        val event = VideoEditorOpened(mode)
                                        ReporterRegistry.launchReporter(event)
                                        // ActivityInitializer receives savedInstanceState and runs
                                        // in lifecycleScope, so it is cancelled when the activity
                                        // is destroyed.
                                        lifecycleScope.launch {
                                            ActivityInitializer(this@VideoCreationActivity, savedInstanceState).start()
                                        }
                                    }
                                    // Only a fully bound layout reaches this return; every other
                                    // path ends in one of the throws below.
                                    return
                                }
                            }
                            // Reached when the blur view or the fragment container is missing;
                            // missingId already names which one.
                            val resourceName = view.resources.getResourceName(missingId)
                            throw NullPointerException("Missing required view with ID: $resourceName")
                        }
                    }
                }
                // A child of the revoked-license layout is missing; missingChildId names the
                // button, message or picture.
                val resourceName = revokedLicenseView.resources.getResourceName(missingChildId)
                throw NullPointerException("Missing required view with ID: $resourceName")
            }
        }
        // The progress bar or the revoked-license layout itself is missing.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroy() {
        super.onDestroy()
        Log.d("VideoCreationActivity", "onDestroy")
        if (::viewModel.isInitialized) {
            val editorSession = viewModel.editorSessionV2
            // The editor session is released only if the view model was ever set, and its range
            // bounds are then set to -1.0.
            editorSession.release()
            editorSession.rangeStart = -1.0f
            editorSession.rangeEnd = -1.0f
        }
    }

    override fun onStart() {
        super.onStart()
        if (::viewModel.isInitialized) {
            // An unsupported renderer only shows the not-supported dialog; neither the permission
            // check nor the launch flow runs.
            if (viewModel.resourceManager.hardware.renderer == PerformanceClass.PERF_C0_NOT_SUPPORTED) {
                supportFragmentManager.showInfoDialog(
                    getString(R.string.not_supported_dialog_description),
                    getString(R.string.not_supported_dialog_close),
                    IntentExtraReader(this, 20),
                    IntentExtraReader(this, 21)
                )
            } else if (UiHelpersKt.hasPermissions(this, requiredPermissions)) {
                // With permissions granted, a skipRestore activity just shows the container;
                // otherwise the entry point decides what to open.
                if (skipRestore) {
                    showContainer()
                } else {
                    handleLaunchMode()
                }
            } else if (UiHelpersKt.shouldShowPermissionRationale(this, requiredPermissions)) {
                supportFragmentManager.showInfoDialog(
                    permissionDescription,
                    getString(R.string.permission_dialog_allow),
                    IntentExtraReader(this, 10),
                    IntentExtraReader(this, 11)
                )
            } else {
                // The result goes to PermissionResultCallback with index 2.
                requiredPermissionsLauncher.launch(requiredPermissions)
            }

            // Drains actions queued by popToCurrentFragment while the fragment state was saved.
            // push adds to the front and pop takes from the front, so they run newest first:
            // pushing A then B runs B, then A.
            while (pendingActions.isNotEmpty()) {
                pendingActions.pop().invoke()
            }
        }
    }

    override fun onStop() {
        Log.d("VideoCreationActivity", "onStop")
        if (::viewModel.isInitialized) {
            val state = viewState
            // Only an import in progress is cancelled when the activity leaves the screen; other
            // states survive the stop.
            if (state is ImportProgress) {
                viewModel.cancelSession(false)
            }
        }
        super.onStop()
    }

    override fun overridePendingTransition(enterAnim: Int, exitAnim: Int) {
        // The passed animations are ignored; every call uses slide_down and slide_up.
        super.overridePendingTransition(R.anim.slide_down, R.anim.slide_up)
    }

    override fun onBackPressed() {
        // Back is ignored unless the view state is IdleState, so a loading or exporting screen
        // cannot be left this way.
        if (viewState is IdleState) {
            super.onBackPressed()
            // If popping left nothing on the back stack, the activity closes instead of showing an
            // empty container.
            if (supportFragmentManager.backStackEntryCount == 0) {
                finish()
            }
        }
    }

    // endregion

    // region view state

    override fun onReset() {
        (com.bumptech.glide.d_2.O(this) as? BaseDialogFragment)?.onSetup()
    }

    // endregion

    // region session

    /**
     * Opens the drafts screen when no draft was passed to the activity.
     */
    fun openDrafts() {
        // Runs only when the intent carried no draft; a passed draft is opened by handleLaunchMode
        // instead.
        if (draftSessionLazy.value as Draft? == null) {
            val bundle = Bundle(0)
            val provider = viewModel.navigator
            val result = provider.createEvent(this, bundle)
            // Only a RequestUiEvent is acted on; any other result from the navigator is dropped
            // silently.
            if (result is RequestUiEvent) {
                provider.handle(WeakReference(this), result.intent, DraftCallbacks.OPEN_DRAFT_RESULT)
            }
        }
    }

    /**
     * Starts a new session and opens the camera.
     */
    fun startNewSession() {
        val model = viewModel
        // The reset is launched in the view model scope and not awaited, so the camera opens at
        // once while it runs.
        model.viewModelScope.launch(EmptyCoroutineContext, block = ResetSessionAction(null, model) as suspend CoroutineScope.() -> Unit)

        openCameraFragment(SessionType.NEW_SESSION)
    }

    /**
     * The restore of the last session that waits for the user's answer in the restore dialog.
     */
    @JvmField
    var pendingState: VideoFlowTask? = null

    /**
     * The user declined to restore the last session: it is dropped and a new camera session
     * starts, as when there is nothing to restore.
     */
    fun discardRestoreAction() {
        pendingState = null
        // The reset gets the TrackData read from the intent, the same value openCameraFragment
        // hands to the camera.
        viewModel.resetSessionState(cameraConfigLazy.value as TrackData?)
        openCameraFragment(SessionType.NEW_SESSION)
    }

    fun handleSessionResult(session: Draft?, isRecreation: Boolean) {
        // A recreation resets the session and reports a null export result; no cover or export
        // step follows.
        if (isRecreation) {
            val model = viewModel
            model.viewModelScope.launch(EmptyCoroutineContext, block = ResetSessionAction(null, model) as suspend CoroutineScope.() -> Unit)
            exitHandler.onExportResult(this, null)
        } else {
            // Ordinal 0 of the drafts storage setting leads to the cover screen, 1 straight to the
            // launch permissions and export; any other ordinal opens nothing.
            when (viewModel.draftsStorage.ordinal) {
                0 -> openCoverFragment()
                1 -> requestLaunchPermissions()
            }
        }
        // The draft is set in both branches, after the navigation above has started.
        if (session != null) {
            viewModel.setCurrentDraft(session, maskEnabled)
        }
    }

    // endregion

    // region editor

    fun openEditor(args: EditorArgs) {
        // The same launch-bundle check that openCameraFragment passes on as EXTRA_USE_EDITOR_V2
        // sends the ranges to the V2 editor instead.
        if (com.bumptech.glide.c_2.P(launchBundle)) {
            openEditorV2(args.videoRanges.data as List<VideoRecordRange>, args.saveDrafts)
        } else {
            val editorFragment = PipFragmentFactory.newEditorArgsFragment(args)
            // When isMissing reports the temp file cache, the whole back stack is popped and
            // drafts are opened before the editor replaces the container.
            if (isMissing(viewModel.tempFileCache)) {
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
        // The effect class picks the editor; InteractionEffect and any class not listed open
        // nothing.
        when (type) {
            TextEffect::class -> {
                val fragment = TextBitmapEditorFragment()
                fragment.editedItem = effect as? TextEffect
                // Text editing is added over the current screen rather than replacing it, so the
                // screen below stays and gets the result back through the forwarding methods.
                supportFragmentManager.addFragment(
                    fragment,
                    "TextBitmapEditorFragment",
                    R.id.videoCreationFragmentContainer,
                    true
                )
            }

            StickerEffect::class -> {
                // Stickers open as a dialog on the activity's fragment manager, not in the
                // container.
                EditorStickersFragment().show(supportFragmentManager, "EditorStickersFragment")
            }

            InteractionEffect::class -> Unit
        }
    }

    /**
     * Forwards to the first fragment, in add order, that implements TextEffectListener; the
     * activity itself is not in the fragments list, so this never calls back into itself. With no
     * such fragment the call is dropped.
     */
    override fun onTextEffectCreated(effect: TextEffect?) {
        supportFragmentManager
            .fragments
            .filterIsInstance<TextEffectListener>()
            .firstOrNull()
            ?.onTextEffectCreated(effect)
    }

    /**
     * Same forwarding rule: the first matching fragment in add order gets the bitmap, placement
     * and value unchanged.
     */
    override fun onTextBitmapCreated(bitmap: Bitmap?, placement: AppearanceParams?, value: Float) {
        supportFragmentManager
            .fragments
            .filterIsInstance<TextEffectListener>()
            .firstOrNull()
            ?.onTextBitmapCreated(bitmap, placement, value)
    }

    /**
     * Same forwarding rule as onTextEffectCreated.
     */
    override fun onTextEffectChanged(effect: TextEffect?) {
        supportFragmentManager
            .fragments
            .filterIsInstance<TextEffectListener>()
            .firstOrNull()
            ?.onTextEffectChanged(effect)
    }

    // The text editor opened by openValdeVio sits in the activity's container, so it reports its
    // result to the activity (its OnTextEffectChangeHandler), which hands it on to the screen that
    // opened it: the topmost fragment that takes texts. onReset is the one of the view state.
    override fun onItemSelected(textEffect: TextEffect) {
        supportFragmentManager.fragments.filterIsInstance<app.editor.TimelineListener>().lastOrNull()
            ?.onItemSelected(textEffect)
    }

    override fun onItemRemoved(textEffect: TextEffect) {
        supportFragmentManager.fragments.filterIsInstance<app.editor.TimelineListener>().lastOrNull()
            ?.onItemRemoved(textEffect)
    }

    override fun onThumbnailReady(bitmap: Bitmap, appearanceParams: AppearanceParams, value: Float) {
        supportFragmentManager.fragments.filterIsInstance<app.editor.TimelineListener>().lastOrNull()
            ?.onThumbnailReady(bitmap, appearanceParams, value)
    }

    // The stickers sheet opened by openValdeVio is shown by the activity's fragment manager, so it
    // reports the picked sticker to the activity (its OnStickerEffectChangeHandler), which hands it on
    // to the screen that opened the sheet: the topmost fragment that takes stickers.
    override fun onStickerSelected(params: app.editor7.StickerEffectCreationParams) {
        supportFragmentManager.fragments.filterIsInstance<app.editor.OnStickerEffectChangeHandler>().lastOrNull()
            ?.onStickerSelected(params)
    }

    override fun onStickersClosed() {
        supportFragmentManager.fragments.filterIsInstance<app.editor.OnStickerEffectChangeHandler>().lastOrNull()
            ?.onStickersClosed()
    }

    /**
     * Edit-parameter results go to the first fragment that implements EditParamsListener; if none
     * is attached nothing happens.
     */
    override fun onEditCancelled() {
        supportFragmentManager
            .fragments
            .filterIsInstance<EditParamsListener>()
            .firstOrNull()
            ?.onEditCancelled()
    }

    /**
     * Same forwarding rule as onEditCancelled, with the applied params passed through unchanged.
     */
    override fun onEditApplied(params: EditParams) {
        supportFragmentManager
            .fragments
            .filterIsInstance<EditParamsListener>()
            .firstOrNull()
            ?.onEditApplied(params)
    }

    override fun onCoverSelected(coverUri: Uri) {
        // The cover is stored only if export params already exist; the permission step runs either
        // way.
        val params = viewModel.exportManager.state
        if (params != null) {
            params.coverUri = coverUri
        }
        // Export params must exist by now whenever no permission is needed, since exportVideo then
        // runs at once and throws IllegalStateException on a null state.
        requestLaunchPermissions()
    }

    // endregion

    // region UI

    fun setProgressVisible(isVisible: Boolean) {
        Log.d("VideoCreationActivity", "showProgressBar = $isVisible")
        val progressBar: View = binding.progressBar
        // GONE rather than INVISIBLE, so a hidden progress bar takes no layout space.
        progressBar.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    fun showContainer() {
        // Hiding the progress bar and showing the blur panel container go together once a screen
        // is ready.
        setProgressVisible(false)
        val container: View = binding.blurPanelContainer
        container.visibility = View.VISIBLE
    }

    // endregion

    // region launch modes

    fun showInteractionFragment(interactionEffect: InteractionEffect?) {
        // A null effect stores a null UUID under EXTRA_EFFECT_UUID.
        val effectUuid = interactionEffect?.uuid
        val fragment: Fragment = InteractionOnVideoFragment()
        val bundle = Bundle()
        bundle.putParcelable("EXTRA_EFFECT_UUID", effectUuid)
        fragment.arguments = bundle
        // Added over the current screen so that screen stays underneath.
        supportFragmentManager.addFragment(
            fragment,
            "InteractionOnVideoFragment",
            R.id.videoCreationFragmentContainer,
            true
        )
    }

    fun openEditorV2(editableRecords: List<VideoRecordRange>, isEditorImportSession: Boolean) {
        // The tag check makes a repeated call a no-op while the V2 editor is already attached, so
        // a live session is not overwritten.
        if (supportFragmentManager.findFragmentByTag("VEV2EditorFragment") == null) {
            val model = viewModel
            val undoRedoManager = model.timelineRepo
            Log.d("UndoRedoManager", "clear")
            // Undo and redo history from any earlier session is dropped before the new snapshot is
            // built.
            undoRedoManager.undoStack.clear()
            undoRedoManager.redoStack.clear()

            val sessionEditor = model.tempFileCache as EditSession
            Log.d("SessionEditor", "startEditorSessionV2")
            // The music chosen for the session's recordings
            val music = model.draftCleaner.readTrack()
            // Records of type 2 or 3 get no session music
            val hasSpecialRecords = editableRecords.any { it.type == 2 || it.type == 3 }
            // Music is attached only when a track exists and no record has type 2 or 3; otherwise
            // the session has no music effects.
            val musicEffects: List<SerializableMusicEffect> = if (music != null && !hasSpecialRecords) {
                val totalDuration = com.bumptech.glide.d_2.g(editableRecords)
                // The music length is the larger of the file's duration and the value d_2.g
                // returns for the records: a 30000 ms file with 12000 ms from g gives 30000.
                val duration = Math.max((sessionEditor.durationProvider as MediaDurationReader).getDurationMillis(this, music.localUri, emptyMap()), totalDuration)
                listOf(
                    SerializableMusicEffect(
                        ParcelUuid(music.id),
                        music.localUri,
                        music.localUri,
                        null,
                        totalDuration,
                        music.fromMs,
                        0L,
                        1.0f,
                        0,
                        music.title,
                        duration,
                        MusicEffectType.TRACK,
                        duration,
                        music.localUri,
                        music.artist,
                        FadeEffect.EMPTY,
                        music.localUri.toString(),
                        music.localUri.toString(),
                        ""
                    )
                )
            } else {
                emptyList()
            }
            // One record containing audio is enough: three records with audio in only one still
            // give volume 1.0, and none gives 0.0.
            val volume = if (editableRecords.any { it.containsAudio }) 1.0f else 0.0f
            // Each record becomes one clip, in the same order, keeping its play range, rotation,
            // type, audio flags and media UUID.
            val clips = editableRecords.map {
                SerializableVideoSource(
                    it.sourceUri,
                    it.playFromMs,
                    it.playToMs,
                    it.durationMs,
                    it.rotation,
                    it.type,
                    it.pipApplied,
                    it.additionalAudioSourceUri,
                    it.containsAudio,
                    it.mediaId.uuid
                )
            }
            val videoLayer = SerializableVideoPlaylist(clips, emptyList<Any>())
            val autoCutEffects = SerializableAutoCutEffects()
            val audioLayer = SerializableEditorEffects(null, volume, 0.0f, musicEffects, emptyList<Any>(), emptyList<Any>(), autoCutEffects)
            // The snapshot always uses the 9:16 aspect, whatever the records' own shape.
            val snapshot = EditorSession(videoLayer, audioLayer, EditorAspectSettings._9_16)
            // The snapshot is saved before the fragment opens, and the same snapshot goes into
            // EditorArgs2.
            sessionEditor.saveSessionV2(snapshot)

            val editorArgs = EditorArgs2(snapshot, true, isEditorImportSession)
            supportFragmentManager.openFragment(
                PipFragmentFactory.newEditorFragment(editorArgs),
                "VEV2EditorFragment",
                R.id.videoCreationFragmentContainer,
                true,
                true
            )
        }
    }

    fun openVideoTrimmer(videoRanges: VideoRangeList, cameraConfig: TrackData?, settings: AspectSettings?) {
        // With the V2 check passing, the trimmer is skipped and the ranges go straight to the V2
        // editor as an import session.
        if (com.bumptech.glide.c_2.P(launchBundle)) {
            openEditorV2(videoRanges.data as List<VideoRecordRange>, true)
        } else {
            // The trimmer fragment gets the mask setting from the intent along with the ranges,
            // track data and aspect settings.
            val fragment = FragmentCompanion.newInstance(videoRanges, cameraConfig, false, settings, maskEnabled)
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
        // With no selected effect, EXTRA_SELECTED_EFFECT_UUID is null.
        val videoEffectUuid = selectedEffect?.uuid
        val fragment: Fragment = TimelineEditorFragment()
        fragment.arguments = bundleOf(
            "EXTRA_VIDEO_RANGES" to videoRanges,
            "EXTRA_SELECTED_EFFECT_UUID" to videoEffectUuid
        )
        // Replacing with a back stack entry lets back return to the previous screen.
        supportFragmentManager.replaceFragment(
            fragment,
            "TimelineEditorFragment",
            R.id.videoCreationFragmentContainer,
            true
        )
    }

    fun showAdjustAudio(audioUuid: ParcelUuid, isEdit: Boolean) {
        val fragment: Fragment = AdjustAudioFragment()
        // isEdit goes to the fragment under EXTRA_EDIT next to the audio UUID.
        fragment.arguments = bundleOf("EXTRA_AUDIO_UUID" to audioUuid, "EXTRA_EDIT" to isEdit)
        supportFragmentManager.replaceFragment(
            fragment,
            "VEV2AdjustAudio",
            R.id.videoCreationFragmentContainer,
            true
        )
    }

    fun openCoverFragment() {
        // The cover screen is built from the mask setting and replaces the container under
        // "ExtendedCoverFragment".
        val fragment = PipFragmentFactory.newRecordingFragment(maskEnabled)
        supportFragmentManager.replaceFragment(
            fragment,
            "ExtendedCoverFragment",
            R.id.videoCreationFragmentContainer,
            true
        )
    }

    fun openCameraFragment(sessionType: SessionType) {
        val model = viewModel
        val config = cameraConfigLazy.value as TrackData?
        model.viewModelScope.launch(EmptyCoroutineContext, block = CleanupDraftCoroutine(null, model, config) as suspend CoroutineScope.() -> Unit)
        // The camera receives the mask flag and the V2 editor flag in its own bundle.
        val bundle = bundleOf(
            "ENABLE_RECORDING_WITHOUT_MASK" to maskEnabled,
            "EXTRA_USE_EDITOR_V2" to com.bumptech.glide.c_2.P(launchBundle)
        )
        val fragment = CameraFragmentFactory.newInstance(
            cameraConfigLazy.value as TrackData?,
            cameraOptionsLazy.value as PipConfig?,
            sessionType,
            bundle
        )
        supportFragmentManager.replaceFragment(
            fragment,
            "CameraFragment",
            R.id.videoCreationFragmentContainer,
            true
        )
        // Runs the replace now instead of later, so the camera can be found by its
        // "CameraFragment" tag straight after this returns, as handlePickedMedia does.
        supportFragmentManager.executePendingTransactions()
    }

    fun handlePickedMedia(mode: CameraLaunchMode, uris: List<Uri>) {
        // Ordinal 2 has no branch, so picks in that mode are ignored.
        when (mode.ordinal) {
            0 -> {
                // An empty pick counts as a cancel and goes back.
                if (uris.isNotEmpty()) {
                    importMedia(mode, uris)
                } else {
                    onBackPressed()
                }
            }

            1 -> {
                // Unless the current fragment is the camera, the stack is popped to that
                // fragment's tag before the green screen is set.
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
                        // Only the first picked URI is used as the green screen resource; the
                        // camera view model is marked as having a picked resource even before the
                        // load starts.
                        val uri = uris.firstOrNull()
                        cameraFragment.getCameraViewModel()?.resourcePicked = true
                        val greenScreenViewModel = cameraFragment.getGreenScreenViewModel()
                        val imageLoader = cameraFragment.imageLoader
                        Log.d("GreenScreenDialog", "Selected green screen resource = $uri")
                        if (uri != null) {
                            // The resource loads on the configured IO dispatcher, inside the green
                            // screen view model's scope.
                            greenScreenViewModel.viewModelScope.launch(
                                ConfigHolder.config.ioDispatcher,
                                block = LoadGreenScreenTask(greenScreenViewModel, uri, imageLoader)
                            )
                        }
                    }
                }
            }

            3 -> {
                if (uris.isNotEmpty()) {
                    // Uri.EMPTY as the first entry asks for the camera in a gallery session
                    // instead of an import.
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
                } else if (com.bumptech.glide.d_2.K(this) !is VideoEditorFragment) {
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

    fun importMedia(mode: CameraLaunchMode, uris: List<Uri>) {
        val model = viewModel
        model.videos = uris
        // Any earlier load is cancelled first, so only the newest set of URIs is loaded.
        model.loadJob?.cancel(null)
        val dispatcher = ConfigHolder.config.ioDispatcher
        // SessionExceptionHandler receives failures of the load coroutine on the IO dispatcher.
        val context = dispatcher + SessionExceptionHandler(model)
        model.loadJob = model.viewModelScope.launch(context) { LoadPicturesCoroutine(model).run() }

        // The mode is set before observing so the observer's first update already uses it.
        importObserver.mode = mode
        viewModel.loadingState.observe(this, importObserver)
    }

    fun handleLaunchMode() {
        when (mode.ordinal) {
            1 -> {
                // Trimming starts only with preselected videos and when d_2.S returns null.
                if ((selectedUrisLazy.value as Array<Uri>).isNotEmpty() && com.bumptech.glide.d_2.S(this) == null) {
                    val ranges = viewModel.addVideos(selectedUrisLazy.value as Array<Uri>, mode)
                    if (ranges.isNotEmpty()) {
                        openVideoTrimmer(VideoRangeList(ranges), cameraConfigLazy.value as TrackData?, null)
                        // The container is shown only when adding videos produced ranges; an empty
                        // result leaves it hidden.
                        showContainer()
                    }
                }
            }

            2 -> {
                // The session state is reset only when no gallery fragment is attached yet, so
                // returning to a gallery that is already open keeps its state.
                if (com.bumptech.glide.d_2.H(this, "GalleryContainer", Fragment::class.java) == null) {
                    viewModel.resetSessionState(null)
                }
                val model = viewModel
                val useEditorV2 = com.bumptech.glide.c_2.P(launchBundle)
                // The media types follow the gallery config: with video and image both supported
                // the list is [Video, Image], with neither it is empty.
                val mediaTypes = ArrayList<MediaType>()
                val galleryConfig = model.draftsRepository
                if (galleryConfig.gallerySupportsVideo) {
                    mediaTypes.add(MediaType.Video)
                }
                if (galleryConfig.gallerySupportsImage) {
                    mediaTypes.add(MediaType.Image)
                }
                val galleryMode = CameraLaunchMode.NORMAL
                val bundle = BundleFactory.createGalleryBundle(
                    galleryMode,
                    mediaTypes,
                    galleryConfig.maxMediaSources,
                    MediaSourceType.VIDEO.key,
                    useEditorV2
                )
                // A RequestUiEvent opens the picker and the pick comes back through
                // ActivityClickHandler; a ContentEvent is treated as an empty pick.
                val systemGalleryResult = model.router.createEvent(this, bundle)
                if (systemGalleryResult is RequestUiEvent) {
                    viewModel.router.handle(
                        WeakReference(this),
                        systemGalleryResult.intent,
                        ActivityClickHandler(this, 0)
                    )
                } else if (systemGalleryResult is ContentEvent) {
                    handlePickedMedia(galleryMode, emptyList())
                } else {
                    Log.w(
                        "VideoCreationActivity",
                        "Cannot open gallery - FeatureProvider result is NULL",
                        null
                    )
                }
                // The container is shown whatever the router returned, even after the warning.
                showContainer()
            }

            3 -> {
                // Everything held by the cleaner is released before drafts are opened.
                viewModel.cleaner.releaseAll()
                Log.d("VideoCreationActivity", "onDraftsPermissionsGranted = ${draftSessionLazy.value as Draft?}")
                val draftSession = draftSessionLazy.value as Draft?
                if (draftSession != null) {
                    // We only want to do this once
                    if (!draftOpened) {
                        viewModel.setCurrentDraft(draftSession, maskEnabled)
                        draftOpened = true
                    }
                } else {
                    val provider = viewModel.navigator
                    // The drafts screen event is built from the application context; only
                    // RequestUiEvent opens it and shows the container, ContentEvent is silently
                    // accepted, and anything else is logged.
                    val featureProviderResult = provider.createEvent(applicationContext, Bundle(0))
                    if (featureProviderResult is RequestUiEvent) {
                        provider.handle(
                            WeakReference(this),
                            featureProviderResult.intent,
                            DraftCallbacks.OPEN_DRAFT_RESULT_ON_LAUNCH
                        )
                        showContainer()
                    } else if (featureProviderResult !is ContentEvent) {
                        Log.w(
                            "VideoCreationActivity",
                            "Unhandled state with drafts. Result - $featureProviderResult",
                            null
                        )
                    }
                }
            }

            4 -> {
                if ((selectedUrisLazy.value as Array<Uri>).isNotEmpty() &&
                    com.bumptech.glide.d_2.H(this, "EditorFragment", EditorFragment::class.java) as EditorFragment? == null
                ) {
                    // The ranges are saved to the editor session before the aspect is read and the
                    // editor opens.
                    val editableRecords = viewModel.addVideos(selectedUrisLazy.value as Array<Uri>, mode) as List<VideoRecordRange>
                    if (editableRecords.isNotEmpty()) {
                        (viewModel.tempFileCache as EditSession).saveEditorSession(editableRecords)

                        // Update editor session aspect
                        val model = viewModel
                        val videoPath = editableRecords.firstOrNull()?.sourceUri
                        if (videoPath != null) {
                            val context = model.context
                            // The retriever is released if setDataSource fails; runCatching then
                            // turns any failure into null.
                            val metadataReader = runCatching {
                                val retriever = MediaMetadataRetriever()
                                try {
                                    retriever.setDataSource(context, videoPath)
                                } catch (e: Throwable) {
                                    retriever.release()
                                    throw e
                                }
                                MetadataReader(retriever)
                            }.getOrNull()
                            // An unreadable first video falls back to AspectRatios.ZERO, which is
                            // still saved as the original aspect.
                            val aspect = metadataReader?.getAspectRatio() ?: AspectRatios.ZERO
                            val aspectSettings = EditorAspectSettings.Original(aspect)
                            (model.tempFileCache as EditSession).saveAspectSettings(aspectSettings)
                        }

                        val range = VideoRangeList(editableRecords)
                        // EditorArgs gets the ranges, true, the value c_2.i returns for the
                        // records and the mask setting.
                        openEditor(EditorArgs(range, true, com.bumptech.glide.c_2.i(editableRecords), maskEnabled))
                        showContainer()
                    }
                }
            }

            0, 5 -> {
                // The last session is restored only when no camera, editor or other tracked screen
                // is attached, so a recreated activity keeps its own fragments.
                if (com.bumptech.glide.d_2.H(this, "CameraFragment", CameraFragment::class.java) as CameraFragment? == null &&
                    com.bumptech.glide.d_2.H(this, "EditorFragment", EditorFragment::class.java) as EditorFragment? == null &&
                    com.bumptech.glide.d_2.S(this) == null &&
                    com.bumptech.glide.d_2.K(this) == null
                ) {
                    val model = viewModel
                    val isMaskEnabled = maskEnabled
                    Log.d("VideoCreationViewModel", "restoreSession")
                    // loadLastSession receives false and the mask setting.
                    model.loadLastSession(false, isMaskEnabled)
                    // Each TimelineActionCallback fragment is removed in its own transaction;
                    // commit only schedules it, so the list being walked is not changed during the
                    // loop.
                    supportFragmentManager.fragments.forEach { fragment ->
                        if (fragment is TimelineActionCallback) {
                            val transaction = supportFragmentManager.beginTransaction()
                            transaction.remove(fragment)
                            transaction.commit()
                        }
                    }
                }
            }
        }
    }

    fun popToCurrentFragment() {
        // The pop is skipped when the trimmer or editor is current, so those screens stay open.
        if (com.bumptech.glide.d_2.K(this) !is VideoTrimmerFragment && com.bumptech.glide.d_2.K(this) !is VideoEditorFragment) {
            val tag = com.bumptech.glide.d_2.K(this)?.tag
            if (tag != null) {
                // Popping after state is saved would throw, so the pop is queued in pendingActions
                // and run in the next onStart.
                if (!supportFragmentManager.isStateSaved) {
                    com.bumptech.glide.c_2.H(supportFragmentManager, tag)
                } else {
                    pendingActions.push { com.bumptech.glide.c_2.H(supportFragmentManager, tag) }
                }
            }
        }
    }

    // endregion

    // region launch permissions

    override fun requestGalleryPermissions() {
        val permissions = UiHelpersKt.MEDIA_PERMISSIONS
        // With a rationale due, the dialog is shown and its action is IntentExtraReader index 5;
        // otherwise the system prompt opens.
        if (UiHelpersKt.shouldShowPermissionRationale(this, permissions)) {
            supportFragmentManager.showInfoDialog(
                getString(R.string.permission_gallery_description_message),
                getString(R.string.permission_dialog_allow),
                IntentExtraReader(this, 5)
            )
        } else {
            galleryPermissionLauncher.launch(permissions)
        }
    }

    fun requestLaunchPermissions() {
        val permissionsToLaunch = buildList {
            // Notifications need a runtime grant from API 33 up, and WRITE_EXTERNAL_STORAGE only
            // below API 29; on API 34 with background export and gallery saving on, only
            // POST_NOTIFICATIONS is requested.
            if (viewModel.exportConfig.backgroundExportEnabled && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                add(Manifest.permission.POST_NOTIFICATIONS)
            }

            if (viewModel.exportConfig.saveToGallery && Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            }
        }

        val permissionsList = permissionsToLaunch.toTypedArray()
        // With nothing to ask, export starts at once; otherwise the launcher's result goes to
        // PermissionResultCallback index 3.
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
        // The extra from the intent is copied into the export params before they are submitted.
        val extra = exportExtraLazy.value as Parcelable?
        val params = model.exportManager.state ?: throw IllegalStateException("Export params is null")
        params.additionalExportData = extra

        // The cleaner's resources are released before the export is submitted.
        model.cleaner.releaseAll()
        // doOnStart is assigned only when releasePlayerOnStart is set. Otherwise whatever params
        // already held is kept.
        if (params.releasePlayerOnStart) {
            params.doOnStart = androidx.lifecycle.i_2(24, model)
        }
        // Submission happens after doOnStart and the extra are set, so the session manager sees
        // the final params.
        model.sessionManager.submit(params)

        // Only visual effects whose drawable is a VisualMaskEffectDrawable contribute a name; the
        // rest are skipped.
        val maskNames = params.effects.visualStack.mapNotNull {
            (it.drawable as? VisualMaskEffectDrawable)?.getName()
        }
        model.exportLauncher.onExportStarted(MasksExportRequest(ArrayList(maskNames)))

        // With background export, the result handler is called with null right after submission
        // instead of waiting for the export to finish.
        if (viewModel.exportConfig.backgroundExportEnabled) {
            exitHandler.onExportResult(this, null)
        }
    }

    // endregion

    companion object {
        /**
         * The intent that opens the flow at [entryPoint], with the extras that the activity reads:
         * a draft to open, an audio track, the videos to start with, a picture-in-picture config,
         * data handed on to the export and the launch bundle ("EXTRA_BUNDLE").
         */
        @JvmStatic
        fun createIntent(
            context: Context,
            predefinedDraft: Draft?,
            audioTrackData: TrackData?,
            predefinedVideos: Array<Uri>,
            pictureInPictureConfig: PipConfig?,
            entryPoint: AppScreen,
            additionalExportData: Parcelable?,
            extras: Bundle?
        ): Intent = Intent(context, VideoCreationActivity::class.java)
            .putExtra("EXTRA_PREDEFINED_DRAFT", predefinedDraft)
            .putExtra("EXTRA_AUDIO_TRACK_DATA", audioTrackData)
            .putExtra("EXTRA_PREDEFINED_VIDEOS", predefinedVideos)
            .putExtra("EXTRA_PICTURE_IN_PICTURE_CONFIG", pictureInPictureConfig)
            .putExtra("EXTRA_ENTRY_POINT", entryPoint)
            .putExtra("EXTRA_ADDITIONAL_EXPORT_DATA", additionalExportData)
            .putExtra("EXTRA_BUNDLE", extras)

        /** The intent that opens the camera; with a [pictureInPictureConfig] the camera records beside that video. */
        @JvmStatic
        fun createCameraIntent(context: Context, pictureInPictureConfig: PipConfig?, extras: Bundle?): Intent =
            createIntent(context, null, null, emptyArray(), pictureInPictureConfig,
                if (pictureInPictureConfig == null) AppScreen.CAMERA else AppScreen.PIP, null, extras)
    }
}
