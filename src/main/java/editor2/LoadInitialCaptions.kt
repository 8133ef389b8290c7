/*
 * Runs captionsAudioCleaner on the configured IO dispatcher, then prepares the given captions in
 * the session's captions language through musicEffectFactory.
 */
package editor2

import android.util.Log
import androidx.lifecycle.viewModelScope
import session.EditSession
import player.ConfigHolder
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

fun EditorViewModel2.loadInitialCaptions(captions: List<Any>) {
    viewModelScope.launch {
        // Caption preparation only starts after the cleaner returns, because of the await.
        viewModelScope.async(ConfigHolder.config.ioDispatcher) {
            captionsAudioCleaner()
        }.await()
        Log.d("EditorViewModel", "Prepare initial captions")
        musicEffectFactory.prepareCaptions(
            viewModelScope,
            (projectProvider as EditSession).getCaptionsLanguage(),
            captions,
            0
        )
    }
}
