/*
 * Turns a list of video ranges into one m4a audio file in the cache directory, and turns the
 * captions service's word segments into timed captions. prepareAudio keeps the last source list
 * and the file built from it, and reuses that file while both are unchanged. Otherwise it extracts
 * a single range directly, or extracts each range (or writes silence for it) and joins the pieces
 * with an FFmpeg concat filter. transcribe calls the captions API with only a language, groups the
 * returned segments by time and maps each group to a TimedCaption.
 */
package app.captions6

import android.content.Context
import android.net.Uri
import android.os.SystemClock
import android.util.Log
import app.camera2.VideoRecordRange
import app.export.AudioExtractProcessor
import app.export.AudioParams
import app.export.FFmpegException
import app.export.TimeRange
import app.files.waitForFileAccess
import com.fenriro.sdk.veui.data.captions.Segment
import com.bumptech.glide.d_2
import java.io.File
import java.util.UUID

/**
 * Class is responsible for handling audio file location and preparing it for transcribe API.
 * Can generate audio from single or multiple sources.
 */
class CaptionsProcessor2(
    val context: Context,
    private val audioExtractor: AudioExtractProcessor,
    private val captionsApi: CaptionsApi,
    private val responseMapper: SegmentGrouper,
) {

    /**
     * Passed to every extractAudio and createSilence call, so all pieces share the same audio
     * settings before they are joined.
     */
    private val extractParams = AudioParams()

    /** The captions service the upload goes to (UploadCaptions). */
    val api: CaptionsApi
        get() = captionsApi

    /**
     * Copy of the list used for the last build; prepareAudio compares it with the next request to
     * decide whether the cached file can be reused.
     */
    private val sources = ArrayList<VideoRecordRange>()

    /**
     * Previous extracted audio file.
     */
    var previousAudio: File? = null

    /**
     * Prepares (extracts and combines) audio from sources to the same file.
     */
    suspend fun prepareAudio(cacheDir: File, sources: List<VideoRecordRange>) : Boolean {
        val t0 = SystemClock.elapsedRealtime()
        // Keeps the remembered file only if it is still listed in cacheDir, its path contains
        // "caption_" and it ends with m4a. If the file was removed, or listFiles returns null, the
        // field is cleared at the next step, which forces a rebuild.
        val previousAudio = cacheDir.listFiles()?.firstOrNull { f ->
            val path = f.toString()
            f == this.previousAudio && path.contains("caption_") && path.endsWith("m4a")
        }
        this.previousAudio = previousAudio

        Log.d(LOGTAG, "Prepare audio. Previous = ${previousAudio?.absolutePath}")

        // List equality compares the ranges element by element using VideoRecordRange's equals, so
        // the same ranges in a different order cause a rebuild.
        if (previousAudio != null && previousAudio.exists() && this.sources == sources) {
            Log.d(LOGTAG, "Audio exists")
            return true
        }

        // The builders read this.sources rather than the parameter, so the copy has to be made
        // before either of them runs.
        this.sources.clear()
        this.sources.addAll(sources)
        previousAudio?.delete()

        // Exactly one source takes the direct path, and its failure throws
        // CaptionsNotInitializedException. Zero or several sources go through buildAudioFile; with
        // zero sources nothing is collected, so prepareAudio returns false.
        val audioFile = when {
            this.sources.size == 1 -> extractSingleAudio(cacheDir) ?: throw CaptionsNotInitializedException()
            else -> buildAudioFile(cacheDir)
        }

        this.previousAudio = audioFile

        Log.d(LOGTAG, "Prepared audio file = ${this.previousAudio?.absolutePath}, time = ${SystemClock.elapsedRealtime() - t0}")

        // True only when a file was produced. Callers must rely on this, or on the exception,
        // before calling transcribe.
        return this.previousAudio != null
    }

    /**
     * Extracts audio from all source files and combine them to the single audio file.
     */
    private suspend fun buildAudioFile(cacheDir: File) : File? {

        val uris = sources.map(VideoRecordRange::sourceUri)
        Log.d(LOGTAG, "Prepare audio file by sources = $uris")

        val audioFiles = ArrayList<String>()
        for (src in sources) {
            val uri = src.sourceUri
            // The value from d_2.Q is only a name prefix; the UUID suffix keeps names distinct
            // when two ranges share a source.
            val fileName = d_2.Q(context, uri)

            // Generate destination audio file path.
            val destFileName = "${fileName}_${UUID.randomUUID()}.m4a"
            val destFile = File(cacheDir, destFileName)

            // When d_2.L returns null, the range is replaced by silence of the same length, so the
            // later ranges keep their place in the joined timeline.
            val audioFile = when (val realSrcPath = d_2.L(context, uri)) {
                // Create audio file with silence if there is no real file.
                null -> {
                    Log.d(LOGTAG, "Create silent audio from = $uri")
                    val success = audioExtractor.createSilence(destFile, createTimeParams(src), extractParams)
                    when (success) {
                        // Check that audio file exists.
                        true -> waitForFileAccess(destFile, 5000L)?.absolutePath
                        else -> {
                            // A range whose silence also fails is dropped, so the joined audio is
                            // shorter than the sum of the ranges.
                            Log.w(LOGTAG, "Cannot create silent audio file for = $uri", null)
                            null
                        }
                    }
                }
                else -> {
                    // Extract audio from video.
                    when (val ok = audioExtractor.extractAudio(destFile, realSrcPath, createTimeParams(src), extractParams)) {
                        true -> {
                            // If the extracted file does not become accessible within 5000 ms,
                            // silence is written to the same destFile and its result is ignored;
                            // the second wait below decides whether this piece is kept.
                            when (waitForFileAccess(destFile, 5000L)) {
                                null -> {
                                    Log.w(LOGTAG, "Could not extract audio : create silent audio", null)
                                    audioExtractor.createSilence(destFile, createTimeParams(src), extractParams)
                                }
                            }
                            waitForFileAccess(destFile, 5000L)?.absolutePath
                        }
                        else -> {
                            // A failed start also falls back to silence, as with an unresolved
                            // source.
                            Log.w(LOGTAG, "Cannot start extracting audio from video = $realSrcPath", null)
                            if (audioExtractor.createSilence(destFile, createTimeParams(src), extractParams)) {
                                waitForFileAccess(destFile, 5000L)?.absolutePath
                            } else {
                                null
                            }
                        }
                    }
                }
            }
            // Only files that became accessible are added, so the number of -i inputs always
            // equals n in the concat filter.
            if (audioFile != null) {
                audioFiles.add(audioFile)
            }
        }

        if (audioFiles.isEmpty()) {
            Log.w(LOGTAG, "Cannot generate audio file from ${sources.size} videos", null)
            return null
        }

        // Generate final audio file path
        val audioFileName = "caption_${UUID.randomUUID()}.m4a"
        val captionsAudioResult = File(cacheDir, audioFileName)

        // Audio stream of every input, e.g. "[0:a][1:a]".
        val count = audioFiles.size
        // For three pieces the filter becomes "[0:a][1:a][2:a]concat=n=3:v=0:a=1", which joins the
        // audio streams in list order and outputs no video.
        val inputsFilter = List(audioFiles.size) { i -> "[$i:a]" }.joinToString("")

        // Order matters for FFmpeg: every "-i" input first, then the filter, the 64k audio bitrate
        // and, last, the output path.
        val args = buildList {
            audioFiles.forEach { fl ->
                add("-i")
                add(fl)
            }
            add("-filter_complex")
            add ("${inputsFilter}concat=n=$count:v=0:a=1")
            add("-ab")
            add("64k")
            add(captionsAudioResult.absolutePath)
        }

        // Only FFmpegException is caught. Any other throwable leaves this method before the
        // temporary files below are deleted.
        val success = try {
            audioExtractor.runner.execute(args.toTypedArray())
            true
        } catch (t: FFmpegException) {
            Log.w("ExtractAudioProcessor", "Cannot combine audio files", t)
            false
        }


        val soundFile = if (success) {
            waitForFileAccess(captionsAudioResult, 5000L)
        } else {
            Log.w(LOGTAG, "Cannot generate caption audio file!", null)
            null
        }

        // Delete temporary audio files.
        audioFiles.forEach { audioFile ->
            Log.d(LOGTAG, "Delete temporary audio file = $audioFile")
            // Pieces are deleted whether or not the join succeeded; the "caption_" result is the
            // only file left behind.
            File(audioFile).delete()
        }

        return soundFile
    }

    /**
     * Extracts audio from single source file.
     */
    private suspend fun extractSingleAudio(cacheDir: File) : File? {
        // The "caption_" prefix lets the next prepareAudio call find this file in cacheDir.
        val audioFile = File(cacheDir, "caption_${UUID.randomUUID()}.m4a")

        val src = sources.first()
        // requireNotNull is inline, so the return inside its lambda leaves extractSingleAudio with
        // null and no exception is thrown.
        val srcFile = requireNotNull(d_2.L(context, src.sourceUri)) {
            Log.w(LOGTAG, "Cannot extract audio : video file path is not resolved", null)
            return null
        }

        val videoFile = File(srcFile)
        Log.d(LOGTAG, "Video source file = ${videoFile.absolutePath}, exists = ${videoFile.exists()}, len = ${videoFile.length()}")

        // Unlike the multi-source path, there is no fallback to silence here, so any failure
        // yields null.
        val ok = audioExtractor.extractAudio(audioFile, videoFile.absolutePath, createTimeParams(src), extractParams)
        if (!ok) {
            Log.w(LOGTAG, "Cannot start extracting audio from video = $srcFile", null)
            return null
        }
        val soundFile = waitForFileAccess(audioFile, 5000L)
        if (soundFile == null) {
            Log.w(LOGTAG, "Cannot extract audio from video = $srcFile: video has no audio", null)
        }
        return soundFile
    }

    /**
     * Uses captions API for transcribing audio.
     * Audio should be prepared by [prepareAudio] before.
     */
    suspend fun transcribe(language: String) : TranscribeResult {
        val result = when (val result = captionsApi.transcribe(language)) {
            is CaptionsSuccess -> {
                val response = result.response
                // A blank text or an empty segment list gives an empty caption list, but still a
                // success result.
                val captions = if (!response.text.isBlank() && response.segments.isNotEmpty()) {
                    val groups = ArrayList<List<Segment>>()
                    var group: MutableList<Segment> = ArrayList()
                    for (segment in response.segments) {
                        if (group.isEmpty()) {
                            group.add(segment)
                            continue
                        }
                        // Measured from the end of the group's last segment to the end of the new
                        // one. If SegmentGrouper.duration gives 2000 and the new segment ends 800
                        // ms later, 2800 <= 3000 selects SegmentSplitter(0); ending 1200 ms later
                        // gives 3200, which selects SegmentSplitter(1).
                        val distance = segment.endMs - group.last().endMs
                        // Segments close enough in time stay in the current group.
                        if (SegmentGrouper.duration(group) + distance <= 3000L) {
                            // groupSegment receives both the open group and the finished groups,
                            // so adding segments and closing groups happens there; the two
                            // branches differ only in the splitter argument.
                            SegmentGrouper.groupSegment(segment, group, groups, SegmentSplitter(0))
                        } else {
                            SegmentGrouper.groupSegment(segment, group, groups, SegmentSplitter(1))
                        }
                    }
                    if (group.isNotEmpty()) {
                        // A short trailing group is merged into the previous one.
                        if (groups.isNotEmpty() && SegmentGrouper.duration(group) < 1000L) {
                            val merged = groups.last().toMutableList()
                            merged.addAll(group.toList())
                            groups.removeLast()
                            group = merged
                        }
                        groups.add(group)
                    }
                    // Each non-empty group becomes one caption running from its first start to its
                    // last end, with the words joined by single spaces.
                    groups.mapNotNull { segments ->
                        if (segments.isEmpty()) {
                            null
                        } else {
                            TimedCaption(
                                segments.first().startMs,
                                segments.joinToString(" ") { it.word },
                                segments.last().endMs
                            )
                        }
                    }
                } else {
                    emptyList()
                }
                TranscribeSuccessResult(captions)
            }
            is CaptionsFailure -> TranscribeFailureResult(result.error).also {
                Log.w(LOGTAG, "Error while loading captions!", result.error)
            }
            // Each pending state maps to its own singleton result; any other result type falls
            // through to a failure that names the unexpected value.
            CaptionsPending.LOADING -> TranscribeNoInternetResult.INSTANCE
            CaptionsPending.EMPTY -> TranscribeNotFoundResult.INSTANCE
            CaptionsPending.PENDING -> TranscribeNoContentResult.INSTANCE
            else -> TranscribeFailureResult(IllegalStateException("Unknown captions result = $result"))
        }

        Log.d(LOGTAG, "Transcribed results = $result")

        return result
    }

    companion object {

        private const val LOGTAG = "CaptionsProcessor"

        /** The limits that SegmentSplitter groups words by. */
        @JvmField
        val instance = SegmentParams()

        /**
         * Retuns consumer mode for captions audio.
         */
        fun resolveMode(sources: List<VideoRecordRange>): Int {
            // An empty list, or ranges from more than one distinct uri, returns 3.
            if (sources.isEmpty()) {
                return 3
            }
            val seen = HashSet<Uri>()
            // The filter keeps the first range for each uri, so several cuts of one video count as
            // one source here.
            val distinctUris = sources.filter { seen.add(it.sourceUri) }
            if (distinctUris.size > 1) {
                return 3
            }
            val first = sources.first()
            // A first range of type 3 or 4 returns 3 before d_2.Z is consulted; otherwise d_2.Z on
            // the whole list chooses 2, and 1 is the remaining case.
            val isPhoto = first.type == 3 || first.type == 4
            return when {
                isPhoto -> 3

                d_2.Z(sources) -> 2

                else -> 1
            }
        }

        /**
         * Creates audio extraction parameters.
         */
        fun createTimeParams(range: VideoRecordRange) : TimeRange {
            // Start and length are given as millisecond strings; playFromMs 1500 and playToMs 4000
            // give "1500ms" and "2500ms".
            return TimeRange("${range.playFromMs}ms", "${range.playToMs - range.playFromMs}ms")
        }
    }

}
