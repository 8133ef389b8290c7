/*
 * Shows one page of the media picker as a grid and ties it to the enclosing pager. On attach the
 * page finds its GalleryPagerCallback. On resume it registers with a GalleryPagerFragment and
 * replays that pager's album, padding and selection into itself through the GalleryListener
 * methods. loadAlbum starts a coroutine on the GalleryResourceLoader, whose galleryResult is
 * observed in onViewCreated and fed to the GalleryAdapter. Clicks pass through handleItemClick by
 * import status, so only valid files reach the parent's onItemSelected.
 */
package gallery2

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.core.view.doOnLayout
import androidx.core.view.forEach
import androidx.core.view.updatePadding
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.effects.ui.BaseDialogFragment
import by.kirich1409.viewbindingdelegate.viewBinding
import com.fenriro.sdk.gallery.databinding.FragmentGalleryBinding
import com.fenriro.sdk.ve.demo.R
import com.fenriro.sdk.ve.flow.VideoCreationActivity
import app.draft.ImportStatus
import app.draft.TimestampFormatter
import app.media.ImageLoader
import androidx.core.os.BundleCompat
import kotlinx.coroutines.launch
import app.gallery.Album
import app.gallery.GalleryResource
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import animation2.UiHelpersKt
import java.lang.ref.WeakReference

internal class GalleryFragment : BaseDialogFragment(R.layout.fragment_gallery), GalleryListener {

    val viewModel: GalleryResourceLoader by viewModel()
    /**
     * Taken from the arguments on first use, so it must not be read before the fragment has its
     * arguments.
     */
    private val mediaType: MediaType by lazy(LazyThreadSafetyMode.NONE) { args.galleryMediaType }

    /**
     * Set in onAttach and cleared in onDetach; it is null whenever no pager or activity callback
     * was found.
     */
    private var parent: GalleryPagerCallback? = null

    /** The parent when it is the gallery pager (set with parent in onAttach); null otherwise. */
    @JvmField
    var host: GalleryPagerHost? = null

