package app.di5

import analytics.VideoEditorReporter
import reporting.EventConverter
import reporting.ReporterRegistry
import wj.a_2

/** Keeps only the default reporter and registers a [VideoEditorReporter] built from the scope's converter. */
internal suspend fun refreshEffectList(scope: a_2) {

    // Keeps only the default reporter, so calling this again replaces the editor reporter instead
    // of adding a second copy.
    ReporterRegistry.reporters = ReporterRegistry.reporters
        .filter { it == ReporterRegistry.defaultReporter }
        .toMutableList()

    val converter = scope.a(null, EventConverter::class, null) as EventConverter

    val videoEditor = VideoEditorReporter(
        converter
    )
    ReporterRegistry.addReporter(videoEditor)

}
