package core

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/** The dispatchers the editor's work runs on. */
object AppDispatchers {

    /** Work that keeps the processor busy. */
    val default: CoroutineDispatcher
        get() = Dispatchers.Default

    /** Work that waits on files or the network. */
    val io: CoroutineDispatcher
        get() = Dispatchers.IO

    /** Work on the main thread. */
    val main: CoroutineDispatcher
        get() = Dispatchers.Main
}

/** The editor's dispatchers. */
val appDispatchers: AppDispatchers
    get() = AppDispatchers
