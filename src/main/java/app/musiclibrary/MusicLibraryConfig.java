/*
 * Holds the music library's settings as an immutable value: the auth header name and value, eleven
 * endpoint URLs and a page size. One constructor takes every value; the other fills the header
 * from bits of a mask and lets further bits swap given URLs and the page size for defaults.
 * equals, hashCode and toString cover all fourteen fields in the same order, so two configs built
 * from the same values compare and hash alike.
 */
package app.musiclibrary;

import app.editor4.p0_2;

import java.util.Objects;

public final class MusicLibraryConfig {

    /**
     * Read by AuthInterceptor on every request; with the mask constructor these two are either the
     * default or null, since that constructor takes no header arguments.
     */
    public final String authHeaderName;
    public final String authHeaderValue;
    public final String allTracksUrl;
    public final String homeUrl;
    public final String collectionsUrl;
    public final String genresUrl;
    public final String collectionTracksUrl;
    public final String genreTracksUrl;
    public final String favoriteTracksUrl;
    public final String addFavoriteTrackUrl;
    public final String removeFavoriteTrackUrl;
    public final String recentTrackUrl;
    public final String searchTracksUrl;
    /**
     * Tracks per page, set directly by the first constructor and by bit 8192 in the mask
     * constructor.
     */
    public final int tracksPerPage;

    /**
     * The library's settings as the host app gives them: the header that authorizes its requests
     * (AuthInterceptor adds it to each), the URLs of its pages and the number of tracks a page.
     */
    public MusicLibraryConfig(String authHeaderName, String authHeaderValue, String allTracksUrl, String homeUrl,
            String collectionsUrl, String genresUrl, String collectionTracksUrl, String genreTracksUrl,
            String favoriteTracksUrl, String addFavoriteTrackUrl, String removeFavoriteTrackUrl, String recentTrackUrl,
            String searchTracksUrl, int tracksPerPage) {
        // Stores every argument as given, with no null or range checks.
        this.authHeaderName = authHeaderName;
        this.authHeaderValue = authHeaderValue;
        this.allTracksUrl = allTracksUrl;
        this.homeUrl = homeUrl;
        this.collectionsUrl = collectionsUrl;
        this.genresUrl = genresUrl;
        this.collectionTracksUrl = collectionTracksUrl;
        this.genreTracksUrl = genreTracksUrl;
        this.favoriteTracksUrl = favoriteTracksUrl;
        this.addFavoriteTrackUrl = addFavoriteTrackUrl;
        this.removeFavoriteTrackUrl = removeFavoriteTrackUrl;
        this.recentTrackUrl = recentTrackUrl;
        this.searchTracksUrl = searchTracksUrl;
        this.tracksPerPage = tracksPerPage;
    }

    // Each set bit of the mask replaces the matching value with its default.
    public MusicLibraryConfig(String allTracksUrl, String homeUrl, String collectionsUrl, String genresUrl, String collectionTracksUrl, String genreTracksUrl, String favoriteTracksUrl, String addFavoriteTrackUrl, String removeFavoriteTrackUrl, String recentTrackUrl, String searchTracksUrl, int mask) {

        // The header has no parameter here: bit 1 picks the default name and bit 2 the default
        // value, and a clear bit leaves null.
        String authHeaderName = (mask & 1) != 0 ? "" : null;
        String authHeaderValue = (mask & 2) != 0 ? "" : null;
        // From here each URL keeps its argument unless its bit, the next power of two in
        // declaration order, is set.
        allTracksUrl = (mask & 4) != 0 ? "" : allTracksUrl;
        homeUrl = (mask & 8) != 0 ? "" : homeUrl;
        collectionsUrl = (mask & 16) != 0 ? "" : collectionsUrl;
        genresUrl = (mask & 32) != 0 ? "" : genresUrl;
        collectionTracksUrl = (mask & 64) != 0 ? "" : collectionTracksUrl;
        genreTracksUrl = (mask & 128) != 0 ? "" : genreTracksUrl;
        favoriteTracksUrl = (mask & 256) != 0 ? "" : favoriteTracksUrl;
        addFavoriteTrackUrl = (mask & 512) != 0 ? "" : addFavoriteTrackUrl;
        removeFavoriteTrackUrl = (mask & 1024) != 0 ? "" : removeFavoriteTrackUrl;
        recentTrackUrl = (mask & 2048) != 0 ? "" : recentTrackUrl;
        searchTracksUrl = (mask & 4096) != 0 ? "" : searchTracksUrl;
        // Like the header, the page size has no argument: bit 8192 gives 20 and a clear bit gives
        // 0. For example mask 8196 (4 + 8192) replaces allTracksUrl with its default, sets 20
        // tracks per page, keeps the other ten URL arguments and leaves both header fields null.
        int tracksPerPage = (mask & 8192) != 0 ? 20 : 0;

        // Fields are assigned only after every mask decision, so each final field is written
        // exactly once.
        this.authHeaderName = authHeaderName;
        this.authHeaderValue = authHeaderValue;
        this.allTracksUrl = allTracksUrl;
        this.homeUrl = homeUrl;
        this.collectionsUrl = collectionsUrl;
        this.genresUrl = genresUrl;
        this.collectionTracksUrl = collectionTracksUrl;
        this.genreTracksUrl = genreTracksUrl;
        this.favoriteTracksUrl = favoriteTracksUrl;
        this.addFavoriteTrackUrl = addFavoriteTrackUrl;
        this.removeFavoriteTrackUrl = removeFavoriteTrackUrl;
        this.recentTrackUrl = recentTrackUrl;
        this.searchTracksUrl = searchTracksUrl;
        this.tracksPerPage = tracksPerPage;
    }

