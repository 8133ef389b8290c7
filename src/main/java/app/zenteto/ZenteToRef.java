package app.zenteto;

import androidx.media3.exoplayer.ExoPlayer;

import app.timeline.ZenteToPlayer;
import ui.music.OnTrimmerCursorChangeListener;

/**
 * Trimmer cursor listener that holds only its EditTrackDialog.
 */
public final class ZenteToRef implements OnTrimmerCursorChangeListener {
    public final EditTrackDialog dialog;

    public ZenteToRef(EditTrackDialog editTrackDialog) {
        this.dialog = editTrackDialog;
    }

    /** The cursor follows the preview's position (TrimmerCallback kind 0) and the user's drag. */
    @Override
    public void onPlayerCursorChanged(float positionProgress) {
    }

    /** The preview waits while the cursor is scrubbed. */
    @Override
    public void onScrubStarted() {
        dialog.requireTrackViewModel().getPlayer().pause();
    }

    @Override
    public void onScrubEnded() {
        dialog.requireTrackViewModel().getPlayer().play();
    }

    /** The preview seeks to the cursor: a percent of the track, e.g. 40 on 30000 ms is 12000 ms. */
    @Override
    public void onSeek(float positionProgress) {
        ZenteToPlayer player = dialog.requireTrackViewModel().getPlayer();
        ExoPlayer exoPlayer = player.player;
        if (exoPlayer != null) {
            exoPlayer.seekTo((long) (positionProgress * player.durationMs / 100));
        }
    }
}
