/*
 * Detaches the available-effects source from loadingLive. Mode 1001 then observes the available
 * effects and starts the effects loader. Modes 2001 and 2002 post the awaited music or effect list
 * to loadingLive. Any other mode only detaches.
 */
package editor2

import app.editor.EffectsData
import app.editor2.EditorEventObserver

internal suspend fun liveDataLoader(viewModel: EditorViewModel, mode: Int) {
    val loadingLive = viewModel.loadingLive

    val effects = viewModel.trackController.availableEffects

    loadingLive.removeSource(effects)

    when (mode) {
        1001 -> {
            val availableEffects = viewModel.trackController.availableEffects
            // observeForever keeps the observer until it is removed, so each 1001 call adds
            // another.
            availableEffects.observeForever(EditorEventObserver(availableEffects, 4, viewModel))
            // The catalogue's masks, loaded as the camera loads them: the list above hears of them.
            viewModel.trackController.effectsLoader.load()
        }

        // await suspends until the music list is ready, and a failure there propagates.
        2001 -> loadingLive.l(
            EffectsData(
                viewModel.lazyMusicList.value.await(),
                false
            )
        )

        2002 -> loadingLive.l(
            EffectsData(
                viewModel.lazyEffectList.value.await(),
                false
            )
        )
    }
}
