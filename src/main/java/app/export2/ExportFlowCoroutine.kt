/*
 * Runs one export as a coroutine: a video step on the IO context, a one-shot start callback, then
 * cover generation awaited before anything else continues. A failed cover runs the captions step,
 * cancels the job and stops. Otherwise the session exports run, a preview task starts for their
 * video info, and the outcome is folded into ExportSuccess or ExportFailure. On success the
 * preview and JSON metadata are written to the output directory, each video goes to the
 * post-export handler, and an ExportFinished event is reported; each branch ends with its own IO
 * step.
 */
package app.export2

import android.net.Uri
import android.util.Log
import b7.ViewFinder
import editor.analytics.ExportFinished
import java.io.File
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject
import app.editor4.AppLogs
import player.ConfigHolder as AppDispatchers
import reporting.ReporterRegistry as EventReporter

/**
 * Starts the export flow for params in the controller's scope; cancel() cancels the job.
 */
fun ExportControllerImpl.launchExport(params: ExportTaskParams) {
    job = scope.launch { runExportFlow(params) }
}

/**
 * Coroutine-based implementation of the export flow.
 */
private suspend fun ExportControllerImpl.runExportFlow(session: ExportTaskParams) {
    withContext(AppDispatchers.config.ioScope) {
        exportVideoStep(this@runExportFlow)
    }

    // Invoke onStart callback once
    session.doOnStart?.invoke()
    // Clearing the callback means a later run with the same params object skips it.
    session.doOnStart = null

    // Run cover generation in async on worker thread
    val coverDef = this@runExportFlow.session.scope.async(AppDispatchers.config.ioDispatcher) {
        coverPictureLoader(session, this@runExportFlow.session)
    }

    val coverResult = coverDef.await()

    if (coverResult.isFailure) {
        // Cover generation failed: cleanup and abort
        withContext(AppDispatchers.config.ioScope) {
            captionsProcessor(this@runExportFlow)
        }
        // Cancelling job here cancels the coroutine this flow runs in, and the return stops any
        // further steps.
        job?.cancel()
        return
    }

    withContext(AppDispatchers.config.ioScope) {
        coverReadyStep(this@runExportFlow, coverResult)
    }

    // Execute all exports
    val exportResults = this@runExportFlow.session.export(session, ExportLaunchStep(this@runExportFlow, coverResult)).await()

    // Start the preview export for the exported videos
    val videoInfoList = exportResults.map { it.info }
    val previewTask = starter.start(session.previewConfig, videoInfoList)
    val videoResults = exportResults.map { it.videoResult }
    val previewExport = previewTask.await()

    // Success only when there is at least one video and every video export succeeded
    val exportFlowRoute = if (videoResults.isNotEmpty() && videoResults.all { it.isSuccess }) {
        // getOrThrow cannot throw in this branch, because every video result was checked as
        // success and a failed cover already returned above.
        ExportSuccess(videoResults.map { it.getOrThrow() }, previewExport, coverResult.getOrThrow())
    } else {
        ExportFailure(
            videoResults.mapNotNull { it.exceptionOrNull() }.firstOrNull()
                ?: IllegalStateException("No exception in export video and preview tasks!")
        )
    }

    when (exportFlowRoute) {
        is ExportFailure -> {
            val exception = exportFlowRoute.exception
            Log.e("ExportFlowManager", "Could not complete export video or preview!", exception)
            EventReporter.launchReporter(ExportFinished(videoInfoList, false))
            withContext(AppDispatchers.config.ioScope) {
                exportFailureReportStep(this@runExportFlow, exportFlowRoute)
            }
        }

        is ExportSuccess -> {
            val event = ExportFinished(videoInfoList, true)
            Log.d("ExportFlowManager", "Export Video and PREVIEW finished successfully!")

            // Any exception while creating the directory, copying the preview or writing the
            // metadata turns the state into ExportError(2).
            val uiState = try {
                val parentDir = ViewFinder.resolveDir(outputUri)
                if (!parentDir.exists()) {
                    parentDir.mkdirs()
                }
                val exportedFile = File(parentDir, "exported_meta.txt")
                val previewFile = File(parentDir, "exported_preview.png")
                val videoList = exportFlowRoute.videoList
                val previewUri = AppLogs.copyToFile(exportFlowRoute.preview.imageUri, previewFile)

                // Write the export event as JSON metadata
                val jsonContent = JSONObject(eventConverter.convert(event)).toString()
                AppLogs.writeText(exportedFile, jsonContent)
                val exportedUri = Uri.fromFile(exportedFile)

                ExportCompleted(
                    videoList,
                    previewUri,
                    exportedUri,
                    exportFlowRoute.exportBundle
                )
            } catch (e: Exception) {
                Log.e("ExportFlowManager", "Cannot complete export!", e)
                ExportError(2)
            }

            // Hand every exported video to the post-export handler
            if (uiState is ExportCompleted) {
                uiState.videoList.forEach { postExportHandler.handle(it) }
            }

            val eventSuccess = uiState is ExportCompleted
            if (eventSuccess) {
                // Cleanup runs only when the file writes succeeded and ready is set.
                if (ready) {
                    cleaner.cleanUp()
                }
            }
            // The reported flag reflects the file writes as well, so a successful export route can
            // still report false.
            EventReporter.launchReporter(ExportFinished(videoInfoList, eventSuccess))

            withContext(AppDispatchers.config.ioScope) {
                exportDoneStep(this@runExportFlow, uiState)
            }
        }
    }
}
