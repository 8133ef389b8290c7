package com.fenriro.sdk.core.ui

import app.draft.TrackData
import app.effects.ui.SelectionListener

/**
 * The host that receives the track chosen in a music browser: the editors' SelectionListener.
 */
typealias OnMusicTrackHandler = SelectionListener

/** Hands [track] to the host; null when the browser closed without a choice. */
fun OnMusicTrackHandler.handleMusicTrack(track: TrackData?) = onSelected(track)
