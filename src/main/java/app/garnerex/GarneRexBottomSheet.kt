/*
 * Runs the audio browser as a fully expanded, non-draggable bottom sheet whose screens are child
 * fragments added through addPage. Back presses and the close button go through handleBackClick,
 * which pops a screen or dismisses at the root, and the toolbar icon and title are rebuilt from
 * pendingResults and the top back-stack entry's name. A chosen track leaves through onSelected to
 * the handler found in onAttach. onDismiss reports a null track unless the selection was handled,
 * then stops loading and releases the player.
 */
package app.garnerex

import android.Manifest
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.activity.addCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import app.audio2.AudioContentCategory
import app.audio2.BrowseSection
import base.BaseBottomSheetFragment
import by.kirich1409.viewbindingdelegate.viewBinding
import com.fenriro.sdk.garnerex.databinding.FragmentGarneRexV2BottomSheetBinding
import com.fenriro.sdk.core.ui.OnGarneRexContentCloseHandler
import com.fenriro.sdk.core.ui.OnMusicTrackHandler
import com.fenriro.sdk.ve.demo.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import app.draft.TrackData
import androidx.fragment.app.activityViewModels
import app.ui.setThrottledClickListener
import com.fenriro.sdk.core.ui.handleMusicTrack
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Bottom sheet that hosts the audio browser screens as child fragments
 * in [R.id.fragment_container] and navigates them through the child back stack.
 */
