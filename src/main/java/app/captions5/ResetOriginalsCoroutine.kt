/*
 * Puts the saved original effects back on the timeline in place of the current caption effects.
 */
package app.captions5

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class ResetOriginalsCoroutine(private val viewModel: CaptionsProcessor) : suspend (CoroutineScope) -> Unit {
    constructor(viewModel: CaptionsProcessor, completion: Continuation<*>?) : this(viewModel)

    override suspend fun invoke(scope: CoroutineScope) {
        val effectsManager = viewModel.captionsEditor.repository
        val originals = viewModel.originals
        // Preview is disabled before the timeline's captions are replaced with the originals.
        viewModel.setPreviewEnabled(false)
        effectsManager.removeEffects(effectsManager.getCaptions())
        // Only elements of originals that are TimelineEffect are added, and others are dropped; an
        // empty originals list leaves the timeline with no captions.
        effectsManager.addEffects(originals.filterIsInstance<app.effects4.TimelineEffect>())
    }
}
