package app.captions5

suspend fun collectUpdates(processor: CaptionsProcessor) {
    // Updates are handled one at a time, in emission order.
    processor.captionsFeature.updates.collect { processor.onCaptionsUpdate(it) }
}
