package app.export2

import android.net.Uri
import core.Success
import kotlinx.coroutines.CoroutineScope
import org.koin.java.KoinJavaComponent
import results.ResultUtils
import video.export.CoverPictureLoader
import video.export.MediaExporter

/*
 * The controller's parts that runExportFlow (ExportFlowCoroutine.kt) names, joined to what
 * ExportControllerImpl holds, and the state steps it posts (the bodies of the Post* and Reset*
 * coroutines of this package).
 */

/** The exporter that runs the tracks of an export. */
internal val ExportControllerImpl.session: MediaExporter
    get() = exporter

/** Where the exported files, exported_meta.txt and exported_preview.png go. */
internal val ExportControllerImpl.outputUri: Uri
    get() = targetUri

/** Handed every exported video once the export succeeded. */
internal val ExportControllerImpl.postExportHandler: ExportRunner
    get() = runner

/** Whether the export's leftovers are cleaned up after a success. */
internal val ExportControllerImpl.ready: Boolean
    get() = enabled

internal val ExportControllerImpl.cleaner: ExportRepository
    get() = repository

/**
 * Where the user is told that an export failed: the ExportNotifier that the export module registers beside the
 * controller (the older ExportController took it as its NotificationSink; this controller's constructor has none).
 */
internal val ExportControllerImpl.notifications: NotificationSink
    get() = KoinJavaComponent.get(ExportNotifier::class.java)

/** An export that ends in an error: the error becomes the state, and the failure notification is shown. */
private fun ExportControllerImpl.fail(error: ExportError) {
    state.value = error
    notifications.showFailure()
}

/** The runner's result is not awaited: it only gets to see each exported video. */
internal fun ExportRunner.handle(video: ExportedVideo) {
    run(video, null)
}

/** The preview config handed to the export starter (the export bundle's "export_input"). */
internal val ExportTaskParams.previewConfig
    get() = additionalExportData

/** The track's export as a Result: ExportTask stores the ExportedVideo or its failure. */
internal val ExportResultData.videoResult: Result<ExportedVideo>
    get() = resultOf(result)

/** A raw result value (a value or kotlin's Result.Failure object) as a Result. */
@Suppress("UNCHECKED_CAST")
internal fun <T> resultOf(value: Any?): Result<T> = runCatching {
    ResultUtils.throwOnFailure(value)
    value as T
}

/** The cover of the export: the chosen cover or a frame of the first video (CoverPictureLoader). */
@Suppress("UNCHECKED_CAST")
internal suspend fun CoroutineScope.coverPictureLoader(params: ExportTaskParams, exporter: MediaExporter): Result<ExportedPreview> {
    val loader = CoverPictureLoader(params, exporter, null) as suspend CoroutineScope.() -> Any?
    return resultOf((loader(this) as Success).value)
}

/** The progress listener of the tracks' export, with the loaded cover. */
internal fun ExportLaunchStep(controller: ExportControllerImpl, cover: Result<ExportedPreview>) =
    ExportActionTask(controller, cover.getOrThrow(), 1)

/** The export starts: progress without a preview yet (ResetPreviewUriCoroutine). */
internal fun CoroutineScope.exportVideoStep(controller: ExportControllerImpl) {
    controller.state.value = ExportProgress(Uri.EMPTY, null, 0)
}

/** The cover could not be made: the export stops with error code 1 (PostInterruptStateCoroutine). */
internal fun CoroutineScope.captionsProcessor(controller: ExportControllerImpl) {
    controller.fail(ExportError(1))
}

/** The cover is ready: progress shows it (PostPreviewUriCoroutine). */
internal fun CoroutineScope.coverReadyStep(controller: ExportControllerImpl, cover: Result<ExportedPreview>) {
    controller.state.value = ExportProgress(cover.getOrThrow().imageUri)
}

/** An export failed: the error code its exception maps to (PostErrorStateCoroutine). */
internal fun CoroutineScope.exportFailureReportStep(controller: ExportControllerImpl, failure: ExportFailure) {
    controller.fail(ExportError(ExportErrorMapper.classify(failure.exception)))
}

/** The export finished: its outcome becomes the state (PostStateValueCoroutine); an error is also notified. */
internal fun CoroutineScope.exportDoneStep(controller: ExportControllerImpl, outcome: Any) {
    if (outcome is ExportError) controller.fail(outcome) else controller.state.value = outcome
}
