package app.musiclibrary;

import android.content.res.Resources;

import app.audio2.AudioContentCategory;
import app.license.LicenseSession;

import audio.browser.FeedConfig;
import audio.browser.FeedSourceBase;

import com.fenriro.sdk.ve.demo.R;

import java.util.List;

import nf.r;

import kotlin.coroutines.Continuation;

/**
 * A feed source that is enabled only while the license is active. Every loader returns an empty
 * value from the base class.
 */
public final class LibraryDefaults extends FeedSourceBase {

    @Override
    public final boolean isEnabled() {
        return LicenseSession.getLicense().active;
    }

    @Override
    public final FeedConfig getConfig() {
        return new FeedConfig(false, false, 0, false, 120);
    }

    @Override
    public final List getMenuItems(Resources resources) {
        // There are no menu items, and the resources argument is ignored.
        return r.w;
    }

    @Override
    public final int getPlaceholderRes() {
        return R.drawable.ic_music_library_track_default;
    }

    /**
     * audioKey is handed to FeedSourceBase only and is not kept here.
     */
    public LibraryDefaults(MusicLibraryRepository audioKey) {
        super(audioKey);
    }

    @Override
    public final Object loadTracks(Continuation continuation) {
        return emptyItems;
    }

    @Override
    public final Object loadSection(Continuation continuation) {
        return emptyResult;
    }

    @Override
    public final Object loadPage(int pageIndex, Continuation continuation) {
        return emptyResult;
    }

    @Override
    public final Object loadSearch(String query, Continuation continuation) {
        return emptyResult;
    }

    @Override
    public final Object loadCategory(AudioContentCategory category, String categoryId, int pageIndex, Continuation continuation) {
        return emptyResult;
    }

    @Override
    public final Object loadRange(int pageIndex, int pageSize, Continuation continuation) {
        return emptyResult;
    }

    @Override
    public final Object loadStream(String streamId, int streamType, Continuation continuation) {
        return emptyResult;
    }
}
