/*
 * Holds one playable audio track as an immutable, parcelable value: identity, title and URI, a
 * timing window, display text, a favourite flag, a source kind, an artist, integer lists for
 * moods, styles and genres, and a validation result. The main constructor rejects a null id,
 * title, uri, sourceUrl or list and passes trackSource to ArgChecks.requireValid. The flag
 * constructor fills in defaults and then delegates to it. trackSource and validationResult are
 * ints that toString and writeToParcel turn into names through EnumNameHelper and StringFormat.
 * equals, hashCode and writeToParcel cover the same sixteen fields.
 */
package app.audio2;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import app.enumnames.EnumNameHelper;
import checks.ArgChecks;
import format.StringFormat;
import hashing.IntHashes;
import kotlin.collections.EmptyList;
import parcels.ParcelCreator;
import app.editor4.EffectUtils;

public final class AudioSource implements Parcelable {
  public final String id;
  public final String title;
  public final Uri uri;
  public final long durationMs;
  public final String subtitle;
  public final String imageUrl;
  public final boolean isFavorite;
  public final int trackSource;
  public final long fromMs;
  public final long toMs;
  public final String sourceUrl;
  public final Integer artistId;
  /**
   * These are raw lists. writeToParcel reads each element as a Number, so every element must be a
   * Number or parceling throws ClassCastException.
   */
  public final List moods;
  public final List styles;
  public final List genres;
  /**
   * The value 0 is handled on its own: hashCode adds nothing for it, and writeToParcel writes only
   * a 0 flag instead of a name.
   */
  public final int validationResult;
  public static final Parcelable.Creator<AudioSource> CREATOR;

  public AudioSource(
    String id,
    String title,
    Uri uri,
    long duration,
    String subtitle,
    String imageUrl,
    boolean isFavorite,
    int source,
    long fromMs,
    long toMs,
    String sourceUrl,
    Integer artistId,
    List moods,
    List styles,
    List genres,
    int validationResult
  ) {
    super();
    EffectUtils.checkParameterNotNull(id, "id");
    EffectUtils.checkParameterNotNull(title, "title");
    EffectUtils.checkParameterNotNull(uri, "uri");
    ArgChecks.requireValid(source, "trackSource");
    EffectUtils.checkParameterNotNull(sourceUrl, "sourceUrl");
    EffectUtils.checkParameterNotNull(moods, "moods");
    EffectUtils.checkParameterNotNull(styles, "styles");
    EffectUtils.checkParameterNotNull(genres, "genres");
    this.id = id;
    this.title = title;
    this.uri = uri;
    this.durationMs = duration;
    this.subtitle = subtitle;
    this.imageUrl = imageUrl;
    this.isFavorite = isFavorite;
    this.trackSource = source;
    this.fromMs = fromMs;
    this.toMs = toMs;
    this.sourceUrl = sourceUrl;
    this.artistId = artistId;
    this.moods = moods;
    this.styles = styles;
    this.genres = genres;
    this.validationResult = validationResult;
  }

