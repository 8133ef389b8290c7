package player;

import android.util.Size;

import com.fenriro.sdk.core.AspectRatio;

/**
 * Turns a resolution and an aspect ratio into the frame size to render at
 * (ResolutionSizeCalculator).
 */
public interface ExportQueue extends app.video.SizeCalculator {
    Size resolveSize(Resolution resolution, AspectRatio aspectRatio);
}
