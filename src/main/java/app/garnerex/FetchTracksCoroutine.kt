package app.garnerex

import androidx.lifecycle.viewModelScope
import app.audio2.AudioContentCategory
import app.audio2.LoadError
import app.audio2.LoadSuccess
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import app.draft.TrackData

/**
 * The load runs on the IO dispatcher and the result is applied after await. With reset false, the
 * new page is appended, so 20 existing plus 20 loaded gives 40; with reset true, the list is
 * replaced.
 */
internal suspend fun GarneRexViewModel.fetchTracksCoroutine(
    category: AudioContentCategory?,
    tag: String,
    limit: Int,
    reset: Boolean
) {

    val loader = viewModelScope.async(Dispatchers.IO) {
        CategoryTracksLoader(
            category = category,
            tag = tag,
            limit = limit
        ).load()
    }

    when (val loadResult = loader.await()) {
        is LoadSuccess<TrackData> -> {
            val res = mutableListOf<Any>()
            if (!reset) {
                tracks.value?.let(res::addAll)
            }
            res.addAll(loadResult.items.toList())
            tracks.value = res
            setOpenEvent(ContentAction.Idle, true)
        }
        else -> handleLoadingError((loadResult as? LoadError))
    }
}
