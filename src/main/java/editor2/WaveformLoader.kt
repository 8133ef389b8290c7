/*
 * Builds waveform points for the current music effect by resampling its audio into segmentCount
 * values. It publishes an empty list when there is no audio data.
 */
package editor2

class WaveformLoader(
    val viewModel: EditorViewModel2,
    val segmentCount: Int,
) {
    suspend fun load() {
        val source = viewModel.musicEffect ?: return
        val audioData = viewModel.resourceRepo.getAudioData(source.sourceUri) as app.media.SoundRawData?
        if (audioData == null) {
            viewModel.transitionLive.value = emptyList()
            return
        }
        val points = audioData
            .resample(segmentCount.toFloat(), source.sourceDurationMs, source.sourceDurationMs, 0L)
            ?.subList(0, segmentCount)
        // A null resample result also gives an empty list.
        viewModel.transitionLive.value = points ?: emptyList()
    }
}
