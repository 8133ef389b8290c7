package app.editor.model;

import androidx.media3.exoplayer.ExoPlayer;

/**
 * Delivers the player's z() value to callback as a boxed Long. The player is fixed when the
 * coroutine is created, not read from ExoAudioPlayer.
 */
public final class PositionCoroutine extends sf.i_2 implements yf.c_2 {

    public final yf.b_2 callback;
    public final ExoPlayer player;

    public PositionCoroutine(yf.b_2 function, ExoPlayer player, qf.d_2 continuation) {
        super(2, continuation);
        callback = function;
        this.player = player;
    }

    @Override
    public final qf.d_2 e(Object obj, qf.d_2 completion) {
        return new PositionCoroutine(callback, player, completion);
    }

    @Override
    public final Object m(Object p1, Object p2) {
        return ((PositionCoroutine) e(p1, (qf.d_2) p2)).s(mf.m_2.a);
    }

    @Override
    public final Object s(Object p1) {
        yi.n_2.T(p1);
        callback.a(new Long(((h1.k0_2) player).z()));
        return mf.m_2.a;
    }
}
