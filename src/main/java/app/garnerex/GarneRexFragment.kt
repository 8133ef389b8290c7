package app.garnerex

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.ConcatAdapter
import app.media.ImageLoader
import app.ui.setThrottledClickListener
import by.kirich1409.viewbindingdelegate.viewBinding
import com.fenriro.sdk.garnerex.databinding.FragmentGarneRexV2MainBinding
import com.fenriro.sdk.garnerex.ui.musiclibrary.NoPredictiveAnimationsLinearLayoutManager
import com.fenriro.sdk.ve.demo.R
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import ui.musiclibrary.MusicLibraryHeaderAdapter
import ui.musiclibrary.TrackPagingAdapter

/**
 * The audio browser's (V2) main page: sections of artists, playlists, categories and trending
 * tracks, each a header and a row, in one list (EffectsFactory kind 4 builds it). The lists come
 * from the sheet's GarneRexViewModel (CategoryLoadHandler hands them to the adapters); a tap on a
 * category or playlist goes through CategoryActionTask, a header's "all" through the view model's
 * navigation actions.
 */
class GarneRexFragment : Fragment(R.layout.fragment_audio_browser_v2_main) {

    /**
     * Resumes playback from the stored seek position, but only if the view model reports the
     * player was playing.
     */
    override fun onResume() {
        super.onResume()
        if (viewModel.isPlayerPlaying) {
            viewModel.playerListener.play(viewModel.seekPosition, true)
        }
    }

    override fun onPause() {
        super.onPause()
        // Runs after super.onPause() and records the playback position, so a later onResume can
        // resume from it.
        viewModel.updatePlaybackPosition()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binding = binding5
        binding.searchButton.setThrottledClickListener { CategoryLoadHandler(this, 6).invoke(it) }
        binding.mainRecycler.run {
            adapter = mainAdapter.value
            layoutManager = NoPredictiveAnimationsLinearLayoutManager(context)
            // No item animator: section updates redraw in place instead of animating.
            itemAnimator = null
            addItemDecoration(ZalvazaDividerDecoration(context, false))
        }
        // Categories are set once from the provider, not observed.
        artworkLazy.value.submitList(viewModel.config.getCategories(resources))
        viewModel.openEvent.observe(viewLifecycleOwner) { CategoryLoadHandler(this, 5).invoke(it) }
        viewModel.playlistsLive.observe(viewLifecycleOwner) { CategoryLoadHandler(this, 2).invoke(it) }
        viewModel.artistsLive.observe(viewLifecycleOwner) { CategoryLoadHandler(this, 3).invoke(it) }
        viewModel.mainPageTracks.observe(viewLifecycleOwner) { CategoryLoadHandler(this, 4).invoke(it) }
        // The trending rows follow the list's sections, so the playing row's position is counted
        // from the items in front of them.
        viewModel.positionMs.observe(viewLifecycleOwner) { position ->
            val before = mainAdapter.value.itemCount - trendingTracksAdapter.value.itemCount
            TouchHandler(before + 1, 0, this).invoke(position)
        }
        viewModel.tracks.observe(viewLifecycleOwner) { trendingTracksAdapter.value.notifyDataSetChanged() }
        // The page loads once; coming back to it shows what was loaded.
        if (viewModel.mainPageTracks.value == null) {
            viewModel.loadMainContent()
        }
    }

    val binding5 by viewBinding(FragmentGarneRexV2MainBinding::bind)

    /** The sheet's view model: the pages of one browser share it. */
    val viewModel: GarneRexViewModel by viewModel(ownerProducer = { requireParentFragment() })

    @JvmField
    val sharedViewModel: Lazy<ImageLoader> = inject { parametersOf(requireContext()) }

    /** Which sections the page shows and in which order. */
    class MainPageConfig(
        @JvmField val categoriesFirst: Boolean,
        @JvmField val showCategories: Boolean,
        @JvmField val showArtists: Boolean,
        @JvmField val showPlaylists: Boolean,
        @JvmField val showTrending: Boolean,
    )

    /**
     * From the provider: artists when it offers them, categories when it has any, trending tracks
     * when it lists tracks; playlists always.
     */
    private val pageConfig by lazy(LazyThreadSafetyMode.NONE) {
        val feed = viewModel.config.config
        MainPageConfig(
            categoriesFirst = false,
            showCategories = viewModel.config.getCategories(resources).isNotEmpty(),
            showArtists = feed.enableArtists,
            showPlaylists = true,
            showTrending = feed.showTracks,
        )
    }

    fun getConfig(): MainPageConfig = pageConfig

    /** Runs a category or playlist tap (CategoryActionTask). */
    @JvmField
    val emojiCompat: (Function0<*>) -> Unit = { task -> task() }

    /**
     * The adapters are built on first use (EffectsFactory kinds); LazyThreadSafetyMode.NONE does
     * no locking, so each one must be first touched from the main thread.
     */
    @JvmField val artistsAdapter: Lazy<Any?> = lazy(LazyThreadSafetyMode.NONE, EffectsFactory(this, 0))
    @JvmField val playlistsAdapter: Lazy<Any?> = lazy(LazyThreadSafetyMode.NONE, EffectsFactory(this, 10))
    @JvmField val artistsHeaderAdapter: Lazy<Any?> = lazy(LazyThreadSafetyMode.NONE, EffectsFactory(this, 2))
    @JvmField val artistsRowAdapter: Lazy<Any?> = lazy(LazyThreadSafetyMode.NONE, EffectsFactory(this, 6))
    @JvmField val playlistsHeaderAdapter: Lazy<Any?> = lazy(LazyThreadSafetyMode.NONE, EffectsFactory(this, 12))
    @JvmField val playlistsRowAdapter: Lazy<Any?> = lazy(LazyThreadSafetyMode.NONE, EffectsFactory(this, 7))
    @JvmField val categoriesHeaderAdapter: Lazy<Any?> = lazy(LazyThreadSafetyMode.NONE) {
        MusicLibraryHeaderAdapter(15, false) {}
    }
    @JvmField val artworkLazy: Lazy<CategoryAdapter> = lazy(LazyThreadSafetyMode.NONE) {
        EffectsFactory(this, 3).invoke() as CategoryAdapter
    }
    @JvmField val categoriesRowAdapter: Lazy<Any?> = lazy(LazyThreadSafetyMode.NONE, EffectsFactory(this, 5))
    @JvmField val trendingHeaderAdapter: Lazy<Any?> = lazy(LazyThreadSafetyMode.NONE, EffectsFactory(this, 15))
    @JvmField val trendingTracksAdapter: Lazy<TrackPagingAdapter> = lazy(LazyThreadSafetyMode.NONE) {
        EffectsFactory(this, 13).invoke() as TrackPagingAdapter
    }

    /** The lists CategoryLoadHandler fills: playlists, artists, trending tracks. */
    @JvmField val playlistAdapterLazy: Lazy<Any?> = playlistsAdapter
    @JvmField val secondaryAdapterLazy: Lazy<Any?> = artistsAdapter
    @JvmField val pagingAdapterLazy: Lazy<TrackPagingAdapter> = trendingTracksAdapter

    /** The sections in order (EffectsFactory kind 4). */
    private val mainAdapter: Lazy<ConcatAdapter> = lazy(LazyThreadSafetyMode.NONE) {
        EffectsFactory(this, 4).invoke() as ConcatAdapter
    }

    companion object : companions.CameraCompanion
}
