/*
 * Command posted by play: a true flag loops the item (repeat mode 2) and false turns repeat off
 * (0), then it seeks and starts playback. The playWhenReady field carries play's isLooping
 * argument. Example: play(3000, false) seeks to 3000 ms and plays once to the end; a null player
 * makes it do nothing.
 */
package app.editor.model;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import androidx.media3.exoplayer.ExoPlayer;

public final class SeekAndPlayAction extends Lambda implements Function0 {

    public final ExoAudioPlayer player;
    public final boolean playWhenReady;
    public final long positionMs;


    public SeekAndPlayAction(ExoAudioPlayer player, boolean playWhenReady, long positionMs) {
        super(0);
        this.player = player;
        this.playWhenReady = playWhenReady;
        this.positionMs = positionMs;
    }

    @Override
    public final Object invoke() {
        ExoPlayer exoPlayer = player.player;
        if (exoPlayer != null) {
            ((androidx.media3.exoplayer.ExoPlayer) exoPlayer).setRepeatMode(playWhenReady ? 2 : 0);
            ((androidx.media3.common.Player) exoPlayer).seekTo(positionMs);
            ((androidx.media3.exoplayer.ExoPlayer) exoPlayer).setPlayWhenReady(true);
        }
        return Unit.INSTANCE;
    }
}
