package camera;

import android.os.Bundle;

import app.camera.ui.PipConfig;
import app.camera3.CameraFragment;
import app.draft.TrackData;
import app.session3.SessionType;

/**
 * Builds the camera screen with the arguments it reads: the music track, the picture-in-picture
 * setup and the kind of session, on top of the extras passed in.
 */
public final class CameraFragmentFactory {

    public static CameraFragment newInstance(TrackData trackData, PipConfig pipConfig, SessionType sessionType, Bundle extras) {
        Bundle arguments = new Bundle(extras);
        arguments.putParcelable("EXTRA_AUDIO_TRACK_DATA", trackData);
        arguments.putParcelable("EXTRA_PICTURE_IN_PICTURE_CONFIG", pipConfig);
        arguments.putSerializable("EXTRA_SESSION_TYPE", sessionType);
        CameraFragment fragment = new CameraFragment();
        fragment.setArguments(arguments);
        return fragment;
    }
}
