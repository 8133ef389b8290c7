package kotlinx.coroutines

/** Yields the job of every p_2 node reachable from the state of [job]. */
internal suspend fun ki.l_2.j1_2(job: k1_2) {
    val state = job.F()

    if (state is p_2) {
        c(state.A)
        return
    }
    if (state !is w0_2) {
        return
    }

    val list = state.q() ?: return

    var node = list.v() as kotlinx.coroutines.internal.l_2
    // Walking stops on returning to list, so list acts as the head of a ring of nodes.
    while (node != list) {
        if (node is p_2) {
            c(node.A)
        }
        node = node.w()
    }
}
