/*
 * Runs a media picker dialog with one pager tab for each requested media type, a slide-down albums
 * list and a strip of selected items, all driven by a shared GalleryViewModel. Arguments are read
 * lazily from the fragment's bundle and copied into the view model in onCreate. onViewCreated then
 * builds the pager, tabs, buttons and albums list, and observes the view model's albums, title,
 * selection, events and selected album. The selection lives in viewModel.selectedItems:
 * tryToSelect and selectionHasChanged change it and republish selectedItemsState, which feeds the
 * preview adapter and the current listener. onPause saves the selection per mode, onResume
 * restores it, and the Next action hands the chosen sourceUris to the result handler found in
 * onAttach.
 */
package gallery2

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.core.view.doOnLayout
import androidx.core.view.isVisible
import androidx.core.view.updatePadding
import androidx.recyclerview.widget.LinearLayoutManager
import by.kirich1409.viewbindingdelegate.viewBinding
import com.fenriro.sdk.core.data.OnGalleryResultHandler
import com.fenriro.sdk.gallery.databinding.FragmentGalleryPagerBinding
import com.fenriro.sdk.gallery.databinding.ViewAlbumsListBinding
import com.fenriro.sdk.ve.demo.R
import com.google.android.material.tabs.TabLayoutMediator
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import java.lang.ref.WeakReference
import android.animation.Animator
import album.ui.AlbumListAdapter
import animation2.AnimationsKt
import animation2.UiHelpersKt
import app.audio.mixer.MediaType
import app.draft.TimestampFormatter
import app.effects.ui.BaseDialogFragment
import app.effects.ui.OneTimeEvent
import app.gallery.GalleryResource
import app.license.LicenseSession
import app.media.CameraLaunchMode as GalleryMode
import app.media.ImageLoader
import app.ui.setThrottledClickListener

