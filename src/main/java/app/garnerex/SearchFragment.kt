package app.garnerex

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.distinctUntilChanged
import app.editor.model.ExoAudioPlayer
import app.ime.MultiCallback
import app.media.ImageLoader
import com.fenriro.sdk.garnerex.ui.musiclibrary.NoPredictiveAnimationsLinearLayoutManager
import com.fenriro.sdk.ve.demo.R
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import ui.bindings.MusicSearchBinding
import ui.musiclibrary.TrackPagingAdapter
import util.viewBindingOf

/**
 * Search screen inside the audio browser. It uses the parent fragment's view model and, on
 * destroy, puts back the browser state and tracks saved before the search.
 */
class SearchFragment : Fragment(R.layout.fragment_audio_browser_v2_search) {

    private val binding by viewBindingOf(MusicSearchBinding::bind)
    /**
     * Scoped to the parent fragment, so the search reads and writes the same state as the browser
     * around it.
     */
    private val viewModel: GarneRexViewModel by viewModel(ownerProducer = { requireParentFragment() })
    private val musicLibrary: ImageLoader by inject(parameters = SearchFragmentCallback(this, 0))

    private val listener = MusicSearchObserver(this, 2)

    var query: String = ""

    override fun onDestroy() {
        super.onDestroy()
        Log.d("ABV2", "Search: onDestroy")

        // Restore the browser state that was active before the search
        with(viewModel) {
            config.browserState = savedBrowserState
            trackStore.value = savedTracks
        }
    }

    override fun onResume() {
        super.onResume()
        Log.d("ABV2", "Search: onResume")

        binding.run {
            // The keyboard and the cancel button are shown only if the search view actually takes
            // focus.
            if (searchView.requestFocus()) {
                (activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                    .showSoftInput(searchView.editText, 0)

                searchView.setCancelButtonVisibility(true)
            }
        }
    }

    override fun onStart() {
        super.onStart()
        Log.d("ABV2", "Search: onStart")

        with(viewModel) {
            // Resumes playback at the saved seek position. The cast throws if playerListener is
            // not an ExoAudioPlayer.
            if (isPlayerPlaying) (playerListener as ExoAudioPlayer).play(seekPosition, true)
        }

        // The insets listener is set on the window decor view in onStart and removed in onStop.
        // This keeps the window from holding this fragment's callback while it is stopped.
        activity?.window?.decorView?.let { decorView ->
            ViewCompat.setOnApplyWindowInsetsListener(decorView, MultiCallback(19, this))
        }
    }

    override fun onStop() {
        super.onStop()
        Log.d("ABV2", "Search: onStop")

        binding.searchView.hasFocus()

        activity?.window?.decorView?.let { decorView ->
            ViewCompat.setOnApplyWindowInsetsListener(decorView, null)
        }

        viewModel.updatePlaybackPosition()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Log.d("ABV2", "Search: onViewCreated")

        with(binding) {
            searchView.apply {
                setHint(this@SearchFragment.resources.getString(R.string.zalvaza_search_hint))
                addTextChangedListener(listener)
                // The search view and its inner edit text each get their own text listener.
                editText.addTextChangedListener(SearchTextWatcher(this@SearchFragment, 0, this@with))
                setCancelButtonClickListener(SearchFragmentCallback(this@SearchFragment, 1))
                setDeleteButtonClickListener(SearchFragmentCallback(this@SearchFragment, 2))
            }

            val adapter = TrackPagingAdapter(
                musicLibrary = musicLibrary,
                pageSize = viewModel.config.pageSize(),
                playerListener = viewModel.trackListener,
                mediaSource = viewModel.mediaSource,
                muteAddIcon = true,
                onTrackCutClick = SearchFragmentCallback(this@SearchFragment, 3),
                onFavouriteClick = SearchFragmentCallback(this@SearchFragment, 4)
            )

            recyclerView.apply {
                this.adapter = adapter
                layoutManager = NoPredictiveAnimationsLinearLayoutManager(context)
            }

            // Observers are tied to the view lifecycle, so they stop when the view is destroyed,
            // even if the fragment lives on.
            viewModel.trackStore.observe(viewLifecycleOwner, TrackListObserver(adapter, this@SearchFragment, 0))
            // distinctUntilChanged skips repeated equal values, so the adapter is not updated
            // again for an unchanged state.
            viewModel.pagingState.distinctUntilChanged()
                .observe(viewLifecycleOwner, TrackListObserver(adapter, this@SearchFragment, 1))

            // loadState is observed twice. One observer feeds the adapter and the other the search
            // observer, and each removes duplicates on its own.
            viewModel.loadState.distinctUntilChanged()
                .observe(viewLifecycleOwner) { adapter.itemSound = it }

            viewModel.loadState.distinctUntilChanged()
                .observe(viewLifecycleOwner, MusicSearchObserver(this@SearchFragment, 0))
            viewModel.noResults.observe(viewLifecycleOwner, MusicSearchObserver(this@SearchFragment, 1))
        }
    }
}
