/*
 * Loads a category's tracks for a tag on the IO dispatcher and merges them into the view model's
 * track list as the page loader does, appended unless reset, then sets the idle state; other
 * results go to handleLoadingError. The launch-block class forwards its fields, passing page as
 * the limit.
 */
package app.garnerex

import androidx.lifecycle.viewModelScope
import app.audio2.AudioContentCategory
import app.audio2.LoadError
import app.audio2.LoadSuccess
import app.audio2.LoadResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlin.coroutines.Continuation
import kotlinx.coroutines.async
import app.draft.TrackData

internal suspend fun GarneRexViewModel.fetchTracksCoroutine(
    category: AudioContentCategory?,
    tag: String?,
    limit: Int,
    reset: Boolean
) {

    val loader = viewModelScope.async(Dispatchers.IO) {
        // A null category skips the load: return@async ends only this block, so await receives the
        // feed source's empty result and the when below handles it like any other result.
        loadCategoryTracks(category ?: return@async emptyResultOf(), tag, limit)
    }

    when (val loadResult = loader.await()) {
        is LoadSuccess -> {
            val res = mutableListOf<Any?>()
            if (!reset) {
                (tracks.value as List<*>?)?.let(res::addAll)
            }
            res.addAll(loadResult.items.toList())
            tracks.value = res
            setOpenEvent(IdleState.INSTANCE, true)
        }
        else -> handleLoadingError((loadResult as? LoadError))
    }
}

/** The launch block that GarneRexViewModel.loadTracks starts for a category's tracks. */
class FetchTracksCoroutine(
    private val viewModel: GarneRexViewModel,
    private val category: AudioContentCategory?,
    private val tag: String?,
    private val page: Int,
    private val first: Boolean,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.fetchTracksCoroutine(category, tag, page, first)
}

private fun GarneRexViewModel.emptyResultOf(): LoadResult = feedSource.emptyResult
