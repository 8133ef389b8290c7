/*
 * Models effects placed as objects on a video timeline as a sealed hierarchy of sticker, text,
 * interaction and blur variants that share timing, timeline index, coordinates and creation time.
 * Each variant is a data class, so it gets copy and component functions. Its equals and hashCode
 * go to the base class, where identity rests on the runtime class and the uuid alone. An effect
 * changed through copy in any other field still equals the original.
 */
package com.fenriro.sdk.veui.domain.effects

import android.graphics.Bitmap
import android.net.Uri
import android.os.ParcelUuid

import androidx.annotation.Keep

import com.fenriro.sdk.veui.domain.ObjectEffectCoordinatesParams

import app.editor7.EditorEffect as InteractionParams
import app.jallalio.style.AppearanceParams as TextAppearanceParams
import app.effects4.TimelineEffect

sealed class ObjectEffect(
    override val uuid: ParcelUuid,
    override val startOnTimelineMs: Long,
    override val effectDurationMs: Long,
    override val timelineIndex: Int,
    open val coordinatesParams: ObjectEffectCoordinatesParams,
    open val creationTimestampMs: Long
) : TimelineEffect {

    /**
     * Fixed for every variant, and final, so no subclass can turn off timeline attachment.
     */
    final override val attachToTimeline = true

    /** Always the uuid, as for the other timeline effects (EditorMusicEffect). */
    override val stableUuid: ParcelUuid
        get() = uuid

    data class StickerEffect(
        override val uuid: ParcelUuid,
        override val startOnTimelineMs: Long,
        override val effectDurationMs: Long,
        override val timelineIndex: Int,
        override val coordinatesParams: ObjectEffectCoordinatesParams,
        override val creationTimestampMs: Long,
        val uri: Uri,
        val isHiRes: Boolean,
        val title: String,
        val hiResUrl: String
    ) : ObjectEffect(uuid, startOnTimelineMs, effectDurationMs, timelineIndex, coordinatesParams, creationTimestampMs) {

        /**
         * Uses the base equality instead of the generated data-class one, so two stickers with the
         * same uuid but a different uri or title are equal.
         */
        override fun equals(other: Any?): Boolean = super.equals(other)

        override fun hashCode(): Int = super.hashCode()
    }

    data class TextEffect(
        override val uuid: ParcelUuid,
        override val startOnTimelineMs: Long,
        override val effectDurationMs: Long,
        override val timelineIndex: Int,
        override val coordinatesParams: ObjectEffectCoordinatesParams,
        override val creationTimestampMs: Long,
        val appearanceParams: TextAppearanceParams,
        val bitmap: Bitmap
    ) : ObjectEffect(uuid, startOnTimelineMs, effectDurationMs, timelineIndex, coordinatesParams, creationTimestampMs) {

        /**
         * Same uuid-only equality as the sticker, so the appearance and bitmap are never compared.
         */
        override fun equals(other: Any?): Boolean = super.equals(other)

        override fun hashCode(): Int = super.hashCode()
    }

    data class InteractionEffect(
        override val uuid: ParcelUuid,
        override val startOnTimelineMs: Long,
        override val effectDurationMs: Long,
        override val timelineIndex: Int,
        override val coordinatesParams: ObjectEffectCoordinatesParams,
        override val creationTimestampMs: Long,
        val params: InteractionParams,
        val bitmap: Bitmap
    ) : ObjectEffect(uuid, startOnTimelineMs, effectDurationMs, timelineIndex, coordinatesParams, creationTimestampMs) {

        override fun equals(other: Any?): Boolean = super.equals(other)

        override fun hashCode(): Int = super.hashCode()
    }

    data class BlurEffect(
        override val uuid: ParcelUuid,
        override val startOnTimelineMs: Long,
        override val effectDurationMs: Long,
        override val timelineIndex: Int,
        override val coordinatesParams: ObjectEffectCoordinatesParams,
        override val creationTimestampMs: Long,
        var selected: Boolean,
        val title: String,
        val titleIndex: Int,
        val type: ShapeType,
        val maskBitmap: Bitmap,
        val squareSize: Int,
    ) : ObjectEffect(uuid, startOnTimelineMs, effectDurationMs, timelineIndex, coordinatesParams, creationTimestampMs) {

        /**
         * This also keeps the mutable selected flag out of equality and hashing, so toggling it
         * leaves the effect's hash and equality unchanged.
         */
        override fun equals(other: Any?): Boolean = super.equals(other)

        override fun hashCode(): Int = super.hashCode()

        @Keep
        sealed class ShapeType {

            // Yields the bare class name, for example "Rectangle" or "Circle", which the companion
            // checks compare against.
            override fun toString(): String = javaClass.simpleName

            companion object {
                /**
                 * The match is exact and case-sensitive: "Rectangle" gives true, while "rectangle"
                 * gives false.
                 */
                fun isRectangle(type: String): Boolean = type == Rectangle.toString()
                fun isCircle(type: String): Boolean = type == Circle.toString()
            }

            object Rectangle : ShapeType()
            object Circle : ShapeType()
        }
    }

    // Effects are identified by their uuid only
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Effects of different variants never match, even with the same uuid, and a null other
        // fails here too.
        if (javaClass != other?.javaClass) return false

        other as ObjectEffect

        if (uuid != other.uuid) return false

        return true
    }

    /**
     * Hashes only the uuid, which agrees with equals because equal effects always share a uuid.
     */
    override fun hashCode(): Int {
        return uuid.hashCode()
    }
}
