/*
 * Bottom sheet that lists, searches and previews tracks and hands a chosen one to an
 * OnMusicTrackHandler host. onAttach finds the host, onViewCreated binds the views and subscribes
 * helper observers to MusicLibraryViewModel data, and onStart and onStop emit events on
 * swipeContract. handleTrackAction checks public tracks before passing them on. On dismiss, null
 * goes to the host unless dismissSelection cleared the handler first, and then the player is
 * released.
 */
package app.garnerex

import android.Manifest
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.core.widget.doAfterTextChanged
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.CallSuper
import animation2.showTopToast
import app.audio2.DurationTrackData
import app.editor.model.ExoAudioPlayer
import app.media.ImageLoader
import app.draft.FragmentCompanion
import by.kirich1409.viewbindingdelegate.viewBinding
import com.fenriro.sdk.garnerex.databinding.FragmentGarneRexBinding
import com.fenriro.sdk.core.ui.OnMusicTrackHandler
import com.fenriro.sdk.ve.demo.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * Audio browser bottom sheet with a library view.
 */
class GarneRexFragment2 : BottomSheetDialogFragment(R.layout.fragment_audio_browser) {

    val binding by viewBinding(FragmentGarneRexBinding::bind)
    val viewModel: MusicLibraryViewModel by viewModel()
    val imageLoader: ImageLoader by inject { parametersOf(this) }
    /**
     * API 33 (TIRAMISU) and later read audio through READ_MEDIA_AUDIO; older versions need
     * READ_EXTERNAL_STORAGE.
     */
    @JvmField val audioPermission =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            Manifest.permission.READ_MEDIA_AUDIO
        } else {
            Manifest.permission.READ_EXTERNAL_STORAGE
        }

    /**
     * This is a property initializer, so registration happens during construction, as
     * registerForActivityResult requires. A refusal emits the same event as onPermissionDenied.
     */
    private val requestPermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted ->
        if (!isGranted) {
            viewModel.swipeContract.tryEmit(ObjectB.INSTANCE)
        }
    }

    private val args: GarneRexArgs by lazy(LazyThreadSafetyMode.NONE) {
        // Throws when arguments or the EXTRA_ARGS parcelable are missing; it is first read in
        // onViewCreated or handleTrackAction.
        requireNotNull(requireArguments().getParcelable<GarneRexArgs>(EXTRA_ARGS))
    }

    @JvmField var trackHandler: OnMusicTrackHandler? = null

    private val playingChangeListener: (Boolean) -> Unit = { isPlaying ->
        viewModel.updatePlayingExternal(isPlaying)
    }

    /**
     * Built on first use with a BrowserClickHandler bound to this fragment; audioTrackModeAction
     * requests the next page, just as the footer does.
     */
    private val adapter: TrackListAdapter by lazy(LazyThreadSafetyMode.NONE) {
        TrackListAdapter(
            clickAction = BrowserClickHandler(this),
            audioTrackModeAction = { viewModel.loadMore() }
        )
    }

    private val swipeDeleteCallback = SearchViewCallBack(this)

    lateinit var trackFooterAdapter: LoadMoreAdapter

    @CallSuper
    override fun onAttach(
        context: Context
    ) {
        super.onAttach(context)

        // A parent fragment takes priority over the activity. If neither implements the interface,
        // the handler stays null and the miss is logged: through TrackEventLogger when there is an
        // activity, otherwise through Log.e.
        trackHandler = when {
            parentFragment is OnMusicTrackHandler -> {
                parentFragment as OnMusicTrackHandler
            }

            activity is OnMusicTrackHandler -> {
                activity as OnMusicTrackHandler
            }

            else -> {
                activity?.let {
                    TrackEventLogger.logError(
                        GarneRexFragment2::class.java.simpleName,
                        "Can not get ${OnMusicTrackHandler::class.java.simpleName} callback",
                        null
                    )
                }
                    ?: Log.e(
                        GarneRexFragment2::class.java.simpleName,
                        "Fragment not attached to host",
                        null
                    )
                null
            }
        }
    }

    @CallSuper
    override fun onDestroyView() {
        super.onDestroyView()
        // Once this is null, every later trackHandler?. call, including the one in onDismiss, does
        // nothing.
        trackHandler = null
    }

    override fun onStart() {
        // SwitcherEvents goes out before super.onStart, while RetryAction goes out only after
        // super.onStop.
        viewModel.swipeContract.tryEmit(SwitcherEvents)
        super.onStart()
    }

    override fun onStop() {
        super.onStop()
        viewModel.swipeContract.tryEmit(RetryAction.INSTANCE)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The footer must exist before bindViews, which puts it into the ConcatAdapter; its action
        // requests the next page.
        trackFooterAdapter = LoadMoreAdapter { viewModel.loadMore() }
        bindViews()

        // Every observer is tied to viewLifecycleOwner, so each one stops when the view is
        // destroyed and is registered again with a new view.
        viewModel.actionBus.observe(viewLifecycleOwner, ErrorHandler(this))

        viewModel.songQueue
            .observe(viewLifecycleOwner) {
                trackFooterAdapter.submitList(it)
            }

        viewModel.playerCommands
            .observe(viewLifecycleOwner, TrackPlayerResolver(this))

        viewModel.filePermission
            .observe(viewLifecycleOwner, EventsHandler(this))

        if(args.observeActiveAudioTrack) {
            // The emitted value is ignored, and every emission shows the library with
            // isPlayerVisible = true.
            viewModel.activeAudioTrack.observe(viewLifecycleOwner) { modalState ->
                updateLibraryVisibility(true)
            }
        }

        viewModel.withPersonal.observe(viewLifecycleOwner, StateResult(this))
    }

    override fun onDismiss(dialog: DialogInterface) {
        // A close without a track (Back, the close button) hands null to the host, as the V2 browser does.
        trackHandler?.onSelected(null)
        (viewModel.trackRepository as ExoAudioPlayer).release()
        super.onDismiss(dialog)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Back stops playback first and then runs the dialog's normal back handling.
        val dialog: Dialog = object : BottomSheetDialog(requireContext(), theme) {
            override fun onBackPressed() {
                viewModel.trackRepository.stop()
                super.onBackPressed()
            }
        }
        // Once shown, the Material sheet container is forced to STATE_EXPANDED rather than opening
        // at its peek height.
        dialog.setOnShowListener {
            dialog.findViewById<View?>(com.google.android.material.R.id.design_bottom_sheet)?.let {
                BottomSheetBehavior.from(it).state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
        return dialog
    }

    fun handleTrackAction(track: DurationTrackData, handler: (DurationTrackData) -> Unit) {
        // Only OWNED_BY_PUBLIC tracks are checked against minTrackDurationMs; any other source
        // counts as APP_BROWSER_FR01, the code that means no error. A public track whose check
        // returns another code never reaches handler, and gets a toast only if toErrorMessage
        // gives text.
        val validationError: Int = if (track.source == TrackSource.OWNED_BY_PUBLIC) {
            (viewModel.trackLoader as TrackDataLoader).validateTrackUri(
                uri = track.uri,
                minSegmentDuration = args.minTrackDurationMs.toLong()
            )
        } else {
            APP_BROWSER_FR01
        }

        if (validationError != APP_BROWSER_FR01) {
            val context = requireContext()
            val message = validationError.toErrorMessage(context)
            if (message != null) {
                context.showTopToast(message)
            }
        } else {
            handler(track)
        }
    }

    fun updateLibraryVisibility(isPlayerVisible: Boolean) {
        // For ZalvazaRadio the library is hidden and disabled whatever isPlayerVisible is;
        // INVISIBLE keeps its layout space.
        if (viewModel.browserType == ZalvazaRadio) {
            binding.garneRexLibraryView.visibility = View.INVISIBLE
            binding.garneRexLibraryView.isEnabled = false
        } else {
            binding.garneRexLibraryView.animateFadeVisibilityEnd(isPlayerVisible)
        }
    }

    /**
     * The screen's views go to the browser: close (GarneRexCallback kind 0), library (1), camera track
     * reset (2), connection retry (3), the search field (SearchViewCallBack); the list shows the rows
     * and the footer; the connection state reloads or reports a fault (4).
     */
    private fun bindViews() {
        binding.garneRexCloseView.setOnClickListener { GarneRexCallback(this, 0).invoke(it) }
        binding.garneRexLibraryView.setOnClickListener { GarneRexCallback(this, 1).invoke(it) }
        binding.garneRexCameraTrackResetBtn.setOnClickListener { GarneRexCallback(this, 2).invoke(it) }
        binding.garneRexConnectionErrorBtn.setOnClickListener { GarneRexCallback(this, 3).invoke(it) }
        binding.garneRexTrackSearch.binding.editorSearchTextView.doAfterTextChanged { text ->
            swipeDeleteCallback(text?.toString().orEmpty())
        }
        // ConcatAdapter shows the track rows first and the load-more footer after them in one
        // list.
        binding.garneRexTrackList.layoutManager = LinearLayoutManager(requireContext())
        binding.garneRexTrackList.adapter = ConcatAdapter(adapter, trackFooterAdapter)
        viewModel.stateFlow.observe(viewLifecycleOwner) { GarneRexCallback(this, 4).invoke(it) }
    }

    // Members that the first commit's helpers (GarneRexCallback, ActionObserver, BrowserClickHandler,
    // ActivityResultHandler, ...) use under their own names.

    /** The launcher of the audio permission request. */
    @JvmField
    val permissionLauncher = requestPermissionLauncher

    /** The list of categories and tracks. */
    fun getNavigator(): TrackListAdapter = adapter

    fun getTrackDataAdapter(): TrackListAdapter = adapter

    /** No page to show: the list and its footer are emptied. */
    fun resetState() {
        adapter.submitList(emptyList<Any>())
        // The footer is created in onViewCreated, so this check skips it when resetState runs
        // before that.
        if (::trackFooterAdapter.isInitialized) {
            trackFooterAdapter.submitList(Placeholder.INSTANCE)
        }
    }

    /** The audio permission was refused. */
    fun onPermissionDenied() {
        viewModel.swipeContract.tryEmit(ObjectB.INSTANCE)
    }

    /** A track was handed to the editor: the browser closes (and hands it no null). */
    fun dismissSelection() {
        // The handler is cleared before dismiss, so the null hand-off in onDismiss does not reach
        // the host after a track was delivered.
        trackHandler = null
        dismiss()
    }

    companion object : FragmentCompanion() {
        /**
         * All three fields refer to the companion object itself, so Java callers can reach it as a
         * static field under any of these names.
         */
        @JvmField
        val COMPANION: FragmentCompanion = this

        @JvmField
        val companion: FragmentCompanion = this

        @JvmField
        val INSTANCE: FragmentCompanion = this
    }
}
