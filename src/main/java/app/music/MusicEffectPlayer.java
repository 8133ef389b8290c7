/*
 * Drives a list of MusicEffectTrack players, one per MusicTrack, in step with a timeline measured
 * in milliseconds. setEffects releases and replaces the list and applies the current speed to each
 * new player; setSpeed later changes that speed on every player. startFrom arms every track and
 * starts the ones whose range covers the position. syncToPosition, fed the running position,
 * starts tracks once the position reaches their start, stops them at their end and refreshes their
 * volume. seekTo and restart reposition players and leave them paused, and stop disarms every
 * track so syncToPosition leaves it alone.
 */
package app.music;

import kotlin.Lazy;
import androidx.media3.common.PlaybackParameters;

import android.content.Context;
import android.util.Log;

import androidx.lifecycle.i_2;

import music.track.MusicTrack;
import app.volume.TrackVolumes;

import androidx.media3.exoplayer.ExoPlayer;

import app.files.Logger2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import app.editor4.p0_2;
import app.editor4.y0_2;

public final class MusicEffectPlayer {

  /**
   * Held as Object; setEffects casts it back to Context for each new track.
   */
  public final Object context;

  public final Object tag;

  /**
   * Filled from b7.a_2.r0 in the constructor. getTag casts it to Lazy and reads the String value
   * from it.
   */
  public final Object tagLazy;

  /**
   * Speed given to each player's PlaybackParameters. It starts at 1.0 and is kept so that players
   * created by a later setEffects get the same speed.
   */
  public float speed;

  /**
   * Holds MusicEffectTrack elements but is typed as Object, so every method casts it to List and
   * each element to MusicEffectTrack.
   */
  public final Object tracks;

  public MusicEffectPlayer(@NotNull Context context, @NotNull String tag) {
    p0_2.x(context, "context");
    this.context = context;
    this.tag = tag;
    this.speed = 1.0F;
    this.tracks = new ArrayList();
    this.tagLazy = b7.a_2.r0(3, (new i_2(20,this)));
  }

  public final String getTag() {
    return (String)((Lazy)this.tagLazy).getValue();
  }

  public final void setEffects(@NotNull ArrayList effects) {
    p0_2.x(effects, "effects");
    String logTag = this.getTag();
    p0_2.x(logTag, "tag");
    Log.d(logTag, "prepare");
    Logger2 logResult = y0_2.d;
    logTag = this.getTag();
    p0_2.x(logTag, "tag");
    Log.d(logTag, "release");
    logResult = y0_2.d;
    // Existing players are released before the list is cleared, so a dropped track does not leave
    // a player running or holding resources.
    List trackList = (List)this.tracks;
    Iterator iterator = trackList.iterator();

    while(iterator.hasNext()) {
      app.music.MusicEffectTrack track = (app.music.MusicEffectTrack)(EffectTrack)iterator.next();
      Log.d("MusicEffectPlayer", "release");
      logResult = y0_2.d;
      track.player.release();
    }

    trackList.clear();
    Iterator effectIterator = effects.iterator();

    // New tracks are built paused at their source start and with active false, so nothing plays
    // until startFrom.
    while(effectIterator.hasNext()) {
      MusicTrack effect = (MusicTrack)effectIterator.next();
      app.music.MusicEffectTrack muse = new app.music.MusicEffectTrack((Context)context, effect);
      float currentSpeed = this.speed;
      // PlaybackParameters are per player, so the stored speed is applied here. Without it, a
      // track added after setSpeed would play at 1.0.
      PlaybackParameters playbackParameters = new PlaybackParameters(currentSpeed);
      muse.player.setPlaybackParameters(playbackParameters);
      trackList.add(muse);
    }

  }

  public final void restart() {
    String logTag = this.getTag();
    p0_2.x(logTag, "tag");
    Log.d(logTag, "restart");
    Logger2 logResult = y0_2.d;
    Iterator iterator = ((List)this.tracks).iterator();

    while(iterator.hasNext()) {
      app.music.MusicEffectTrack track = (app.music.MusicEffectTrack)(EffectTrack)iterator.next();
      Log.d("MusicEffectPlayer", "restart");
      logResult = y0_2.d;
      ExoPlayer player = track.player;
      // Pauses the player and clears finished so a later startFrom or syncToPosition can play the
      // track again. The active flag is left unchanged.
      player.setPlayWhenReady(false);
      track.finished = false;
      player.seekTo(track.effect.getStartOnSourceMs());
    }

  }

  public final void seekTo(long position) {
    Iterator iterator = ((List)this.tracks).iterator();

    while(iterator.hasNext()) {
      app.music.MusicEffectTrack track = (app.music.MusicEffectTrack)(EffectTrack)iterator.next();
      MusicTrack effect = track.effect;
      p0_2.x(effect, "<this>");
      long startOnTimelineMs = effect.getStartOnTimelineMs();
      long endOnTimelineMs = effect.getStartOnTimelineMs() + effect.getEffectDurationMs();
      // A position is inside when start <= position <= start + duration, both ends included, since
      // getLast is the range's end value. With start 1000 and duration 4000, positions 1000 and
      // 5000 are inside and 5001 is not.
      boolean inRange = position <= (new kotlin.ranges.LongRange(startOnTimelineMs, endOnTimelineMs)).getLast() && startOnTimelineMs <= position;
      ExoPlayer player = track.player;
      if (inRange) {
        // Scales the timeline offset by normal-speed duration over timeline duration. Start 1000,
        // duration 4000, normal 8000 and position 3000 give (2000 / 4000) * 8000 = 4000 ms past
        // startOnSourceMs. With zero duration only position == start is inside; 0/0 is NaN and
        // (long)NaN is 0, so the seek lands on startOnSourceMs.
        double sourceOffset = ((double)(position - track.effect.getStartOnTimelineMs()) / (double)track.effect.getEffectDurationMs())
                * (double)track.effect.getNormalSpeedEffectDurationMs();
        player.seekTo(track.effect.getStartOnSourceMs() + (long)sourceOffset);
        player.setVolume(TrackVolumes.volumeAt(track.effect, (int)position));
      }
      // Every track is paused, including those outside the range, which keep their previous source
      // position.
      player.setPlayWhenReady(false);
    }
  }

