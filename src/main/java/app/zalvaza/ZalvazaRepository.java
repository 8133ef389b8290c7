/*
 * Serves Zalvaza content to the audio browser as a FeedSource. Paging, playlist, tag and search
 * calls go to top-level fetcher helpers, and responses come back as AudioSource lists through
 * parseResponse and buildTracks. parseResponse splits the included items by type, and buildTracks
 * joins each audio file to its song by song id and to that song's artist by artist id.
 * nextPageParams decides from the response links whether another page is requested.
 */
package app.zalvaza;

import android.net.Uri;

import app.audio2.AudioContentCategory;
import app.audio2.AudioSource;

import audio.browser.Data2;
import audio.browser.FeedSource;
import audio.browser.PaginationParams;

import com.fenriro.sdk.garnerex.musiclibrary.PageParams;
import com.fenriro.sdk.garnerex.zalvaza.ZalvazaItem;
import com.fenriro.sdk.garnerex.zalvaza.ZalvazaLinks;
import com.fenriro.sdk.garnerex.zalvaza.ZalvazaResponse;
import com.fenriro.sdk.garnerex.zalvaza.ZalvazaSongItem;
import com.fenriro.sdk.garnerex.zalvaza.ZalvazaSongRelationshipData;
import com.fenriro.sdk.garnerex.zalvaza.ZalvazaSongRelationshipDataObject;
import com.fenriro.sdk.garnerex.zalvaza.ZalvazaSongRelationships;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

import app.editor4.p0_2;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Turns Zalvaza responses into AudioSource tracks. Songs arrive in data, while audio files and
 * artists arrive in included.
 */
public final class ZalvazaRepository extends FeedSource {
    public final ServiceHolder holder;

    public ZalvazaRepository(ServiceHolder holder, AudioDownloader apiClient) {
        super(apiClient);
        this.holder = holder;
    }

    /**
     * Paging ends when links has no next value or an empty one. Otherwise the next page is
     * currentPage + 1 with 500 as the second value; for example, page 2 with a next link gives
     * PageParams(3, 500).
     */
    public static final PageParams nextPageParams(ZalvazaRepository repository,
                                                  int currentPage,
                                                  ZalvazaLinks links) {
        String next = links.getNext();
        if (next == null || next.length() == 0) {
            return null;
        } else {
            return new PageParams(currentPage + 1, 500);
        }
    }

    public static final ArrayList parseResponse(ZalvazaRepository repository,
                                                ZalvazaResponse response) {
        List data = response.getData();

        ArrayList audioFiles = new ArrayList();

        ArrayList artists = new ArrayList();

        // Included items of any type other than audio_files or artists are dropped. The order of
        // items within each list is kept.
        for (ZalvazaItem item : (List<ZalvazaItem>) response.getIncluded()) {
            if (item.getType().equals("audio_files")) {
                audioFiles.add(item);
            } else if (item.getType().equals("artists")) {
                artists.add(item);
            }
        }

        return buildTracks(audioFiles, artists, data);
    }

    @Override
    public final Object fetchTracks(PaginationParams params,
                                    Continuation continuation) {
        return SongsFetcherKt.fetchSongsPage(this, params, continuation);
    }

    /**
     * loadArtists and loadCharacteristics ignore their input and return the inherited dataSource
     * unchanged.
     */
    @Override
    public final Data2 loadArtists() {
        return dataSource;
    }

    @Override
    public final Data2 loadCharacteristics(String str) {
        return dataSource;
    }

    @Override
    public final Object fetchPage(int i2, Continuation repoContinuationE) {
        return PlaylistsFetcherKt.fetchPlaylistCategories(this, i2, repoContinuationE);
    }

    @Override
    public final Object loadTracks(PaginationParams params, Continuation continuation) {
        return fetchTracks(params, continuation);
    }

    @Override
    public final Object fetchTags(String str, Continuation repoContinuationF) {
        return TagsFetcherKt.fetchTagCategories(this, str, repoContinuationF);
    }

    @Override
    public final Object fetchPlaylist(AudioContentCategory playlist,
                                      String str,
                                      int page,
                                      Continuation cl) {
        // With no query string, the playlist is read by its internalId. With one, the title is
        // URI-encoded and sent with the query to the track search; for example, a title "Lo Fi"
        // becomes "Lo%20Fi".
        if (str == null) {
            String internalId = playlist.internalId;

            return ItemsParserKt.parsePlaylistItems(this, internalId, page, cl);
        }

        String encoded = Uri.encode(playlist.title);

        return TrackSearchFetcherKt.fetchSearchTracks(this, encoded, str, page, cl);
    }

