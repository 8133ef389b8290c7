/*
 * Collects loading status with a kind-0 ScreenStateCollector, its timer starting unset at -1.
 */
package app.autocut3

import kotlin.jvm.internal.Ref

internal suspend fun AutoCutFragment.stateObserverJob() {
    val u_ = Ref.LongRef()
    u_.element = -1L
    viewModel.loadingStatus.collect(ScreenStateCollector(u_, 0, this))
}
