/*
 * Passes one track and its key to the owner's musicConfig.downloadTrack, with the loading and
 * loaded callbacks each handing the owner to a helper.
 */
package app.garnerex

import app.audio2.DurationTrackData
import app.download.downloadTrack

suspend fun soundFetchCoroutine(owner: MusicLibraryViewModel, sound: DurationTrackData, soundName: String) {
    val musicConfig = owner.musicConfig
    musicConfig.downloadTrack(
        item = sound,
        key = soundName,
        onLoading = { modifySyncedItem(owner) },
        onLoaded = { applyLoadResult(owner) }
    )
}
