package app.slideshow;

import android.util.Size;

/**
 * One slideshow item that can be drawn into a GL texture of the video's size; returns the item's own size.
 */
public interface FrameInput {
    Size uploadToTexture(int textureId, PositionState positionState);
}
