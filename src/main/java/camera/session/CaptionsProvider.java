package camera.session;

import java.io.File;

import app.session.Session;

/**
 * The camera session's storage: the directory the recordings go to, the recordings saved in the
 * session, and the saved maximum video duration (CameraSessionStore).
 */
public interface CaptionsProvider {
    File getDirectory();

    Session loadRecordings();

    void saveMaxVideoDuration(long maxDurationMs);
}
