/*
 * Holds the editor's current playlist and publishes it through LiveData. prepare builds a
 * transition for each pair of clips, reusing any published transition with the same left and right
 * media ids. It then overlays the playing transitions, stores the result in playlist and publishes
 * it. Publishing updates timelineSync with the clip durations before setting the LiveData value,
 * so the index is current when observers are notified. The getters read the published value rather
 * than the playlist field, and return an empty list before the first publish.
 */
package app.captions5;

import android.util.Log;

import app.camera2.VideoRecordRange;
import app.editor.model.EditorConfig;
import app.editor.model.PlayerDefaults;
import app.ui.ChannelFactory;
import app.timeline2.SegmentIndex;
import effects3.TransitionData;
import effects3.EmptyTransitionEffectProvider;
import collections.CollectionUtils;
import kotlin.collections.EmptyList;
import collections.ListUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public final class VideoPlaylist {

    public final EditorConfig settings;
    public final androidx.lifecycle.MutableLiveData _playlistLiveData;
    public final SegmentIndex timelineSync;
    public final ChannelFactory stylePack;
    /**
     * Last prepared playlist, starting from PlayerDefaults.DEFAULT. The getters do not read it.
     */
    public app.editor.model.VideoPlaylist playlist;

    public VideoPlaylist(EditorConfig settings) {
        this.settings = settings;
        this._playlistLiveData = new androidx.lifecycle.MutableLiveData();
        this.playlist = PlayerDefaults.DEFAULT;
        this.stylePack = ChannelFactory.PROVIDER_19;
        this.timelineSync = new SegmentIndex();
    }

    public final long getTotalDurationMs() {
        long total = 0L;
        // Sums each Number the iterable built from the published videos yields, as a long starting
        // from 0.
        for (Number duration : (Iterable<Number>) com.bumptech.glide.d_2.u0(getVideos())) {
            total += duration.longValue();
        }
        return total;
    }

    public final List getAvailableTransitions() {
        List list;
        app.editor.model.VideoPlaylist videoPlaylist = (app.editor.model.VideoPlaylist) this._playlistLiveData.getValue();
        return (videoPlaylist == null || (list = videoPlaylist.transitions) == null) ? EmptyList.INSTANCE
                : list;
    }

    public final List getVideos() {
        List list;
        app.editor.model.VideoPlaylist videoPlaylist = (app.editor.model.VideoPlaylist) this._playlistLiveData.getValue();
        return (videoPlaylist == null || (list = videoPlaylist.videos) == null) ? EmptyList.INSTANCE : list;
    }

    /**
     * MutableLiveData.setValue requires the main thread, so this method and prepare must be called
     * there.
     */
    public final void publishPlaylist(app.editor.model.VideoPlaylist videoPlaylist) {
        String str = "VideoPlaylist[videos = " + videoPlaylist.videos
                .size() + ",\n" + "transitions = " + videoPlaylist.transitions + ",\n" + "seekPositionMs = " + videoPlaylist.seekPositionMs + "\n" + "]";
        String message = "notifyData = " + str;
        Log.d("VEV2VideoPlaylist", message);
        SegmentIndex segmentIndex = this.timelineSync;
        List list = videoPlaylist.videos;
        segmentIndex.updateDurations(list);
        this._playlistLiveData.setValue(videoPlaylist);
    }

    public final void prepare(long positionMs, ArrayList videos, List transitions) {
        String message = "Prepare = " + videos.size() + ", transitions = " + transitions;
        Log.d("VEV2VideoPlaylist", message);
        app.editor.model.VideoPlaylist videoPlaylist =
                new app.editor.model.VideoPlaylist(positionMs, videos, TimelineUtils.applyPlayingTransitions(prepareAvailableTransitions(videos), transitions, false));
        this.playlist = videoPlaylist;
        publishPlaylist(videoPlaylist);
    }

    public final List prepareAvailableTransitions(ArrayList videos) {
        // With transitions switched off in settings the list is empty, and the overlay in prepare
        // leaves it empty because nothing can match.
        if (!this.settings.supportsTransitions) {
            Log.d("VEV2VideoPlaylist", "Cannot prepare available transitions: the feature is not allowed!");
            return EmptyList.INSTANCE;
        }
        List<TransitionData> availableTransitions = getAvailableTransitions();
        Log.d("VEV2VideoPlaylist", "prepareAvailableTransitions");
        Iterable<List> pairs = ListUtils.pairwise(videos);
        ArrayList result = new ArrayList(CollectionUtils.sizeOrDefault(pairs, 10));
        // For each pair, the first stored transition with the same left and right media ids is
        // reused, keeping whatever effect it already had.
        for (List pair : pairs) {
            VideoRecordRange leftVideo = (VideoRecordRange) pair.get(0);
            VideoRecordRange rightVideo = (VideoRecordRange) pair.get(1);
            Iterator it = availableTransitions.iterator();
            Object found = null;
            while (true) {
                if (!it.hasNext()) {
                    break; // Если больше нет элементов, выходим из цикла
                }
                Object next = it.next(); // Получаем следующий элемент
                TransitionData candidate = (TransitionData) next;
                boolean condition = Objects.equals(candidate.leftVideoRecordId, leftVideo.mediaId) && Objects.equals(candidate.rightVideoRecordId, rightVideo.mediaId);
                if (condition) {
                    found = next;
                    break;
                }
            }
            TransitionData transitionData = (TransitionData) found;
            // A pair with no stored transition gets a new one with an empty provider. Its boolean
            // argument is true only if both clips play longer than 500 ms, so clips of 400 and
            // 2000 ms give false.
            if (transitionData == null) {
                transitionData = new TransitionData(
                        leftVideo.mediaId,
                        rightVideo.mediaId,
                        (leftVideo.playToMs - leftVideo.playFromMs > 500) && (rightVideo.playToMs - rightVideo.playFromMs > 500),
                        new EmptyTransitionEffectProvider()
                );
            }
            result.add(transitionData);
        }
        return result;

    }
}
