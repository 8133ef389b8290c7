/*
 * Wraps one ExoPlayer that previews a single music effect. setSource builds a fresh player for the
 * effect's play uri, reads its volume and duration, and resets the trim range to the whole track.
 * setTrimRange converts percentage bounds into milliseconds. updateVolume and
 * updateAudioFadeEffect store values that PositionPollingTask reads on each poll to keep playback
 * inside the trim range and rebuild the audio filter.
 */
package app.timeline;

import android.content.Context;
import android.net.Uri;
import android.util.Log;
import android.util.Range;

import com.fenriro.sdk.core.effects.FadeEffect;
import com.fenriro.sdk.veui.domain.effects.EditorMusicEffect;

import app.audio.mixer.MediaDurationReader;
import app.editor4.AppLogs;
import app.zenteto.AudioCache;
import app.files.Logger2;
import java.io.IOException;
import kotlinx.coroutines.Job;
import mathutil.MathUtils;
import androidx.media3.common.MediaItem;
import androidx.media3.datasource.DefaultDataSource;
import androidx.media3.exoplayer.ExoPlayer;
import kotlin.ranges.LongRange;
import androidx.media3.exoplayer.source.ProgressiveMediaSource;

/**
 * Preview player for a single music track with its own trim range, volume and fade.
 */
public final class ZenteToPlayer implements AudioCache {
   /**
    * Reads the source duration when the effect does not provide one.
    */
   public final MediaDurationReader style;
   /**
    * Null before setSource and after release. Every method checks for null before using it.
    */
   public ExoPlayer player;
   /**
    * The source length in milliseconds. It is 0 when the length could not be read.
    */
   public long durationMs;
   public Job job;
   public float volume;
   /**
    * In milliseconds. It starts at 0..0 and is reset to the full duration by setSource.
    */
   public LongRange trimRange;
   public FadeEffect fadeEffect;

   public ZenteToPlayer(Context context, MediaDurationReader style) {
      super();
      this.style = style;
      this.trimRange = new LongRange(0L, 0L);
      this.fadeEffect = FadeEffect.Companion.getEMPTY();
   }

   public final void setSource(Context context, EditorMusicEffect musicEffect) {
      // Build a progressive media source for the play uri.
      Uri playUri = musicEffect.getPlayUri();
      MediaItem mediaItem = MediaItem.fromUri(playUri);
      // Default extractors, a 1 MiB continue-loading interval, as the media3 factory builds it.
      ProgressiveMediaSource mediaSource = new ProgressiveMediaSource.Factory(new DefaultDataSource.Factory(context))
            .setContinueLoadingCheckIntervalBytes(1048576).createMediaSource(mediaItem);
      // Releases any previous player before building the new one, so only one ExoPlayer is held at
      // a time.
      release();
      ExoPlayer exoPlayer = new ExoPlayer.Builder(context).build();
      exoPlayer.setMediaSource(mediaSource);
      exoPlayer.prepare();
      this.player = exoPlayer;

      // The effect's saved volume replaces any volume set earlier through updateVolume.
      this.volume = musicEffect.getVolume();
      exoPlayer.setVolume(this.volume);
      long sourceDurationMs;
      // A positive duration stored on the effect is trusted. Zero or a negative value falls back
      // to reading the media.
      if (musicEffect.getSourceDurationMs() > 0L) {
         sourceDurationMs = musicEffect.getSourceDurationMs();
      } else {
         try {
            if (false) {
               throw (IOException) null;
            }
            sourceDurationMs = this.style.getDurationMillis(context, musicEffect.getPlayUri(), null);
         } catch (IllegalArgumentException e) {
            Log.w("EditMusicExoPlayer", "setSource: cannot extract duration", e);
            Logger2 logger = AppLogs.logger;
            // If the read fails, the duration becomes 0, which leaves the trim range at 0..0.
            sourceDurationMs = 0L;
         } catch (IOException e) {
            Log.w("EditMusicExoPlayer", "setSource: cannot extract duration", e);
            Logger2 logger = AppLogs.logger;
            sourceDurationMs = 0L;
         }
      }
      this.durationMs = sourceDurationMs;
      // Loading a source discards any earlier trim. setTrimRange must be called after this,
      // because it scales by the new duration.
      this.trimRange = new LongRange(0L, this.durationMs);
   }

   public final void setTrimRange(Range range) {
      Object companion = LongRange.Companion;
      // Range bounds are percentages of the track duration.
      Comparable lower = range.getLower();
      // For example, with a duration of 60000 ms and bounds 10 and 50, start is 6000 and end is
      // 30000. With a duration of 0, both are 0.
      long start = MathUtils.roundToLong(((Number) lower).floatValue() * this.durationMs / 100);
      Comparable upper = range.getUpper();
      long end = MathUtils.roundToLong(((Number) upper).floatValue() * this.durationMs / 100);
      this.trimRange = new LongRange(start, end);
   }

   public final void play() {
      ExoPlayer current = this.player;
      if (current != null) {
         // Playback starts once the player is ready. Without a player this does nothing.
         current.setPlayWhenReady(true);
      }

   }

   public final void pause() {
      ExoPlayer current = this.player;
      if (current != null) {
         current.setPlayWhenReady(false);
      }

   }

   /** The fade the edit sheet's bars set (FadeSeekBarListener); the track takes it when the sheet closes. */
   public final void updateAudioFadeEffect(FadeEffect fadeEffect) {
      this.fadeEffect = fadeEffect;
   }

   /** The volume the edit sheet's bar sets, 0 to 1: the preview plays at it. */
   public final void updateVolume(float volume) {
      // The volume is stored even when no player exists, so the next poll's audio filter uses it.
      this.volume = volume;
      ExoPlayer current = this.player;
      if (current != null) {
         current.setVolume(volume);
      }
   }

   public final void release() {
      ExoPlayer current = this.player;
      if (current != null) {
         // Stops, clears and releases the player, then drops the reference. A second call finds
         // null and does nothing.
         current.stop();
         current.clearMediaItems();
         current.release();
      }

      this.player = null;
   }
}
