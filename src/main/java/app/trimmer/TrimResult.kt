package app.trimmer

/**
 * Outcome of re-encoding the trimmed ranges: LoadingState while it runs, then TrimSuccess or
 * TrimFailure.
 */
abstract class TrimResult
