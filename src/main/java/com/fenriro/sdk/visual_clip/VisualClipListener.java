package com.fenriro.sdk.visual_clip;

import androidx.annotation.Keep;

/** Asked by the native VisualClip between steps whether to go on. */
@Keep
public interface VisualClipListener {
    boolean shouldContinueProcessing(int current, int total);
}
