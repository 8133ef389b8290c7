/*
 * A feed source that reports itself enabled only when the current license supports the music
 * library, and otherwise answers every request with nothing: no categories, a fixed FeedConfig and
 * a default track drawable as placeholder. Each load method ignores its arguments and directly
 * returns an empty value inherited from FeedSourceBase, so a coroutine caller gets it without
 * suspending.
 */
package app.musiclibrary;

import android.content.res.Resources;

import app.audio2.AudioContentCategory;
import app.license.LicenseSession;

import audio.browser.FeedConfig;
import audio.browser.FeedSourceBase;

import com.fenriro.sdk.ve.demo.R;

import java.util.List;

import kotlin.collections.EmptyList;

import kotlin.coroutines.Continuation;

public final class LibraryDefaults extends FeedSourceBase {

    @Override
    public final boolean isEnabled() {
        // Read from LicenseSession on each call rather than stored in this object.
        return LicenseSession.getLicense().supportsMusicLibrary;
    }

    @Override
    public final FeedConfig getConfig() {
        return new FeedConfig(false, false, 0, false, 120);
    }

    @Override
    public final List getCategories(Resources resources) {
        return EmptyList.INSTANCE;
    }

    @Override
    public final int getPlaceholderRes() {
        return R.drawable.ic_music_library_track_default;
    }

    public LibraryDefaults(MusicLibraryRepository audioKey) {
        // The repository goes straight to FeedSourceBase; this class keeps no reference of its
        // own.
        super(audioKey);
    }

    @Override
    public final Object loadMainContent(Continuation continuation) {
        return emptyContent;
    }

    @Override
    public final Object loadArtists(Continuation continuation) {
        return emptyResult;
    }

    @Override
    public final Object loadPlaylist(int pageIndex, Continuation continuation) {
        return emptyResult;
    }

    @Override
    public final Object loadTags(String query, Continuation continuation) {
        return emptyResult;
    }

    @Override
    public final Object loadTracks(AudioContentCategory category, String categoryId, int pageIndex, Continuation continuation) {
        return emptyResult;
    }

    @Override
    public final Object loadSongs(int pageIndex, int pageSize, Continuation continuation) {
        return emptyResult;
    }

    @Override
    public final Object loadSearchResults(String streamId, int streamType, Continuation continuation) {
        return emptyResult;
    }
}
