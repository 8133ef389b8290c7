package editor2

import app.camera2.VideoRecordRange
import app.captions6.CaptionsProcessor

/**
 * The V1 editor's closed captions: the captions service's processor (upload and transcription of
 * the sources' sound) and which sources it takes.
 */
class CaptionsController(val processor: CaptionsProcessor) {

    /** 1 when the sources can be transcribed (one of them has sound), 0 when none has. */
    class SourceValidator {
        fun validate(ranges: List<VideoRecordRange>): Int = if (ranges.any { it.containsAudio }) 1 else 0
    }

    val sourceValidator = SourceValidator()
}
