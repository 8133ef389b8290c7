/*
 * Defines the editor's selectable aspect-ratio presets as a sealed hierarchy, each pairing an icon
 * resource with an AspectRatio. Four presets are singletons with constant width-over-height
 * ratios. Free and Original start from the ratio given by an injected AspectRatioProvider and can
 * replace it later. Original reads metadata of the first video range to take that clip's displayed
 * proportions.
 */
package com.fenriro.sdk.veui.data

import android.content.Context
import android.media.MediaMetadataRetriever
import android.net.Uri
import androidx.annotation.Keep
import com.fenriro.sdk.core.AspectRatio
import com.fenriro.sdk.ve.demo.R
import com.fenriro.sdk.veui.data.aspect.AspectSettings
import editor.sdk.core.media.aspect.AspectRatioProvider
import editor.sdk.core.media.metadata.VideoMetadata
import editor.sdk.core.domain.video.VideoRange
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * No subclass here passes textRes, so it stays 0 for every preset.
 */
@Keep
internal sealed class EditorAspectSettings(
    override val iconRes: Int,
    override val textRes: Int = 0
) : AspectSettings {
    @Keep
    object _9_16 : EditorAspectSettings(R.drawable.ic_aspect_9_16) {
        /**
         * Ratios are width divided by height, so 9.0 / 16 gives 0.5625.
         */
        override val aspectRatio: AspectRatio = AspectRatio(9.0 / 16)
    }

    @Keep
    object _4_5 : EditorAspectSettings(R.drawable.ic_aspect_4_5) {
        override val aspectRatio: AspectRatio = AspectRatio(4.0 / 5)
    }

    @Keep
    object _16_9 : EditorAspectSettings(R.drawable.ic_aspect_16_9) {
        override val aspectRatio: AspectRatio = AspectRatio(16.0 / 9)
    }

    @Keep
    object _4_3 : EditorAspectSettings(R.drawable.ic_aspect_4_3) {
        override val aspectRatio: AspectRatio = AspectRatio(4.0 / 3)
    }

    @Keep
    class Free() : EditorAspectSettings(R.drawable.ic_aspects_free), KoinComponent {
        private val defaultAspectRatioProvider: AspectRatioProvider by inject()

        /**
         * Reading the injected provider in this initializer resolves it from Koin during
         * construction, before the secondary constructor overwrites the value.
         */
        override var aspectRatio: AspectRatio = defaultAspectRatioProvider.provide()
            private set

        constructor(aspectRatio: AspectRatio) : this() {
            this.aspectRatio = aspectRatio
        }

        fun setAspect(aspectRatio: AspectRatio) {
            this.aspectRatio = aspectRatio
        }
    }

    @Keep
    class Original() : EditorAspectSettings(R.drawable.ic_aspect_original), KoinComponent {
        private val appContext: Context by inject()
        private val defaultAspectRatioProvider: AspectRatioProvider by inject()

        override var aspectRatio: AspectRatio = defaultAspectRatioProvider.provide()
            private set

        constructor(aspectRatio: AspectRatio) : this() {
            this.aspectRatio = aspectRatio
        }

        fun setVideoRanges(videoRanges: List<VideoRange>) {
            // An empty list falls back to Uri.EMPTY; if setDataSource then fails, the failure is
            // caught and the current ratio is kept.
            val firstRecordUri = videoRanges.firstOrNull()?.uri ?: Uri.EMPTY
            var retriever: MediaMetadataRetriever? = null
            runCatching {
                // The retriever is captured before setDataSource so the failure branch can release
                // it.
                VideoMetadata(MediaMetadataRetriever().also { retriever = it }.apply { setDataSource(appContext, firstRecordUri) })
            }.onFailure { runCatching { retriever?.release() } }.getOrNull()?.use { videoMetadata ->
                val rotation = videoMetadata.rotation()
                // Portrait-rotated videos swap width and height
                val rotate = rotation == 90 || rotation == 270
                // A 1920x1080 clip with rotation 90 yields width 1080 and height 1920, giving
                // 0.5625.
                val width = if (rotate) videoMetadata.height() else videoMetadata.width()
                val height = if (rotate) videoMetadata.width() else videoMetadata.height()
                val divideResult = width!!.toDouble() / height!!.toDouble()
                // A zero height gives an infinite or NaN result; either leaves the previous ratio
                // in place.
                if (!divideResult.isInfinite() && !divideResult.isNaN()) {
                    aspectRatio = AspectRatio(divideResult)
                }
            }
        }
    }
}
