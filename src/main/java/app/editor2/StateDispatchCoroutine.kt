/*
 * Returns whatever the preferences' loadForegrounds gives, typed as Any.
 */
package app.editor2

class StateDispatchCoroutine(private val viewModel: PhotoEditorViewModel) : suspend () -> Any {
    override suspend fun invoke(): Any = viewModel.preferences.loadForegrounds()
}
