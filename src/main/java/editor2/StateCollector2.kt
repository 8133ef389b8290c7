/*
 * Collects the auto-cut state flow into EffectsFlowCollector(viewModel, 1).
 */
package editor2

private suspend fun stateCollector2(viewModel: EditorViewModel) {
    viewModel.autoCutController.stateFlow
        .collect(EffectsFlowCollector(viewModel, 1))
}
