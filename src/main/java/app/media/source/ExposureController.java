package app.media.source;

import android.net.Uri;

/**
 * Queries the device gallery: the newest usable video or image, and dropping what was read
 * (MediaQuery).
 */
public interface ExposureController {
    Uri findLatestMediaUri();

    void clear();
}
