package editor2

import flows.MusicEffectFlows
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.combine
import app.editor4.EditorUtils

/**
 * Per kotlinx combine, nothing is collected until each of the three sources has emitted once.
 */
private suspend fun combinedFlowLoader(viewModel: EditorViewModel) {
    // Both stages share this one background dispatcher, keeping the mapping off the main thread.
    val dispatcher = Dispatchers.Default

    // Combină două fluxuri într-unul; rulează fluxul rezultat pe dispatcher-ul specificat
    val combinedFlow = EditorUtils.flowOnContext(
        EditorUtils.toSafeFlow(
            combine(
                viewModel.autoCutTracksFlow,
                viewModel.previewFlow,
                TrackStateMapper(0, viewModel, null)
            )
        ),
        dispatcher
    )

    // Combină rezultatul cu un al treilea flux; rulează din nou rezultatul final pe același dispatcher
    EditorUtils.flowOnContext(
        EditorUtils.toSafeFlow(
            combine(
                combinedFlow,
                MusicEffectFlows.toFlow(viewModel.isPlayingLive),
                TrackStateMapper(1, viewModel, null)
            )
        ),
        dispatcher
    ).collect(EffectsFlowCollector(viewModel, 2))
}
