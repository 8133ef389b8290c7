package app.garnerex

import androidx.lifecycle.viewModelScope
import app.audio2.LoadError
import app.audio2.LoadSuccess
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import app.draft.TrackData

/**
 * Same flow for a page: with reset false the loaded items are appended after the current tracks,
 * and with reset true they replace them.
 */
internal suspend fun GarneRexViewModel.fetchPlaylistsCoroutine(item: Int, reset: Boolean) {
    val loader = viewModelScope.async(Dispatchers.IO) {
        PageLoader(item).load()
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