    @Override
    public final Object searchTracks(String query,
                                        int page,
                                        Continuation continuation) {
        return SongsFetcherKt.searchSongsPage(this, query, page, continuation);
    }

    /**
     * Produces exactly one AudioSource per audio file, in audioFiles order, and songs without an
     * audio file produce nothing. Each audio file costs a linear scan of the songs and of the
     * artists. An audio file with no matching song still yields a track, with an empty title.
     */
    public static ArrayList buildTracks(ArrayList audioFiles,
                                        ArrayList artists,
                                        List songs) {
        ArrayList tracks = new ArrayList();
        Iterator iterator = audioFiles.iterator();
        while (iterator.hasNext()) {
            ZalvazaItem audioItem = (ZalvazaItem) iterator.next();

            Iterator songIterator = songs.iterator();
            ZalvazaSongItem song = null;
            while (songIterator.hasNext()) {
                ZalvazaSongItem item = (ZalvazaSongItem) songIterator.next();
                // The first song for which p0_2.e holds on its id and the audio file's songId is
                // used; later duplicates are never reached.
                if (p0_2.e(item.getId(), audioItem.getAttributes().getSongId())) {
                    song = item;
                    break;
                }
            }

            String artistId = null;
            if (song != null) {
                ZalvazaSongRelationships relationships = song.getRelationships();
                if (relationships != null) {
                    ZalvazaSongRelationshipData artists2 = relationships.getArtists();
                    if (artists2 != null) {
                        List artistsData = artists2.getData();
                        if (artistsData != null) {
                            // The artist id comes from the element that nf.p_2.X0 returns for the
                            // relationship list, when it returns one.
                            ZalvazaSongRelationshipDataObject obj = (ZalvazaSongRelationshipDataObject) nf.p_2.X0(artistsData);

                            if (obj != null) {
                                artistId = obj.getId();
                            }
                        }
                    }
                }
            }
            // A null id is replaced here, so the artist scan below compares against a non-null
            // value. If no artist matches, artistItem stays null and the artist name and image
            // stay null.
            if (artistId == null) {
                artistId = "";
            }

            Iterator artistIterator = artists.iterator();
            ZalvazaItem artistItem = null;
            while (artistIterator.hasNext()) {
                ZalvazaItem nextArtist = (ZalvazaItem) artistIterator.next();
                if (p0_2.e(nextArtist.getId(), artistId)) {
                    artistItem = nextArtist;
                    break;
                }
            }

            // Encoding as UTF-8 fixes the bytes, so the same audio id yields the same name-based
            // UUID on every device and every run.
            byte[] bytes = audioItem.getId().getBytes(java.nio.charset.StandardCharsets.UTF_8);

            // Stable track id derived from the audio file id
            String uuid = UUID.nameUUIDFromBytes(bytes).toString();

            String title = "";
            if (song != null && (song.getAttributes() != null)) {
                title = song.getAttributes().getTitle();
            }
            if (title == null) {
                title = "";
            }

            String mp3 = audioItem.getAttributes().getVersions() != null ?
                    audioItem.getAttributes().getVersions().getMp3() : null;
            // A missing versions object or mp3 link gives Uri.EMPTY rather than a null Uri.
            Uri uri = mp3 != null ? Uri.parse(mp3) : Uri.EMPTY;

            Double duration = audioItem.getAttributes().getDuration();

            // The duration is multiplied by 1000 and truncated toward zero; for example, 2.5 gives
            // 2500 and 2.9996 gives 2999, and a null duration gives 0. originalDurationMs below is
            // computed the same way.
            long durationMs = duration != null ?
                    (long) (1000 * duration) : 0L;

            String artistName = null;
            String artistImage = null;
            if (artistItem != null && (artistItem.getAttributes() != null)) {
                artistName = artistItem.getAttributes().getName();
                artistImage = artistItem.getAttributes().getImage();
            }

            long originalDurationMs = duration != null ?
                    (long) (duration * 1000) : 0L;

            // trackUrl holds the same mp3 string as uri, but it becomes an empty string rather
            // than Uri.EMPTY when absent.
            String trackUrl = "";
            if (audioItem.getAttributes().getVersions() != null) {
                trackUrl = audioItem.getAttributes().getVersions().getMp3();
            }
            if (trackUrl == null) {
                trackUrl = "";
            }

            tracks.add(new AudioSource(
                    uuid,
                    title,
                    uri,
                    durationMs,
                    artistName,
                    artistImage,
                    false,
                    2,
                    originalDurationMs,
                    trackUrl,
                    null,
                    null,
                    null,
                    null,
                    0,
                    63488
            ));
        }
        return tracks;
    }
}
