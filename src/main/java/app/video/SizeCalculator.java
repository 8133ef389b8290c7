package app.video;

import android.util.Size;

import com.fenriro.sdk.core.AspectRatio;

import player.Resolution;

/** Turns a resolution and an aspect ratio into a frame size (player.ExportQueue is one). */
public interface SizeCalculator {
    Size resolveSize(Resolution resolution, AspectRatio aspectRatio);
}
