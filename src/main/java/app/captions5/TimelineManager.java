package app.captions5;

import android.os.Looper;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.camera2.Dimensions;
import app.camera2.VideoRecordRange;
import app.editor.model.EditorConfig;
import app.editor.model.VideoPlaylist;
import app.editor7.EffectsManager;
import app.editor7.PlaybackEffectRange;
import app.effects4.TimelineEffect;
import app.timeline2.SegmentIndex;
import com.fenriro.sdk.core.effects.Effect;
import effects3.TransitionData;

/**
 * The videos of the V2 editor's timeline, in play order, with their transitions, and where a new
 * effect fits on it. Video durations go to the shared tracker TimelineUtils.timeline, which turns
 * timeline milliseconds into (video index, offset in video) positions.
 */
public final class TimelineManager {

    /** An effect needs at least this much timeline; a place with less room is refused. */
    public static final long MIN_EFFECT_DURATION_MS = 500L;

    /** A transition reaches this far into each of the two videos it joins, at most. */
    public static final long TRANSITION_HALF_DURATION_MS = 500L;

    public final EffectsManager effectsManager;
    public final EditorConfig config;

    /** The playlist after each change, for the editor screen and the player. */
    public final MutableLiveData<VideoPlaylist> playlistLiveData = new MutableLiveData<>();

    private VideoPlaylist playlist = new VideoPlaylist(Collections.emptyList(), Collections.emptyList());

    public TimelineManager(EffectsManager effectsManager, EditorConfig config) {
        this.effectsManager = effectsManager;
        this.config = config;
    }

    /** Durations of the timeline's videos by index. */
    public SegmentIndex getDurationHelper() {
        return TimelineUtils.timeline;
    }

    public VideoPlaylist getPlaylist() {
        return playlist;
    }

    /** The videos in play order, as VideoRecordRange. */
    public List<VideoRecordRange> getVideos() {
        return (List<VideoRecordRange>) playlist.videos;
    }

    public List getTransitions() {
        return playlist.transitions;
    }

    /**
     * Replaces the timeline's videos and transitions; playback is to go on from seekPositionMs.
     */
    public void updateVideos(long seekPositionMs, List videos, List transitions) {
        Log.d("VEV2TimelineManager", "Update videos count = " + videos.size() + ", transitions = "
                + transitions.size() + ", seekPositionMs = " + seekPositionMs);
        TimelineUtils.timeline.updateDurations((List<VideoRecordRange>) videos);
        playlist = new VideoPlaylist(seekPositionMs, new ArrayList(videos), new ArrayList(transitions));
        if (Looper.myLooper() == Looper.getMainLooper()) {
            playlistLiveData.setValue(playlist);
        } else {
            playlistLiveData.postValue(playlist);
        }
    }

    /** The video a transition starts from, or null when it is no longer on the timeline. */
    public VideoRecordRange findVideo(TransitionData transition) {
        if (transition == null) {
            return null;
        }
        for (VideoRecordRange video : getVideos()) {
            if (video.mediaId.equals(transition.leftVideoRecordId)) {
                return video;
            }
        }
        return null;
    }

    /**
     * Where effect goes on the timeline, or null when it doesn't fit there.
     * <ul>
     * <li>An effect that replaces previous takes previous's span and timeline index.</li>
     * <li>A transition (video given) spans the cut after video, reaching into both videos; there is
     * none after the last video.</li>
     * <li>A filter (1000) or mask (1001) covers the video under startMs.</li>
     * <li>Any other effect runs from startMs to the end of the timeline.</li>
     * </ul>
     * New effects take the lowest free timeline index. A span under MIN_EFFECT_DURATION_MS is
     * refused, e.g. a start 400 ms before the end.
     */
    public PlaybackEffectRange createPlayRange(long startMs, Effect effect, VideoRecordRange video,
            TimelineEffect previous) {
        SegmentIndex timeline = TimelineUtils.timeline;
        long totalMs = timeline.totalDuration;
        long start;
        long end;
        int index;
        if (previous != null) {
            start = previous.getStartOnTimelineMs();
            end = start + previous.getEffectDurationMs();
            index = previous.getTimelineIndex();
        } else {
            index = TimelineUtils.nextFreeTimelineIndex(
                    new ArrayList(effectsManager.getEffectsWithAdditional(Collections.emptyList(), true)));
            if (video != null) {
                List<VideoRecordRange> videos = getVideos();
                int videoIndex = -1;
                for (int i = 0; i < videos.size(); i++) {
                    if (videos.get(i).mediaId.equals(video.mediaId)) {
                        videoIndex = i;
                        break;
                    }
                }
                if (videoIndex < 0 || videoIndex >= videos.size() - 1) {
                    Log.w("VEV2TimelineManager", "No cut after video = " + video.mediaId, null);
                    return null;
                }
                long cutMs = timeline.prefixSum(videoIndex + 1);
                long halfMs = Math.min(TRANSITION_HALF_DURATION_MS,
                        Math.min(durationOf(videos.get(videoIndex)), durationOf(videos.get(videoIndex + 1))) / 2);
                start = cutMs - halfMs;
                end = cutMs + halfMs;
            } else if (effect.getTypeId() == 1000 || effect.getTypeId() == 1001) {
                int segment = timeline.findSegmentIndex((int) startMs);
                start = timeline.prefixSum(segment);
                end = timeline.prefixSum(segment + 1);
            } else {
                start = startMs;
                end = totalMs;
            }
        }
        if (end - start < MIN_EFFECT_DURATION_MS) {
            Log.w("VEV2TimelineManager", "No room for effect = " + effect.getTypeId() + " from " + start
                    + " to " + end, null);
            return null;
        }
        Dimensions inPoint = timeline.findPosition((int) start);
        Dimensions outPoint = timeline.findPosition((int) end);
        return new PlaybackEffectRange(index, inPoint, outPoint, start, end, (int) start, (int) end, video);
    }

    private static long durationOf(VideoRecordRange video) {
        return video.playToMs - video.playFromMs;
    }
}
