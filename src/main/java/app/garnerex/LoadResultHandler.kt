package app.garnerex

import app.audio2.LoadError
import app.audio2.LoadSuccess
import app.state.ViewFinder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Обрабатывает результат поиска: Success → обновляет состояние загрузки, иначе → обработка ошибки. */
internal suspend fun TracksViewModel.applyLoadOutcome(query: String) {
    // The fetch runs on the IO dispatcher. A result that is neither success nor LoadError passes
    // null.
    when (val r = withContext(Dispatchers.IO) { fetchRemote(query) }) {
        is LoadSuccess -> loadingState.value = ViewFinder.of(r.items)
        else -> handleLoadingError(r as? LoadError)
    }
}
