package app.effects.remote

import android.util.Log
import app.effects.remote.EffectsRemoteDataSource
import com.fenriro.sdk.alvevo.data.source.model.ArEffect
import kotlinx.coroutines.a0_2
import result.Error
import result.EffectsLoadResult
import result.Success

internal suspend fun EffectsRemoteDataSource.fetchRemoteEffects(): EffectsLoadResult {

        return try {
            // The cast throws if the URL value is not a String, and the catch below turns that
            // into an Error.
            val url: String = effectsUrl.value as String
            val response = api.fetchEffects(url)
            val effects = response.a

            val list = effects.map {
                // The same derived id supplies both the numeric id, through its hash code, and the
                // string id.
                val effectId = a0_2.H(it.a)
                // A literal "null" type string is treated like a missing type and becomes empty.
                ArEffect(
                    effectId.hashCode(),
                    effectId,
                    it.a,
                    it.b,
                    it.c,
                    false,
                    1001,
                    it.d?.takeUnless { type -> type == "null" }.orEmpty(),
                )
            }

            Success(list)
        } catch (e: Exception) {
            Log.w("EffectsRemoteDataSource", e)
            Error(e)
        }
    }