class GalleryPagerFragment :
    BaseDialogFragment(R.layout.fragment_gallery_pager),
    GalleryPagerHost,
    AdjustTrackDurations {

    companion object

    internal val binding by viewBinding(FragmentGalleryPagerBinding::bind)

    val viewModel: GalleryViewModel by viewModel()

    private val imageLoader: ImageLoader by inject { parametersOf(this) }

    private val args by lazy(LazyThreadSafetyMode.NONE) { GalleryPagerArgs.fromBundle(requireArguments()) }

    /**
     * Holds the registered pages as Any. The selectedAlbum observer casts each entry to
     * GalleryListener, so an entry of any other type makes that cast throw. The set is emptied in
     * onDetach.
     */
    val listeners = LinkedHashSet<Any>()

    /**
     * A weak reference, so the fragment does not keep the current page alive. The listener getter
     * returns null once the page is collected or when nothing is set.
     */
    var currentListenerRef: WeakReference<GalleryListener>? = null

    /**
     * Created on first use and shared by whichever recycler view is active, the autocut strip or
     * the common selected-items list.
     */
    private val selectedAdapter by lazy { GalleryItemPreviewAdapter(this) }

    /**
     * Registered in onAttach with this fragment as the lifecycle owner.
     */
    private val backCallback = BackPressHandler(this)

    // Hands the selection over to the host, or asks for more items when too few are selected
    private val nextAction: (View) -> Unit = {
        val selectedItems = viewModel.selectedItems
        if (selectedItems.size < args.minItemsCount) {
            // For example, with minItemsCount 3 and two items selected, the plural hint is shown
            // and no result is delivered.
            showMinItemsHint()
        } else {
            // If onAttach found no handler, the safe call skips delivery and nothing happens.
            galleryResultHandler?.onGalleryResult(args.mode, selectedItems.map { it.sourceUri })
        }
    }

    /**
     * Set in onViewCreated and cleared in onDestroyView. The !! uses in toggleAlbumsList,
     * hideAlbumsList and onDestroyView assume the view exists when they run.
     */
    private var albumsListBinding: ViewAlbumsListBinding? = null

    private var galleryResultHandler: OnGalleryResultHandler? = null

    val listener: GalleryListener?
        get() = currentListenerRef?.get()

    override fun onAttach(context: Context) {
        super.onAttach(context)

        val parent = parentFragment
        // The parent fragment is tried first, then the hosting context. If neither implements the
        // callback, a reason is logged and the handler stays null.
        galleryResultHandler = if (parent is OnGalleryResultHandler) {
            parent
        } else if (this.context is OnGalleryResultHandler) {
            this.context as OnGalleryResultHandler
        } else {
            if (this.context == null) {
                Log.e(GalleryPagerFragment::class.java.simpleName, "Fragment not attached to host", null)
            } else {
                Log.e(
                    GalleryPagerFragment::class.java.simpleName,
                    "Can not get ${OnGalleryResultHandler::class.java.simpleName} callback",
                    null
                )
            }
            null
        }

        // Tied to this fragment's lifecycle, so the dispatcher drops the callback when the
        // fragment is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this, backCallback)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val mode = args.resourceTypes
        val maxItemsCount = args.maxItemsCount
        val enableSubscription = args.enableSubscription
        viewModel.mode = mode
        viewModel.maxItemsCount = maxItemsCount
        // Autocut is enabled only when all four checks hold: the license supports it, subscription
        // is disabled, the mode is NORMAL and the view model reports support.
        viewModel.isAutocutAvailable = LicenseSession.getLicense().supportsAutoCut &&
            !enableSubscription &&
            viewModel.mode == GalleryMode.NORMAL &&
            viewModel.isAutocutSupported
    }

    override fun onDestroyView() {
        with(binding) {
            galleryViewPager.adapter = null
            // The adapters are detached while the binding still points at the views, before super
            // tears the view down.
            albumsListBinding!!.albumsRecyclerView.adapter = null
            autocutSelectedRecyclerView.adapter = null
            selectedItemsRecyclerView.adapter = null
        }

        super.onDestroyView()

        // Reset after super, so isAlbumsListShown reports false from now on.
        albumsListBinding = null
    }

    override fun onDetach() {
        super.onDetach()
        galleryResultHandler = null
        listeners.clear()
    }

    override fun onPause() {
        // Copied with toList and keyed by mode. Without the copy, the clear in onResume would also
        // empty the saved list.
        viewModel.savedSelections[viewModel.mode] = viewModel.selectedItems.toList()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()

        // Without media permissions the activity's back stack is popped instead of loading albums.
        // The selection restore below still runs in that case.
        if (UiHelpersKt.hasPermissions(requireActivity(), UiHelpersKt.MEDIA_PERMISSIONS)) {
            viewModel.loadAlbums(resources.getString(R.string.gallery_album_all_media))
        } else {
            requireActivity().supportFragmentManager.popBackStack()
        }

        with(viewModel) {
            // The restore happens on every resume. If nothing is saved for the current mode, the
            // selection ends up empty.
            selectedItems.clear()
            savedSelections[mode]?.let { selectedItems.addAll(it) }
            selectedItemsState.value = GalleryViewModel.toSelectionState(selectedItems)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val thumbnailLoader: ImageLoader by inject { parametersOf(this) }
        val durationFormatter: TimestampFormatter by inject(named("galleryDurationFormatter"))

        with(binding) {
            if (viewModel.isAutocutAvailable) {
                autocutGroup.isVisible = true
                val layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                autocutSelectedRecyclerView.layoutManager = layoutManager
                autocutSelectedRecyclerView.adapter = selectedAdapter
                // The pager's bottom padding follows the autocut container's height so the last
                // grid rows stay visible. For example, top 1800 and bottom 2000 give a padding of
                // 200.
                autocutContainer.addOnLayoutChangeListener { _, _, top, _, bottom, _, _, _, _ ->
                    galleryViewPager.updatePadding(bottom = bottom - top)
                }
            } else {
                commonBottomButtonsGroup.isVisible = true
                selectedItemsRecyclerView.adapter = selectedAdapter
            }
        }

        // The order All, Video, Image sets the page order, and only the flagged types are added.
        val modes = mutableListOf<MediaType>()
        if (args.mixedResourceType) {
            modes.add(MediaType.All)
        }
        if (args.videoResourceType) {
            modes.add(MediaType.Video)
        }
        if (args.imageResourceType) {
            modes.add(MediaType.Image)
        }

        binding.galleryViewPager.adapter = GalleryPagerAdapter(
            args.resourceTypes,
            childFragmentManager,
            viewLifecycleOwner.lifecycle,
            modes.toList()
        )

        TabLayoutMediator(
            binding.galleryTabs,
            binding.galleryViewPager,
            MultiCallback(this)
        ).attach()

        // Tabs show when both video and image are requested, or when mixed is requested.
        binding.galleryTabs.isVisible =
            (args.videoResourceType && args.imageResourceType) || args.mixedResourceType

        with(binding) {
            galleryBackView.setThrottledClickListener {
                requireActivity().onBackPressedDispatcher.onBackPressed()
            }

            if (viewModel.isAutocutAvailable) {
                autocutInfoView.setOnClickListener { showMinItemsHint() }
                autocutNextButtonView.setThrottledClickListener(nextAction)
            } else {
                galleryNextButtonView.setThrottledClickListener(nextAction)
            }

            galleryTitleViewContainer.setThrottledClickListener {
                toggleAlbumsList()
            }
        }

        // Inflated straight into the container, since attachToParent is true.
        val albumsBinding = ViewAlbumsListBinding.inflate(layoutInflater, binding.galleryAlbumsListContainer, true)
        albumsListBinding = albumsBinding
        val albumsParentView = albumsBinding.albumsParentView
        // Keep the albums list above the screen until it is opened
        albumsParentView.doOnLayout { it.translationY = it.measuredHeight.toFloat() * -1 }

        with(albumsBinding.albumsRecyclerView) {
            layoutManager = LinearLayoutManager(context)
            // Picking an album first starts the hide animation and then selects the album. The
            // selection reaches every page through the selectedAlbum observer below.
            adapter = AlbumListAdapter(imageLoader) { album ->
                hideAlbumsList()
                viewModel.selectAlbum(album)
            }
        }

        with(viewModel) {
            // The safe cast skips the update if the albums list binding is already gone.
            albumsState.observe(viewLifecycleOwner) { albums ->
                (albumsListBinding?.albumsRecyclerView?.adapter as? AlbumListAdapter)?.submitList(albums)
            }
            selectedAlbumTitle.observe(viewLifecycleOwner) { title ->
                binding.galleryTitleView.text = title
            }
            selectedItemsState.observe(viewLifecycleOwner) { items ->
                selectedAdapter.submitList(items.map { it.resource })
                // Skipped when no current page is set or the page has been collected.
                listener?.updateSelection(items)
            }
            events.observe(viewLifecycleOwner) { event ->
                handleEvent(event)
            }
            // Every page shows the album picked in the albums list.
            selectedAlbum.observe(viewLifecycleOwner) { album ->
                listeners.forEach { (it as GalleryListener).loadAlbum(album) }
            }
        }

        val params = binding.galleryTitleView.layoutParams as ViewGroup.MarginLayoutParams
        params.rightMargin = resources.getDimensionPixelSize(R.dimen.album_arrow_margin)
        binding.galleryTitleView.layoutParams = params
    }

    private fun toggleAlbumsList() {
        // Visibility serves as the open flag. The list becomes visible at the start of the show
        // animation and gone only at the end of the hide animation, so while hiding it still
        // counts as shown.
        if (albumsListBinding!!.albumsParentView.visibility == View.VISIBLE) {
            hideAlbumsList()
        } else {
            // The back view stays inactive while the list is open. hideAlbumsList sets it again
            // from the item count.
            binding.galleryBackView.isActivated = false

            // Fills in missing album covers each time the list opens.
            viewModel.loadAlbumCovers()

            val localBinding = binding
            localBinding.galleryTitleArrowView.setImageResource(R.drawable.ic_gallery_chevron_up)

            // Animates translationY from its current value to 0, starting from the off-screen
            // offset set in doOnLayout.
            val animator = albumsListBinding!!.albumsParentView.showAnimator()
            playAnimators(
                arrayOf(animator),
                250L,
                {
                    albumsListBinding?.albumsParentView?.isVisible = true
                    // The title is not clickable while the animation runs, so a second tap cannot
                    // start a competing toggle. It becomes clickable again at the end.
                    localBinding.galleryTitleViewContainer.isClickable = false
                },
                {
                    localBinding.galleryTitleViewContainer.isClickable = true
                },
                {}
            )
        }
    }

    fun hideAlbumsList() {
        val localBinding = binding
        // The back view is active when the selection meets the minimum. For example, with min 1
        // and 0 selected it is inactive.
        val isActive = viewModel.selectedItems.size >= args.minItemsCount
        binding.galleryBackView.isActivated = isActive

        localBinding.galleryTitleArrowView.setImageResource(R.drawable.ic_gallery_chevron_down)

        // Animates back to minus the measured height, the same off-screen position used before the
        // first open.
        val animator = albumsListBinding!!.albumsParentView.hideAnimator()
        playAnimators(
            arrayOf(animator),
            250L,
            {
                localBinding.galleryTitleViewContainer.isClickable = false
            },
            {
                // Hidden only after the slide finishes, so the list stays visible during the
                // animation.
                albumsListBinding?.albumsParentView?.isVisible = false
                localBinding.galleryTitleViewContainer.isClickable = true
            },
            {}
        )
    }

    fun showMinItemsHint() {
        // The plural form is chosen by minItemsCount, and the same number is then formatted into
        // the text.
        val formattedText = String.format(
            requireContext().resources
                .getQuantityText(R.plurals.gallery_choose_at_least, args.minItemsCount)
                .toString(),
            args.minItemsCount
        )
        showMessage(formattedText)
    }

    fun showMessage(message: String) {
        UiHelpersKt.showGroupSnackbar(binding.galleryAlbumsListContainer, message)
    }

    override val ignoredViews: Sequence<View> get() = sequenceOf(binding.galleryTitleViewContainer)

    /**
     * Toggles an item. Removing it always succeeds, while adding it is subject to the view model's
     * maximum.
     */
    fun tryToSelect(item: MediaItem) {
        with(viewModel) {
            if (selectedItems.contains(item)) {
                selectedItems.remove(item)
                selectedItemsState.value = GalleryViewModel.toSelectionState(selectedItems)
            } else {
                val maxCount = maxItemsCount
                // For example, with maxItemsCount 5 and five items selected, a
                // SelectionLimitReached(5) event is posted and the selection stays unchanged.
                if (selectedItems.size + 1 <= maxCount) {
                    selectedItems.add(item)
                    selectedItemsState.value = GalleryViewModel.toSelectionState(selectedItems)
                } else {
                    events.value = SelectionLimitReached(maxCount)
                }
            }
        }
    }

    /**
     * A null list clears the whole selection. Otherwise each listed item is removed if it is
     * selected, and items not in the selection are ignored. The state is republished in both
     * cases.
     */
    fun selectionHasChanged(mediaItems: List<MediaItem>?) {
        val selectedItems = viewModel.selectedItems
        if (mediaItems == null) {
            selectedItems.clear()
        } else {
            for (item in mediaItems) {
                if (selectedItems.contains(item)) {
                    selectedItems.remove(item)
                }
            }
        }
        viewModel.selectedItemsState.value = GalleryViewModel.toSelectionState(selectedItems)
    }

    /** The pager's view model, as its pages read it. */
    internal val selectionViewModel: GalleryViewModel
        get() = viewModel

    /** Where the picked media go. */
    val hostCallback: OnGalleryResultHandler?
        get() = galleryResultHandler

    fun currentListener(): GalleryListener? = listener

    /**
     * Both this override and toggleItemSelection route to the same toggle in tryToSelect.
     */
    override fun onItemSelected(item: GalleryResource) = tryToSelect(item)

    fun toggleItemSelection(resource: GalleryResource) = tryToSelect(resource)

    /**
     * Also false once the view is destroyed and the albums binding is null.
     */
    fun isAlbumsListShown(): Boolean = albumsListBinding?.albumsParentView?.visibility == View.VISIBLE

    /**
     * A new ResultDispatcher is built for each event.
     */
    private fun handleEvent(event: OneTimeEvent<Int>?) = ResultDispatcher(0, this).onChanged(event)

    private fun playAnimators(
        animators: Array<Animator>,
        duration: Long,
        onStart: () -> Unit,
        onEnd: () -> Unit,
        onProgress: (Any?) -> Unit
    ) {
        AnimationsKt.playTogether(animators, duration, onStart, onEnd, onProgress, null, 32)
    }

    /** Slides the albums list down from above the screen. */
    private fun View.showAnimator(): Animator = AnimationsKt.translationYAnimator(this, floatArrayOf(translationY, 0f))

    /** Slides the albums list back up above the screen. */
    private fun View.hideAnimator(): Animator =
        AnimationsKt.translationYAnimator(this, floatArrayOf(translationY, -measuredHeight.toFloat()))
}
