/*
 * Builds the export result from the launcher's edit session and the exported videos, filling one
 * Bundle with an analytics JSON string, audio entries, a pixelate JSON string of blurred regions
 * and text links. Analytics effect names come from each video's timed effects, tagged by drawable
 * type code, and object effects are matched by UUID through findObjectEffectName. Blur geometry is
 * read from the drawable's float render buffer and turned into percentages of the frame.
 */
package app.export3

import android.os.Bundle
import android.os.Parcelable
import androidx.core.os.bundleOf
import app.export3.ExportLauncher
import session.StickerObjectEffect
import session.TextObjectEffect
import app.videoexport.VideoInfo
import app.effects4.TimedEffect
import app.effects4.VisualTimedEffect
import app.effects6.ShapeTypes
import com.fenriro.sdk.core.effects.EffectDrawable
import com.fenriro.sdk.core.effects.RectParams
import com.fenriro.sdk.core.effects.VisualEffectDrawable
import com.fenriro.sdk.core.effects.VisualMaskEffectDrawable
import com.fenriro.sdk.veui.data.session.SerializableObjectEffect
import effects.EffectRegistry
import org.json.JSONArray
import org.json.JSONObject
import java.io.File
import java.nio.FloatBuffer
import kotlin.math.hypot
import kotlin.math.max

/**
 * Returns a Bundle holding exportInput as given under "export_input" and the built data under
 * "export_output"; the declared type is Any, so callers must cast.
 */
