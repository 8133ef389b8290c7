package app.garnerex

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

import app.audio2.LoadError
import app.audio2.LoadSuccess
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Обрабатывает результат поиска: Success → обновляет состояние загрузки, иначе → обработка ошибки. */
internal suspend fun GarneRexViewModel.applyLoadOutcome(query: String) {
    // The fetch runs on the IO dispatcher. A result that is neither success nor LoadError passes
    // null.
    when (val r = withContext(Dispatchers.IO) { fetchRemote(query) }) {
        is LoadSuccess -> loadingState.value = ArrayList(r.items)
        else -> handleLoadingError(r as? LoadError)
    }
}

/** The launch block that loads the tags of a category into loadingState. */
class LoadResultHandler(
    private val viewModel: GarneRexViewModel,
    private val category: String,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.applyLoadOutcome(category)
}