    /**
     * Receives this fragment as its injection parameter.
     */
    private val mediaLoader: ImageLoader by inject { parametersOf(this) }
    private val timestampFormatter: TimestampFormatter by inject(named("galleryDurationFormatter"))
    /**
     * The non-null assertion throws if the bundle lacks a GalleryArgs under the GALLERY_ARGS key.
     */
    private val args: GalleryArgs by lazy(LazyThreadSafetyMode.NONE) { BundleCompat.getParcelable(requireArguments(), "GALLERY_ARGS", GalleryArgs::class.java)!! }
    /** The screen's arguments, for the preview opened from this page. */
    @JvmField
    val arguments: Lazy<GalleryArgs> = lazy(LazyThreadSafetyMode.NONE) { args }
    /**
     * Removed in onDestroyView, so it is attached only while a view exists.
     */
    private val mediaItemsDecoration by lazy(LazyThreadSafetyMode.NONE) { GridScrollStateListener(this) }
    private val binding by viewBinding(FragmentGalleryBinding::bind)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        val parentFragment = parentFragment
        // Prefers the parent fragment and falls back to the host context; otherwise it logs why
        // and leaves parent null.
        parent = if (parentFragment is GalleryPagerCallback) {
            parentFragment
        } else if (this.context is GalleryPagerCallback) {
            this.context as GalleryPagerCallback
        } else {
            if (this.context == null) {
                Log.e(
                    GalleryFragment::class.java.simpleName,
                    "Fragment not attached to host",
                    null
                )
            } else {
                Log.e(
                    GalleryFragment::class.java.simpleName,
                    "Can not get ${GalleryPagerCallback::class.java.simpleName} callback",
                    null
                )
            }
            null
        }
        // Null unless the resolved parent also implements GalleryPagerHost.
        host = parent as? GalleryPagerHost
    }

    override fun onDestroyView() {
        // Detaching the scroll listener and adapter drops their hold on the old view before super
        // tears it down.
        binding.galleryRecyclerView.removeOnScrollListener(mediaItemsDecoration)
        binding.galleryRecyclerView.adapter = null
        super.onDestroyView()
    }

    override fun onDetach() {
        super.onDetach()
        parent = null
    }

    override fun onResume() {
        super.onResume()
        // Only a GalleryPagerFragment parent gets the replay; other callbacks are left alone.
        parent?.let { callback ->
            val pager = callback as? GalleryPagerFragment ?: return@let
            pager.listeners.add(this)
            // The replayed calls below go through pager.currentListener() after this reference
            // points at this page.
            pager.currentListenerRef = WeakReference(this)
            pager.selectionViewModel.selectedAlbum.value?.let { album ->
                pager.currentListener()?.loadAlbum(album)
            }
            // Waits for layout so the next-button area has a measured height to use as bottom
            // padding.
            pager.binding.galleryNextParentView.doOnLayout { view ->
                pager.currentListener()?.applyBottomPadding(view.height)
            }
            pager.selectionViewModel.selectedItemsState.value?.let { resources ->
                pager.currentListener()?.updateSelection(resources)
            }
        }
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        Log.d("GalleryFragment","onViewCreated = ${args.mode}")
        val ctx = requireActivity()
        // The attribute defaults to -1 when it is unset; then one column per 120dp is used, e.g.
        // 360dp gives 3 columns.
        val defaultSpanCount = ctx.obtainStyledAttributes(intArrayOf(R.attr.galleryColumnsNumber))
            .let { typedArr ->
                typedArr.getInt(0, -1).also {
                    // The TypedArray is recycled only after the value has been read from it.
                    typedArr.recycle()
                }
            }.let { spanCount ->
                if (spanCount == -1) {
                    // Fallback: one column per 120dp of screen width
                    ctx.resources.configuration.screenWidthDp / 120
                } else {
                    spanCount
                }
            }

        binding.galleryRecyclerView.layoutManager =
            GridLayoutManager(binding.galleryRecyclerView.context, defaultSpanCount)

        // Item taps go through handleItemClick, while the second callback opens a preview for the
        // tapped item.
        binding.galleryRecyclerView.adapter = GalleryAdapter(
            mediaLoader,
            timestampFormatter,
            { item -> handleItemClick(item) { parent?.onItemSelected(it) } },
            { view, item -> PreviewAction(view, this, item, item, 0).invoke() }
        )
        binding.galleryRecyclerView.addOnScrollListener(mediaItemsDecoration)

        // The batch covers two screens of a square grid, e.g. 3 columns give 3 × 3 × 2 = 18 items.
        viewModel.batchSize = defaultSpanCount * defaultSpanCount * 2
        viewModel.galleryResult.observe(viewLifecycleOwner) { state ->
            val items: List<GalleryResource>
            val isNewAlbum: Boolean
            // Any state other than GalleryContent clears the grid.
            when (state) {
                is GalleryContent -> {
                    items = state.items
                    isNewAlbum = state.isNewAlbum
                }

                else -> {
                    items = emptyList()
                    isNewAlbum = false
                }
            }

            // The scroll runs in the commit callback so it applies to the new list, not the old
            // one.
            galleryAdapter().submitList(items) {
                if (isNewAlbum) {
                    binding.galleryRecyclerView.scrollToPosition(0)
                }
            }
        }

        // Registered on the activity's fragment manager and keyed by requestKey, so only previews
        // opened for this request reach this page.
        requireActivity().supportFragmentManager.setFragmentResultListener(
            "PREVIEW_REQUEST_${args.requestKey}",
            this@GalleryFragment.viewLifecycleOwner,
            app.ime.MultiCallback(0, this@GalleryFragment))

    }

    override fun onViewStateRestored(bundle: Bundle?) {
        super.onViewStateRestored(bundle)

        with(binding) {
            galleryAdapter().adapterReady = true
            // The cast succeeds because GridLayoutManager extends LinearLayoutManager.
            val layoutManager = galleryRecyclerView.layoutManager as LinearLayoutManager
            galleryRecyclerView.forEach { itemView ->
                val holder = galleryRecyclerView.getChildViewHolder(itemView) as? GalleryItemViewHolder ?: return@forEach
                val position = layoutManager.getPosition(itemView)
                // A child counts as scrolled out when its position lies outside the visible range.
                val hasScrolledOut = position < layoutManager.findFirstVisibleItemPosition() || position > layoutManager.findLastVisibleItemPosition()
                holder.animateRadioButton(true, hasScrolledOut)
            }

        }
    }

    override fun loadAlbum(selectedAlbum: Album) {

        val mode = args.mode
        val mediaType = mediaType

        viewModel.let { vm ->
            vm.thumbnailJob?.cancel()
            // Set before launching because loadAlbumResourcesInternal reads pendingRequest to
            // decide on the camera tile.
            vm.pendingRequest = mode
            vm.thumbnailJob = vm.viewModelScope.launch {
                vm.loadAlbumResourcesInternal(
                    selectedAlbum,
                    mediaType,
                    mode
                )
            }
        }
    }

    /**
     * Replaces the adapter's selection and rebinds rows in both the new and the dropped selection;
     * e.g. old [a, b] and new [b, c] rebind b, c and a.
     */
    override fun updateSelection(selectedItems: List<SelectedResource>) {

        val adapter = galleryAdapter()
        val items = adapter.items
        val notSelectedItems = items.filter { !selectedItems.contains(it) }
        items.clear()
        items.addAll(selectedItems)

        // Maps each URI string to its grid position; rows that are not in the current list are
        // skipped below.
        val indexPositions = adapter.currentList
            .mapIndexed { position, item -> item.sourceUri.toString() to position }
            .toMap()

        (selectedItems + notSelectedItems)
            .mapNotNull { indexPositions[it.resource.sourceUri.toString()] }
            .forEach { position ->
                adapter.notifyItemChanged(position, 1)
            }
    }

    override val ignoredViews: Sequence<View> get() = sequenceOf()

    /**
     * The bottom padding is the given height plus the top padding, e.g. 200 + 16 = 216.
     */
    override fun applyBottomPadding(padding: Int) {

        with(binding) {
            galleryRecyclerView.updatePadding(
                bottom = (padding + galleryRecyclerView.paddingTop)
            )
        }
    }

    private fun galleryAdapter(): GalleryAdapter =
        binding.galleryRecyclerView.adapter as GalleryAdapter

    companion object {
        /**
         * Valid files go to the callback, broken or unsupported files show a snackbar, and the
         * camera tile reports a single empty URI to the pager's host; any other status is ignored.
         */
        private fun GalleryFragment.handleItemClick(
            item: GalleryResource,
            result: (GalleryResource) -> Unit
        ) {
            when (item.validationResult) {
                ImportStatus.VALID_FILE -> {
                    result(item)
                }

                ImportStatus.BROKEN_FILE -> {
                    UiHelpersKt.showGroupSnackbar(binding.galleryParentView, getString(R.string.err_gallery_broken_file))
                }

                ImportStatus.UNSUPPORTED_FORMAT -> {
                    UiHelpersKt.showGroupSnackbar(binding.galleryParentView, getString(R.string.err_gallery_not_supported_file))
                }

                ImportStatus.CAMERA -> {
                    parent?.let { callback ->
                        val pager = callback as? GalleryPagerFragment ?: return@let
                        pager.hostCallback?.let { host ->
                            host.onGalleryResult(
                                pager.selectionViewModel.mode,
                                listOf(Uri.EMPTY)
                            )
                        }
                    }
                }

                else -> {}
            }

        }

    }
}
