/*
 * Shows the search screen inside a parent fragment and shares that parent's GarneRexViewModel.
 * Each edit of the search text goes to an observer, the paging adapter asks the view model for
 * further pages of the current query, and LiveData observers push track lists, load states and the
 * enabled flag back into the screen. Lifecycle callbacks keep playback, the keyboard and the
 * window-insets callback in step: onStart resumes playback and installs the insets callback,
 * onStop removes it and updates the playback position, and onDestroy puts back the pagination and
 * track list kept in the view model.
 */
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
import com.fenriro.sdk.garnerex.databinding.FragmentGarneRexV2SearchBinding
import by.kirich1409.viewbindingdelegate.viewBinding
import org.koin.core.parameter.parametersOf
import androidx.core.widget.addTextChangedListener
import app.audio2.TrackState
import ui.musiclibrary.TrackPagingAdapter
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class SearchFragment : Fragment(R.layout.fragment_audio_browser_v2_search) {

    val binding by viewBinding(FragmentGarneRexV2SearchBinding::bind)
    /**
     * The view model is scoped to the parent fragment, so search shares state with the screen that
     * hosts it; requireParentFragment throws if there is no parent.
     */
    val viewModel: GarneRexViewModel by viewModel(ownerProducer = { requireParentFragment() })
    private val musicLibrary: ImageLoader by inject { parametersOf(this) }

    /**
     * Receives every edited query string from the search view's text watcher.
     */
    private val listener = MusicSearchObserver(this, 2)

    @JvmField
    var query: String = ""

    override fun onDestroy() {
        super.onDestroy()
        Log.d("ABV2", "Search: onDestroy")

        // Restore the browser state that was active before the search
        with(viewModel) {
            config.pagination = currentPage
            tracks.value = trackList
        }
    }

    override fun onResume() {
        super.onResume()
        Log.d("ABV2", "Search: onResume")

        binding.run {
            // The keyboard is shown and the cancel button enabled only if the search view actually
            // takes focus.
            if (searchView.requestFocus()) {
                (activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                    .showSoftInput(searchView.getEditText(), 0)

                searchView.setCancelButtonVisibility(true)
            }
        }
    }

    override fun onStart() {
        super.onStart()
        Log.d("ABV2", "Search: onStart")

        with(viewModel) {
            // Resumes playback at the saved seek position.
            if (isPlayerPlaying) playerListener.play(seekPosition, true)
        }

        // The insets callback is installed here and cleared in onStop, so it is active only while
        // the fragment is started.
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
                // Every change of the query starts a new search.
                getEditText().addTextChangedListener { listener.invoke(it?.toString().orEmpty()) }
                // Cancel goes through the parent sheet's back handling; with any other parent, the
                // as? cast gives null and the click does nothing.
                setCancelButtonClickListener { (parentFragment as? GarneRexBottomSheet)?.handleBackClick() }
                setDeleteButtonClickListener { viewModel.cancelSearch() }
            }

            // The adapter gets the view model's placeholder, player listener and media source, and
            // its callbacks call back into the view model to load or offer more results.
            val adapter = TrackPagingAdapter(
                musicLibrary,
                viewModel.config.getPlaceholderRes(),
                viewModel.playerListener,
                viewModel.mediaSource,
                true,
                onLoadMore = { viewModel.search(query, false) },
                // Once a page is shown and another remains, its load-more row offers it (after 300 ms).
                onListUpdated = { if (viewModel.config.pagination != null) viewModel.viewModelScope.launch(block = DelayedStateCoroutine(viewModel, null)) }
            )

            recyclerView.apply {
                this.adapter = adapter
                layoutManager = NoPredictiveAnimationsLinearLayoutManager(context)
            }

            // The load-more row is recomputed from pagination each time a list arrives, so
            // pagination has to be set before tracks changes, as onDestroy does.
            viewModel.tracks.observe(viewLifecycleOwner) {
                adapter.submitList(it as List<TrackState>?)
                // More pages remain while the source keeps a next page.
                adapter.showLoadMore = viewModel.config.pagination != null
            }

            // distinctUntilChanged drops an event equal to the previous one, so the adapter's load
            // state is set only when it changes.
            viewModel.openEvent.distinctUntilChanged()
                .observe(viewLifecycleOwner) { adapter.setLoadState(it as LoadState) }

            // This is a second, separate distinct stream over the same LiveData, and it feeds the
            // search observer rather than the adapter.
            viewModel.openEvent.distinctUntilChanged()
                .observe(viewLifecycleOwner) { MusicSearchObserver(this@SearchFragment, 0).invoke(it) }
            viewModel.isEnabled.observe(viewLifecycleOwner) { MusicSearchObserver(this@SearchFragment, 1).invoke(it) }
        }
    }

    companion object : companions.CameraCompanion {
        /** The companion as the Java lambdas (TrackListCallback, FragmentStepAction, EditTextWatcher) read it. */
        @JvmField
        val companion: companions.CameraCompanion = this
    }
}
