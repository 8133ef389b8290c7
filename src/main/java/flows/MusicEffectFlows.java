package flows;

import app.gallery2.MediaRepository;

import com.fenriro.sdk.ve.media.FFmpegMediaExtractor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The media repository the photo gallery screens share, made once under lock.
 */
public final class MusicEffectFlows {
    public static final Object lock = new Object();

    public static volatile MediaRepository mediaRepository;

    /**
     * The times (µs) of the extractor's key frames in ascending order: the sync samples that
     * MediaInfoCache keeps per URI for AndroidMovieDecoder's seeks. Reads the track from its start
     * and leaves the extractor back at its start.
     */
    public static List<Long> extractTracks(FFmpegMediaExtractor extractor) {
        ArrayList<Long> syncSamples = new ArrayList<>();
        extractor.seekTo(Long.MIN_VALUE);
        do {
            if (extractor.isCurrentIFrame()) {
                syncSamples.add(extractor.getCurrentSampleTime());
            }
        } while (extractor.advance());
        extractor.seekTo(Long.MIN_VALUE);
        Collections.sort(syncSamples);
        return syncSamples;
    }

    private MusicEffectFlows() {
    }
}
