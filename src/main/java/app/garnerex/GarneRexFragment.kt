package app.garnerex

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.distinctUntilChanged
import androidx.recyclerview.widget.ConcatAdapter
import app.util.AppUtils
import audio.browser.FeedConfig
import by.kirich1409.viewbindingdelegate.viewBinding
import com.fenriro.sdk.garnerex.databinding.FragmentGarneRexV2MainBinding
import com.fenriro.sdk.garnerex.ui.musiclibrary.NoPredictiveAnimationsLinearLayoutManager
import com.fenriro.sdk.ve.demo.R
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class GarneRexFragment : Fragment(R.layout.fragment_audio_browser_v2_main) {
    override fun a0() {
        super.a0()
    }

    /**
     * Resumes playback from the stored seek position, but only if the view model reports the
     * player was playing.
     */
    override fun g0() {
        super.g0()
        if (viewModel.isPlayerPlaying) {
            viewModel.playerListener.play(viewModel.seekPosition, true)
        }
    }

    override fun h0() {
        super.h0()
        // Runs after super.h0() and records the playback position, so a later g0() can resume from
        // it.
        viewModel.updatePlaybackPosition()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.searchButton.run {
            visibility = if (settings.isSearchVisible) View.VISIBLE else View.GONE
            // The click goes through AppUtils.setThrottledClickListener rather than a plain
            // listener; the 3 is passed as given.
            AppUtils.setThrottledClickListener(this, 3) {
                viewModel.openSearch()
            }
        }
        binding.recycler.run {
            adapter = adapterLazy.value
            layoutManager = NoPredictiveAnimationsLinearLayoutManager(context)
            // No item animator: section updates redraw in place instead of animating. This pairs
            // with the layout manager above, which avoids predictive animations.
            itemAnimator = null
            // Takes the same layout flag as the settings, so the decoration's header view types
            // match the layout in use.
            addItemDecoration(ZalvazaDividerDecoration(context, settings.useAlternateLayout))
        }
        if (settings.observeSearch) {
            viewModel.searchTracks.observe(viewLifecycleOwner) { tracks ->
                trackLazy.value.setItems(tracks)
            }
        }
        if (settings.observeSelection) {
            viewModel.selectedTrack2.observe(viewLifecycleOwner) { track ->
                playerLazy.value.setSelectedTrack(track)
            }
        }
        // distinctUntilChanged skips an update when the new value equals the last one, so equal
        // lists are not pushed to the adapter again.
        viewModel.mainPageTracks.distinctUntilChanged().observe(viewLifecycleOwner) { items ->
            soundLazy.value.setItems(items)
        }
        if (settings.isCategoriesVisible) {
            // Categories are set once from config, not observed, so they do not change while this
            // view exists.
            artworkLazy.value.setItems(viewModel.config.getItems(resources))
        }
        viewModel.openEvent.distinctUntilChanged().observe(viewLifecycleOwner) { category ->
            sharedViewModel.openCategory(category)
        }
        // Counts the child adapters, not the items. This is read once; with the seven adapters
        // below, listSize is 7.
        val listSize = adapterLazy.value.adapters.size
        viewModel.itemCount.distinctUntilChanged().observe(viewLifecycleOwner) { count ->
            loaderLazy.value.setItemCount(count, listSize)
        }
    }

    private val binding by viewBinding(FragmentGarneRexV2MainBinding::bind)
    private val viewModel: MainPageMusicLibraryViewModel by viewModel()
    private val sharedViewModel: TrackSelectionViewModel by inject { parametersOf(this) }

    /**
     * These adapters are built on first use. LazyThreadSafetyMode.NONE does no locking, so each
     * one must be first touched from a single thread.
     */
    private val trackLazy = lazy(LazyThreadSafetyMode.NONE) {
        TracksAdapter(viewModel)
    }

    private val playerLazy = lazy(LazyThreadSafetyMode.NONE) {
        PlayerAdapter(viewModel)
    }

    private val uploadLazy = lazy(LazyThreadSafetyMode.NONE) {
        UploadAdapter(sharedViewModel::onTrackSelected)
    }

    private val cacheLazy = lazy(LazyThreadSafetyMode.NONE) {
        CachedTracksAdapter(viewModel)
    }

    private val emojiCompat = EmojiCompatLoader()


    private val fileLazy = lazy(LazyThreadSafetyMode.NONE) {
        FileTracksAdapter(this)
    }
    private val contentLazy = lazy(LazyThreadSafetyMode.NONE) {
        ContentAdapter(viewModel)
    }

    private val kindLazy = lazy(LazyThreadSafetyMode.NONE) {
        KindAdapter()
    }

    private val artworkLazy = lazy(LazyThreadSafetyMode.NONE) {
        CategoriesAdapter(kindLazy.value, emojiCompat)
    }

    /**
     * Returns the same instance as fileLazy.
     */
    private val soundLazy = lazy(LazyThreadSafetyMode.NONE) {
        fileLazy.value
    }

    private val loaderLazy = lazy(LazyThreadSafetyMode.NONE) {
        LoaderViewCompat(this)
    }

    private val stateLazy = lazy(LazyThreadSafetyMode.NONE) {
        contentLazy.value
    }

    private val settings: FeedConfig by lazy(LazyThreadSafetyMode.NONE) {
        get()
    }

    /**
     * The argument order sets the section order in the list: categories first, loader last.
     */
    private val adapterLazy = lazy(LazyThreadSafetyMode.NONE) {
        ConcatAdapter(artworkLazy.value, cacheLazy.value, contentLazy.value, trackLazy.value, playerLazy.value, uploadLazy.value, loaderLazy.value)
    }

    companion object : companions.CameraCompanion
}
