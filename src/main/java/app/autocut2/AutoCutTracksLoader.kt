/*
 * Turns recorded camera ranges into auto-cut themes and emits them to a flow collector. The source
 * ranges become second-based sources for the repository's theme provider. Each returned JSON track
 * is parsed into trimmed copies of the source ranges and into timed visual and transition effects.
 * Every parsed track then runs through a ClippingCheckFlow on the IO dispatcher, all started
 * together, and the awaited results are merged into AutoCutTheme objects in track order. The full
 * list is stored on the repository, and at most five themes are emitted as a success, or an error
 * result is emitted when none remain.
 */
package app.autocut2

import android.content.Context
import android.os.ParcelUuid
import android.os.SystemClock
import android.util.Log
import com.fenriro.sdk.core.effects.AutoCutRequest
import com.fenriro.sdk.core.effects.AutoCutVideoSource
import com.fenriro.sdk.core.effects.ThemeParams
import com.fenriro.sdk.core.effects.VisualEffectDrawable
import effects.EffectRegistry
import effects.VideoEffect
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.FlowCollector
import org.json.JSONObject
import app.timeline2.SegmentIndex
import app.effects4.VisualTimedEffect
import app.camera2.VideoRecordRange
import java.util.UUID

/**
 * The coroutine scope given here runs both the parallel clipping checks and the prefetch of the
 * first theme's archive, so those jobs live as long as that scope rather than as long as load.
 */
