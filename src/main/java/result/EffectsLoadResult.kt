package result

/**
 * Outcome of loading AR effects: the effect list from the catalogue or the database, or one
 * downloaded effect. Observers and callers tell the two cases apart with `is Success` / `is Error`.
 */
sealed class EffectsLoadResult<out T>

/** A loaded value: the effects, the path of an unzipped effect, or one effect. */
data class Success<out T>(@JvmField val data: T) : EffectsLoadResult<T>()

/** A failed load; [exception] says why (HTTP code, no space left, broken archive, no network). */
data class Error(@JvmField val exception: Exception) : EffectsLoadResult<Nothing>()