  // fromMs is always 0; set bits of flag replace the matching arguments with defaults.
  public AudioSource(
    String id,
    String title,
    Uri uri,
    long duration,
    String subtitle,
    String imageUrl,
    boolean isFavorite,
    int source,
    long toMs,
    String sourceUrl,
    Integer artistId,
    List moods,
    List styles,
    List genres,
    int validationResult,
    int flag
  ) {
    // Bits 16, 32, 512, 1024, 2048, 4096, 8192, 16384 and 32768 cover subtitle, imageUrl, toMs,
    // sourceUrl, artistId, moods, styles, genres and validationResult, in that order. No bit
    // touches id, title, uri, duration, isFavorite or source. For example, flag 4112 (4096 + 16)
    // gives a null subtitle and the shared Kotlin EmptyList for moods, and keeps every other
    // argument.
    this(
      id,
      title,
      uri,
      duration,
      (flag & 16) != 0 ? null : subtitle,
      (flag & 32) != 0 ? null : imageUrl,
      isFavorite,
      source,
      0L,
      (flag & 512) != 0 ? 0L : toMs,
      (flag & 1024) != 0 ? "" : sourceUrl,
      (flag & 2048) != 0 ? null : artistId,
      (flag & 4096) != 0 ? EmptyList.INSTANCE : moods,
      (flag & 8192) != 0 ? EmptyList.INSTANCE : styles,
      (flag & 16384) != 0 ? EmptyList.INSTANCE : genres,
      (flag & 32768) != 0 ? 0 : validationResult
    );
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public String toString() {
    return "AudioSource(id=" + this.id + ", title=" + this.title + ", uri=" + this.uri + ", durationMs=" + this.durationMs + ", subtitle=" + this.subtitle + ", imageUrl=" + this.imageUrl + ", isFavorite=" + this.isFavorite + ", trackSource=" + EnumNameHelper.toTrackSourceName(this.trackSource) + ", fromMs=" + this.fromMs + ", toMs=" + this.toMs + ", sourceUrl=" + this.sourceUrl + ", artistId=" + this.artistId + ", moods=" + this.moods + ", styles=" + this.styles + ", genres=" + this.genres + ", validationResult=" + StringFormat.validationResultName(this.validationResult) + ")";
  }

  @Override
  public int hashCode() {
    int result = this.id.hashCode() * 31;
    result = StringFormat.addStringHash(this.title, result, 31);
    result = EnumNameHelper.addUriHash(this.uri, result, 31);
    long duration = this.durationMs;
    // Each long is folded to an int with (int)(v ^ v >>> 32), the same formula as Long.hashCode,
    // before it joins the 31-multiplier chain; nullable strings add 0 when null.
    result = ((result + (int) (duration ^ duration >>> 32)) * 31 + (this.subtitle == null ? 0 : this.subtitle.hashCode())) * 31;
    result = (result + (this.imageUrl == null ? 0 : this.imageUrl.hashCode())) * 31;
    result = (result + (this.isFavorite ? 1 : 0)) * 31;
    // trackSource is mixed in through IntHashes.hashInt rather than added directly.
    result = (IntHashes.hashInt(this.trackSource) + result) * 31;
    long from = this.fromMs;
    long to = this.toMs;
    // fromMs and then toMs are folded the same way as the duration, and sourceUrl is added last
    // through StringFormat.addStringHash.
    result = StringFormat.addStringHash(this.sourceUrl, ((result + (int) (from ^ from >>> 32)) * 31 + (int) (to ^ to >>> 32)) * 31, 31);
    result = (result + (this.artistId == null ? 0 : this.artistId.hashCode())) * 31;
    result = EnumNameHelper.addListHash(this.moods, result, 31);
    result = EnumNameHelper.addListHash(this.styles, result, 31);
    result = EnumNameHelper.addListHash(this.genres, result, 31);
    int validation = this.validationResult;
    // A zero validationResult adds 0 without calling IntHashes.hashInt.
    return result + (validation != 0 ? IntHashes.hashInt(validation) : 0);
  }

  @Override
  public boolean equals(Object other) {
    if (this != other) {
      if (other instanceof AudioSource) {
        AudioSource that = (AudioSource) other;
        // Longs, ints and booleans compare with ==, and references go through
        // EffectUtils.areEqual. The lists are compared as whole objects, and List equality depends
        // on both element order and contents.
        if (EffectUtils.areEqual(this.id, that.id) && EffectUtils.areEqual(this.title, that.title) && EffectUtils.areEqual(this.uri, that.uri) && this.durationMs == that.durationMs && EffectUtils.areEqual(this.subtitle, that.subtitle) && EffectUtils.areEqual(this.imageUrl, that.imageUrl) && this.isFavorite == that.isFavorite && this.trackSource == that.trackSource && this.fromMs == that.fromMs && this.toMs == that.toMs && EffectUtils.areEqual(this.sourceUrl, that.sourceUrl) && EffectUtils.areEqual(this.artistId, that.artistId) && EffectUtils.areEqual(this.moods, that.moods) && EffectUtils.areEqual(this.styles, that.styles) && EffectUtils.areEqual(this.genres, that.genres) && this.validationResult == that.validationResult) {
          return true;
        }
      }

      return false;
    } else {
      return true;
    }
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    EffectUtils.checkParameterNotNull(parcel, "out");
    parcel.writeString(this.id);
    parcel.writeString(this.title);
    // The Uri goes in as a nested Parcelable with the caller's flags.
    parcel.writeParcelable(this.uri, flags);
    parcel.writeLong(this.durationMs);
    parcel.writeString(this.subtitle);
    parcel.writeString(this.imageUrl);
    parcel.writeInt(this.isFavorite ? 1 : 0);
    // trackSource is written as its name string through the checked helper, not as the raw int.
    parcel.writeString(EnumNameHelper.toTrackSourceNameChecked(this.trackSource));
    parcel.writeLong(this.fromMs);
    parcel.writeLong(this.toMs);
    parcel.writeString(this.sourceUrl);
    Integer artist = this.artistId;
    // artistId uses a presence flag: a lone 0 for null, otherwise 1 followed by the id.
    if (artist == null) {
      parcel.writeInt(0);
    } else {
      parcel.writeInt(1);
      parcel.writeInt(artist);
    }

    // Each list is written as its size followed by that many ints; for example, moods [3, 5]
    // becomes 2, 3, 5. A reader must take the three lists in this same order.
    parcel.writeInt(this.moods.size());
    for (Number mood : (List<Number>) this.moods) {
      parcel.writeInt(mood.intValue());
    }

    parcel.writeInt(this.styles.size());
    for (Number style : (List<Number>) this.styles) {
      parcel.writeInt(style.intValue());
    }

    parcel.writeInt(this.genres.size());
    for (Number genre : (List<Number>) this.genres) {
      parcel.writeInt(genre.intValue());
    }

    int validation = this.validationResult;
    // A validationResult of 0 writes just a 0 flag; any other value writes 1 and then its name.
    if (validation == 0) {
      parcel.writeInt(0);
    } else {
      parcel.writeInt(1);
      parcel.writeString(StringFormat.validationResultNameChecked(validation));
    }
  }

  static {
    CREATOR = new ParcelCreator(19);
  }
}
