package app.editor2

class SetupSequence(private val viewModel: PhotoEditorViewModel) {

    /**
     * Runs the three steps strictly in this order.
     */
    suspend fun run() {
        viewModel.repository.redo()
        viewModel.initialize()
        viewModel.startProcessing()
    }
}
