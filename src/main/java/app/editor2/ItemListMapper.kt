package app.editor2

import app.editor.model.EffectItem
import app.editor.model.SelectableEffectItem
import kotlinx.coroutines.flow.MutableStateFlow

class ItemListMapper(
    private val outputFlow: MutableStateFlow<List<SelectableEffectItem>>,
    private val loader: suspend () -> Iterable<EffectItem>
) {

    /**
     * Each call emits one new list, and an empty load emits an empty list.
     */
    suspend fun mapItems() {
        val loadedItems = loader()
        outputFlow.emit(loadedItems.map { SelectableEffectItem(it) })
    }
}
