/*
 * Runs the loader once and publishes every loaded effect to the state flow, each wrapped with
 * fixed flags true, false, false.
 */
package app.editor2

import app.effects.parcel.ListUIData
import app.effects.parcel.PhotoEditorActionEffect
import kotlinx.coroutines.flow.MutableStateFlow

class ItemListMapper(
    private val outputFlow: MutableStateFlow<List<ListUIData<PhotoEditorActionEffect>>>,
    private val loader: suspend () -> Iterable<PhotoEditorActionEffect>
) {

    suspend fun mapItems() {
        val loadedItems = loader()
        outputFlow.emit(loadedItems.map { ListUIData(it, true, false, false) })
    }
}
