package app.captions6

import android.os.SystemClock
import android.util.Log
import app.camera2.VideoRecordRange
import app.captions4.CaptionLanguage
import app.captions4.CaptionsData
import app.captions4.CaptionsIdle
import app.captions4.CaptionsInProgress
import app.captions4.CaptionsPlaying
import app.captions4.CaptionsState
import app.captions4.CaptionsSuccess
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import session.EditorSessionSource
import java.util.UUID

class CaptionsProcessor(
    val session: EditorSessionSource,
    val transcriber: CaptionsProcessor2
) {

    lateinit var selectedLanguage: CaptionLanguage
    private lateinit var videoRanges: List<VideoRecordRange>
    private var scope: CoroutineScope? = null
    private var uploadJob: Job? = null
    var animationJob: Job? = null
    private var transcribeJob: Job? = null
    private var timelineIndex = 0

    private val progressDelayMs = 200L
    private val timeoutMs = 3000L

    /** The timeline index of the captions being made (the last startUpload's). */
    fun getTimelineIndex(): Int = timelineIndex

    val indexState = MutableStateFlow(-1)
    val uploadState = MutableStateFlow<UploadState>(UploadDefaultState.INSTANCE)
    val transcribeState = MutableStateFlow<TranscribeState>(TranscribeDefaultState.INSTANCE)
    private val languageCache = LinkedHashMap<CaptionLanguage, String>()

    // Start time of the current upload, -1 when nothing is being processed
    private var startTimeMs = -1L

    /**
     * A pair is emitted only when either state actually changes.
     */
    val captionsState = combine(uploadState, transcribeState) { upload, transcribe ->
        upload to transcribe
    }.distinctUntilChanged()

    /**
     * The captions status for the editors, from the upload and transcribe states: not started,
     * in progress, the captions (each line with its own id), no speech recognized, no connection,
     * failed (also when the service no longer knows the location) or canceled.
     */
    val captionsStatus: Flow<CaptionsState> = captionsState.map { (upload, transcribe) ->
        when {
            upload === UploadNoInternetFailureState.INSTANCE || transcribe === TranscribeNoInternetState.INSTANCE ->
                CaptionsIdle.Paused
            upload === UploadFailureState.INSTANCE || transcribe === TranscribeFailedState.INSTANCE ||
                transcribe === TranscribeNotFoundState.INSTANCE -> CaptionsIdle.Stopped
            transcribe is TranscribeSuccessState -> {
                val captions = ArrayList<CaptionsData>()
                for (line in transcribe.resultList) {
                    line as TimedCaption
                    captions.add(CaptionsData(UUID.randomUUID(), line.startMs, line.endMs, line.text))
                }
                if (captions.isEmpty()) CaptionsPlaying.INSTANCE else CaptionsSuccess(captions)
            }
            upload === UploadCanceledState.INSTANCE -> CaptionsIdle.Idle
            upload === UploadDefaultState.INSTANCE && transcribe === TranscribeDefaultState.INSTANCE -> CaptionsIdle.Pending
            else -> CaptionsInProgress(null)
        }
    }.distinctUntilChanged()

    /** The progress of the current run, 0 to 99 (-1 before the first). */
    val updates: Flow<Int>
        get() = indexState

    /**
     * Drops only the entry for the current language. Before the first upload there is nothing to
     * remove.
     */
    fun clearLanguageCache() {
        if (::selectedLanguage.isInitialized) {
            languageCache.remove(selectedLanguage)
        }
    }

    /**
     * The upload state is kept after upload errors and reset after a finished transcription. It
     * becomes canceled only while a transcription is still running. The transcribe state always
     * ends at default.
     */
    suspend fun stopProcessing() {
        startTimeMs = -1L
        when {
            uploadState.value is UploadFailureState || uploadState.value is UploadNoInternetFailureState -> {
                Log.w(TAG, "Unable to upload file", null)
            }

            transcribeState.value is TranscribeSuccessState -> {
                Log.d(TAG, "Stop processing: processing was completed -> reset")
                uploadState.value = UploadDefaultState.INSTANCE
            }

            transcribeState.value === TranscribeFailedState.INSTANCE || transcribeState.value === TranscribeNoInternetState.INSTANCE -> {
                Log.d(TAG, "Stop processing: error")
            }

            transcribeState.value === TranscribeDefaultState.INSTANCE -> {
                Log.d(TAG, "Stop processing: not started")
            }

            else -> {
                Log.d(TAG, "Stop processing: cancel")
                uploadState.value = UploadCanceledState.INSTANCE
            }
        }
        transcribeState.value = TranscribeDefaultState.INSTANCE
        transcribeJob?.cancelAndJoin()
        uploadJob?.cancelAndJoin()
        stopAnimatedProgress()
    }

    private suspend fun stopAnimatedProgress() {
        Log.d(TAG, "Stop animated progress")
        // animationJob is set to null even when there was no job to cancel.
        animationJob?.cancelAndJoin().apply { animationJob = null }
    }

    fun requestTranscribe(scope: CoroutineScope) {
        Log.d(TAG, "Request transcribe")
        scope.launch {
            // The previous loop is cancelled first, so only one loop drives the counter.
            animationJob?.cancelAndJoin()
            animationJob = scope.launch {
                withContext(Dispatchers.IO) {
                    animateProgress(this)
                }
            }
            transcribeState.emit(TranscribeRequestedState(false))
            transcribeJob?.cancelAndJoin()
            transcribeJob = scope.launch(Dispatchers.IO) {
                transcribeUploaded()
            }
        }
    }

    fun startUpload(
        scope: CoroutineScope,
        language: CaptionLanguage,
        videoRanges: List<VideoRecordRange>,
        timelineIndex: Int
    ) {
        Log.d(TAG, "Upload audio by language = $language, timelineIndex = $timelineIndex")
        this.timelineIndex = timelineIndex
        startTimeMs = SystemClock.elapsedRealtime()
        this.scope = scope

        // New ranges invalidate the transcription and every cached language. The first call has
        // nothing to compare against.
        if (::videoRanges.isInitialized && videoRanges != this.videoRanges) {
            transcribeState.value = TranscribeDefaultState.INSTANCE
            languageCache.clear()
        }
        this.videoRanges = videoRanges

        // Switching language resets the transcription but keeps the cache.
        if (::selectedLanguage.isInitialized && language != selectedLanguage) {
            transcribeState.value = TranscribeDefaultState.INSTANCE
        }
        selectedLanguage = language

        uploadState.value = UploadInProgressState.INSTANCE
        // The progress of each upload starts at 0; the animation then counts it up to 99.
        indexState.value = 0
        attempts = 0
        uploadJob = scope.launch {
            Log.d(TAG, "Handle upload captions by language = $selectedLanguage")
            withContext(Dispatchers.IO) {
                uploadCaptions()
            }
        }
    }

    /**
     * Counts the progress up to 99 while the transcription is awaited (ProgressAnimation), more
     * slowly near the end.
     */
    private suspend fun animateProgress(scope: CoroutineScope) {
        progressAnimation(this, scope)
    }

    /**
     * Prepares the audio of the selected ranges and uploads it (UploadCaptions).
     */
    private suspend fun uploadCaptions() {
        app.captions6.uploadCaptions(this)
    }

    /**
     * Once the upload has ended, asks for the transcription at its location until the service
     * answers with something other than "not ready yet" (TranscribeByLocation); then the
     * progress animation stops. A failed upload keeps its own state and stops the animation too.
     */
    private suspend fun transcribeUploaded() {
        val upload = uploadState.first { it !== UploadInProgressState.INSTANCE }
        val location = (upload as? UploadSuccessState)?.location ?: return stopAnimatedProgress()
        while (transcribeState.value is TranscribeRequestedState) {
            transcribeByLocation(this, location)
        }
        if (transcribeState.value !== TranscribeInProgressState.INSTANCE) {
            stopAnimatedProgress()
        }
        // A location the service no longer knows is not reused: the next run uploads again.
        if (transcribeState.value === TranscribeNotFoundState.INSTANCE) {
            clearLanguageCache()
        }
    }

    /** The progress flow the animation emits to (-1 before any upload). */
    val progress: MutableStateFlow<Int>
        get() = indexState

    /** The transcribe step's state (TranscribeByLocation). */
    val state: MutableStateFlow<TranscribeState>
        get() = transcribeState

    /** Transcribe requests sent since the upload began. */
    var attempts = 0

    /** How long to wait before asking again for a transcription that is not ready yet. */
    val requestTranscribe: Long
        get() = timeoutMs

    /** The unit delay of the progress animation. */
    val delayMs: Long
        get() = progressDelayMs

    val selectedVideoRanges: List<VideoRecordRange>
        get() = videoRanges

    /** Upload locations by language, so a language already uploaded is not uploaded again. */
    val locationCache: MutableMap<CaptionLanguage, String>
        get() = languageCache

    /** The timeline index the captions of this run go to. */
    val size: Int
        get() = timelineIndex

    companion object {
        private const val TAG = "CaptionsProcessor"
    }
}
