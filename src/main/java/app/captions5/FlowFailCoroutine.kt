package app.captions5

suspend fun run(processor: CaptionsProcessor) {
    // Statuses are handled one at a time, in emission order.
    processor.captionsFeature.captionsStatus.collect { processor.onCaptionsStatus(it) }
}
