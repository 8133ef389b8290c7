package app.garnerex

import androidx.lifecycle.viewModelScope
import app.draft.ConnectionState
import app.videoexport.ConnectionManager
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/** Follows the connection: the browser counts as connected unless the network is known to be gone. */
fun TracksViewModel.followConnection(manager: ConnectionManager): Job = viewModelScope.launch {
    manager.connectionState.collect { state -> isInitialized = state != ConnectionState.DISCONNECTED }
}
