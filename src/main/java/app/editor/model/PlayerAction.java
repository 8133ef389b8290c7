/*
 * Function0 commands on an ExoAudioPlayer selected by kind: kind 0 initializes the player's Lazy
 * field and returns a ProgressiveMediaSource.Factory, kind 1 is posted by pause and kind 2 by
 * release. Only kind 0 returns something other than Unit.
 */
package app.editor.model;

import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import androidx.media3.exoplayer.ExoPlayer;

import kotlinx.coroutines.Job;

public final class PlayerAction extends Lambda implements Function0 {

    public final int kind;
    public final ExoAudioPlayer player;


    public PlayerAction(ExoAudioPlayer player, int kind) {
        super(0);
        this.kind = kind;
        this.player = player;
    }

    // 0 builds the lazily created factory, 1 pauses, any other value releases everything
    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                androidx.media3.datasource.DefaultDataSource.Factory dataSourceFactory = new androidx.media3.datasource.DefaultDataSource.Factory(player.context);
                androidx.media3.extractor.DefaultExtractorsFactory extractorsFactory = new androidx.media3.extractor.DefaultExtractorsFactory();
                // Lets the extractor seek by estimating byte offsets from a constant bitrate in
                // files that have no seek table.
                extractorsFactory.setConstantBitrateSeekingEnabled(true);
                return new androidx.media3.exoplayer.source.ProgressiveMediaSource.Factory(dataSourceFactory, extractorsFactory);
            case 1:
                applyAction();
                return Unit.INSTANCE;
            default:
                applyAction();
                return Unit.INSTANCE;
        }
    }

    public final void applyAction() {
        // The default branch would also cover kind 0, but invoke never calls applyAction for that
        // kind.
        switch (kind) {
            case 1:
                ExoPlayer exoPlayer = player.player;
                if (exoPlayer != null) {
                    ((androidx.media3.exoplayer.ExoPlayer) exoPlayer).setPlayWhenReady(false);
                }
                break;
            default:
                // Cleared so onFrameTick stops scheduling position callbacks.
                player.callback = null;
                Job job = player.job;
                if (job != null) {
                    // Cancelling stops the position job; nulling it lets the next playRange start
                    // a new one.
                    job.cancel(null);
                }
                player.job = null;
                ExoPlayer value = player.player;
                if (value != null) {
                    ((androidx.media3.exoplayer.ExoPlayer) value).release();
                }
                // With player null, every posted command skips and getCurrent builds a new player.
                player.player = null;
                CoroutineScope current = player.coroutineScope;
                if (current != null) {
                    pe.p0_2.r(current);
                }
                // This command itself runs on this scope through post; nulling it makes the next
                // post build a new one.
                player.coroutineScope = null;
                break;
        }
    }
}
