package app.effects6

import com.fenriro.sdk.veui.domain.ObjectEffectCoordinatesParams

// The board's effects are Java classes whose own copy takes a keep-mask; these are the copies with
// named values that the editor, captions and timeline call (whatever is not named is kept).
// startTimeMs/durationMs are the timeline drag's names for startOnTimelineMs/effectDurationMs, and
// editedTimeStamp (the time of the last edit) is stored as the creation timestamp.

fun TextEffect.copy(
    coordinatesParams: ObjectEffectCoordinatesParams = this.coordinatesParams,
    startTimeMs: Long = this.startOnTimelineMs,
    durationMs: Long = this.effectDurationMs,
    timelineIndex: Int = this.timelineIndex,
    creationTimestampMs: Long = this.creationTimestampMs,
    editedTimeStamp: Long = creationTimestampMs,
): TextEffect = TextEffect(
    uuid, startTimeMs, durationMs, timelineIndex, coordinatesParams, editedTimeStamp,
    appearanceParams, bitmap, isCaption
)

fun StickerEffect.copy(
    coordinatesParams: ObjectEffectCoordinatesParams = this.coordinatesParams,
    startTimeMs: Long = this.startOnTimelineMs,
    durationMs: Long = this.effectDurationMs,
    timelineIndex: Int = this.timelineIndex,
    creationTimestampMs: Long = this.creationTimestampMs,
    editedTimeStamp: Long = creationTimestampMs,
): StickerEffect = StickerEffect(
    timelineIndex, startTimeMs, durationMs, editedTimeStamp, uri, uuid, coordinatesParams,
    title, hiResUrl, isHiRes
)

fun BlurEffect.copy(
    coordinatesParams: ObjectEffectCoordinatesParams = this.coordinatesParams,
    startTimeMs: Long = this.startOnTimelineMs,
    durationMs: Long = this.effectDurationMs,
    timelineIndex: Int = this.timelineIndex,
    creationTimestampMs: Long = this.creationTimestampMs,
    editedTimeStamp: Long = creationTimestampMs,
    isSelected: Boolean = this.selected,
): BlurEffect = BlurEffect(
    uuid, startTimeMs, durationMs, timelineIndex, coordinatesParams, editedTimeStamp,
    isSelected, title, titleIndex, type, maskBitmap, squareSize
)

fun InteractionEffect.copy(
    coordinatesParams: ObjectEffectCoordinatesParams = this.coordinatesParams,
    startTimeMs: Long = this.startOnTimelineMs,
    durationMs: Long = this.effectDurationMs,
    timelineIndex: Int = this.timelineIndex,
    creationTimestampMs: Long = this.creationTimestampMs,
    editedTimeStamp: Long = creationTimestampMs,
): InteractionEffect = InteractionEffect(
    uuid, startTimeMs, durationMs, timelineIndex, coordinatesParams, editedTimeStamp, params, bitmap
)
