package app.garnerex

import app.media.SoundRawData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Resamples the track's sound data to at most [count] bars for the whole [durationMs] and posts
 * them to soundWave, which the track cut view draws. No sound data gives an empty wave.
 */
internal suspend fun BrowserViewModel.buildSoundWave(soundData: SoundRawData?, count: Int, durationMs: Long) {
    val wave = withContext(Dispatchers.Default) {
        soundData?.resample(count.toFloat(), durationMs, durationMs, 0L)?.let { it.subList(0, minOf(count, it.size)) } ?: emptyList<Any?>()
    }
    soundWave.postValue(wave.map { (it as Number).toFloat() })
}
