package app.captions6

import android.os.SystemClock
import android.util.Log
import app.captions4.CaptionLanguage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import session.EditorSessionSource

class CaptionsProcessor(
    private val sessionSource: EditorSessionSource,
    private val processor: CaptionsProcessor2
) {

    private lateinit var selectedLanguage: CaptionLanguage
    private lateinit var videoRanges: List<SessionTimeRange>
    private var scope: CoroutineScope? = null
    private var uploadJob: Job? = null
    private var animationJob: Job? = null
    private var progress = 0
    private var timelineIndex = 0

    private val progressDelayMs = 200L
    private val timeoutMs = 3000L

    val indexState = MutableStateFlow(-1)
    val uploadState = MutableStateFlow<UploadState>(UploadDefaultState)
    val transcribeState = MutableStateFlow<TranscribeState>(TranscribeDefaultState)
    private val languageCache = LinkedHashMap<CaptionLanguage, Any>()

    // Start time of the current upload, -1 when nothing is being processed
    private var startTimeMs = -1L

    /**
     * A pair is emitted only when either state actually changes.
     */
    val captionsState = combine(uploadState, transcribeState) { upload, transcribe ->
        upload to transcribe
    }.distinctUntilChanged()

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
                uploadState.value = UploadDefaultState
            }

            transcribeState.value == TranscribeFailedState || transcribeState.value == TranscribeNoInternetState -> {
                Log.d(TAG, "Stop processing: error")
            }

            transcribeState.value == TranscribeDefaultState -> {
                Log.d(TAG, "Stop processing: not started")
            }

            else -> {
                Log.d(TAG, "Stop processing: cancel")
                uploadState.value = UploadCanceledState
            }
        }
        transcribeState.value = TranscribeDefaultState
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
                withContext(Dispatchers.b) {
                    animateProgress()
                }
            }
            transcribeState.emit(TranscribeRequestedState(false))
        }
    }

    fun startUpload(
        scope: CoroutineScope,
        language: CaptionLanguage,
        videoRanges: List<SessionTimeRange>,
        timelineIndex: Int
    ) {
        Log.d(TAG, "Upload audio by language = $language, timelineIndex = $timelineIndex")
        this.timelineIndex = timelineIndex
        startTimeMs = SystemClock.elapsedRealtime()
        this.scope = scope

        // New ranges invalidate the transcription and every cached language. The first call has
        // nothing to compare against.
        if (::videoRanges.isInitialized && videoRanges != this.videoRanges) {
            transcribeState.value = TranscribeDefaultState
            languageCache.clear()
        }
        this.videoRanges = videoRanges

        // Switching language resets the transcription but keeps the cache.
        if (::selectedLanguage.isInitialized && language != selectedLanguage) {
            transcribeState.value = TranscribeDefaultState
        }
        selectedLanguage = language

        uploadState.value = UploadInProgressState
        // Both loops increment this same counter, so it restarts at 0 for each upload.
        progress = 0
        uploadJob = scope.launch {
            Log.d(TAG, "Handle upload captions by language = $selectedLanguage")
            withContext(Dispatchers.b) {
                uploadCaptions()
            }
        }
    }

    /**
     * Runs until cancelled, one step every 200 ms, or five steps per second.
     */
    private suspend fun animateProgress() {
        while (true) {
            progress++
            indexState.value = progress
            delay(progressDelayMs)
        }
    }

    /**
     * Runs until cancelled, one step every 3000 ms.
     */
    private suspend fun uploadCaptions() {
        while (true) {
            progress++
            indexState.value = progress
            delay(timeoutMs)
        }
    }

    companion object {
        private const val TAG = "CaptionsProcessor"
    }
}
