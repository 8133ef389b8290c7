/*
 * Immutable, parcelable description of an audio track and the fragment of it to play, with value
 * equality over all nine fields. The main constructor checks every field except artist for null.
 * The copyWith method and the mask constructor build variants, choosing per field through bit
 * masks whether a value is kept or replaced. writeToParcel writes the fields one by one in a fixed
 * order, which the shared ParcelableCreator behind CREATOR has to read back in the same order.
 */
package app.draft;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.UUID;

import app.garnerex.ParcelableCreator;

import app.editor4.EffectUtils;

public final class TrackData implements Parcelable {

    /**
     * Unmarshalling goes through ParcelableCreator, whose reads must follow the field order used
     * in writeToParcel.
     */
    public static final Parcelable.Creator<TrackData> CREATOR = new ParcelableCreator(14);

    public TrackData(final UUID id,
                     final String title,
                     final Uri localUri,
                     final String artist,
                     final long fromMs,
                     final long toMs,
                     final String coverUrl,
                     final String sourceUrl,
                     final String subtitle) {

        // Artist is the only reference parameter left unchecked, so it alone may be null in a
        // built instance.
        EffectUtils.checkParameterNotNull(id, "id");
        EffectUtils.checkParameterNotNull(title, "title");
        EffectUtils.checkParameterNotNull(localUri, "localUri");
        EffectUtils.checkParameterNotNull(coverUrl, "coverUrl");
        EffectUtils.checkParameterNotNull(sourceUrl, "sourceUrl");
        EffectUtils.checkParameterNotNull(subtitle, "subtitle");

        this.id = id;
        this.title = title;
        this.localUri = localUri;
        this.artist = artist;
        this.fromMs = fromMs;
        this.toMs = toMs;
        this.coverUrl = coverUrl;
        this.sourceUrl = sourceUrl;
        this.subtitle = subtitle;
    }

    public final UUID id;
    public final String title;
    public final String artist;
    public final Uri localUri;
    /** Начало фрагмента трека (в мс). */
    public final long fromMs;
    /**
     * Конец фрагмента трека (в мс).
     * 0 означает «конец не задан».
     */
    public final long toMs;
    public final String coverUrl;
    public final String sourceUrl;
    public final String subtitle;

    /** Задана ли конечная граница (toMs). */
    public final boolean hasEndTime() {
        return toMs != 0L;
    }

    /**
     * Возвращает копию: поле берётся из $this, если его бит в mask установлен
     * (порядок битов: id, title, localUri, artist, fromMs, toMs, coverUrl, sourceUrl, subtitle),
     * иначе null, а для fromMs и toMs — переданное значение.
     */
    public static TrackData copyWith(TrackData $this, long fromMs, long toMs, int mask) {
        // With mask 511 every field comes from $this, giving an equal copy. Mask 463 clears bits
        // 16 and 32, so it keeps everything else and takes fromMs and toMs from the arguments. A
        // clear bit on id, title, localUri or the three strings passes null into the checks below.
        UUID id = ((mask & 1) != 0) ? $this.id : null;
        String title = ((mask & 2) != 0) ? $this.title : null;
        Uri localUri = ((mask & 4) != 0) ? $this.localUri : null;
        String artist = ((mask & 8) != 0) ? $this.artist : null;
        fromMs = ((mask & 16) != 0) ? $this.fromMs : fromMs;
        toMs = ((mask & 32) != 0) ? $this.toMs : toMs;
        String coverUrl = ((mask & 64) != 0) ? $this.coverUrl : null;
        String sourceUrl = ((mask & 128) != 0) ? $this.sourceUrl : null;
        String subtitle = ((mask & 256) != 0) ? $this.subtitle : null;
        EffectUtils.checkParameterNotNull(id, "id");
        EffectUtils.checkParameterNotNull(title, "title");
        EffectUtils.checkParameterNotNull(localUri, "localUri");
        EffectUtils.checkParameterNotNull(coverUrl, "coverUrl");
        EffectUtils.checkParameterNotNull(sourceUrl, "sourceUrl");
        EffectUtils.checkParameterNotNull(subtitle, "subtitle");
        return new TrackData(id, title, localUri, artist, fromMs, toMs, coverUrl, sourceUrl, subtitle);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object other) {
        // All nine fields take part, so two tracks with the same id but different ranges or
        // metadata are not equal.
        if (this == other) return true;
        if (!(other instanceof TrackData)) return false;
        TrackData that = (TrackData) other;
        if (!EffectUtils.areEqual(this.id, that.id)) return false;
        if (!EffectUtils.areEqual(this.title, that.title)) return false;
        if (!EffectUtils.areEqual(this.localUri, that.localUri)) return false;
        if (!EffectUtils.areEqual(this.artist, that.artist)) return false;
        if (this.fromMs != that.fromMs) return false;
        if (this.toMs != that.toMs) return false;
        if (!EffectUtils.areEqual(this.coverUrl, that.coverUrl)) return false;
        if (!EffectUtils.areEqual(this.sourceUrl, that.sourceUrl)) return false;
        return EffectUtils.areEqual(this.subtitle, that.subtitle);
    }

    @Override
    public int hashCode() {
        // Every field except artist is dereferenced directly, relying on the constructor's checks.
        // Each long is folded as its high half XOR its low half, in the same order of fields as
        // equals.
        int result = id.hashCode();
        result = 31 * result + title.hashCode();
        result = 31 * result + localUri.hashCode();
        result = 31 * result + (artist == null ? 0 : artist.hashCode());
        result = 31 * result + (int) (fromMs ^ (fromMs >>> 32));
        result = 31 * result + (int) (toMs ^ (toMs >>> 32));
        result = 31 * result + coverUrl.hashCode();
        result = 31 * result + sourceUrl.hashCode();
        result = 31 * result + subtitle.hashCode();
        return result;
    }

    public String toString() {
        return "TrackData(id=" + id + ", title=" + title + ", localUri=" + localUri
                + ", artist=" + artist + ", fromMs=" + fromMs + ", toMs=" + toMs
                + ", coverUrl=" + coverUrl + ", sourceUrl=" + sourceUrl
                + ", subtitle=" + subtitle + ")";
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        EffectUtils.checkParameterNotNull(out, "out");
        // The UUID is written as a Serializable and the Uri as a Parcelable. The sequence here is
        // the wire format CREATOR must mirror, so reordering these writes breaks unparceling.
        out.writeSerializable(id);
        out.writeString(title);
        out.writeParcelable(localUri, flags);
        out.writeString(artist);
        out.writeLong(fromMs);
        out.writeLong(toMs);
        out.writeString(coverUrl);
        out.writeString(sourceUrl);
        out.writeString(subtitle);
    }

    // Set bits of mask replace artist, fromMs, toMs with null/0 and coverUrl, sourceUrl, subtitle with "".
    public TrackData(UUID id, String title, Uri localUri, String artist, long fromMs, long toMs, int mask) {
        // Id, title and localUri are always passed through. Each of coverUrl, sourceUrl and
        // subtitle is "" when its bit is set and null otherwise, so only a mask with 0x40, 0x80
        // and 0x100 all set gives non-null strings. Mask 448 does that while keeping the given
        // artist, fromMs and toMs.
        this(id, title, localUri, (mask & 8) != 0 ? null : artist, (mask & 0x10) != 0 ? 0L : fromMs,
                (mask & 0x20) != 0 ? 0L : toMs, (mask & 0x40) != 0 ? "" : null, (mask & 0x80) != 0 ? "" : null,
                (mask & 0x100) != 0 ? "" : null);
    }
}
