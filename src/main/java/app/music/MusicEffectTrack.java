package app.music;

import a1.z_2;

import android.content.Context;
import android.net.Uri;
import android.os.ParcelUuid;

import music.track.MusicTrack;
import app.volume.TrackVolumes;

import playback.k0_2;
import playback.q1_2;
import playback.u_2;

import o1.a1_2;
import o1.z0_2;

import org.jetbrains.annotations.NotNull;

import app.editor4.p0_2;

/**
 * Plays a single music effect on its own player.
 */
public final class MusicEffectTrack implements EffectTrack {

  public final k0_2 player;

  public boolean active;

  public boolean finished;


  public MusicTrack effect;


  public final ParcelUuid uuid;

  /**
   * Set-up order is media source, then seek parameters, then volume, then position at
   * startOnSourceMs, with W(false) last. The track starts neither active nor finished.
   */
  public MusicEffectTrack(@NotNull Context context, @NotNull MusicTrack musicEffect) {
    p0_2.x(context, "context");
    p0_2.x(musicEffect, "musicEffect");
    this.effect = musicEffect;
    this.uuid = musicEffect.getUuid();
    this.player = new u_2(context).a();
    // Each track makes its own lazy holder, so the media source factory is never shared between
    // tracks.
    mf.e_2 ml = b7.a_2.r0(3, new EffectPlayerInitializer(context, 0));
    MusicTrack currentEffect = this.effect;
    z0_2 mediaSourceFactory = (z0_2) ml.getValue();
    Uri playUri = currentEffect.getPlayUri();
    z_2 itemBuilder = new z_2();
    itemBuilder.b = playUri;
    a1_2 mediaSource = mediaSourceFactory.c(itemBuilder.a());
    player.d0();
    player.T(mediaSource);
    player.O();
    player.Y(2);
    q1_2 seekParameters = q1_2.c;
    player.k0();
    if (seekParameters == null) {
      seekParameters = q1_2.d;
    }
    // Apply the seek parameters only when they changed
    if (!player.K.equals(seekParameters)) {
      player.K = seekParameters;
      player.k.D.a(5, seekParameters).a();
    }
    // Volume is taken at timeline position 0, not at the track's start. seekTo, startFrom and
    // syncToPosition set it again later.
    player.c0(TrackVolumes.volumeAt(currentEffect, 0));
    player.l(currentEffect.getStartOnSourceMs(), 5);
    player.W(false);
    this.finished = false;
  }
}
