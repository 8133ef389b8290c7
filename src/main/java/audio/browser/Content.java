/*
 * Parcelable bundle of a browser result: trending and full track lists, playlist, genre, mood and
 * artist categories, and an optional next-page position. Equality, hashing and toString cover all
 * seven fields. withAllTracks makes a copy with a new full track list. writeToParcel lays the
 * fields out in a fixed order that the CREATOR's reader has to follow exactly.
 */
package audio.browser;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.audio2.AudioContentCategory;
import app.audio2.AudioSource;
import hashing.HashCombiner;
import parcel.ParcelCreator;
import app.editor4.EffectUtils;

public final class Content implements Parcelable {
    public final List<AudioSource> allTracks;
    public final List<AudioContentCategory> artists;
    public final List<AudioContentCategory> genres;
    public final List<AudioContentCategory> moods;
    /**
     * Null means there is no further page; writeToParcel and hashCode both handle that case.
     */
    public final PaginationParams nextPage;
    public final List<AudioContentCategory> playlists;
    public final List<AudioSource> trendingTracks;
    /**
     * Rebuilding from a Parcel is handed to ParcelCreator; what it reads must match the order and
     * the count-prefixed layout that writeToParcel writes.
     */
    public static final Parcelable.Creator<Content> CREATOR = new ParcelCreator(16);

    public Content(List trendingTracks, List allTracks, List playlists, List genres, List moods, List artists, PaginationParams nextPage) {
        this.trendingTracks = trendingTracks;
        this.allTracks = allTracks;
        this.playlists = playlists;
        this.genres = genres;
        this.moods = moods;
        this.artists = artists;
        this.nextPage = nextPage;
    }

    /**
     * Builds a new Content with allTracks replaced and every other field taken by reference from
     * the given content, so the result shares those lists rather than copying them.
     */
    public static Content withAllTracks(Content content, ArrayList allTracks) {
        List trendingTracks = content.trendingTracks;
        List playlists = content.playlists;
        List genres = content.genres;
        List moods = content.moods;
        List artists = content.artists;
        PaginationParams nextPage = content.nextPage;
        // Of the carried-over fields, only artists is null-checked here, before the new instance
        // is built.
        EffectUtils.checkParameterNotNull(artists, "artists");
        return new Content(trendingTracks, allTracks, playlists, genres, moods, artists, nextPage);
    }

    @Override // android.os.Parcelable
    public final int describeContents() {
        return 0;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Content)) {
            return false;
        }
        Content content = (Content) obj;
        return EffectUtils.areEqual(this.trendingTracks, content.trendingTracks) && EffectUtils.areEqual(this.allTracks, content.allTracks) && EffectUtils.areEqual(this.playlists, content.playlists) && EffectUtils.areEqual(this.genres, content.genres) && EffectUtils.areEqual(this.moods, content.moods) && EffectUtils.areEqual(this.artists, content.artists) && EffectUtils.areEqual(this.nextPage, content.nextPage);
    }

    @Override
    public final int hashCode() {
        // Folds the lists in the order trendingTracks, allTracks, playlists, genres, moods,
        // artists, passing 31 to HashCombiner at each step, so the order of the fields is part of
        // the hash.
        int hashCode = HashCombiner.combine(this.artists, HashCombiner.combine(this.moods, HashCombiner.combine(this.genres, HashCombiner.combine(this.playlists, HashCombiner.combine(this.allTracks, this.trendingTracks.hashCode() * 31, 31), 31), 31), 31), 31);
        PaginationParams nextPage = this.nextPage;
        // A missing next page adds 0.
        return hashCode + (nextPage == null ? 0 : nextPage.hashCode());
    }

    @Override
    public final String toString() {
        return "Content(trendingTracks=" + this.trendingTracks + ", allTracks=" + this.allTracks + ", playlists=" + this.playlists + ", genres=" + this.genres + ", moods=" + this.moods + ", artists=" + this.artists + ", nextPage=" + this.nextPage + ")";
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel dest, int flags) {
        EffectUtils.checkParameterNotNull(dest, "out");
        List trendingTracks = this.trendingTracks;
        // Each list is written as its size followed by each element's own parcel form, so the
        // reader knows how many entries to read; for two trending tracks this writes 2, then track
        // one, then track two.
        dest.writeInt(trendingTracks.size());
        Iterator trendingIterator = trendingTracks.iterator();
        while (trendingIterator.hasNext()) {
            ((AudioSource) trendingIterator.next()).writeToParcel(dest, flags);
        }
        List allTracks = this.allTracks;
        dest.writeInt(allTracks.size());
        Iterator allTracksIterator = allTracks.iterator();
        while (allTracksIterator.hasNext()) {
            ((AudioSource) allTracksIterator.next()).writeToParcel(dest, flags);
        }
        List playlists = this.playlists;
        dest.writeInt(playlists.size());
        Iterator playlistsIterator = playlists.iterator();
        while (playlistsIterator.hasNext()) {
            ((AudioContentCategory) playlistsIterator.next()).writeToParcel(dest, flags);
        }
        List genres = this.genres;
        dest.writeInt(genres.size());
        Iterator genresIterator = genres.iterator();
        while (genresIterator.hasNext()) {
            ((AudioContentCategory) genresIterator.next()).writeToParcel(dest, flags);
        }
        List moods = this.moods;
        dest.writeInt(moods.size());
        Iterator moodsIterator = moods.iterator();
        while (moodsIterator.hasNext()) {
            ((AudioContentCategory) moodsIterator.next()).writeToParcel(dest, flags);
        }
        List artists = this.artists;
        dest.writeInt(artists.size());
        Iterator artistsIterator = artists.iterator();
        while (artistsIterator.hasNext()) {
            ((AudioContentCategory) artistsIterator.next()).writeToParcel(dest, flags);
        }
        // A presence flag comes before the optional page: a lone 0 when there is none, otherwise 1
        // followed by its index and count.
        PaginationParams paginationParams = this.nextPage;
        if (paginationParams == null) {
            dest.writeInt(0);
            return;
        }
        dest.writeInt(1);
        paginationParams.writeToParcel(dest, flags);
    }
}
