/*
 * Holds a playlist made of a list of video sources and a list of transition strings. It can parcel
 * itself, or map its sources into a list of video sources through each source's toVideoSource.
 */
package session;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import collections.CollectionUtils;
import app.editor4.EffectUtils;

public final class SerializableVideoPlaylist implements Parcelable {

    public final List sources;

    public final List transitions;

    /**
     * Only transitions is null-checked. hashCode and writeToParcel dereference sources, so sources
     * must be non-null there.
     */
    public SerializableVideoPlaylist(final List sources, final List transitions) {
        EffectUtils.checkParameterNotNull(transitions, "transitions");
        this.sources = sources;
        this.transitions = transitions;
    }

    /**
     * The output keeps the source order and has one element per source; an empty playlist gives an
     * empty list.
     */
    public final ArrayList toSourceList() {
        final Iterable sourceItems = this.sources;
        final ArrayList result = new ArrayList(CollectionUtils.collectionSizeOrDefault(sourceItems, 10));
        for (final SerializableVideoSource source : (Iterable<SerializableVideoSource>) sourceItems) {
            result.add(source.toVideoSource());
        }

        return result;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(final Object object) {
        if (this == object) {
            return true;
        } else if (!(object instanceof SerializableVideoPlaylist)) {
            return false;
        } else {
            final SerializableVideoPlaylist other = (SerializableVideoPlaylist)object;
            return EffectUtils.areEqual(this.sources, other.sources) && EffectUtils.areEqual(this.transitions, other.transitions);
        }
    }

    @Override
    public int hashCode() {
        int result = this.sources.hashCode();
        result = result * 31 + this.transitions.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "SerializableVideoPlaylist(sources=" + this.sources + ", transitions=" + this.transitions + ')';
    }

    @Override
    public void writeToParcel(final Parcel out, final int flags) {
        EffectUtils.checkParameterNotNull(out, "out");
        // The source count comes first so the reader knows how many sources to read before the
        // transition strings. Both parts must be read back in this order.
        out.writeInt(this.sources.size());
        for (final SerializableVideoSource source : (List<SerializableVideoSource>) this.sources) {
            source.writeToParcel(out, flags);
        }

        out.writeStringList(this.transitions);
    }

    public static final Parcelable.Creator<SerializableVideoPlaylist> CREATOR = new ParcelableFactory(8);
}
