package app.editor.model;

import androidx.media3.exoplayer.ExoPlayer;

import kotlinx.coroutines.a1_2;

/**
 * One class covers three kinds, and kind picks the branch in both c and applyAction. Kind 0
 * returns the factory instead of unit.
 */
public final class PlayerAction extends zf.k_2 implements yf.a_2 {

    public final int kind;
    public final ExoAudioPlayer player;


    public PlayerAction(ExoAudioPlayer player, int kind) {
        super(0);
        this.kind = kind;
        this.player = player;
    }

    // 0 builds the lazily created factory, 1 pauses, any other value releases everything
    @Override
    public final Object c() {
        switch (kind) {
            // Kind 0 is the value source given to the scope field in the ExoAudioPlayer
            // constructor.
            case 0:
                f1.l_2 dataSourceFactory = new f1.l_2(player.context);
                u1.m_2 extractorsFactory = new u1.m_2();
                extractorsFactory.e();
                return new o1.z0_2(dataSourceFactory, extractorsFactory);
            case 1:
                applyAction();
                return mf.m_2.a;
            default:
                applyAction();
                return mf.m_2.a;
        }
    }

    public final void applyAction() {
        switch (kind) {
            case 1:
                ExoPlayer exoPlayer = player.player;
                if (exoPlayer != null) {
                    ((h1.k0_2) exoPlayer).W(false);
                }
                break;
            default:
                // Teardown clears the callback first so nothing more is delivered, then handles
                // job, player and scope in turn. Each field is nulled after use, so a repeated
                // release skips it and post can rebuild the scope.
                player.callback = null;
                a1_2 job = player.job;
                if (job != null) {
                    job.d(null);
                }
                player.job = null;
                ExoPlayer value = player.player;
                if (value != null) {
                    ((h1.k0_2) value).P();
                }
                player.player = null;
                kotlinx.coroutines.z_2 current = player.coroutineScope;
                if (current != null) {
                    pe.p0_2.r(current);
                }
                player.coroutineScope = null;
                break;
        }
    }
}
