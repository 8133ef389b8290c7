/*
 * Sets up the photo gallery's view: a grid of pictures three columns wide and a list of albums.
 * The adapters and the scroll listener come lazily from GalleryProviders kinds. onViewCreated
 * binds the view and observes the view model's content, albums and selected album through
 * GalleryCallbacks. It asks for albums only while none are loaded. onDestroyView detaches the
 * adapters and clears binding, so binding is null outside the view's lifetime.
 */
package gallery

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fenriro.sdk.gallery.databinding.FragmentPhotoGalleryBinding
import com.fenriro.sdk.pe.PhotoCreationActivity
import com.fenriro.sdk.ve.demo.R

/**
 * The photo editor's gallery: a grid of the pictures of one album, and the list of albums over it.
 * Tapping a picture whose file checked out opens the photo editor on it.
 */
class GalleryFragment : Fragment(R.layout.fragment_photo_gallery) {

    companion object {
        /** The albums page, shown over the pictures page (page 0). */
        @JvmField
        val pageIndex = 1

        private const val SPAN_COUNT = 3
    }

    /**
     * Set in onAttach by casting the context, so attaching to any other activity throws
     * ClassCastException.
     */
    lateinit var galleryListener: PhotoCreationActivity

    @JvmField
    var binding: FragmentPhotoGalleryBinding? = null

    /**
     * Built on first access with no locking, so these lazies are only to be touched from the main
     * thread; they live as long as the fragment, not the view.
     */
    @JvmField
    val albumAdapter = lazy(LazyThreadSafetyMode.NONE, GalleryProviders(this, 0))

    @JvmField
    val galleryAdapter = lazy(LazyThreadSafetyMode.NONE, GalleryProviders(this, 1))

    private val scrollListener = lazy(LazyThreadSafetyMode.NONE, GalleryProviders(this, 2))

    /**
     * The factory is what GalleryProviders kind 3 returns, cast to ViewModelProvider.Factory.
     */
    val viewModel: GalleryViewModel by viewModels { GalleryProviders(this, 3).invoke() as ViewModelProvider.Factory }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        galleryListener = context as PhotoCreationActivity
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = FragmentPhotoGalleryBinding.bind(view)
        this.binding = binding
        with(binding) {
            galleryRecyclerView.layoutManager = GridLayoutManager(requireContext(), SPAN_COUNT)
            galleryRecyclerView.adapter = galleryAdapter.value as RecyclerView.Adapter<*>
            galleryRecyclerView.addOnScrollListener(scrollListener.value as RecyclerView.OnScrollListener)
            albumsRecyclerView.layoutManager = LinearLayoutManager(requireContext())
            albumsRecyclerView.adapter = albumAdapter.value as RecyclerView.Adapter<*>
            photoGalleryCloseButton.setOnClickListener(ToolbarClickListener(this@GalleryFragment, 2))
            photoGalleryAlbumsBackButton.setOnClickListener(ToolbarClickListener(this@GalleryFragment, 0))
            photoGalleryTitleContainer.setOnClickListener { photoGalleryAlbumsPanel.isVisible = true }
        }
        with(viewModel) {
            content.observe(viewLifecycleOwner, GalleryCallbacks(this@GalleryFragment, 4)::invoke)
            albumsLiveData.observe(viewLifecycleOwner, GalleryCallbacks(this@GalleryFragment, 3)::invoke)
            selectedAlbum.observe(viewLifecycleOwner, GalleryCallbacks(this@GalleryFragment, 2)::invoke)
            // A view model kept across a view recreation already holds albums, so they are not
            // loaded again.
            if (albumsLiveData.value == null) {
                loadAlbums(getString(R.string.gallery_album_all_media))
            }
        }
    }

    override fun onDestroyView() {
        // The adapters outlive the view, so they are detached from the old RecyclerViews before
        // the binding is dropped.
        binding?.galleryRecyclerView?.adapter = null
        binding?.albumsRecyclerView?.adapter = null
        binding = null
        super.onDestroyView()
    }

    /** From the albums page back to the pictures; from the pictures out of the gallery. */
    fun navigateUp() {
        val panel = binding?.photoGalleryAlbumsPanel
        // After onDestroyView the panel is null and back goes straight to the activity.
        if (panel != null && panel.isVisible) {
            panel.isVisible = false
        } else {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
    }
}
