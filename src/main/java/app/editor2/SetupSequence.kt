package app.editor2

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/** The redo click's coroutine (EffectClickListener starts it as a launch block). */
class SetupSequence(private val viewModel: PhotoEditorViewModel) : Function2<Any?, Any?, Any?> {

    /** The shape the Java caller starts it with: the view model and no completion yet. */
    constructor(viewModel: PhotoEditorViewModel, completion: Continuation<*>?) : this(viewModel)

    /** The launch's block: [scope] is the coroutine's scope, [completion] its continuation. */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Any?, completion: Any?): Any? =
        suspend { run() }.startCoroutineUninterceptedOrReturn(completion as Continuation<Unit>)

    /**
     * Runs the three steps strictly in this order.
     */
    suspend fun run() {
        viewModel.repository.redo()
        viewModel.initialize()
        viewModel.startProcessing()
    }
}
