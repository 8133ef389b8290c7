package editor.preview

import android.net.Uri
import android.view.SurfaceHolder
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import java.util.WeakHashMap

/** The preview's current playing-state listener on each player. */
private val previewListeners = WeakHashMap<Player, Player.Listener>()

/**
 * Plays the previewed video from [uri] into [surface] on the holder's player; [onPlayingChanged]
 * hears each change of the player's playing state (the preview hides its still image once it plays).
 */
fun PreviewViewModel.connect(surface: SurfaceHolder, uri: Uri, onPlayingChanged: (Boolean) -> Unit) {
    val player = dataSource.player
    player.setVideoSurfaceHolder(surface)
    previewListeners.remove(player)?.let { player.removeListener(it) }
    val listener = object : Player.Listener {
        override fun onIsPlayingChanged(isPlaying: Boolean) {
            onPlayingChanged(isPlaying)
        }
    }
    previewListeners[player] = listener
    player.addListener(listener)
    player.setMediaItem(MediaItem.fromUri(uri))
    player.prepare()
    player.play()
}

/** Pauses the preview's playback. */
fun PreviewViewModel.pause() {
    dataSource.player.pause()
}

/** Detaches the player from the preview's surface, which goes with the view. */
fun PreviewViewModel.disconnectSurface() {
    val player = dataSource.player
    previewListeners.remove(player)?.let { player.removeListener(it) }
    player.clearVideoSurface()
}
