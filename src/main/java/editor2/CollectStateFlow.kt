/*
 * Suspends while collecting the auto-cut controller's state flow, passing each value to
 * StateCollector.
 */
package editor2

suspend fun EditorViewModel2.collectStateFlow() {
    val e = autoCutController.stateFlow
    val k0 = StateCollector(this)
    e.collect(k0)
}
