package app.effects.remote

import android.net.Uri
import android.util.Log
import app.effects.remote.EffectsRemoteDataSource
import com.fenriro.sdk.alvevo.data.source.model.ArEffect
import result.Error
import result.EffectsLoadResult
import result.Success

internal suspend fun EffectsRemoteDataSource.fetchRemoteEffects(): EffectsLoadResult<List<ArEffect>> {

        return try {
            // The cast throws if the URL value is not a String, and the catch below turns that
            // into an Error.
            val url: String = effectsUrl.value as String
            val response = api.fetchEffects(url)
            val effects = response.effects

            val list = effects.map {
                // The same derived id supplies both the numeric id, through its hash code, and the
                // string id.
                val effectId = effectName(it.url)
                // A literal "null" type string is treated like a missing type and becomes empty.
                ArEffect(
                    effectId.hashCode(),
                    effectId,
                    it.url,
                    it.preview,
                    it.eTag,
                    false,
                    1001,
                    it.arType?.takeUnless { type -> type == "null" }.orEmpty(),
                )
            }

            Success(list)
        } catch (e: Exception) {
            Log.w("EffectsRemoteDataSource", e)
            Error(e)
        }
    }

/**
 * The name of the effect that an archive URL points at: the archive's file name without its
 * extension, for example "Beauty" for "http://host/effects/Beauty.zip". The archive holds a
 * folder of that name.
 */
internal fun effectName(url: String): String =
    Uri.parse(url).lastPathSegment.orEmpty().substringBeforeLast('.')