  public final void setSpeed(float speed) {
    String logTag = this.getTag();
    String message = "setSpeed = " + speed;
    p0_2.x(logTag, "tag");
    p0_2.x(message, "message");
    Log.d(logTag, message);
    Logger2 logResult = y0_2.d;
    this.speed = speed;

    Iterator iterator = ((List)this.tracks).iterator();
    while (iterator.hasNext()) {
      app.music.MusicEffectTrack it = (app.music.MusicEffectTrack)(EffectTrack)iterator.next();
      // The new speed takes effect at once on every current player, whether playing or paused.
      PlaybackParameters playbackParameters = new PlaybackParameters(speed);
      it.player.setPlaybackParameters(playbackParameters);
    }

  }

  public final void startFrom(long position) {
    String logTag = this.getTag();
    String message = "start from = " + position;
    p0_2.x(logTag, "tag");
    p0_2.x(message, "message");
    Log.d(logTag, message);
    Logger2 logResult = y0_2.d;
    Iterator iterator = ((List)this.tracks).iterator();

    while(iterator.hasNext()) {
      EffectTrack track = (EffectTrack)iterator.next();
      app.music.MusicEffectTrack ma = (app.music.MusicEffectTrack)track;
      String trackMessage = "start from = " + position;
      p0_2.x(trackMessage, "message");
      Log.d("MusicEffectPlayer", trackMessage);
      logResult = y0_2.d;
      // Every track is armed, even those not started now. syncToPosition can then start the ones
      // still ahead and skip the ones marked finished.
      ma.active = true;
      MusicTrack effect = ma.effect;
      p0_2.x(effect, "<this>");
      long startOnTimelineMs = effect.getStartOnTimelineMs();
      long endOnTimelineMs = effect.getStartOnTimelineMs() + effect.getEffectDurationMs();
      kotlin.ranges.LongRange range = new kotlin.ranges.LongRange(startOnTimelineMs, endOnTimelineMs);
      // There are three cases. Before the range, the track stays unfinished and waits for
      // syncToPosition to start it. Inside the range, it seeks to the mapped source position and
      // plays. Past the end, it is marked finished so syncToPosition skips it.
      if (position < startOnTimelineMs) {
        ma.finished = false;
      } else if (position <= range.getLast() && startOnTimelineMs <= position) {
        ma.finished = false;
        double sourceOffset = (double)(position - ma.effect.getStartOnTimelineMs()) / (double)ma.effect.getEffectDurationMs() * (double)ma.effect.getNormalSpeedEffectDurationMs();
        long sourcePosition = ma.effect.getStartOnSourceMs() + (long)sourceOffset;
        ExoPlayer player = ma.player;
        player.seekTo(sourcePosition);
        player.setVolume(TrackVolumes.volumeAt(ma.effect, (int)position));
        player.setPlayWhenReady(true);
      } else if (position > range.getLast()) {
        ma.finished = true;
      }
    }
  }

  public final void stop() {
    String logTag = this.getTag();
    p0_2.x(logTag, "tag");
    Log.d(logTag, "stop");
    Logger2 logResult = y0_2.d;
    Iterator iterator = ((List)this.tracks).iterator();

    while(iterator.hasNext()) {
      app.music.MusicEffectTrack track = (app.music.MusicEffectTrack)(EffectTrack)iterator.next();
      Log.d("MusicEffectPlayer", "stop");
      logResult = y0_2.d;
      // Clearing active makes syncToPosition ignore the track until the next startFrom.
      track.active = false;
      track.player.setPlayWhenReady(false);
    }

  }

  public final void syncToPosition(int position) {
    Iterator iterator = ((List)tracks).iterator();

    while(iterator.hasNext()) {
      app.music.MusicEffectTrack track = (app.music.MusicEffectTrack)(EffectTrack)iterator.next();
      // Only armed, unfinished tracks are touched. For example, with start 1000 and duration 4000,
      // a paused track is started once the position reaches 1000, and a playing one is paused and
      // marked finished from 5000 on. The volume is refreshed on every call either way.
      if (track.active && !track.finished) {
        ExoPlayer player = track.player;
        if (!player.isPlaying() && position >= track.effect.getStartOnTimelineMs()) {
          player.setPlayWhenReady(true);
        }

        if (player.isPlaying()) {
          long startOnTimelineMs = track.effect.getStartOnTimelineMs();
          // The end test uses >=, so the end instant itself finishes the track, while seekTo and
          // startFrom still treat that instant as inside.
          if (position >= track.effect.getEffectDurationMs() + startOnTimelineMs) {
            player.setPlayWhenReady(false);
            track.finished = true;
          }
        }

        player.setVolume(TrackVolumes.volumeAt(track.effect, position));
      }
    }
  }
}
