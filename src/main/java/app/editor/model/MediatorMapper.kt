package app.editor.model

import androidx.lifecycle.MediatorLiveData

/**
 * The V2 editor view model's observers of the selected effect and the selected clip (kinds 2-7):
 * the Observer form of [EditorToolsObserver], which builds the action lists into [mediator].
 */
class MediatorMapper(mediator: MediatorLiveData<Any?>, kind: Int) : (Any?) -> Unit {

    private val observer = EditorToolsObserver(mediator, kind)

    override fun invoke(value: Any?) {
        observer.invoke(value)
    }
}