class GarneRexBottomSheet : BaseBottomSheetFragment(R.layout.fragment_audio_browser_v2_bottom_sheet),
    OnMusicTrackHandler, DismissListener {

    val binding by viewBinding(FragmentGarneRexV2BottomSheetBinding::bind)
    /**
     * Fragment-scoped view model; the host view model below is shared with the activity, and
     * onDismiss reads its isSelectionHandled flag.
     */
    val viewModel by viewModel<GarneRexViewModel>()

    val hostViewModel by activityViewModels<GarneRexHostViewModel>()

    /** What the launcher asked for (written by newInstance): cutting, the video's length, the start. */
    val args: GarneRexV2Args by lazy(LazyThreadSafetyMode.NONE) {
        // newInstance stores the args under this key; a sheet created without it throws on first
        // access.
        requireArguments().getParcelable<GarneRexV2Args>("EXTRA_AUDIO_BROWSER_ARGS")
            ?: throw IllegalArgumentException("'parcelable' data must be set!")
    }

    /**
     * Cleared in onSelected after one delivery and again on detach, so a picked track is not
     * followed by a null report.
     */
    private var musicTrackHandler: OnMusicTrackHandler? = null
    /**
     * Called in onDismiss each time the sheet closes; onDetach leaves it set.
     */
    private var contentCloseHandler: OnGarneRexContentCloseHandler? = null

    // READ_MEDIA_AUDIO (API 33+) vs READ_EXTERNAL_STORAGE (API < 33).
    private val permission = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
        Manifest.permission.READ_MEDIA_AUDIO else Manifest.permission.READ_EXTERNAL_STORAGE
    /**
     * Registered as a property initializer, since registerForActivityResult must be called before
     * the fragment is created; the result is written to permissionsState.
     */
    private val permissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted ->
        if (isGranted) viewModel.permissionsState.value = true
        else viewModel.permissionsState.value = false
    }

    /** The permission request and the permission it asks for, as ActionFunction (kind 1) launches them. */
    @JvmField
    val pickerLauncher = permissionLauncher

    /**
     * The permission chosen above, exposed next to the launcher so the caller launching it has the
     * matching input.
     */
    @JvmField
    val pickerInput: String = permission

    /**
     * Registering a callback on the dialog's back dispatcher replaces the default cancel-on-back,
     * so back walks the child stack first.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = BottomSheetDialog(requireContext(), theme)

        dialog.onBackPressedDispatcher.addCallback {
            handleBackClick() // back press navigates the child back stack
        }

        dialog.setOnShowListener {
            // The Material sheet container is looked up only once the dialog is shown; if it is
            // not found, the default behavior and background stay.
            val sheet =
                dialog.findViewById<View?>(com.google.android.material.R.id.design_bottom_sheet)
            if (sheet != null) {
                // Open fully expanded and keep the sheet from being dragged.
                BottomSheetBehavior.from(sheet).apply {
                    state = BottomSheetBehavior.STATE_EXPANDED
                    skipCollapsed = true
                    isDraggable = false
                }
                // Clears the container's own background so only the layout inside it is drawn.
                sheet.setBackgroundColor(
                    ContextCompat.getColor(
                        requireContext(),
                        android.R.color.transparent
                    )
                )
            }

        }
        return dialog
    }

    override fun getTheme(): Int {
        return R.style.Theme_MusicLibraryBottomSheetTheme
    }

    /**
     * Each callback is taken from the parent fragment first, then the host context; when neither
     * implements it, the miss is logged and the field stays null, so later calls through it are
     * skipped.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        musicTrackHandler = when {
            parentFragment is OnMusicTrackHandler ->
                (parentFragment as OnMusicTrackHandler)
            this.context is OnMusicTrackHandler ->
                (this.context as OnMusicTrackHandler)
            this.context == null -> {
                Log.e(
                    GarneRexBottomSheet::class.java.simpleName,
                    "Fragment not attached to host",
                    null
                )
                null
            }
            else -> {
                Log.e(
                    GarneRexBottomSheet::class.java.simpleName,
                    "Can not get ${OnMusicTrackHandler::class.java.simpleName} callback",
                    null
                )
                null
            }
        }

        contentCloseHandler = when {
            parentFragment is OnGarneRexContentCloseHandler ->
                (parentFragment as OnGarneRexContentCloseHandler)
            this.context is OnGarneRexContentCloseHandler ->
                (this.context as OnGarneRexContentCloseHandler)
            this.context == null -> {
                Log.e(
                    GarneRexBottomSheet::class.java.simpleName,
                    "Fragment not attached to host",
                    null
                )
                null
            }
            else -> {
                Log.e(
                    GarneRexBottomSheet::class.java.simpleName,
                    "Can not get ${OnGarneRexContentCloseHandler::class.java.simpleName} callback",
                    null
                )
                null
            }
        }
    }

    /**
     * Stops any preview still playing each time the sheet returns to the foreground.
     */
    override fun onResume() {
        super.onResume()
        viewModel.stopPlayback()
    }

    override fun onDetach() {
        super.onDetach()
        musicTrackHandler = null
    }

    /**
     * The first screen depends on checkPermissions: the browser fragment when it passes, otherwise
     * the action screen with an empty subtitle.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (viewModel.checkPermissions()) {
            childFragmentManager.addPage(
                page = GarneRexFragment(),
                tag = resources.getString(R.string.music_library_header_music),
                containerId = R.id.fragment_container
            )
        } else {
            Log.w(
                "ABV2",
                "!!! THE LICENSE DOES NOT SUPPORT AUDIO BROWSER V2 !!!",
                null
            )
            // forceNext false keeps any existing entry instead of popping it first.
            openMusicAction(
                getString(R.string.music_library_header_music),
                "",
                forceNext = false
            )
        }

        with(binding) {
            musicLibraryCloseView.setThrottledClickListener {
                handleBackClick() // toolbar back/close button
            }
            tryAgain.setThrottledClickListener {
                BrowserViewActions(this@GarneRexBottomSheet, 4).invoke(it) // try-again button
            }
        }

        // Observed through viewLifecycleOwner so navigation stops when the view is destroyed.
        viewModel.resultEvent.observe(viewLifecycleOwner, ActionObserver(this, 2))
        // The same value drives the try-again button and is then passed to BrowserViewActions with
        // kind 0.
        viewModel.isEnabled.observe(viewLifecycleOwner) { enabled -> // sync button enabled state
            binding.tryAgain.isEnabled = enabled as Boolean
            BrowserViewActions(this, 0).invoke(enabled)
        }
        // The track value itself is unused; any change only refreshes the title and icon from the
        // back stack and pendingResults.
        viewModel.selectedTrack.observe(viewLifecycleOwner) { track -> // sync toolbar label + icon
            getCurrentTitle().also {
                if (it != binding.title.text)
                    binding.title.text = it
            }
            updateToolbar()
        }
    }

    /**
     * Pops the child back stack, or dismisses the sheet when only one entry is left.
     * Does nothing while [GarneRexViewModel.isRefreshing] is set.
     */
    fun handleBackClick() {
        val blockButton = viewModel.isRefreshing
        val fragmentsCount = childFragmentManager.backStackEntryCount
        Log.d("ABV2", "handleBackClick = $blockButton, fragments count = $fragmentsCount")
        // While a refresh runs, back presses and the close button are ignored entirely, including
        // dismissal at the root.
        if (!blockButton) {
            // Example: with the browser and a category screen stacked the count is 2 and the
            // category is popped; with only the browser the count is 1 and the sheet dismisses.
            if (fragmentsCount > 1) {
                // Dropping the last pending result before the pop lets updateToolbar pick its icon
                // from the entry beneath.
                if (viewModel.pendingResults.isNotEmpty()) {
                    viewModel.pendingResults.removeAt(viewModel.pendingResults.lastIndex)
                }
                // The last attached child fragment is treated as the screen being left.
                val stack = childFragmentManager.fragments
                if (stack.lastOrNull() is SearchFragment) {
                    viewModel.let { viewModel -> // restore the saved source and list
                        viewModel.config.pagination =
                            viewModel.currentPage
                        viewModel.tracks.value =
                            viewModel.trackList
                    }
                }
                // The pop is synchronous, so updateToolbar below already reads the new top entry.
                viewModel.stopPlayback()
                viewModel.cancelLoading()
                childFragmentManager.popBackStackImmediate()
                updateToolbar()
            } else {
                Log.d("ABV2", "handleBackClick : dismiss")
                dismiss()
            }
        }
    }

    /**
     * Pushes the category list fragment onto the back stack.
     */
    fun openCategory(parent: AudioContentCategory?, type: BrowseSection) {
        viewModel.stopPlayback()
        viewModel.updateTracks()
        // The loading state is reset to an empty list before the new screen is added.
        viewModel.loadingState.value = listOf<Any>()

        // Example: ARTIST always gets the artists title, even with a parent; any other type uses
        // the parent's title, or the playlists header when parent is null.
        val title = if (type == BrowseSection.ARTIST)
            getString(R.string.soundtripe_artists)
        else parent?.title ?: getString(R.string.zalvaza_playlists_header)
        childFragmentManager.addPage(
            page = GarneRexCategoriesFragment().also {
                it.arguments = Bundle().also { bundle ->
                    bundle.putParcelable("category", parent)
                    bundle.putSerializable("type", type)
                }
            },
            tag = title,
            containerId = R.id.fragment_container
        )
        // Runs the pending transaction now so the new entry is on the back stack before this
        // method returns.
        childFragmentManager.executePendingTransactions()
    }

    fun openTrendingSongs(category: AudioContentCategory?, tag: AudioContentCategory?) {
        viewModel.stopPlayback()
        viewModel.updateTracks()
        // The new screen starts from an empty track list rather than the previous screen's items.
        viewModel.tracks.value = emptyList<Any>()
        // Example: a category wins over a tag; with neither, the trending-songs title is used.
        val title = when {
            category != null -> category.title
            tag != null -> tag.title
            else -> resources.getString(R.string.soundtripe_trending_songs)
        }
        childFragmentManager.addPage(
            page = GarneRexTracksFragment().also { fragment ->
                (category ?: tag)?.let {
                    // Arguments are attached when a category or a tag is set.
                    fragment.arguments = Bundle().also { bundle ->
                        bundle.putParcelable("category", category)
                        // Either key may hold null when only the other one was given.
                        bundle.putParcelable("tag", tag)
                    }
                }
            },
            tag = title,
            containerId = R.id.fragment_container
        )
        childFragmentManager.executePendingTransactions()
    }

    /**
     * Pushes the action fragment with [subTitle]; with [forceNext] the current
     * top entry is popped first.
     */
    fun openMusicAction(title: String, subTitle: String, forceNext: Boolean) {
        // popBackStack only enqueues the pop; it runs later with the manager's other pending
        // operations, and this method does not execute them itself.
        if (forceNext) childFragmentManager.popBackStack()
        childFragmentManager.addPage(
            page = GarneRexErrorFragment().also {
                it.arguments = Bundle().also { bundle ->
                    val parcel = ErrorState(subTitle)
                    bundle.putParcelable("arg_action", parcel)
                }
            },
            tag = title,
            containerId = R.id.fragment_container
        )
    }

    /**
     * Clearing the handler before dismissing makes the null report in onDismiss a no-op after a
     * real pick.
     */
    override fun onSelected(track: TrackData?) {
        Log.d("ABV2", "handleMusicTrack = $track")
        musicTrackHandler?.handleMusicTrack(track)
        musicTrackHandler = null
        dismiss()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        contentCloseHandler?.handleMusicContentClose()
        // A null track tells the handler the sheet closed without a pick, unless the host view
        // model marks the selection handled or onSelected already cleared the handler.
        if (!hostViewModel.isSelectionHandled) musicTrackHandler?.handleMusicTrack(null)
        with(viewModel) {
            cancelLoading()
            playerController.release()
            // setEnabled runs only when isEnabled is true or unset, so an already false value is
            // not set again.
            if (isEnabled.value != false) setEnabled(false)
            // With pendingResults empty, updateToolbar falls back to the back icon.
            pendingResults.clear()
        }
    }

    /**
     * The icon comes from the last pending result: close when it is a RefreshAction, back for any
     * other value, null included.
     */
    fun updateToolbar() {
        val icon = when (viewModel.pendingResults.lastOrNull()) {
            is RefreshAction -> R.drawable.ic_music_library_close // outer-panel close
            else -> R.drawable.ic_music_library_back             // inner-screen back
        }
        binding.musicLibraryCloseView.setImageResource(icon)
        binding.title.text = getCurrentTitle()
    }

    /** Returns the title currently shown in the toolbar (top entry of back-stack). */
    fun getCurrentTitle(): String {
        // With an empty back stack the index is -1 and getBackStackEntryAt throws; an entry with
        // no name gives an empty title.
        return childFragmentManager.getBackStackEntryAt(childFragmentManager.backStackEntryCount - 1).name.orEmpty()
    }

    companion object : app.draft.FragmentCompanion() {
        /** The sheet for these arguments, shown by the music-track providers. */
        @JvmStatic
        fun newInstance(args: GarneRexV2Args): GarneRexBottomSheet = GarneRexBottomSheet().also {
            // The args go under the same key that the args property reads back.
            it.arguments = Bundle().apply { putParcelable("EXTRA_AUDIO_BROWSER_ARGS", args) }
        }
    }
}
