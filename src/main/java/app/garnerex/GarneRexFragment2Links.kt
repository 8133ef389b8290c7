package app.garnerex

import android.content.Context
import android.net.Uri
import android.util.Log
import android.view.View
import androidx.lifecycle.Observer
import app.audio2.MusicRepository
import app.audio2.TrackCategory
import app.draft.SortOrder
import app.draft.TrackDataValidator
import app.draft.VideoTrimmer
import app.effects.ui.OneTimeEvent
import app.errors.ErrorMessages
import app.util.AppUtils
import audio.browser.TrackLoadStatus
import ui.state.UiState

/*
 * The names under which the old (V1) audio browser's fragment, GarneRexFragment2, reaches its view model,
 * its adapters and the helpers of the first commit (GarneRexCallback, ActionObserver, ...).
 */

/** Bundle key of the GarneRexArgs that GarneRexLauncher puts into the fragment's arguments. */
const val EXTRA_ARGS = "EXTRA_AUDIO_BROWSER_ARGS"

/** TrackDataValidator's code for a track that may be applied (6); any other code names a fault. */
const val APP_BROWSER_FR01 = 6

/** browserType of the Zalvaza radio: it has no library, so the library button stays hidden. */
const val ZalvazaRadio = 2

/** Where a DurationTrackData comes from (its source). */
object TrackSource {
    /** A file of the device's own library: only these are checked against the minimum duration. */
    const val OWNED_BY_PUBLIC = 1
}

/** The validator that the view model gets as its DraftDuration. */
typealias TrackDataLoader = TrackDataValidator

fun TrackDataLoader.validateTrackUri(uri: Uri, minSegmentDuration: Long): Int =
    validateTrackUri(uri, minSegmentDuration)

/** The message for a validation code, null for a code that has none. */
fun Int.toErrorMessage(context: Context): String? = ErrorMessages.getMessage(this, context)

fun View.animateFadeVisibilityEnd(visible: Boolean) = AppUtils.animateFadeVisibilityEnd(this, visible)

/** Stops the preview: the player pauses and keeps its track. */
fun VideoTrimmer.stop() = pause()

/** The footer's one item (load more, spinner or nothing). */
fun LoadMoreAdapter.submitList(item: Any?) = setItem(item as UiState?)

/** Logs a fault of the audio browser. */
object TrackEventLogger {
    fun logError(tag: String, message: String, error: Throwable?) {
        Log.e(tag, message, error)
    }
}

/** Sent when the browser comes to the front: playback may resume. */
object SwitcherEvents : BrowserEvent()

/** Shows the browser state (GarneRexCallback kind 5). */
class StateResult(private val fragment: GarneRexFragment2) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        GarneRexCallback(fragment, 5).invoke(value)
    }
}

/** Moves the current track's seek bar to the playback position (GarneRexCallback kind 6). */
class TrackPlayerResolver(private val fragment: GarneRexFragment2) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        GarneRexCallback(fragment, 6).invoke(value)
    }
}

/** Asks for the audio permission when the view model wants the device's files (ActionObserver kind 0). */
class EventsHandler(private val fragment: GarneRexFragment2) : Observer<OneTimeEvent<*>?> {
    override fun onChanged(value: OneTimeEvent<*>?) {
        ActionObserver(fragment, 0).onChanged(value)
    }
}

/** Shows the connection-error toast (ActionObserver kind 1). */
class ErrorHandler(private val fragment: GarneRexFragment2) : Observer<OneTimeEvent<*>?> {
    override fun onChanged(value: OneTimeEvent<*>?) {
        ActionObserver(fragment, 1).onChanged(value)
    }
}

/** Turns the selection refresh on while a load runs (RefreshSelectionCoroutine). */
suspend fun MusicLibraryViewModel.refreshSelection() = refreshSelectionCoroutine(this)

/** The repository's tracks by the names the browser's loaders use. */
suspend fun MusicRepository.loadTracks(
    trackCategory: TrackCategory?,
    sortDirection: SortOrder,
    searchTitle: String,
    pageSize: Int
): Any? = loadTracks(trackCategory, sortDirection, searchTitle, pageSize)

/**
 * One page of tracks of [sound] for [query]: [mode] is the page (0 the first, which a repository may
 * answer from its cache; the Tallarel loader generates a new round for any later one), [limit] the
 * page count asked for on top of it.
 */
suspend fun loadTracksCoroutine(
    mode: Int,
    limit: Int,
    sound: TrackCategory?,
    repository: MusicRepository,
    query: String
): TrackLoadStatus = loadTracksCoroutine(repository, sound, query, mode, limit)

/** Sent when a first page starts loading. */
object LoadingStarted : PlayerEvent()

/** Hands each text of the search field to the browser as a search (GarneRexCallback kind 8). */
class SearchViewCallBack(private val fragment: GarneRexFragment2) : (String) -> Unit {
    override fun invoke(query: String) {
        GarneRexCallback(fragment, 8).invoke(query)
    }
}

/** The remote provider, which searches categories and their tracks. */
val MusicLibraryViewModel.searchProvider: MusicRepository
    get() = sourceProvider

/** Loads the categories under [category] that match [query] (the view model's LoadTask). */
fun MusicLibraryViewModel.loadItems(category: TrackCategory?, query: String, provider: MusicRepository) =
    startLoad(category, query, provider)

/** Loads the first page of [category]'s tracks (all tracks when null) that match [query]. */
fun MusicLibraryViewModel.loadTracks(query: String, category: TrackCategory? = null, provider: MusicRepository) =
    MusicLibraryViewModel.loadTracks(this, query, category, provider, 0, 8)

/**
 * The fragment's track list: rows of categories and tracks. A category row's click opens it
 * (OpenCategoryWithReplace), as [clickAction] does; the adapter hands it to the fragment's
 * CategorySelectionHandler. The rows have no load-more action of their own ([audioTrackModeAction]
 * is the footer's, LoadMoreAdapter).
 */
fun GarneRexFragment2.TrackListAdapter(
    @Suppress("UNUSED_PARAMETER") clickAction: Function1<Any?, Any?>,
    @Suppress("UNUSED_PARAMETER") audioTrackModeAction: () -> Unit
): TrackListAdapter = TrackListAdapter(
    imageLoader,
    CategorySelectionHandler(this),
    viewModel.trackFilter,
    viewModel.trackLoader,
    requireNotNull(requireArguments().getParcelable<GarneRexArgs>(EXTRA_ARGS)).minTrackDurationMs
)
