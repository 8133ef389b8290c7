/*
 * Shows a paged list of tracks for one category and an optional tag, backed by a view model shared
 * with the parent fragment. When the view is created, the fragment attaches the adapter and layout
 * manager and asks the view model to load tracks. It then observes the track list, the load state
 * and both selected-track values to refresh the adapter. The load state also toggles the progress
 * bar. Playback restarts from the stored seek position on resume if the view model reports
 * playing, and the position is saved on pause.
 */
package app.garnerex

import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.distinctUntilChanged
import app.audio2.AudioContentCategory
import app.audio2.TrackState
import by.kirich1409.viewbindingdelegate.viewBinding
import com.fenriro.sdk.garnerex.databinding.FragmentGarneRexV2TracksBinding
import com.fenriro.sdk.garnerex.ui.musiclibrary.NoPredictiveAnimationsLinearLayoutManager
import com.fenriro.sdk.ve.demo.R
import app.media.ImageLoader
import ui.musiclibrary.TrackPagingAdapter
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class GarneRexTracksFragment : Fragment(R.layout.fragment_audio_browser_v2_tracks) {

    private val binding by viewBinding(FragmentGarneRexV2TracksBinding::bind)

    /**
     * Owned by the parent fragment, so sibling fragments under the same parent get the same view
     * model instance and its loaded tracks.
     */
    private val viewModel: GarneRexViewModel by viewModel(ownerProducer = { requireParentFragment() })

    private val trackSource: ImageLoader by inject { parametersOf(requireContext()) }

    /**
     * Read on first use, so arguments must be set before the view is created or requireArguments
     * throws; unsynchronised lazy is fine only because access stays on the main thread.
     */
    private val primaryItem by lazy(LazyThreadSafetyMode.NONE) {
        requireArguments().getParcelable<AudioContentCategory>("category")
    }
    private val secondaryItem by lazy(LazyThreadSafetyMode.NONE) {
        requireArguments().getParcelable<AudioContentCategory>("tag")
    }

    /**
     * Created once per fragment and reattached to each new recycler, so it keeps its list across
     * view recreation.
     */
    private val adapter by lazy(LazyThreadSafetyMode.NONE) {
        TrackPagingAdapter(trackSource, viewModel.config.getPlaceholderRes(), viewModel.playerListener, viewModel.mediaSource, true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        Log.d("ABV2", "Tracks: onViewCreated")

        binding.recycler.adapter = adapter
        // Throws when the fragment is not attached to a context
        requireContext()
        binding.recycler.layoutManager = NoPredictiveAnimationsLinearLayoutManager(requireContext())

        // The tag is passed by its internalId, or as null when no tag argument was supplied.
        viewModel.loadTracks(
            true,
            primaryItem,
            secondaryItem?.internalId
        )

        viewModel.tracks.observe(viewLifecycleOwner) {
            // Items arrive untyped from the view model and are cast to TrackState before reaching
            // the adapter.
            adapter.submitList(it as List<TrackState>?)
            // Load-more shows only while paging still has a next page.
            adapter.showLoadMore = viewModel.config.pagination != null
        }
        viewModel.openEvent.distinctUntilChanged().observe(viewLifecycleOwner) {
            // The progress shows only while the first page loads.
            binding.progress.visibility = if (it is FirstState) View.VISIBLE else View.GONE
            adapter.setLoadState(it as LoadState)
        }
        // A change in either selection redraws every row, while distinctUntilChanged skips
        // repeated equal values.
        viewModel.selectedTrack2.distinctUntilChanged().observe(viewLifecycleOwner) { adapter.notifyDataSetChanged() }
        viewModel.selectedTrack.distinctUntilChanged().observe(viewLifecycleOwner) { adapter.notifyDataSetChanged() }
    }

    override fun onResume() {
        super.onResume()
        with(viewModel) {
            // This pairs with onPause, which calls updatePlaybackPosition each time the fragment
            // leaves the foreground.
            if (isPlayerPlaying) {
                playerListener.play(seekPosition, true)
            }
        }
    }

    override fun onPause() {
        super.onPause()
        viewModel.updatePlaybackPosition()
    }

    companion object : companions.CameraCompanion
}
