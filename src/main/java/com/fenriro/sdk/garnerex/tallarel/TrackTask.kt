/*
 * Holds one task's status code, id, status name and url, with hand-written equality, hashing and
 * text form over all four values.
 */
package com.fenriro.sdk.garnerex.tallarel

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class TrackTask(
    val statusCode: Int,
    val taskId: String,
    val statusName: String,
    val url: String
) {

    /**
     * Combines the four fields with the multiplier 31, starting from taskId. Since equals compares
     * the same four fields, equal tasks always hash alike.
     */
    override fun hashCode(): Int {
        var result = taskId.hashCode()
        result = 31 * result + statusCode
        result = 31 * result + statusName.hashCode()
        result = 31 * result + url.hashCode()
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TrackTask) return false

        with(other) {
            if (taskId != this@TrackTask.taskId) return false
            if (statusCode != this@TrackTask.statusCode) return false
            if (statusName != this@TrackTask.statusName) return false
            if (url != this@TrackTask.url) return false
        }

        return true
    }

    override fun toString(): String =
        "TrackTask(taskId=$taskId, statusCode=$statusCode, statusName=$statusName, url=$url)"
}
