/*
 * One polling step for the music preview. It reads the player position, seeks back to the trim
 * start when the position has left the trim range, and rebuilds the audio filter for that position
 * from the state's volume and fade. Finally it passes the position to the callback. The shared
 * ZenteToPlayer state supplies the trim range, volume, fade and target player.
 */
package app.timeline;

import androidx.media3.exoplayer.ExoPlayer;

import audiofx.AudioFilters;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;
import media.EditorCallback;
import playback.ExoPlayerEngine;
import results.ResultUtils;
import suspending.SuspendLambda;

/**
 * Keeps the music preview inside the trim range, refreshes its audio filter
 * and reports the playback position to the callback.
 */
public final class PositionPollingTask extends SuspendLambda implements Function2<Object, Object, Object> {
   /**
    * Receives each position in milliseconds, as a Long.
    */
   public final Function1 callback;
   public final ZenteToPlayer state;
   public final ExoPlayer player;

   public PositionPollingTask(ExoPlayer player, ZenteToPlayer state, Function1 changeObserver, Continuation completion) {
      super(2, completion);
      this.player = player;
      this.state = state;
      this.callback = changeObserver;
   }

   /**
    * Each launch gets a fresh task that shares the same player, state and callback.
    */
   @Override
   public final Continuation create(Object value, Continuation completion) {
      return new PositionPollingTask(this.player, state, callback, completion);
   }

   @Override
   public final Object invoke(Object scope, Object continuation) {
      // Runs the whole step at once and returns Unit. There is no suspension point, so nothing is
      // left pending.
      PositionPollingTask task = (PositionPollingTask) this.create((CoroutineScope) scope, (Continuation) continuation);
      Unit unit = Unit.INSTANCE;
      task.invokeSuspend(unit);
      return unit;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      // Rethrows the failure if the coroutine was resumed with one.
      ResultUtils.throwOnFailure(result);
      // The player must really be an ExoPlayerEngine; any other ExoPlayer throws
      // ClassCastException here.
      ExoPlayerEngine engine = (ExoPlayerEngine) player;
      long position = engine.getPositionMs();
      ZenteToPlayer state = this.state;
      // Stay in place while inside the trim range (with 100 ms tolerance before its start), otherwise jump back to its start.
      if (position < state.trimRange.getEndInclusive() && engine.getPositionMs() >= state.trimRange.getStart() - 100L) {
         position = engine.getPositionMs();
      } else {
         EditorCallback seekTarget = state.player;
         if (seekTarget != null) {
            // The seek goes to the state's own player, not the engine read above. If that player
            // is null, no seek happens, but the reported position still becomes the trim start.
            seekTarget.seekTo(state.trimRange.getStart(), 5);
         }

         // Example: with a trim range of 2000..8000, a position of 1950 is kept, while 1850 or
         // 8000 becomes 2000.
         position = state.trimRange.getStart();
      }

      ExoPlayerEngine statePlayer = state.player;
      if (statePlayer != null) {
         // The position is narrowed to an int of milliseconds for the filter. The filter is
         // rebuilt on every step, so volume or fade changes take effect on the next poll.
         statePlayer.applyAudioFilter(AudioFilters.create(state.trimRange, state.volume, state.fadeEffect, (int) position));
      }

      // The callback gets the adjusted position, so after a seek it sees the trim start rather
      // than the stale position.
      callback.invoke(new Long(position));
      return Unit.INSTANCE;
   }
}
