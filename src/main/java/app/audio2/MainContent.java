/*
 * Holds one loaded batch of content: trending tracks, then playlist, genre and artist categories,
 * plus an optional load error. The constructor stores the references exactly as passed, with no
 * checks. Equality, hashing and the text form all cover the same five fields.
 */
package app.audio2;

import java.util.List;

import app.enumnames.EnumNameHelper;
import kotlin.jvm.internal.Intrinsics;

public final class MainContent {

    public final List<TrackState> trendingTracks;

    public final List<AudioCategory> playlists;

    public final List<AudioCategory> genres;

    public final List<AudioCategory> artists;

    /**
     * hashCode treats only the error as possibly null, adding 0 for it. Nothing compares the error
     * against the lists, so both can be set at once.
     */
    public final LoadError error;

    /**
     * The parameters are raw Lists, so element types are not enforced here; callers supply
     * TrackState and AudioCategory lists.
     */
    public MainContent(
            List trendingTracks,
            List playlists,
            List genres,
            List artists,
            LoadError error
    ) {
        this.trendingTracks = trendingTracks;
        this.playlists = playlists;
        this.genres = genres;
        this.artists = artists;
        this.error = error;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MainContent)) {
            return false;
        }
        MainContent mainContent = (MainContent) obj;
        if (!Intrinsics.areEqual(this.trendingTracks, mainContent.trendingTracks) || !Intrinsics.areEqual(this.playlists, mainContent.playlists) || !Intrinsics.areEqual(this.genres, mainContent.genres) || !Intrinsics.areEqual(this.artists, mainContent.artists) || !Intrinsics.areEqual(this.error, mainContent.error)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Folds the lists in the order trendingTracks, playlists, genres, artists through
        // EnumNameHelper.hashList with multiplier 31. trendingTracks is dereferenced directly, so
        // it has to be non-null for hashCode.
        int result = EnumNameHelper.hashList(this.artists, EnumNameHelper.hashList(this.genres, EnumNameHelper.hashList(this.playlists, this.trendingTracks.hashCode() * 31, 31), 31), 31);
        return result + (this.error == null ? 0 : this.error.hashCode());
    }

    public String toString() {
        StringBuilder sb = new StringBuilder("MainContent(trendingTracks=");
        sb.append(this.trendingTracks);
        sb.append(", playlists=");
        sb.append(this.playlists);
        sb.append(", genres=");
        sb.append(this.genres);
        sb.append(", artists=");
        sb.append(this.artists);
        sb.append(", error=");
        sb.append(this.error);
        sb.append(')');
        return sb.toString();
    }
}