    /**
     * Field by field, in declaration order, each String pair goes through p0_2.e and the first
     * that fails it returns false; tracksPerPage is compared last with ==.
     */
    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // instanceof rejects null and every other type; the class is final, so no subclass can
        // make the comparison one-sided.
        if (!(other instanceof MusicLibraryConfig)) {
            return false;
        }
        MusicLibraryConfig mlc = (MusicLibraryConfig) other;
        if (!p0_2.e(this.authHeaderName, mlc.authHeaderName)) {
            return false;
        }
        if (!p0_2.e(this.authHeaderValue, mlc.authHeaderValue)) {
            return false;
        }
        if (!p0_2.e(this.allTracksUrl, mlc.allTracksUrl)) {
            return false;
        }
        if (!p0_2.e(this.homeUrl, mlc.homeUrl)) {
            return false;
        }
        if (!p0_2.e(this.collectionsUrl, mlc.collectionsUrl)) {
            return false;
        }
        if (!p0_2.e(this.genresUrl, mlc.genresUrl)) {
            return false;
        }
        if (!p0_2.e(this.collectionTracksUrl, mlc.collectionTracksUrl)) {
            return false;
        }
        if (!p0_2.e(this.genreTracksUrl, mlc.genreTracksUrl)) {
            return false;
        }
        if (!p0_2.e(this.favoriteTracksUrl, mlc.favoriteTracksUrl)) {
            return false;
        }
        if (!p0_2.e(this.addFavoriteTrackUrl, mlc.addFavoriteTrackUrl)) {
            return false;
        }
        if (!p0_2.e(this.removeFavoriteTrackUrl, mlc.removeFavoriteTrackUrl)) {
            return false;
        }
        if (!p0_2.e(this.recentTrackUrl, mlc.recentTrackUrl)) {
            return false;
        }
        if (!p0_2.e(this.searchTracksUrl, mlc.searchTracksUrl)) {
            return false;
        }
        return this.tracksPerPage == mlc.tracksPerPage;
    }

    /**
     * Folds all fourteen fields in equals order with multiplier 31, starting from the auth header
     * name's hash.
     */
    @Override
    public final int hashCode() {
        // Every String field goes through Objects.hashCode here, so a null field hashes as 0.
        int result = Objects.hashCode(this.authHeaderName);
        // int arithmetic wraps on overflow, which is expected for hash codes. For two fields a and
        // b the fold is (hash(a) * 31) + hash(b); each further field multiplies the running total
        // by 31 again before adding its own hash, and tracksPerPage is added as its plain int
        // value.
        return (((((((((((((((((((((((((result * 31) + Objects.hashCode(this.authHeaderValue)) * 31) + Objects.hashCode(this.allTracksUrl)) * 31) + Objects.hashCode(this.homeUrl)) * 31) + Objects.hashCode(this.collectionsUrl)) * 31) + Objects.hashCode(this.genresUrl)) * 31) + Objects.hashCode(this.collectionTracksUrl)) * 31) + Objects.hashCode(this.genreTracksUrl)) * 31) + Objects.hashCode(this.favoriteTracksUrl)) * 31) + Objects.hashCode(this.addFavoriteTrackUrl)) * 31) + Objects.hashCode(this.removeFavoriteTrackUrl)) * 31) + Objects.hashCode(this.recentTrackUrl)) * 31) + Objects.hashCode(this.searchTracksUrl)) * 31) + this.tracksPerPage;
    }

    /**
     * Builds MusicLibraryConfig(name=value, ...) with every field in declaration order;
     * StringBuilder.append writes a null field as the text null.
     */
    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("MusicLibraryConfig(authHeaderName=");
        sb.append(this.authHeaderName);
        sb.append(", authHeaderValue=");
        sb.append(this.authHeaderValue);
        sb.append(", allTracksUrl=");
        sb.append(this.allTracksUrl);
        sb.append(", homeUrl=");
        sb.append(this.homeUrl);
        sb.append(", collectionsUrl=");
        sb.append(this.collectionsUrl);
        sb.append(", genresUrl=");
        sb.append(this.genresUrl);
        sb.append(", collectionTracksUrl=");
        sb.append(this.collectionTracksUrl);
        sb.append(", genreTracksUrl=");
        sb.append(this.genreTracksUrl);
        sb.append(", favoriteTracksUrl=");
        sb.append(this.favoriteTracksUrl);
        sb.append(", addFavoriteTrackUrl=");
        sb.append(this.addFavoriteTrackUrl);
        sb.append(", removeFavoriteTrackUrl=");
        sb.append(this.removeFavoriteTrackUrl);
        sb.append(", recentTrackUrl=");
        sb.append(this.recentTrackUrl);
        sb.append(", searchTracksUrl=");
        sb.append(this.searchTracksUrl);
        sb.append(", tracksPerPage=");
        sb.append(this.tracksPerPage);
        sb.append(")");
        return sb.toString();
    }
}
