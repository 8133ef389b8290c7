/*
 * Reads a video's height, width and rotation from a MediaMetadataRetriever and turns them into an
 * AspectRatio that allows for rotation. Each getter parses the stored string as an int and gives 0
 * when the key is absent. The reader owns the retriever and close releases it, so read values
 * before closing.
 */
package app.draft;

import android.media.MediaMetadataRetriever;

import androidx.annotation.NonNull;

import com.fenriro.sdk.core.AspectRatio;
import com.fenriro.sdk.core.Rotation;

import player.AspectRatios;

import java.io.Closeable;
import java.io.IOException;

public final class MetadataReader implements Closeable {

    @NonNull
    public final MediaMetadataRetriever retriever;

    public MetadataReader(@NonNull MediaMetadataRetriever retriever) {
        this.retriever = retriever;
    }

    @NonNull
    public final AspectRatio getAspectRatio() {
        double heightF = this.getHeight();
        double widthF = this.getWidth();
        int rotation = this.getRotation();
        // A quarter turn swaps the sides. Example: for a frame 1920 wide and 1080 high, rotation
        // 90 gives 1080/1920 = 0.5625, while rotation 0 gives 1920/1080 ≈ 1.78.
        boolean rotateValue =
                rotation == Rotation.ROTATION_90.getAngle() || rotation
                        == Rotation.ROTATION_270.getAngle();
        double value;
        if (rotateValue) {
            value = heightF / widthF;
        } else {
            value = widthF / heightF;
        }
        // A zero numerator, or both sizes zero (NaN), fails this test and falls back to ZERO.
        return value > 0.0D ? new AspectRatio(value) : AspectRatios.ZERO;
    }

    public final int getHeight() {
        String height = this.retriever.extractMetadata(19);
        // A non-numeric value makes Integer.parseInt throw NumberFormatException, here and in the
        // other getters.
        return height != null ? Integer.parseInt(height) : 0;
    }

    public final int getWidth() {
        String width = this.retriever.extractMetadata(18);
        return width != null ? Integer.parseInt(width) : 0;
    }

    public final int getRotation() {
        String rotation = this.retriever.extractMetadata(24);
        return rotation != null ? Integer.parseInt(rotation) : 0;
    }

    @Override
    public void close() throws IOException {
        this.retriever.release();
    }
}
