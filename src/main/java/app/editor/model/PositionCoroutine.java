/*
 * Coroutine body that onFrameTick schedules on the main dispatcher: it reads the player's position
 * there and hands it, boxed as a Long, to the callback captured at creation. e copies the callback
 * and player into a fresh instance bound to the completion continuation, and m builds that copy
 * and runs it with Unit.
 */
package app.editor.model;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import androidx.media3.exoplayer.ExoPlayer;

public final class PositionCoroutine extends sf.i_2 implements Function2<Object, Object, Object> {

    public final Function1 callback;
    public final ExoPlayer player;

    public PositionCoroutine(Function1 function, ExoPlayer player, Continuation continuation) {
        super(2, continuation);
        callback = function;
        this.player = player;
    }

    @Override
    public final Continuation e(Object obj, Continuation completion) {
        return new PositionCoroutine(callback, player, completion);
    }

    @Override
    public final Object m(Object p1, Object p2) {
        return ((PositionCoroutine) e(p1, (Continuation) p2)).s(Unit.INSTANCE);
    }

    @Override
    public final Object s(Object p1) {
        yi.n_2.T(p1);
        callback.invoke(new Long(((androidx.media3.exoplayer.ExoPlayer) player).getCurrentPosition()));
        return Unit.INSTANCE;
    }
}
