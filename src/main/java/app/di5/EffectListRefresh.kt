package app.di5

import analytics.VideoEditorReporter
import reporting.EventConverter
import reporting.ReporterRegistry
import org.koin.core.scope.Scope

/** Keeps only the default reporter and registers a [VideoEditorReporter] built from the scope's converter. */
internal suspend fun refreshEffectList(scope: Scope) {

    // Keeps only the default reporter, so calling this again replaces the editor reporter instead
    // of adding a second copy.
    ReporterRegistry.reporters = ReporterRegistry.reporters
        .filter { it == ReporterRegistry.defaultReporter }
        .toMutableList()

    val converter = scope.get<EventConverter>(EventConverter::class, null, null)

    val videoEditor = VideoEditorReporter(
        converter
    )
    ReporterRegistry.addReporter(videoEditor)

}
