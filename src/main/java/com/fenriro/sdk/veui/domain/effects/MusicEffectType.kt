package com.fenriro.sdk.veui.domain.effects

/**
 * What an audio track on the timeline holds: a music track, a voice recording, or the track the
 * camera recorded with. Sessions and parcels store it by name.
 */
enum class MusicEffectType {
    TRACK,
    VOICE,
    CAMERA_TRACK
}