internal fun exportBundle(
        exportInput: Parcelable?,
        launcher: ExportLauncher,
        videos: List<VideoInfo>
    ): Any {
        val bundle = Bundle()
        val editSession = launcher.effectsRepository
        // Kept for findObjectEffectName, which matches a timed effect's drawable UUID against
        // these.
        val objectEffects = editSession.typedEffects.filterIsInstance<SerializableObjectEffect>()

        // Calculate analytics properties
        val first: Any? = videos.firstOrNull()
        // Only the first video supplies the duration; an empty list falls back to 0.
        val videoInfo: VideoInfo? = (first as? VideoInfo)
        val videoDurationMs = videoInfo?.exportedVideoDurationMs ?: 0L
        val videoDurationSec = com.bumptech.glide.c_2.A(videoDurationMs)
        // Sizes are compared as strings, so two videos of the same size give one entry.
        val videoResolutions = videos.map { it.size.toString() }.distinct()

        val cameraEffects = fg.y_2.F(launcher.settings).distinct()
        // Each video's effect and visual stacks are joined, and every timed effect becomes a
        // tagged name; unknown type codes and unregistered drawables give null and are dropped,
        // and flatten plus distinct merge repeats across videos.
        val appliedEffects = videos.map { videoInfo ->
            val timedEffects = videoInfo.effects.effectStack + videoInfo.effects.visualStack
            timedEffects.mapNotNull { timedEffect ->
                // Keyed by the drawable's type code
                when (timedEffect.drawable.type) {
                    // Type 0 assumes a VisualTimedEffect; any other class here throws
                    // ClassCastException and aborts the export.
                    0 -> (timedEffect as VisualTimedEffect).drawable.cacheKey
                        .let { cacheKey ->
                            "color:${nf.a0_2.X(File(cacheKey))}"
                        }

                    // The registry lookup uses the drawable's simple class name; a class it does
                    // not know yields null and no entry.
                    1 -> EffectRegistry.getEffectName(timedEffect.drawable.javaClass.simpleName)
                        ?.let { "fx:$it" }

                    // Mask effects report their plain name, with no prefix.
                    4 -> (timedEffect as VisualTimedEffect).drawable.let { drawable ->
                        (drawable as VisualMaskEffectDrawable).name
                    }

                    3 -> timedEffect.drawable.javaClass.simpleName.let { drawableName ->
                        EffectRegistry.getEffectName(drawableName)
                            ?.let { "time:$it" }
                    }

                    8 -> EffectRegistry.getEffectName(timedEffect.drawable.javaClass.simpleName)
                        ?.let { "transition:$it" }

                    // Codes 2, 7 and 10 are all resolved through the matching object effect,
                    // giving a text or gif tag.
                    2, 7 -> findObjectEffectName(
                        objectEffects = objectEffects,
                        drawable = timedEffect.drawable
                    )

                    10 -> findObjectEffectName(
                        objectEffects = objectEffects,
                        drawable = timedEffect.drawable
                    )

                    else -> null
                }
            }
        }.flatten().distinct()

        // Sources shared by several videos count once, judged by their equals.
        val videoCount = videos.flatMap { it.sources }.distinct().size
        val sourcesInfo = videos.flatMap { it.sources }.distinct()
        // Times go out in seconds: startMs 1500 becomes 1.5.
        val videoSources = sourcesInfo.map { range ->
            mapOf(
                "title" to range.title,
                "type" to range.type,
                "duration" to range.duration,
                "startTime" to (range.startMs / 1000.0),
                "endTime" to (range.endMs / 1000.0)
            )
        }
        val analytics = mapOf(
            "video_duration" to videoDurationSec,
            "video_resolutions" to videoResolutions,
            "camera_effects" to cameraEffects,
            "post_processing_effects" to appliedEffects,
            "video_count" to videoCount,
            "video_sources" to videoSources
        )
        // Android's JSONObject wraps the nested lists and maps, so video_sources becomes an array
        // of objects.
        val analyticsJson = JSONObject(analytics)
        bundle.putString("analytics", analyticsJson.toString())

        // Music / audio processing
        val audio = editSession.musicEffects().map {
            ExportAudioData(it.sourceTitle, it.type, it.sourceUri)
        }.toTypedArray()
        bundle.putParcelableArray("audio", audio)

        // Pixelate collection
        val pixelate: List<ExportBlurData> = editSession.blurEffects().let { blurEffects ->
            videos.flatMap { video ->
                blurEffects.mapNotNull { blurObjectEffect ->
                    val timedEffect: TimedEffect? = video.effects.findEffect(blurObjectEffect.uuid.uuid)
                    // A blur is kept for a video only if that video holds a visual timed effect
                    // with its UUID, so one blur can appear once for each video that contains it.
                    if (timedEffect == null || timedEffect !is VisualTimedEffect) {
                        return@mapNotNull null
                    }
                    val drawable = timedEffect.drawable as VisualEffectDrawable
                    // Only rectangle-parameter providers with a render buffer present are
                    // exported.
                    if (drawable.renderParamsProvider as? RectParams == null ||
                        drawable.renderParamsProvider.renderParams == null
                    ) {
                        return@mapNotNull null
                    }

                    // Extracts coordinate and size parameters (x, y, width, height, radius)
                    val localRenderParams = drawable.renderParamsProvider.renderParams
                    // The bulk get reads capacity() floats from the buffer's current position, so
                    // it needs that position at 0 or it throws BufferUnderflowException.
                    var renderParams: FloatBuffer = requireNotNull(localRenderParams)
                    val array = FloatArray(renderParams.capacity())
                    renderParams[array]

                    // Rewind the buffer to reset position for future reads
                    renderParams.rewind()

                    // Extract left top corner
                    val leftTopX = array[0]
                    // The left-top corner sits at indices 0 and 1 and the right-bottom corner at 6
                    // and 7, so the buffer must hold at least eight floats.
                    val leftTopY = array[1]

                    // Extract right bottom corner
                    val rightBottomX = array[6]
                    val rightBottomY = array[7]

                    // Calculate center position
                    val centerX = leftTopX + (rightBottomX - leftTopX) / 2.0f
                    // For corners (100, 200) and (300, 400), the center is (200, 300).
                    val centerY = leftTopY + (rightBottomY - leftTopY) / 2.0f

                    // Video display size
                    val width = video.size.width.toFloat()
                    val height = video.size.height.toFloat()

                    // Calculate display size
                    val maxDimension = max(width, height)
                    val maxSide = max(
                        rightBottomX - leftTopX,
                        rightBottomY - leftTopY
                    )
                    val shapeType = blurObjectEffect.title
                    // For a 200 by 100 region in a 1920 by 1080 video, a rectangle gives 200 /
                    // 1920 / 2 ≈ 0.052 and an oval gives 282.8 / 1920 ≈ 0.147; other shapes get 0.
                    val radius = when {
                        ShapeTypes.isRectangleType(shapeType) -> maxSide.div(maxDimension).div(2f)
                        ShapeTypes.isOvalType(shapeType) -> hypot(maxSide, maxSide).div(maxDimension)
                        else -> 0f
                    }

                    val fullPercentage = 100f

                    // The center goes out as a percentage of the frame: (200, 300) in 1920 by 1080
                    // gives x ≈ 10.4 and y ≈ 27.8. Width and height stay in pixels, the radius
                    // becomes a percentage, and the end time is start plus duration.
                    ExportBlurData(
                        blurObjectEffect.uuid.toString(),
                        blurObjectEffect.title,
                        blurObjectEffect.startOnTimelineMs,
                        blurObjectEffect.startOnTimelineMs + blurObjectEffect.effectDurationMs,
                        CoordinateParams(
                            centerX / width * fullPercentage,
                            centerY / height * fullPercentage,
                            width,
                            height,
                            radius * fullPercentage
                        )
                    )
                }
            }
        }

        // Transforms the list of ExportBlurData objects into a JSON string
        val pixelateJson = JSONArray().apply {
            // Each blur becomes one JSON object, with its geometry nested under params.
            pixelate.forEach { data ->
                val paramsJson = JSONObject(
                    mapOf(
                        "x" to data.params.x,
                        "y" to data.params.y,
                        "width" to data.params.width,
                        "height" to data.params.height,
                        "radius" to data.params.radius
                    )
                )

                val itemJson = JSONObject(
                    mapOf(
                        "id" to data.id,
                        "type" to data.type,
                        "startTime" to data.startTime,
                        "endTime" to data.endTime,
                        "params" to paramsJson
                    )
                )

                put(itemJson)
            }
        }.toString()

        bundle.putString("pixelate", pixelateJson)

        // Link collection from text objects
        val links = editSession.typedEffects
            .filterIsInstance(TextObjectEffect::class.java)
            .filter {
                // Only text objects that carry a link become link entries, each spanning the
                // object's time on the timeline.
                it.textData.link != null
            }.map {
                TextLinkData(
                    it.startOnTimelineMs,
                    it.startOnTimelineMs + it.effectDurationMs,
                    it.textData.text,
                    it.textData.link ?: "",
                )
            }.toTypedArray()
        bundle.putParcelableArray(
            "links",
            links,
        )

        return bundleOf(
            "export_input" to exportInput,
            "export_output" to bundle
        )
    }

    private fun findObjectEffectName(
        objectEffects: List<SerializableObjectEffect>,
        drawable: EffectDrawable
    ): String? {
        val effect = objectEffects.find {
            // The first object effect whose inner UUID equals the drawable's is used; with none,
            // no name is produced.
            it.uuid.uuid == drawable.uuid
        } ?: return null

        // Text objects report their text and stickers their title; any other object type yields
        // null and is dropped by mapNotNull.
        return when (effect) {
            is TextObjectEffect -> "text:${effect.textData.text}"
            is StickerObjectEffect -> "gif:${effect.title}"
            else -> null
        }
    }
