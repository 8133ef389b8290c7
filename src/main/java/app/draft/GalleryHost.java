package app.draft;

import android.net.Uri;

import java.util.List;

import app.media.CameraLaunchMode;
import com.fenriro.sdk.core.data.OnGalleryResultHandler;
import com.fenriro.sdk.ve.flow.VideoCreationActivity;

/**
 * The host that receives the media picked in a gallery. It is cast to VideoCreationActivity.
 * As the gallery pager's result handler, it hands the picked media to the activity like the
 * camera and the trimmer do (VideoCreationActivity.handlePickedMedia).
 */
public interface GalleryHost extends OnGalleryResultHandler {
    @Override
    default void onGalleryResult(CameraLaunchMode mode, List<? extends Uri> uris) {
        ((VideoCreationActivity) this).handlePickedMedia(mode, uris);
    }
}
