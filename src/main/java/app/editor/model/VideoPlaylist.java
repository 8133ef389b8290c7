/*
 * Immutable playlist made of a video list, a transition list and a seek position; the second
 * constructor sets the seek position to -1. copy builds a new instance in which each set mask bit
 * keeps the matching value from the old playlist instead of the given argument.
 */
package app.editor.model;

import app.enumnames.EnumNameHelper;
import java.util.ArrayList;
import java.util.List;
import app.editor4.EffectUtils;

public final class VideoPlaylist {
    public final List videos;
    public final List transitions;
    public final long seekPositionMs;

    /**
     * Bit 0x1 keeps the old videos and bit 0x4 the old seek position. Transitions come from the
     * old playlist only when bit 0x2 is set and are otherwise null. Example: mask 0x6 with new
     * videos V and seek 500 gives V, the old transitions and the old seek position, dropping the
     * 500.
     */
    public static VideoPlaylist copy(VideoPlaylist playlist, ArrayList videos, long seekPositionMs, int defaultsMask) {
        List newVideos = videos;
        if ((defaultsMask & 1) != 0) {
            newVideos = playlist.videos;
        }

        List newTransitions;
        if ((defaultsMask & 2) != 0) {
            newTransitions = playlist.transitions;
        } else {
            newTransitions = null;
        }

        long newSeekPositionMs = (defaultsMask & 4) != 0 ? playlist.seekPositionMs : seekPositionMs;
        EffectUtils.checkArgumentNotNull(newVideos, "videos");
        // With bit 0x2 clear, newTransitions is null when it reaches this check.
        EffectUtils.checkArgumentNotNull(newTransitions, "transitions");
        return new VideoPlaylist(newSeekPositionMs, newVideos, newTransitions);
    }

    @Override
public final String toString() {
        return "VideoPlaylist(videos=" + videos + ", transitions=" + transitions + ", seekPositionMs=" + seekPositionMs + ")";
    }

    @Override
public final int hashCode() {
        // Passes the transitions and 31 times the videos hash to combineListHash, then adds the
        // folded seek position.
        return EnumNameHelper.combineListHash(transitions, videos.hashCode() * 31, 31) + (int)(seekPositionMs ^ seekPositionMs >>> 32);
    }

    @Override
public final boolean equals(Object o) {
        if (this != o) {
            if (o instanceof VideoPlaylist) {
                VideoPlaylist other = (VideoPlaylist)o;
                if (EffectUtils.areEqual(videos, other.videos)) {
                    if (EffectUtils.areEqual(transitions, other.transitions)) {
                        if (seekPositionMs == other.seekPositionMs) {
                            return true;
                        }
                    }
                }
            }

            return false;
        } else {
            return true;
        }
    }

    public VideoPlaylist(long seekPositionMs,
                         List videos,
                         List transitions) {
        EffectUtils.checkArgumentNotNull(videos, "videos");
        this.videos = videos;
        this.transitions = transitions;
        this.seekPositionMs = seekPositionMs;
    }

    /**
     * Delegates to the main constructor, so videos still passes the not-null check while
     * transitions may be null.
     */
    public VideoPlaylist(List videos,
                         List transitions) {
        this(-1L, videos, transitions);
    }
}
