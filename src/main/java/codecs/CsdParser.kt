package codecs

import androidx.media3.common.util.ParsableByteArray
import androidx.media3.extractor.AvcConfig
import androidx.media3.extractor.HevcConfig

/**
 * Reads H.264 / H.265 decoder configuration records (the codec-specific data of a track)
 * through media3's parsers.
 */
object CsdParser {
    @JvmStatic
    fun parseAvc(data: ParsableByteArray): AvcConfig = AvcConfig.parse(data)

    @JvmStatic
    fun parseHevc(data: ParsableByteArray): HevcConfig = HevcConfig.parse(data)
}
