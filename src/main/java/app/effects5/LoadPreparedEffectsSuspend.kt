package app.effects5

import com.fenriro.sdk.alvevo.data.source.model.ArEffect

/**
 * The effects already on the device that the store is rebuilt with at each prepare: the bundled colour
 * filters and the downloaded effects, each with the ETag it was downloaded with ([storage.EffectsParser.loadAll]).
 */
internal class LoadPreparedEffectsSuspend(private val repository: EffectsRepository) {
    suspend operator fun invoke(): List<ArEffect> = repository.parser.loadAll()
}
