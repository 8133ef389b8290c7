package app.draft;

import android.os.Bundle;

import app.camera2.VideoRangeList;
import app.trimmer.VideoTrimmerFragment;

import com.fenriro.sdk.ve.data.aspect.AspectSettings;

/**
 * Builds the trimmer screen with the arguments it reads.
 */
public class FragmentCompanion {

    /**
     * restored tells the trimmer that its ranges come from a restored session.
     */
    public static VideoTrimmerFragment newInstance(VideoRangeList videoList, TrackData trackData, boolean restored,
                                                   AspectSettings aspectSettings, boolean enableRecordingWithoutMask) {
        Bundle arguments = new Bundle();
        arguments.putParcelable("EXTRA_VIDEO_LIST", videoList);
        arguments.putParcelable("EXTRA_TRACK_DATA", trackData);
        arguments.putBoolean("EXTRA_SESSION_WAS_RESTORED", restored);
        arguments.putParcelable("EXTRA_ASPECT_SETTINGS", aspectSettings);
        arguments.putBoolean("ENABLE_RECORDING_WITHOUT_MASK", enableRecordingWithoutMask);
        VideoTrimmerFragment fragment = new VideoTrimmerFragment();
        fragment.setArguments(arguments);
        return fragment;
    }
}
