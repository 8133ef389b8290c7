/*
 * Builds and prepares one ExoPlayer for a MusicTrack. The constructor loads the track's play URI
 * through a progressive media source, turns on looping and exact seeking, sets the starting volume
 * and leaves the player paused at the track's source start. MusicEffectPlayer then drives the
 * player and the active and finished flags.
 */
package app.music;

import kotlin.Lazy;
import androidx.media3.common.MediaItem;

import android.content.Context;
import android.net.Uri;
import android.os.ParcelUuid;

import music.track.MusicTrack;
import app.volume.TrackVolumes;

import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.SeekParameters;

import androidx.media3.exoplayer.source.ProgressiveMediaSource;

import org.jetbrains.annotations.NotNull;

import app.editor4.p0_2;

/**
 * Plays a single music effect on its own player.
 */
public final class MusicEffectTrack implements EffectTrack {

  public final ExoPlayer player;

  /**
   * Set by MusicEffectPlayer.startFrom and cleared by stop; it is false after construction.
   */
  public boolean active;

  /**
   * True once the timeline has passed the track's end; syncToPosition skips finished tracks.
   */
  public boolean finished;


  public MusicTrack effect;


  public final ParcelUuid uuid;

  public MusicEffectTrack(@NotNull Context context, @NotNull MusicTrack musicEffect) {
    p0_2.x(context, "context");
    p0_2.x(musicEffect, "musicEffect");
    this.effect = musicEffect;
    this.uuid = musicEffect.getUuid();
    this.player = new ExoPlayer.Builder(context).build();
    // Each track builds its own factory, through EffectPlayerInitializer kind 0.
    Lazy ml = b7.a_2.r0(3, new EffectPlayerInitializer(context, 0));
    MusicTrack currentEffect = this.effect;
    ProgressiveMediaSource.Factory mediaSourceFactory = (ProgressiveMediaSource.Factory) ml.getValue();
    Uri playUri = currentEffect.getPlayUri();
    MediaItem.Builder itemBuilder = new MediaItem.Builder();
    itemBuilder.setUri(playUri);
    ProgressiveMediaSource mediaSource = mediaSourceFactory.createMediaSource(itemBuilder.build());
    player.stop();
    player.setMediaSource(mediaSource);
    player.prepare();
    // Repeat mode 2 is Player.REPEAT_MODE_ALL, so the clip loops if playback reaches the end of
    // the source.
    player.setRepeatMode(2);
    // EXACT seeking lands on the requested millisecond rather than the nearest sync point, which
    // keeps the source and the timeline in step.
    player.setSeekParameters(SeekParameters.EXACT);
    player.setVolume(TrackVolumes.volumeAt(currentEffect, 0));
    player.seekTo(currentEffect.getStartOnSourceMs());
    player.setPlayWhenReady(false);
    this.finished = false;
  }
}