class AutoCutTracksLoader(
    private val sourceVideoRanges: List<VideoRecordRange>,
    private val repository: AutoCutTrackLoader,
    private val progressCallback: () -> Boolean,
    private val context: Context,
    private val coroutineScope: CoroutineScope,
    ) {

    /**
     * Declared as an extension on FlowCollector so it can emit directly. When every step succeeds
     * it emits exactly one result, while JSON parsing errors propagate to the caller.
     */
    suspend fun FlowCollector<Any>.load() {

        Log.d("AutoCut", "Start loading themes")
        // Ranges whose path lookup returns null are logged and dropped. Start and length are
        // converted to seconds, so a range played from 2500 to 7000 ms becomes start 2.5 and
        // length 4.5.
        val videoSourceRanges = sourceVideoRanges.mapNotNull { cameraRange ->
            val filePath = com.bumptech.glide.d_2.L(context, cameraRange.sourceUri)
            if (filePath == null) {
                Log.w("AutoCut", "Cannot retrieve file path from = ${cameraRange.sourceUri}")
                null
            } else  AutoCutVideoSource(
                filePath,
                cameraRange.playFromMs / 1000f,
                (cameraRange.playToMs - cameraRange.playFromMs) / 1000f
            )
        }

        val dataSource = repository.dataSource
        dataSource.isClippingAvailable()
        Log.d("AutoCut", "Zip archive prepared")

        val themeProvider = repository.themeProvider
        // A null provider result becomes an empty list and empty strings are filtered out, so each
        // remaining track is a non-empty string parsed as JSON below.
        val tracks = themeProvider.provide(
            AutoCutRequest(
                15,
                10,
            ),
            ThemeParams(
                videoSourceRanges,
                "${dataSource.cacheDir}/segs",
                "${dataSource.cacheDir}/templates",
            ),
            progressCallback
        )?.filter { it.isNotEmpty() } ?: emptyList()

        //----------------------------------visual effects data-------------------------------------

        val visualEffects = EffectRegistry.getFxEffectProviders(context) as List<effects.EffectItem>
        val transitionEffects = EffectRegistry.getTransitionProviders(context) as List<com.fenriro.sdk.effects.ve.transitions.TransitionEffectProvider>

        // Each track string yields one AutoCutTrackTheme, and the index is used only in log
        // messages.
        val tracksProcessed = tracks.mapIndexed { index, track ->
            val rootJson = JSONObject(track)

            Log.d("AutoCut", "Parse. Source video = $sourceVideoRanges")
            val segmentsJson = rootJson.getJSONArray("segments")
            val videoRanges = ArrayList<VideoRecordRange>()
            Log.d("AutoCut", "Parse. Segments = $segmentsJson")

            // Segment times refer to all source videos played one after another;
            // map each segment back onto the source ranges it covers.
            for (s in 0 until segmentsJson.length()) {
                val segmentJson = segmentsJson.get(s) as JSONObject
                // Seconds become whole milliseconds by truncation, so 1.2345 s becomes 1234 ms.
                val segmentStartMs = (segmentJson.getDouble("start") * 1000).toInt().toLong()
                val segmentEndMs = (1000 * segmentJson.getDouble("end")).toInt().toLong()
                var rangeEndMs = 0L
                var rangeStartMs = 0L
                // rangeStartMs and rangeEndMs are the cumulative bounds of the current range on
                // the concatenated timeline, treated as half-open. Take ranges playing 1000..5000
                // and 0..3000 and a segment at 3000..5500. The first range spans 0..4000 and gets
                // trimmed to 4000..5000. The second spans 4000..7000 and gets trimmed to 0..1500,
                // giving 2500 ms in total.
                for (range in sourceVideoRanges) {
                    rangeEndMs = range.playToMs - range.playFromMs + rangeEndMs
                    val startInRange = rangeStartMs <= segmentStartMs && segmentStartMs < rangeEndMs
                    val endInRange = rangeStartMs <= segmentEndMs && segmentEndMs < rangeEndMs
                    if (startInRange && endInRange) {
                        // Both ends fall inside this range, so a single copy is trimmed at both
                        // sides. Every copy gets a fresh random uuid so pieces cut from one source
                        // stay distinct.
                        videoRanges.add(
                            range.copy(
                                uuid = ParcelUuid(UUID.randomUUID()),
                                playFromMs = range.playFromMs + segmentStartMs - rangeStartMs,
                                playToMs = range.playFromMs + segmentEndMs - rangeStartMs
                            )
                        )
                    } else if (startInRange && !endInRange) {
                        videoRanges.add(
                            range.copy(
                                uuid = ParcelUuid(UUID.randomUUID()),
                                playFromMs = range.playFromMs + (segmentStartMs - rangeStartMs)
                            )
                        )
                    } else if (!startInRange && endInRange) {
                        val endOffsetMs = segmentEndMs - rangeStartMs
                        // A segment ending exactly where this range starts would give a
                        // zero-length piece, so none is added.
                        if (endOffsetMs != 0L) {
                            videoRanges.add(
                                range.copy(
                                    uuid = ParcelUuid(UUID.randomUUID()),
                                    playToMs = range.playFromMs + endOffsetMs
                                )
                            )
                        }
                    } else if (segmentStartMs < rangeStartMs && segmentEndMs >= rangeEndMs) {
                        // The segment spans the whole range, so the range is copied untouched
                        // apart from its uuid.
                        videoRanges.add(range.copy(uuid = ParcelUuid(UUID.randomUUID())))
                    }
                    // Advanced only after the checks, so on the next pass it equals this range's
                    // end.
                    rangeStartMs = range.playToMs - range.playFromMs + rangeStartMs
                }
            }

            val trackJson = rootJson.getJSONObject("track")
            val themeName = rootJson.getString("template")
            val trackName = trackJson.getString("name")
            val trackStartMs = (trackJson.getDouble("start") * 1000).toInt().toLong()
            val trackEndMs = (trackJson.getDouble("end") * 1000).toInt().toLong()
            Log.d("AutoCut", "Parse. Result = $videoRanges")

            val visualEffectsJson = rootJson.getJSONArray("intervals")

            // It is fed this track's mapped ranges before any findPosition lookup, so effect
            // positions are resolved against the cut rather than against the source ranges.
            val segmentIndex = SegmentIndex()
            segmentIndex.updateDurations(videoRanges)

            val effects	= ArrayList<VisualTimedEffect>()

            Log.d("AutoCut", "=== $index theme with = $themeName; track = $trackName")

            for (i in 0 until visualEffectsJson.length()) {
                val itemJSON = visualEffectsJson.get(i) as JSONObject
                val start    = (itemJSON.getDouble("from") * 1000).toInt()
                val end      = (itemJSON.getDouble("to") * 1000).toInt()
                val items    = itemJSON.getJSONArray("effects")

                for (ii in 0 until items.length()) {
                    val item		    = items.get(ii) as JSONObject
                    val effectName		= item.getString("name")
                    val effectType		= item.getString("type")

                    // Effects are matched by id among the registered providers. An unknown name
                    // yields null and is dropped silently, while an unknown type is logged and
                    // dropped.
                    val effect: VisualTimedEffect? = when (effectType) {
                        "visual" -> {
                            val fx = visualEffects.firstOrNull { it.id == effectName }?.provide()
                            fx?.let { VisualTimedEffect(it as VisualEffectDrawable, segmentIndex.findPosition(start), start, segmentIndex.findPosition(end), end) }
                        }
                        "transition" -> {
                            val fx = transitionEffects.firstOrNull { it.id == effectName }?.provide()
                            fx?.let { VisualTimedEffect(it as VisualEffectDrawable, segmentIndex.findPosition(start), start, segmentIndex.findPosition(end), end) }
                        }
                        else -> {
                            Log.w("AutoCut", "Unsupported type = ${effectType}", null)
                            null
                        }
                    }

                    if (effect != null) {
                        val duration = (end - start).toInt()
                        // Durations under 500 ms only trigger a warning, and the effect is still
                        // added.
                        if (duration < 500) {
                            Log.w("AutoCut", "$i - $effectName($effectType) - [$start .. $end] ms -> $duration ms. Short auto cut effect duration", null)
                        } else {
                            Log.d("AutoCut", "$i - $effectName($effectType) - [$start .. $end] ms -> $duration ms")
                        }
                        effects.add(effect)
                    }

                }

            }

            // The track name goes into the first slot, which is later read back as trackId.
            AutoCutTrackTheme(
                trackName,
                trackStartMs,
                trackEndMs,
                videoRanges,
                effects
            )

        }

        val elapsedAll = SystemClock.elapsedRealtime()

        // All checks are launched before any is awaited, so they run concurrently. elapsedAll
        // measures from launch until the last one is awaited.
        val sourceThemes = tracksProcessed.map { trackInfo ->
            coroutineScope.async(Dispatchers.IO) {
                ClippingCheckFlow(repository, trackInfo).run()
            }
        }

        // Awaiting in list order keeps each index aligned with tracksProcessed. Null results are
        // dropped, so positions in themes can differ from the source indexes.
        val themes = sourceThemes.mapIndexedNotNull { index, deferredDetails ->

            val themeInfo = deferredDetails.await()

            when {
                themeInfo != null -> {

                    val sourceTrack = tracksProcessed[index]
                    val archivePath = themeInfo.track

                    // Only the first track's archive is prefetched. The deferred is stored on the
                    // data source as pendingRequest and is not awaited here.
                    if (index == 0) {
                        if (archivePath != null) {
                            val archiveDataSource = repository.dataSource
                            archiveDataSource.pendingRequest = coroutineScope.async(Dispatchers.IO) {
                                archiveDataSource.fetcher.fetch(archivePath)
                            }
                        }
                    }

                    // A missing name, artist, archive path or image becomes an empty string.
                    val theme = AutoCutTheme(
                        sourceTrack.trackId,
                        sourceTrack.trackStart,
                        sourceTrack.trackEnd,
                        themeInfo.duration,
                        themeInfo.name ?: "",
                        themeInfo.artist ?: "",
                        archivePath ?: "",
                        themeInfo.image ?: "",
                        sourceTrack.videos,
                        sourceTrack.effects
                    )

                    theme

                }
                else -> {
                    Log.w("AutoCut", "Unknown track info with index = $index", null)
                    null
                }
            }

        }

        Log.d("AutoCut", "Tracks info loaded = ${SystemClock.elapsedRealtime() - elapsedAll} ms")

        // The repository keeps every theme, while only the first five are emitted below.
        repository.themes = themes

        val firstTracks = themes.take(5)

        if (firstTracks.isEmpty()) {
            emit(ErrorResult("No available AutoCut themes!"))
        } else {
            emit(SuccessResult(firstTracks))
        }


    }


}
