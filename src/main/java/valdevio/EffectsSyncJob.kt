/*
 * Brings stored effects in line with the view model's captionEffects: it posts them as captions,
 * removes stored caption effects that are no longer listed, re-applies any whose stored copy
 * differs by uuid, then emits EffectsSyncedEvent.
 */
package valdevio

import app.editor4.isCaptionEffect

class EffectsSyncJob(private val viewModel: CaptionsEditorViewModel) {

    suspend fun run() {
        with(viewModel) {
            captions.postValue(CaptionsEditorViewModel.mapToCaptions(captionEffects))

            // saved captions that are no longer in memory
            val staleCaptions = (getObjectEffectInMemoryAll() - captionEffects).filter { isCaptionEffect(it) }
            for (diff in staleCaptions) {
                clearEffectResources(diff)
                removeEffect(diff)
            }

            for (inMemory in captionEffects) {
                val saved = getObjectEffectInMemoryAll().firstOrNull {
                    it.uuid == inMemory.uuid
                }
                // A caption with no stored copy is simply applied, a differing one has its stored
                // copy removed first, and an equal one is left as it is.
                if (inMemory != saved) {
                    if (saved != null) {
                        removeEffect(saved)
                    }
                    applyObjectEffect(inMemory)
                }
            }

            // all effects are in sync now
            effectsEvents.emit(EffectsSyncedEvent())
        }
    }
}
