/*
 * One timed caption word, with start and end times and hand-written equality over all three
 * values.
 */
package com.fenriro.sdk.veui.data.captions

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class Segment(
    // the segment start time
    val startMs: Long,
    // the segment Word itself
    val word: String,
    // the segment end time
    val endMs: Long
) {

    /**
     * The word is printed last, after both times, which differs from the constructor order.
     */
    override fun toString(): String = "Segment(startMs=$startMs, endMs=$endMs, word=$word)"

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is Segment) {
            return false
        }
        if (startMs != other.startMs) {
            return false
        }
        if (endMs != other.endMs) {
            return false
        }
        if (word != other.word) {
            return false
        }
        return true
    }

    /**
     * Combines startMs, endMs and word with multiplier 31, using the same fields as equals, so
     * equal segments hash alike.
     */
    override fun hashCode(): Int = (startMs.hashCode() * 31 + endMs.hashCode()) * 31 + word.hashCode()
}
