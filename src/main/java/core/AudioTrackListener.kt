package core

import app.draft.TrackData

/** A screen that receives the music track picked for it; null clears the track. */
interface AudioTrackListener {
    fun onTrackDataSelected(trackData: TrackData?)
}
