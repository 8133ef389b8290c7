/*
 * Posted command that changes how ExoAudioPlayer's player goes on: mode 0 sets looping, and any
 * other mode halts and rewinds, as reset does with mode 1. A null player is skipped.
 */
package app.editor.model;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import androidx.media3.exoplayer.ExoPlayer;

public final class PlayWhenReadyAction extends Lambda implements Function0 {

    public final int mode;
    public final ExoAudioPlayer player;
    public final boolean playWhenReady;

    public PlayWhenReadyAction(ExoAudioPlayer player, boolean playWhenReady, int mode) {
        super(0);
        this.mode = mode;
        this.player = player;
        this.playWhenReady = playWhenReady;
    }

    @Override
    public final Object invoke() {
        // Both branches run the same method, which switches on mode again.
        switch (mode) {
            case 0:
                applyPlayWhenReady();
                return Unit.INSTANCE;
            default:
                applyPlayWhenReady();
                return Unit.INSTANCE;
        }
    }

    public final void applyPlayWhenReady() {
        ExoPlayer player;
        switch (mode) {
            case 0:
                player = this.player.player;
                // Repeat mode 2 loops all, 0 turns repeat off, following media3's Player
                // constants.
                if (player != null) {
                    ((androidx.media3.exoplayer.ExoPlayer) player).setRepeatMode(playWhenReady ? 2 : 0);
                }
                break;
            default:
                player = this.player.player;
                if (player != null) {
                    // stop() moves the player to idle, so it must be prepared again before it
                    // plays; false only pauses. The seek back to the default position follows
                    // either way.
                    if (playWhenReady) {
                        ((androidx.media3.exoplayer.ExoPlayer) player).stop();
                    } else {
                        ((androidx.media3.exoplayer.ExoPlayer) player).setPlayWhenReady(false);
                    }
                    ((androidx.media3.common.Player) player).seekToDefaultPosition();
                }
        }
    }
}
