/*
 * Models the editor's aspect ratio choices as a sealed, parcelable hierarchy in which each member
 * answers getAspectRatio. Fixed presets are singleton objects that each hold one constant
 * width-to-height ratio. Original and Free are classes whose ratio starts from the injected camera
 * source and can change later. Original changes by reading the first video's metadata, and Free
 * changes by direct assignment. The secondary constructors restore a stored ratio in place of that
 * default.
 */
package com.fenriro.sdk.ve.data

import android.content.Context
import android.media.MediaMetadataRetriever
import android.net.Uri
import androidx.annotation.Keep
import app.media.CameraSource
import app.camera2.VideoRecordRange
import app.draft.MetadataReader
import com.fenriro.sdk.core.AspectRatio
import com.fenriro.sdk.ve.data.aspect.AspectSettings
import kotlinx.parcelize.Parcelize
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Defines the aspects (ratios) supported in Editor module.
 */
@Keep
sealed class EditorAspectSettings : AspectSettings {

    /**
     * Aspect ratio of the first source video clip, or the default aspect ratio
     * until the video ranges are set.
     */
    @Keep
    @Parcelize
    class Original internal constructor() : EditorAspectSettings(), KoinComponent {

        /**
         * Declared before currentRatio so that the inject delegate already exists when the
         * currentRatio initializer calls it.
         */
        private val defaultAspectRatioProvider: CameraSource by inject()
        private val appContext: Context by inject()

        /**
         * Runs the primary constructor first, so the injected default is still read and is then
         * overwritten with the given ratio.
         */
        internal constructor(aspectRatio: AspectRatio) : this() {
            currentRatio = aspectRatio
        }

        private var currentRatio: AspectRatio = defaultAspectRatioProvider.getAspectRatio()

        override fun getAspectRatio(): AspectRatio = currentRatio

        fun setVideoRanges(videoRanges: List<VideoRecordRange>) {
            // Only the first range is inspected, and an empty list falls back to Uri.EMPTY.
            val sourceUri = videoRanges.firstOrNull()?.sourceUri ?: Uri.EMPTY
            val context = appContext
            val retriever = MediaMetadataRetriever()
            // If setDataSource throws, the retriever is released, getOrNull gives null and the
            // ratio keeps its previous value. On success, use closes the reader after the
            // dimensions are read.
            runCatching {
                MetadataReader(retriever.apply { setDataSource(context, sourceUri) })
            }.onFailure { runCatching { retriever.release() } }.getOrNull()?.use {
                val rotation = it.getRotation()
                // Width and height are swapped for videos rotated by 90 or 270 degrees
                if (rotation == 90 || rotation == 270) {
                    // For example, a 1920x1080 clip with rotation 90 becomes the pair (1080,
                    // 1920).
                    it.getHeight() to it.getWidth()
                } else {
                    it.getWidth() to it.getHeight()
                }
            }?.let { (width, height) ->
                val ratio = width!!.toDouble() / height!!
                // A zero height gives Infinity, or NaN when the width is also zero, and either is
                // skipped. The rotated example gives 1080 / 1920 = 0.5625.
                if (!ratio.isInfinite() && !ratio.isNaN()) {
                    currentRatio = AspectRatio(ratio)
                }
            }
        }

        override fun toString(): String = "Original(${getAspectRatio()})"
    }

    /**
     * Aspect ratio set by the user; the default aspect ratio initially.
     */
    @Keep
    @Parcelize
    class Free internal constructor() : EditorAspectSettings(), KoinComponent {

        private val defaultAspectRatioProvider: CameraSource by inject()

        internal constructor(aspectRatio: AspectRatio) : this() {
            currentRatio = aspectRatio
        }

        private var currentRatio: AspectRatio = defaultAspectRatioProvider.getAspectRatio()

        override fun getAspectRatio(): AspectRatio = currentRatio

        fun setAspect(aspectRatio: AspectRatio) {
            // Any ratio passed in is stored as it is, with no checks.
            currentRatio = aspectRatio
        }

        override fun toString(): String = "Free(${getAspectRatio()})"
    }

    /**
     * Has the same fixed 9/16 ratio as _9_16 but reports itself as Custom in toString, so the two
     * are distinct objects with equal ratios.
     */
    @Keep
    @Parcelize
    object Custom : EditorAspectSettings() {

        private val aspectRatio = AspectRatio(9.0 / 16)

        override fun getAspectRatio(): AspectRatio = aspectRatio

        override fun toString(): String = "Custom"
    }

    /**
     * Each preset object holds a constant ratio computed as width divided by height, for example
     * 16.0 / 9 ≈ 1.778, and its toString gives a width/height label.
     */
    @Keep
    @Parcelize
    object _16_9 : EditorAspectSettings() {

        private val aspectRatio = AspectRatio(16.0 / 9)

        override fun getAspectRatio(): AspectRatio = aspectRatio

        override fun toString(): String = "16/9"
    }

    @Keep
    @Parcelize
    object _3_4 : EditorAspectSettings() {

        private val aspectRatio = AspectRatio(3.0 / 4)

        override fun getAspectRatio(): AspectRatio = aspectRatio

        override fun toString(): String = "3/4"
    }

    @Keep
    @Parcelize
    object _9_16 : EditorAspectSettings() {

        private val aspectRatio = AspectRatio(9.0 / 16)

        override fun getAspectRatio(): AspectRatio = aspectRatio

        override fun toString(): String = "9/16"
    }

    @Keep
    @Parcelize
    object _1_1 : EditorAspectSettings() {

        private val aspectRatio = AspectRatio(1.0)

        override fun getAspectRatio(): AspectRatio = aspectRatio

        override fun toString(): String = "1/1"
    }

    @Keep
    @Parcelize
    object _4_5 : EditorAspectSettings() {

        private val aspectRatio = AspectRatio(4.0 / 5)

        override fun getAspectRatio(): AspectRatio = aspectRatio

        override fun toString(): String = "4/5"
    }

    @Keep
    @Parcelize
    object _4_3 : EditorAspectSettings() {

        private val aspectRatio = AspectRatio(4.0 / 3)

        override fun getAspectRatio(): AspectRatio = aspectRatio

        override fun toString(): String = "4/3"
    }

    internal companion object { }
}
